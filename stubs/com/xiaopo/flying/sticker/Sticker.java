// Stand-in for the sticker canvas library com.xiaopo.flying.sticker: the base of every sticker on the canvas.
package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;

/**
 * A sticker: content of its own size placed on the canvas by a matrix, with an optional 3-D tilt,
 * outline and fill (gradient or texture) painted over its content.
 */
public abstract class Sticker implements Cloneable {

    private Matrix matrix = new Matrix();
    private float xRotation;
    private float yRotation;
    private float zRotation;
    private int outlineColor = 0xFF000000;
    private int outlineWidth;
    private boolean applyGradient;
    private int gradientStyle = GradientDrawable.LINEAR_GRADIENT;
    private int startGradientColor;
    private int endGradientColor;
    private StyleOptions.GradientDirection gradientDirection = StyleOptions.GradientDirection.RIGHT;
    private float gradientRadiusPercent = 0.8f;
    private boolean applyColorTexture;
    private String colorTexturePath;
    private Bitmap colorTexture;
    private float textureScale = 1f;
    private boolean locked;

    /**
     * Width of the content, before the matrix.
     */
    public abstract int getWidth();

    /**
     * Height of the content, before the matrix.
     */
    public abstract int getHeight();

    /**
     * Draws the content in its own coordinates; a non-null tint replaces its colours.
     */
    protected abstract void drawContent(Canvas canvas, ColorFilter tint);

    /**
     * Draws what lies behind the content (nothing by default).
     */
    protected void drawBackground(Canvas canvas) {
    }

    /**
     * Sets the opacity, 0..255.
     */
    public abstract void setAlpha(int alpha);

    public void draw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        canvas.concat(tilt(w, h));
        drawBackground(canvas);
        if (outlineWidth > 0) {
            float step = outlineWidth / Math.max(0.01f, matrix.mapRadius(1f));
            ColorFilter tint = new PorterDuffColorFilter(outlineColor, PorterDuff.Mode.SRC_IN);
            for (int i = 0; i < 16; i++) {
                double a = i * Math.PI / 8;
                canvas.save();
                canvas.translate((float) Math.cos(a) * step, (float) Math.sin(a) * step);
                drawContent(canvas, tint);
                canvas.restore();
            }
        }
        Shader fill = isFilled() ? fillShader(w, h) : null;
        if (fill != null) {
            int layer = canvas.saveLayer(0, 0, w, h, null);
            drawContent(canvas, null);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setShader(fill);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawRect(0, 0, w, h, paint);
            canvas.restoreToCount(layer);
        } else {
            drawContent(canvas, null);
        }
        canvas.restore();
    }

    private Shader fillShader(int w, int h) {
        if (applyGradient) {
            return gradient(gradientStyle, startGradientColor, endGradientColor, gradientDirection, gradientRadiusPercent, w, h);
        }
        return colorTexture == null ? null : texture(colorTexture, textureScale, Shader.TileMode.REPEAT);
    }

    static Shader gradient(int style, int start, int end, StyleOptions.GradientDirection direction, float radiusPercent, float w, float h) {
        if (style != GradientDrawable.LINEAR_GRADIENT) {
            float radius = Math.max(1f, radiusPercent * (float) Math.hypot(w, h) / 2f);
            return new RadialGradient(w / 2f, h / 2f, radius, start, end, Shader.TileMode.CLAMP);
        }
        switch (direction) {
            case DOWN:
                return new LinearGradient(0, 0, 0, h, start, end, Shader.TileMode.CLAMP);
            case RIGHT_DOWN:
                return new LinearGradient(0, 0, w, h, start, end, Shader.TileMode.CLAMP);
            case LEFT_DOWN:
                return new LinearGradient(w, 0, 0, h, start, end, Shader.TileMode.CLAMP);
            default:
                return new LinearGradient(0, 0, w, 0, start, end, Shader.TileMode.CLAMP);
        }
    }

    static Shader texture(Bitmap bitmap, float scale, Shader.TileMode mode) {
        BitmapShader shader = new BitmapShader(bitmap, mode, mode);
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        shader.setLocalMatrix(m);
        return shader;
    }

    // The 3-D tilt (X and Y seen in perspective) and the Z turn, about the centre of the content.
    private Matrix tilt(int w, int h) {
        Matrix m = new Matrix();
        if (xRotation == 0 && yRotation == 0 && zRotation == 0) {
            return m;
        }
        float cx = w / 2f, cy = h / 2f, d = 3f * Math.max(w, h);
        double ax = Math.toRadians(xRotation), ay = Math.toRadians(yRotation), az = Math.toRadians(zRotation);
        float[] src = {0, 0, w, 0, w, h, 0, h};
        float[] dst = new float[8];
        for (int i = 0; i < 8; i += 2) {
            double x = src[i] - cx, y = src[i + 1] - cy, z = 0;
            double x1 = x * Math.cos(az) - y * Math.sin(az), y1 = x * Math.sin(az) + y * Math.cos(az);
            double y2 = y1 * Math.cos(ax), z2 = y1 * Math.sin(ax);
            double x3 = x1 * Math.cos(ay) + z2 * Math.sin(ay), z3 = -x1 * Math.sin(ay) + z2 * Math.cos(ay);
            double p = d / (d + z3);
            dst[i] = cx + (float) (x3 * p);
            dst[i + 1] = cy + (float) (y2 * p);
        }
        m.setPolyToPoly(src, 0, dst, 0, 4);
        return m;
    }

    // Sticker coordinates to canvas coordinates, tilt included.
    Matrix placement() {
        Matrix m = tilt(getWidth(), getHeight());
        m.postConcat(matrix);
        return m;
    }

    /**
     * Corners on the canvas: left-top, right-top, left-bottom, right-bottom (x, y pairs).
     */
    float[] corners() {
        float w = getWidth(), h = getHeight();
        float[] pts = {0, 0, w, 0, 0, h, w, h};
        placement().mapPoints(pts);
        return pts;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!placement().invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= getWidth() && p[1] <= getHeight();
    }

    /**
     * The live matrix that places the sticker on the canvas.
     */
    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Copies the matrix.
     */
    public void setMatrix(Matrix matrix) {
        if (matrix != this.matrix) this.matrix.set(matrix);
    }

    /**
     * The centre of the sticker on the canvas.
     */
    public PointF getMappedCenterPoint() {
        float[] p = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(p);
        return new PointF(p[0], p[1]);
    }

    /**
     * Fills the sticker with a linear gradient.
     */
    public void setLinearGradient(int startColor, int endColor, StyleOptions.GradientDirection direction) {
        applyGradient = true;
        applyColorTexture = false;
        gradientStyle = GradientDrawable.LINEAR_GRADIENT;
        startGradientColor = startColor;
        endGradientColor = endColor;
        gradientDirection = direction;
    }

    /**
     * Fills the sticker with a radial gradient.
     */
    public void setRadialGradient(int startColor, int endColor, float radiusPercent) {
        applyGradient = true;
        applyColorTexture = false;
        gradientStyle = GradientDrawable.RADIAL_GRADIENT;
        startGradientColor = startColor;
        endGradientColor = endColor;
        gradientRadiusPercent = radiusPercent;
    }

    /**
     * Turns the gradient fill on or off.
     */
    public void setApplyGradient(boolean applyGradient) {
        this.applyGradient = applyGradient;
    }

    /**
     * Fills the sticker with a repeated texture.
     */
    public void setColorTexture(String path, Bitmap texture) {
        applyColorTexture = true;
        applyGradient = false;
        colorTexturePath = path;
        colorTexture = texture;
    }

    /**
     * Scale of the texture fill.
     */
    public void setTextureScale(float scale) {
        textureScale = scale;
    }

    /**
     * Fill on or off; off drops the gradient and the texture.
     */
    public void setFilled(boolean fill) {
        if (!fill) {
            applyGradient = false;
            applyColorTexture = false;
        }
    }

    /**
     * True while a gradient or a texture fills the sticker.
     */
    public boolean isFilled() {
        return applyGradient || applyColorTexture;
    }

    public boolean isApplyGradient() {
        return applyGradient;
    }

    public boolean isApplyColorTexture() {
        return applyColorTexture;
    }

    /**
     * GradientDrawable.LINEAR_GRADIENT or RADIAL_GRADIENT.
     */
    public int getGradientStyle() {
        return gradientStyle;
    }

    public int getStartGradientColor() {
        return startGradientColor;
    }

    public int getEndGradientColor() {
        return endGradientColor;
    }

    public StyleOptions.GradientDirection getGradientDirection() {
        return gradientDirection;
    }

    public float getGradientRadiusPercent() {
        return gradientRadiusPercent;
    }

    public String getColorTexturePath() {
        return colorTexturePath;
    }

    public float getTextureScale() {
        return textureScale;
    }

    /**
     * Sets the X tilt, degrees.
     */
    public void setXRotation(float xRotation) {
        this.xRotation = xRotation;
    }

    /**
     * Sets the Y tilt, degrees.
     */
    public void setYRotation(float yRotation) {
        this.yRotation = yRotation;
    }

    /**
     * Sets the Z turn, degrees.
     */
    public void setZRotation(float zRotation) {
        this.zRotation = zRotation;
    }

    public float getXRotation() {
        return xRotation;
    }

    public float getYRotation() {
        return yRotation;
    }

    public float getZRotation() {
        return zRotation;
    }

    /**
     * Sets the outline colour.
     */
    public void setOutlineColor(int color) {
        outlineColor = color;
    }

    /**
     * Sets the outline width in canvas pixels; 0 draws none.
     */
    public void setOutlineWidth(int width) {
        outlineWidth = width;
    }

    public int getOutlineColor() {
        return outlineColor;
    }

    public int getOutlineWidth() {
        return outlineWidth;
    }

    /**
     * Locks the sticker: it can no longer be touched or edited.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public Sticker clone() throws CloneNotSupportedException {
        Sticker copy = (Sticker) super.clone();
        copy.matrix = new Matrix(matrix);
        return copy;
    }
}

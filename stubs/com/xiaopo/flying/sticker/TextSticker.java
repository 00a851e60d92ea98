// Stand-in for the sticker canvas library com.xiaopo.flying.sticker: a sticker showing styled text.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Text with its font, size, alignment, colour, shadow, background box, letter and line spacing and
 * curvature. Call resizeText() after a change so the box fits the text again.
 */
public class TextSticker extends Sticker {

    /**
     * What the box behind the text shows.
     */
    public enum BackgroundType {
        NONE, COLOR, TEXTURE
    }

    private String text = "";
    private Layout.Alignment align = Layout.Alignment.ALIGN_CENTER;
    private int textColor = Color.BLACK;
    private int textAlpha = 255;
    private float textSize;
    private Typeface typeface = Typeface.DEFAULT;
    private int textStyle;
    private int fontIndex = -1;
    private String fontName = "";
    private int shadowColor = Color.BLACK;
    private float shadowLevel;
    private BackgroundType backgroundType = BackgroundType.NONE;
    private int backgroundColor;
    private int backgroundAlpha = 255;
    private Bitmap bgTexture;
    private String bgTextureName;
    private float bgTextureScale = 1f;
    private float curvature;
    private float letterSpacing;
    private float lineSpacingMultiplier = 1f;

    // Layout, rebuilt by resizeText().
    private TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private StaticLayout layout;
    private List<Path> arcs = new ArrayList<>();
    private String[] lines = {""};
    private float offsetX;
    private float offsetY;
    private int width;
    private int height;

    public TextSticker(Context context) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, context.getResources().getDisplayMetrics());
        resizeText();
    }

    /**
     * Lays the text out again and fits the box to it.
     */
    public void resizeText() {
        paint.setTextSize(textSize);
        paint.setTypeface(textStyle != 0 ? Typeface.create(typeface, textStyle) : typeface);
        paint.setLetterSpacing(letterSpacing);
        lines = text.split("\n", -1);
        float maxWidth = 1;
        for (String line : lines) {
            maxWidth = Math.max(maxWidth, paint.measureText(line));
        }
        float pad = textSize * 0.15f + shadowLevel * 1.5f;
        arcs.clear();
        float contentWidth, contentHeight;
        if (curvature == 0) {
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, (int) Math.ceil(maxWidth))
                    .setAlignment(align).setLineSpacing(0, lineSpacingMultiplier).build();
            contentWidth = layout.getWidth();
            contentHeight = layout.getHeight();
            offsetX = pad;
            offsetY = pad;
        } else {
            // Each line runs along an arc; a curvature of 1 bends the longest line into a full circle.
            float radius = (float) (maxWidth / (Math.abs(curvature) * 2 * Math.PI));
            float lineHeight = paint.getFontSpacing() * lineSpacingMultiplier;
            RectF bounds = new RectF();
            for (int i = 0; i < lines.length; i++) {
                float r = curvature > 0 ? Math.max(radius - i * lineHeight, 1f) : radius + i * lineHeight;
                float sweep = (float) Math.min(359.9, Math.toDegrees(paint.measureText(lines[i]) / r));
                Path arc = new Path();
                RectF oval = new RectF(-r, -r, r, r);
                if (curvature > 0) {
                    arc.addArc(oval, 270 - sweep / 2, sweep);
                } else {
                    arc.addArc(oval, 90 + sweep / 2, -sweep);
                }
                arcs.add(arc);
                RectF b = new RectF();
                arc.computeBounds(b, true);
                b.inset(-textSize * 1.2f, -textSize * 1.2f);
                if (i == 0) bounds.set(b); else bounds.union(b);
            }
            contentWidth = bounds.width();
            contentHeight = bounds.height();
            offsetX = pad - bounds.left;
            offsetY = pad - bounds.top;
        }
        width = (int) Math.ceil(contentWidth + 2 * pad);
        height = (int) Math.ceil(contentHeight + 2 * pad);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    protected void drawBackground(Canvas canvas) {
        Paint box = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (backgroundType == BackgroundType.COLOR) {
            box.setColor(backgroundColor);
            box.setAlpha(Color.alpha(backgroundColor) * backgroundAlpha / 255);
        } else if (backgroundType == BackgroundType.TEXTURE && bgTexture != null) {
            box.setShader(texture(bgTexture, bgTextureScale, Shader.TileMode.REPEAT));
            box.setAlpha(backgroundAlpha);
        } else {
            return;
        }
        canvas.drawRect(0, 0, width, height, box);
    }

    @Override
    protected void drawContent(Canvas canvas, ColorFilter tint) {
        paint.setColor(textColor);
        paint.setAlpha(Color.alpha(textColor) * textAlpha / 255);
        if (shadowLevel > 0 && tint == null) {
            paint.setShadowLayer(shadowLevel, shadowLevel / 2, shadowLevel / 2, shadowColor);
        } else {
            paint.clearShadowLayer();
        }
        // A tint (an outline pass) recolours the drawn text as a whole, through a layer with a
        // paint of its own rather than a filter on the text paint.
        Paint tintPaint = new Paint();
        tintPaint.setColorFilter(tint);
        int saved = tint != null ? canvas.saveLayer(0, 0, width, height, tintPaint) : canvas.save();
        canvas.translate(offsetX, offsetY);
        if (curvature == 0) {
            layout.draw(canvas);
        } else {
            for (int i = 0; i < arcs.size(); i++) {
                canvas.drawTextOnPath(lines[i], arcs.get(i), 0, 0, paint);
            }
        }
        canvas.restoreToCount(saved);
    }

    @Override
    public void setAlpha(int alpha) {
        textAlpha = alpha;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    /**
     * Sets the text.
     */
    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * Sets the alignment of the lines.
     */
    public void setAlign(Layout.Alignment align) {
        this.align = align;
    }

    /**
     * Sets the alignment by its Layout.Alignment name.
     */
    public void setAlign(String align) {
        this.align = Layout.Alignment.valueOf(align);
    }

    public Layout.Alignment getAlign() {
        return align;
    }

    /**
     * Sets the text colour; this drops any gradient or texture fill.
     */
    public void setTextColor(int color) {
        textColor = color;
        setFilled(false);
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Sets the text size in pixels of the sticker.
     */
    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * The size the text is drawn at.
     */
    public float getPaintTextSize() {
        return paint.getTextSize();
    }

    /**
     * Sets the style of the typeface (Typeface.NORMAL, BOLD, ITALIC, BOLD_ITALIC).
     */
    public void setTextStyle(int style) {
        textStyle = style;
    }

    /**
     * Sets the typeface.
     */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * Sets the typeface and its index in the font list.
     */
    public void setTypeface(Typeface typeface, int fontIndex) {
        this.typeface = typeface;
        this.fontIndex = fontIndex;
    }

    public int getFontIndex() {
        return fontIndex;
    }

    /**
     * Sets the font's file name.
     */
    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getFontName() {
        return fontName;
    }

    /**
     * Sets the shadow colour.
     */
    public void setShadowColor(int color) {
        shadowColor = color;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    /**
     * Sets the shadow radius; 0 draws no shadow.
     */
    public void setShadowLevel(float level) {
        shadowLevel = level;
    }

    public float getShadowLevel() {
        return shadowLevel;
    }

    /**
     * Sets what the box behind the text shows.
     */
    public void setBackgroundType(BackgroundType type) {
        backgroundType = type;
    }

    public BackgroundType getBackgroundType() {
        return backgroundType;
    }

    /**
     * Sets the colour of the box behind the text.
     */
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Sets the opacity of the box behind the text, 0..255.
     */
    public void setBackgroundAlpha(int alpha) {
        backgroundAlpha = alpha;
    }

    public int getBackgroundAlpha() {
        return backgroundAlpha;
    }

    /**
     * Sets the texture of the box behind the text.
     */
    public void setBgTexture(Bitmap texture) {
        bgTexture = texture;
    }

    public Bitmap getBgTexture() {
        return bgTexture;
    }

    /**
     * Sets the file name of that texture.
     */
    public void setBgTextureName(String name) {
        bgTextureName = name;
    }

    public String getBgTextureName() {
        return bgTextureName;
    }

    /**
     * Sets the scale of that texture.
     */
    public void setBgTextureScale(float scale) {
        bgTextureScale = scale;
    }

    public float getBgTextureScale() {
        return bgTextureScale;
    }

    /**
     * Sets the curvature, -1..1 (0 straight; positive bends the text over an arc, negative under one).
     */
    public void setCurvature(float curvature) {
        this.curvature = curvature;
    }

    public float getCurvature() {
        return curvature;
    }

    /**
     * Sets the letter spacing, in ems.
     */
    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    /**
     * Sets the line spacing multiplier.
     */
    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
    }

    public float getLineSpacingMultiplier() {
        return lineSpacingMultiplier;
    }

    @Override
    public TextSticker clone() throws CloneNotSupportedException {
        TextSticker copy = (TextSticker) super.clone();
        copy.paint = new TextPaint(paint);
        copy.arcs = new ArrayList<>();
        copy.resizeText();
        return copy;
    }
}

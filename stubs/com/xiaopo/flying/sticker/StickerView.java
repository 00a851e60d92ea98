// Stand-in for the sticker canvas library com.xiaopo.flying.sticker: the canvas view that draws and edits stickers.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The design canvas: a background (shape filled with a colour, gradient, picture or texture, plus an
 * effect overlay), an optional grid and the stickers, bottom to top. In edit mode the selected sticker
 * shows a border and its corner icons; a touch selects, drags, pinches (scale and turn) or works an icon.
 */
public class StickerView extends FrameLayout {

    /**
     * What the canvas reports to the editor.
     */
    public interface OnStickerOperationListener {
        /** A tap on the sticker that was already selected. */
        void onStickerClicked(Sticker sticker);

        /** A sticker was added. */
        void onStickerAdded(Sticker sticker);

        /** The sticker moved to another layer. */
        void onStickerLayerChanged(Sticker sticker);

        /** The sticker was mirrored. */
        void onStickerFlipped(Sticker sticker);

        /** A drag of the sticker ended. */
        void onStickerDragFinished(Sticker sticker);

        /** A scale or turn of the sticker ended. */
        void onStickerZoomFinished(Sticker sticker);

        /** The sticker was deleted. */
        void onStickerDeleted(Sticker sticker);

        /** A tap on the empty canvas cleared the selection. */
        void onSelectionCleared();

        /** A touch that changed the sticker ended. */
        void onStickerTouchFinished(Sticker sticker);

        /** A touch selected the sticker. */
        void onStickerTouchedDown(Sticker sticker);
    }

    private enum Mode {NONE, DRAG, PINCH, ICON}

    private static final int SHAPE_SIZE = 1000;

    private final List<Sticker> stickers = new ArrayList<>();
    /**
     * Starts empty in this stub, so no corner icons show until setIcons is called; the library's
     * constructor installs default delete, zoom and flip icons.
     */
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private Sticker current;
    private OnStickerOperationListener listener;
    private boolean locked;
    private boolean constrained;
    private boolean dispatchToChild;
    private boolean showGrid;
    private boolean editModeOn = true;

    private BackgroundOptions.BackgroundStyle bgStyle = BackgroundOptions.BackgroundStyle.COLOR;
    private StyleOptions.BackgroundShape bgShape = StyleOptions.BackgroundShape.SQUARE;
    private int bgColor = Color.WHITE;
    private int bgAlpha = 0;
    private Bitmap bgMaterial;
    private int bgStartColor;
    private int bgEndColor;
    private int bgGradientStyle;
    private StyleOptions.GradientDirection bgDirection = StyleOptions.GradientDirection.RIGHT;
    private float gradientRadiusPercent = 0.8f;
    private double textureScale = 1;
    private boolean effectOn;
    private Bitmap effect;
    private String effectPath;
    private int effectAlpha = 255;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private final int touchSlop;

    // Touch state.
    private Mode mode = Mode.NONE;
    private BitmapStickerIcon currentIcon;
    private final Matrix downMatrix = new Matrix();
    private float downX;
    private float downY;
    private boolean moved;
    private boolean wasCurrent;
    private PointF pivot = new PointF();
    private float oldDistance;
    private float oldRotation;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attrs go only to FrameLayout here; the library's constructor also reads its own XML
        // attributes, such as whether to show the icons and the border.
        float density = getResources().getDisplayMetrics().density;
        iconRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.5f * density);
        borderPaint.setColor(0xFF2196F3);
        gridPaint.setStrokeWidth(density);
        gridPaint.setColor(0x80808080);
    }

    // ---- Drawing ----

    @Override
    protected void dispatchDraw(Canvas canvas) {
        drawCanvasBackground(canvas);
        super.dispatchDraw(canvas);
        if (editModeOn && showGrid) {
            for (int i = 1; i < 4; i++) {
                float x = getWidth() * i / 4f, y = getHeight() * i / 4f;
                canvas.drawLine(x, 0, x, getHeight(), gridPaint);
                canvas.drawLine(0, y, getWidth(), y, gridPaint);
            }
        }
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (editModeOn && current != null && !current.isLocked() && stickers.contains(current)) {
            float[] p = current.corners();
            canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
            canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
            canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
            canvas.drawLine(p[4], p[5], p[0], p[1], borderPaint);
            for (BitmapStickerIcon icon : icons) {
                icon.x = p[icon.getPosition() * 2];
                icon.y = p[icon.getPosition() * 2 + 1];
                icon.draw(canvas, iconRadius);
            }
        }
    }

    private void drawCanvasBackground(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (bgShape == StyleOptions.BackgroundShape.TRANSPARENT || w == 0 || h == 0) {
            drawEffect(canvas, w, h);
            return;
        }
        Path shape = ShapePaths.outline(bgShape, SHAPE_SIZE);
        Matrix toView = new Matrix();
        toView.setScale(w / (float) SHAPE_SIZE, h / (float) SHAPE_SIZE);
        shape.transform(toView);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        switch (bgStyle) {
            case COLOR:
                paint.setColor(bgColor);
                paint.setAlpha(Color.alpha(bgColor) * bgAlpha / 255);
                break;
            case GRADIENT:
                paint.setShader(Sticker.gradient(bgGradientStyle, bgStartColor, bgEndColor, bgDirection, gradientRadiusPercent, w, h));
                paint.setAlpha(bgAlpha);
                break;
            case BACKGROUND:
            case IMAGE:
                if (bgMaterial != null) {
                    // centre-crop the picture over the canvas
                    BitmapShader shader = new BitmapShader(bgMaterial, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    float scale = Math.max(w / (float) bgMaterial.getWidth(), h / (float) bgMaterial.getHeight());
                    Matrix m = new Matrix();
                    m.setScale(scale, scale);
                    m.postTranslate((w - bgMaterial.getWidth() * scale) / 2f, (h - bgMaterial.getHeight() * scale) / 2f);
                    shader.setLocalMatrix(m);
                    paint.setShader(shader);
                }
                paint.setAlpha(bgAlpha);
                break;
            case TEXTURE:
                if (bgMaterial != null) {
                    paint.setShader(Sticker.texture(bgMaterial, (float) textureScale, Shader.TileMode.REPEAT));
                }
                paint.setAlpha(bgAlpha);
                break;
        }
        if (paint.getShader() != null || bgStyle == BackgroundOptions.BackgroundStyle.COLOR) {
            canvas.drawPath(shape, paint);
        }
        canvas.save();
        canvas.clipPath(shape);
        drawEffect(canvas, w, h);
        canvas.restore();
    }

    private void drawEffect(Canvas canvas, int w, int h) {
        if (hasBackgroundEffect()) {
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setAlpha(effectAlpha);
            canvas.drawBitmap(effect, null, new Rect(0, 0, w, h), paint);
        }
    }

    /**
     * The canvas as a bitmap, drawn as it shows now (with edit mode off: without border, icons and grid).
     */
    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    // ---- Touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (locked) {
            return super.onInterceptTouchEvent(ev);
        }
        if (!dispatchToChild) {
            return true;
        }
        return findIcon(ev.getX(), ev.getY()) != null || findSticker(ev.getX(), ev.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (current != null && mode != Mode.ICON && event.getPointerCount() >= 2) {
                    mode = Mode.PINCH;
                    moved = true;
                    downMatrix.set(current.getMatrix());
                    pivot = new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == Mode.PINCH) {
                    transformFinished();
                    mode = Mode.NONE;
                }
                break;
            case MotionEvent.ACTION_UP:
                onUp(event);
                break;
        }
        return true;
    }

    private void onDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        moved = false;
        currentIcon = findIcon(downX, downY);
        if (currentIcon != null) {
            mode = Mode.ICON;
            downMatrix.set(current.getMatrix());
            pivot = current.getMappedCenterPoint();
            oldDistance = distance(pivot.x, pivot.y, downX, downY);
            oldRotation = angle(pivot.x, pivot.y, downX, downY);
            return;
        }
        Sticker hit = findSticker(downX, downY);
        if (hit == null) {
            mode = Mode.NONE;
            current = null;
            invalidate();
            if (listener != null) {
                listener.onSelectionCleared();
            }
            return;
        }
        mode = Mode.DRAG;
        wasCurrent = hit == current;
        current = hit;
        downMatrix.set(hit.getMatrix());
        invalidate();
        if (!wasCurrent && listener != null) {
            listener.onStickerTouchedDown(hit);
        }
    }

    private void onMove(MotionEvent event) {
        if (!moved && distance(downX, downY, event.getX(), event.getY()) > touchSlop) {
            moved = true;
        }
        if (mode == Mode.DRAG && moved) {
            Matrix m = new Matrix(downMatrix);
            m.postTranslate(event.getX() - downX, event.getY() - downY);
            current.setMatrix(m);
            constrain(current);
        } else if (mode == Mode.PINCH && event.getPointerCount() >= 2) {
            float scale = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / oldDistance;
            float rotation = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - oldRotation;
            Matrix m = new Matrix(downMatrix);
            m.postScale(scale, scale, pivot.x, pivot.y);
            m.postRotate(rotation, pivot.x, pivot.y);
            current.setMatrix(m);
        } else if (mode == Mode.ICON) {
            currentIcon.getIconEvent().onActionMove(this, event);
        }
        invalidate();
    }

    private void onUp(MotionEvent event) {
        if (mode == Mode.ICON) {
            currentIcon.getIconEvent().onActionUp(this, event);
        } else if (mode == Mode.DRAG && listener != null) {
            if (moved) {
                listener.onStickerDragFinished(current);
                listener.onStickerTouchFinished(current);
            } else if (wasCurrent) {
                listener.onStickerClicked(current);
            }
        } else if (mode == Mode.PINCH) {
            transformFinished();
        }
        mode = Mode.NONE;
        invalidate();
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (!editModeOn || current == null || current.isLocked() || !stickers.contains(current)) {
            return null;
        }
        float[] p = current.corners();
        for (BitmapStickerIcon icon : icons) {
            int i = icon.getPosition() * 2;
            if (distance(p[i], p[i + 1], x, y) <= iconRadius * 1.2f) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if (!sticker.isLocked() && sticker.contains(x, y)) {
                return sticker;
            }
        }
        return null;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    // Keeps the centre of the sticker inside the view while constrained.
    private void constrain(Sticker sticker) {
        if (!constrained) {
            return;
        }
        PointF c = sticker.getMappedCenterPoint();
        float dx = Math.min(Math.max(c.x, 0), getWidth()) - c.x;
        float dy = Math.min(Math.max(c.y, 0), getHeight()) - c.y;
        sticker.getMatrix().postTranslate(dx, dy);
    }

    boolean hasMoved() {
        return moved;
    }

    void zoomAndRotateCurrentSticker(MotionEvent event, boolean scale) {
        if (!moved) {
            return;
        }
        Matrix m = new Matrix(downMatrix);
        if (scale) {
            float s = distance(pivot.x, pivot.y, event.getX(), event.getY()) / oldDistance;
            m.postScale(s, s, pivot.x, pivot.y);
        }
        m.postRotate(angle(pivot.x, pivot.y, event.getX(), event.getY()) - oldRotation, pivot.x, pivot.y);
        current.setMatrix(m);
    }

    void rotateCurrentSticker(float degrees) {
        PointF c = current.getMappedCenterPoint();
        current.getMatrix().postRotate(degrees, c.x, c.y);
    }

    void transformFinished() {
        if (listener != null && current != null) {
            listener.onStickerZoomFinished(current);
            listener.onStickerTouchFinished(current);
        }
    }

    /**
     * This stub always mirrors horizontally about the sticker's centre; the library's
     * flipCurrentSticker takes a direction and can also flip vertically.
     */
    void flipCurrentSticker() {
        current.getMatrix().preScale(-1, 1, current.getWidth() / 2f, current.getHeight() / 2f);
        invalidate();
        if (listener != null) {
            listener.onStickerFlipped(current);
        }
    }

    /**
     * With nothing selected, this still removes null and reports onStickerDeleted(null); the
     * library's removal returns false and reports nothing for a sticker that is not on the canvas.
     */
    void removeCurrentSticker() {
        Sticker removed = current;
        stickers.remove(removed);
        current = null;
        invalidate();
        if (listener != null) {
            listener.onStickerDeleted(removed);
        }
    }

    // ---- Stickers ----

    public List<Sticker> getStickers() {
        return stickers;
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    /**
     * Selects the sticker.
     */
    public void setSelectSticker(Sticker sticker) {
        current = sticker;
        invalidate();
    }

    public void clearSelection() {
        current = null;
        invalidate();
    }

    /**
     * Adds a new sticker, centred and scaled to half the canvas, and selects it.
     */
    public void addSticker(Sticker sticker) {
        int w = getWidth(), h = getHeight();
        // On an unmeasured view, this stub adds the sticker with its own matrix unchanged; the
        // library posts the add until after layout, so the sticker is still centred and scaled.
        if (w > 0 && h > 0) {
            float scale = Math.min(w / (float) sticker.getWidth(), h / (float) sticker.getHeight()) / 2f;
            Matrix m = new Matrix();
            m.setTranslate((w - sticker.getWidth()) / 2f, (h - sticker.getHeight()) / 2f);
            m.postScale(scale, scale, w / 2f, h / 2f);
            sticker.setMatrix(m);
        }
        stickers.add(sticker);
        current = sticker;
        invalidate();
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
    }

    /**
     * Adds a sticker where its own matrix places it.
     */
    public void addStickerInPlace(Sticker sticker) {
        stickers.add(sticker);
        invalidate();
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
    }

    /**
     * Brings the selected sticker back inside the canvas (when constrained) and redraws.
     */
    public void constrainCurrentSticker() {
        if (current != null) {
            constrain(current);
        }
        invalidate();
    }

    /**
     * Removes every sticker.
     */
    public void removeAllStickers() {
        stickers.clear();
        current = null;
        invalidate();
    }

    /**
     * Moves the selected sticker one layer up.
     */
    public void moveCurrentStickerUp() {
        int i = stickers.indexOf(current);
        if (i >= 0 && i < stickers.size() - 1) {
            swapLayers(i, i + 1);
        }
    }

    /**
     * Moves the selected sticker one layer down.
     */
    public void moveCurrentStickerDown() {
        int i = stickers.indexOf(current);
        if (i > 0) {
            swapLayers(i, i - 1);
        }
    }

    /**
     * Swaps two layers.
     */
    public void swapLayers(int from, int to) {
        Collections.swap(stickers, from, to);
        invalidate();
        if (listener != null) {
            listener.onStickerLayerChanged(stickers.get(to));
        }
    }

    public void setAllLock(boolean locked) {
        for (Sticker sticker : stickers) {
            sticker.setLocked(locked);
        }
        invalidate();
    }

    /**
     * Rescales every sticker from a canvas of the given size to this one.
     */
    public void rescaleStickers(int width, int height) {
        for (Sticker sticker : stickers) {
            sticker.getMatrix().postScale(getWidth() / (float) width, getHeight() / (float) height, 0, 0);
        }
        invalidate();
    }

    /**
     * The largest text size among the text stickers, 0 without any.
     */
    public float getLargestTextSize() {
        float largest = 0;
        for (Sticker sticker : stickers) {
            if (sticker instanceof TextSticker) {
                largest = Math.max(largest, ((TextSticker) sticker).getTextSize());
            }
        }
        return largest;
    }

    /**
     * The plain colours the design uses: the background colour and each unfilled sticker's colour.
     */
    public List<Integer> getCurrentLogoColors() {
        List<Integer> colors = new ArrayList<>();
        if (bgStyle == BackgroundOptions.BackgroundStyle.COLOR && bgShape != StyleOptions.BackgroundShape.TRANSPARENT) {
            colors.add(bgColor);
        }
        for (Sticker sticker : stickers) {
            if (sticker.isFilled()) {
                continue;
            }
            if (sticker instanceof DrawableSticker && ((DrawableSticker) sticker).hasColorFilter()) {
                colors.add(((DrawableSticker) sticker).getColorFilter());
            } else if (sticker instanceof BitmapSticker && ((BitmapSticker) sticker).hasColorFilter()) {
                colors.add(((BitmapSticker) sticker).getColorFilter());
            } else if (sticker instanceof TextSticker) {
                colors.add(((TextSticker) sticker).getTextColor());
            }
        }
        return colors;
    }

    // ---- Settings ----

    /**
     * Sets the listener of sticker operations.
     */
    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = new ArrayList<>(icons);
        invalidate();
    }

    /**
     * Locks the whole canvas against touch.
     */
    public void setLocked(boolean locked) {
        // Returns nothing here; in the library this setter, setConstrained and
        // setOnStickerOperationListener return the view so calls can be chained.
        this.locked = locked;
    }

    /**
     * Keeps dragged stickers inside the canvas.
     */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    /**
     * When true, touches outside every sticker and icon reach the child views.
     */
    public void setDispatchToChild(boolean dispatchToChild) {
        this.dispatchToChild = dispatchToChild;
    }

    /**
     * True while the grid shows.
     */
    public boolean isGridShown() {
        return showGrid;
    }

    /**
     * Shows or hides the grid.
     */
    public void setGridShown(boolean show) {
        showGrid = show;
        invalidate();
    }

    public boolean isEditModeOn() {
        return editModeOn;
    }

    public void setEditModeOn(boolean editModeOn) {
        this.editModeOn = editModeOn;
    }

    // ---- Background ----

    public BackgroundOptions.BackgroundStyle getBgStyle() {
        return bgStyle;
    }

    public void setBgStyle(BackgroundOptions.BackgroundStyle bgStyle) {
        this.bgStyle = bgStyle;
    }

    public StyleOptions.BackgroundShape getBgShape() {
        return bgShape;
    }

    public void setBgShape(StyleOptions.BackgroundShape bgShape) {
        this.bgShape = bgShape;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * Opacity of the background, 0..255; a new canvas starts at 0 (no visible background).
     */
    public int getBgAlpha() {
        return bgAlpha;
    }

    public void setBgAlpha(int bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    /**
     * The picture of the BACKGROUND, IMAGE and TEXTURE styles.
     */
    public Bitmap getBgMaterial() {
        return bgMaterial;
    }

    public void setBgMaterial(Bitmap bgMaterial) {
        this.bgMaterial = bgMaterial;
    }

    public int getBgStartColor() {
        return bgStartColor;
    }

    public void setBgStartColor(int bgStartColor) {
        this.bgStartColor = bgStartColor;
    }

    public int getBgEndColor() {
        return bgEndColor;
    }

    public void setBgEndColor(int bgEndColor) {
        this.bgEndColor = bgEndColor;
    }

    /**
     * GradientDrawable.LINEAR_GRADIENT, or any other value for a radial gradient.
     */
    public int getBgGradientStyle() {
        return bgGradientStyle;
    }

    public void setGradientStyle(int gradientStyle) {
        bgGradientStyle = gradientStyle;
    }

    public StyleOptions.GradientDirection getBgGradientDirection() {
        return bgDirection;
    }

    public void setDirection(StyleOptions.GradientDirection direction) {
        bgDirection = direction;
    }

    public float getGradientRadiusPercent() {
        return gradientRadiusPercent;
    }

    public void setGradientRadiusPercent(float gradientRadiusPercent) {
        this.gradientRadiusPercent = gradientRadiusPercent;
    }

    public double getTextureScale() {
        return textureScale;
    }

    public void setTextureScale(double textureScale) {
        this.textureScale = textureScale;
    }

    /**
     * Sets the effect overlay and the path it came from.
     */
    public void setBackgroundEffect(Bitmap effect, String path) {
        this.effect = effect;
        effectPath = path;
    }

    /**
     * Effect overlay on or off.
     */
    public void setBackgroundEffectOn(boolean on) {
        effectOn = on;
    }

    public boolean hasBackgroundEffect() {
        return effectOn && effect != null;
    }

    public Bitmap getBackgroundEffect() {
        return effect;
    }

    public String getBackgroundEffectPath() {
        return effectPath;
    }

    public int getBackgroundEffectAlpha() {
        return effectAlpha;
    }

    public void setBackgroudEffectAlpha(int alpha) {
        effectAlpha = alpha;
    }
}

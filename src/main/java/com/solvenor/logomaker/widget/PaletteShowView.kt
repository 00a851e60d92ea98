/*
 * Renders a palette of four colors as stacked horizontal bands and keeps that palette as the
 * view's mutable state. Callers set colors through whole-palette setters, single-color setters or
 * a shuffle, and each of these calls invalidate() so onDraw repaints from the current colors. Only
 * setPaletteColors and shuffleColors notify the registered listener. A color value of 0 is painted
 * as a checkerboard instead of a solid fill. The companion's presets supply ready-made palettes.
 */
package com.solvenor.logomaker.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.solvenor.three.logomaker.R
import kotlin.random.Random

class PaletteShowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Each field is an ARGB color int. Fields are var, so an instance can be changed in place.
     * Art, sub-text and text default to 0, which onDraw shows as a checkerboard.
     */
    data class PaletteColors(
        var backgroundColor: Int = Color.WHITE, var artColor: Int = 0, var subTextColor: Int = 0, var textColor: Int = 0
    ) {
        fun getBackgroundColorValue(): Int {
            return backgroundColor
        }

        fun getArtColorValue(): Int {
            return artColor
        }

        fun getSubTextColorValue(): Int {
            return subTextColor
        }

        fun getTextColorValue(): Int {
            return textColor
        }

        // Counts how many of this palette's colors also appear in the other one
        fun isSimilarTo(other: PaletteColors, threshold: Int = 4): Boolean {
            // Roles are ignored, so list order does not matter; only membership is tested.
            val thisColors = listOf(backgroundColor, artColor, textColor, subTextColor)
            val otherColors = listOf(other.backgroundColor, other.artColor, other.textColor, other.subTextColor)

            // Each of this palette's four entries counts once, duplicates included. Example: (A,
            // B, C, D) against (A, B, D, C) gives 4. This palette all white against one with a
            // single white entry also gives 4.
            val similarCount = thisColors.count { color ->
                color in otherColors
            }

            // With the default threshold of 4, every color of this palette must occur somewhere in
            // the other.
            return similarCount >= threshold
        }

        /**
         * Nineteen presets; named arguments tie each value to its role regardless of argument
         * order.
         */
        companion object {

            // Builds fresh instances on every call, since palettes are mutable
            fun presets(): List<PaletteColors> = listOf(
                PaletteColors(
                    backgroundColor = 0xFF222831.toInt(), artColor = 0xFF393E46.toInt(), textColor = 0xFFEEEEEE.toInt(), subTextColor = 0xFF00ADB5.toInt()
                ),
                PaletteColors(
                    backgroundColor = 0xFFF1EFEC.toInt(), artColor = 0xFFD4C9BE.toInt(), textColor = 0xFF030303.toInt(), subTextColor = 0xFF123458.toInt()
                ),
                PaletteColors(
                    backgroundColor = 0xFFF9F7F7.toInt(), artColor = 0xFFDBE2EF.toInt(), textColor = 0xFF112D4E.toInt(), subTextColor = 0xFF3F72AF.toInt()
                ),
                PaletteColors(
                    backgroundColor = 0xFFF5EEDC.toInt(), artColor = 0xFF27548A.toInt(), textColor = 0xFFDDA853.toInt(), subTextColor = 0xFF183B4E.toInt()
                ),
                PaletteColors(
                    backgroundColor = 0xFF034C53.toInt(), artColor = 0xFF007074.toInt(), textColor = 0xFFFFC1B4.toInt(), subTextColor = 0xFFF38C79.toInt()
                ),
                PaletteColors(
                    backgroundColor = 0xFF410445.toInt(), artColor = 0xFFA5158C.toInt(), textColor = 0xFFF6DC43.toInt(), subTextColor = 0xFFFF2DF1.toInt()
                ),
                PaletteColors(
                    backgroundColor = 0xFF211951.toInt(), artColor = 0xFF836FFF.toInt(), textColor = 0xFFF0F3FF.toInt(), subTextColor = 0xFF15F5BA.toInt()
                ),
                PaletteColors(
                    backgroundColor = 0xFF347928.toInt(), artColor = 0xFFC0EBA6.toInt(), textColor = 0xFFFCCD2A.toInt(), subTextColor = 0xFFFFFBE6.toInt()
                ),
                PaletteColors(
                    backgroundColor = 0xFFFFEDFA.toInt(), artColor = 0xFFE195AB.toInt(), textColor = 0xFFCCDF92.toInt(), subTextColor = 0xFFDE3163.toInt()
                ),
                PaletteColors(
                    backgroundColor = 0xFF210F37.toInt(), artColor = 0xFF4F1C51.toInt(), textColor = 0xFFDCA06D.toInt(), subTextColor = 0xFFA55B4B.toInt()
                ),
                PaletteColors(
                    backgroundColor = 0xFF1D1616.toInt(), artColor = 0xFF8E1616.toInt(), textColor = 0xFFEEEEEE.toInt(), subTextColor = 0xFFD84040.toInt()
                ),
                PaletteColors(
                    backgroundColor = 0xFF1E201E.toInt(), artColor = 0xFF3C3D37.toInt(), textColor = 0xFFECDFCC.toInt(), subTextColor = 0xFF697565.toInt()
                ),
                PaletteColors(
                    backgroundColor = 0xFF213448.toInt(), artColor = 0xFF547792.toInt(), textColor = 0xFFECEFCA.toInt(), subTextColor = 0xFF94B4C1.toInt()
                ),
                PaletteColors(
                    backgroundColor = 0xFFBF9264.toInt(), artColor = 0xFF6F826A.toInt(), textColor = 0xFFF0F1C5.toInt(), subTextColor = 0xFFBBD8A3.toInt()
                ),
                PaletteColors(
                    backgroundColor = 0xFF987070.toInt(), artColor = 0xFFF1E5D1.toInt(), textColor = 0xFFC39898.toInt(), subTextColor = 0xFFDBB5B5.toInt()
                ),
                PaletteColors(
                    backgroundColor = 0xFFAF8F6F.toInt(), artColor = 0xFFF8F4E1.toInt(), textColor = 0xFF543310.toInt(), subTextColor = 0xFF74512D.toInt()
                ),
                PaletteColors(
                    backgroundColor = 0xFFF0A8D0.toInt(), artColor = 0xFFF7B5CA.toInt(), textColor = 0xFFFFEBD4.toInt(), subTextColor = 0xFFFFC6C6.toInt()
                ),
                PaletteColors(
                    backgroundColor = 0xFFD6EFD8.toInt(), artColor = 0xFF80AF81.toInt(), textColor = 0xFF1A5319.toInt(), subTextColor = 0xFF508D4E.toInt()
                ),
                PaletteColors(
                    backgroundColor = 0xFF6482AD.toInt(), artColor = 0xFF7FA1C3.toInt(), textColor = 0xFFF5EDED.toInt(), subTextColor = 0xFFE2DAD6.toInt()
                ),
            )
        }
    }

    /**
     * Notified only by setPaletteColors and shuffleColors; the setColors and single-color setters
     * repaint without calling it.
     */
    private var listener: OnPaletteColorUpdateListener? = null
    /**
     * Shared by every solid band in onDraw, and its color is reset before each band is drawn.
     */
    private val paint = Paint()
    /**
     * artColor is left at its default 0, so the art band starts as a checkerboard.
     */
    private var colors = PaletteColors(
        backgroundColor = Color.WHITE, subTextColor = resources.getColor(R.color.colorAccent), textColor = resources.getColor(R.color.colorAccent)
    )

    private fun drawCheckeredPattern(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float, squareSize: Float = 10f) {
        // Uses its own Paint so the view's shared paint keeps its color.
        val paint = Paint()
        // Truncates, so for a height of 85 with squares of 10 this gives 8.
        val rows = ((bottom - top) / squareSize).toInt()
        val columns = ((right - left) / squareSize).toInt()

        // Inclusive ranges draw one extra row and column to cover any remainder. Those squares can
        // reach past right and bottom; onDraw draws bands top to bottom, so the next band paints
        // over the overhang.
        for (row in 0..rows) {
            for (col in 0..columns) {
                // Cells whose row and column sum is even are white and the rest light gray, which
                // makes neighbours alternate.
                paint.color = if ((row + col) % 2 == 0) Color.WHITE
                else Color.LTGRAY
                canvas.drawRect(
                    left + col * squareSize, top + row * squareSize, left + (col + 1) * squareSize, top + (row + 1) * squareSize, paint
                )
            }
        }
    }

    /**
     * Mutates the current instance in place and does not call the listener.
     */
    fun setColors(bgColor: Int, aColor: Int, tColor: Int, stColor: Int) {
        colors.apply {
            this.backgroundColor = bgColor
            this.artColor = aColor
            this.textColor = tColor
            this.subTextColor = stColor
        }
        invalidate()
    }

    fun setPaletteColors(paletteColors: PaletteColors): Boolean {
        // Computed before colors is replaced, so it compares the old palette with the new one.
        val isNewColors = !colors.isSimilarTo(paletteColors)
        // Keeps a copy, so later changes to the caller's object do not reach the view. The
        // listener, however, receives the caller's object itself.
        colors = paletteColors.copy()
        listener?.onPaletteColorUpdate(paletteColors)
        invalidate()
        // True unless every current color already appears in the new palette.
        return isNewColors
    }

    fun shuffleColors() {
        // The background is kept out, so only art, text and sub-text are permuted.
        val colorList = listOf(colors.getArtColorValue(), colors.getTextColorValue(), colors.getSubTextColorValue())
            .shuffled(Random)
        // Positional constructor order is background, art, sub-text, text, so colorList[1] becomes
        // subTextColor and colorList[2] becomes textColor.
        colors = PaletteColors(
            colors.getBackgroundColorValue(), colorList[0], colorList[1], colorList[2]
        )
        listener?.onPaletteColorUpdate(colors)
        invalidate()
    }

    /**
     * Returns a copy so callers cannot change the view's state without a repaint.
     */
    fun getColors(): PaletteColors {
        return colors.copy()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentLeft = paddingStart.toFloat()
        val contentTop = paddingTop.toFloat()
        // These are padding amounts, not coordinates; they are only subtracted to get the drawable
        // width and height.
        val contentRight = paddingEnd.toFloat()
        val contentBottom = paddingBottom.toFloat()

        val width = width - contentLeft - contentRight
        val height = height - contentTop - contentBottom

        // Splits the height into 11 units: background 4, art 3, sub-text 2, text 2. For a height
        // of 220 this gives bands at 0–80, 80–140, 140–180 and 180–220, offset by contentTop.
        val blockHeight = height / 11f

        // Draw background
        if (colors.getBackgroundColorValue() == 0) {
            drawCheckeredPattern(canvas, contentLeft, contentTop, contentLeft + width, contentTop + blockHeight * 4f)
        } else {
            paint.color = colors.getBackgroundColorValue()
            canvas.drawRect(contentLeft, contentTop, contentLeft + width, contentTop + blockHeight * 4f, paint)
        }

        // Draw art color
        if (colors.getArtColorValue() == 0) {
            drawCheckeredPattern(
                canvas, contentLeft, contentTop + blockHeight * 4f, contentLeft + width, contentTop + blockHeight * 7f
            )
        } else {
            paint.color = colors.getArtColorValue()
            canvas.drawRect(
                contentLeft,
                contentTop + blockHeight * 4f,
                contentLeft + width,
                contentTop + blockHeight * 7f,
                paint
            )
        }

        // Draw sub text color
        if (colors.getSubTextColorValue() == 0) {
            drawCheckeredPattern(
                canvas, contentLeft, contentTop + blockHeight * 7f, contentLeft + width, contentTop + blockHeight * 9f
            )
        } else {
            paint.color = colors.getSubTextColorValue()
            canvas.drawRect(
                contentLeft,
                contentTop + blockHeight * 7f,
                contentLeft + width,
                contentTop + blockHeight * 9f,
                paint
            )
        }

        // Draw text color
        if (colors.getTextColorValue() == 0) {
            // The bottom edge uses contentTop + height, which equals blockHeight * 11.
            drawCheckeredPattern(
                canvas, contentLeft, contentTop + blockHeight * 9f, contentLeft + width, contentTop + height
            )
        } else {
            paint.color = colors.getTextColorValue()
            canvas.drawRect(
                contentLeft, contentTop + blockHeight * 9f, contentLeft + width, contentTop + height, paint
            )
        }

    }

    /**
     * Swaps in a modified copy, repaints, and does not notify the listener.
     */
    fun setPaletteArtColor(color: Int) {
        colors = colors.copy(artColor = color)
        invalidate()
    }

    fun setPaletteBackgroundColor(color: Int) {
        colors = colors.copy(backgroundColor = color)
        invalidate()
    }

    fun setPaletteSubTextColor(color: Int) {
        // Unlike the other single-color setters, this changes the existing instance instead of
        // replacing it.
        colors.subTextColor = color
        invalidate()
    }

    fun setPaletteTextColor(color: Int) {
        colors = colors.copy(textColor = color)
        invalidate()
    }

    /**
     * Holds one listener; a later call replaces the previous one.
     */
    fun setOnPaletteColorUpdateListener(listener: OnPaletteColorUpdateListener) {
        this.listener = listener
    }

    interface OnPaletteColorUpdateListener {
        fun onPaletteColorUpdate(paletteColors: PaletteColors)
    }

}

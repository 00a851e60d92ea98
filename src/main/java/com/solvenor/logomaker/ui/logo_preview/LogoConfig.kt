package com.solvenor.logomaker.ui.logo_preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.solvenor.three.logomaker.R
import kotlin.math.min

/**
 * One mockup scene: a background picture and the area the logo goes into, given as fractions of
 * the picture's width and height.
 */
data class LogoConfig(@DrawableRes val backgroundRes: Int, val logoArea: RectF) {

    /** The scene at the logo's own size, without watermark. */
    fun getMockupPreviewBitmap(context: Context, logo: Bitmap): Bitmap? =
        getMockupPreviewBitmap(context, logo, logo.width, logo.height, false)

    /**
     * Draws the background over width x height, then the logo scaled to fit its area and centred
     * there; with isNeedWaterMark the app name is written in the bottom-right corner.
     */
    fun getMockupPreviewBitmap(
        context: Context,
        logo: Bitmap,
        width: Int,
        height: Int,
        isNeedWaterMark: Boolean,
    ): Bitmap? {
        if (width <= 0 || height <= 0 || logo.width <= 0 || logo.height <= 0) return null
        val background = ContextCompat.getDrawable(context, backgroundRes) ?: return null
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        background.setBounds(0, 0, width, height)
        background.draw(canvas)
        val area = RectF(logoArea.left * width, logoArea.top * height, logoArea.right * width, logoArea.bottom * height)
        val scale = min(area.width() / logo.width, area.height() / logo.height)
        val halfWidth = logo.width * scale / 2
        val halfHeight = logo.height * scale / 2
        canvas.drawBitmap(
            logo, null,
            RectF(area.centerX() - halfWidth, area.centerY() - halfHeight, area.centerX() + halfWidth, area.centerY() + halfHeight),
            Paint(Paint.FILTER_BITMAP_FLAG)
        )
        if (isNeedWaterMark) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.argb(160, 128, 128, 128)
                textSize = height / 16f
                textAlign = Paint.Align.RIGHT
            }
            canvas.drawText(context.getString(R.string.app_name), width - paint.textSize / 2, height - paint.textSize / 2, paint)
        }
        return result
    }

    companion object {
        /** The scenes in display order; the preview strip and the mockup list share the order. */
        fun loadLogoConfigs(context: Context): List<LogoConfig> = listOf(
            LogoConfig(R.drawable.mockup_scene_1, RectF(0.25f, 0.25f, 0.75f, 0.75f)),
            LogoConfig(R.drawable.mockup_scene_2, RectF(0.3f, 0.2f, 0.7f, 0.5f)),
            LogoConfig(R.drawable.mockup_scene_3, RectF(0.3f, 0.3f, 0.7f, 0.7f)),
            LogoConfig(R.drawable.mockup_scene_4, RectF(0.1f, 0.6f, 0.4f, 0.9f)),
        )
    }
}

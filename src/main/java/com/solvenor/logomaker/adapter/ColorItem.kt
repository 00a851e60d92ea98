/*
 * Defines the two kinds of color choice that BaseItemAdapter binds, a single color or a two-color
 * gradient, each with a factory of preset values. Colors are packed ARGB Ints, and every preset
 * uses full alpha. Because both are data classes, two items with equal fields compare equal.
 */
package com.solvenor.logomaker.adapter

import android.graphics.Color
import com.xiaopo.flying.sticker.StyleOptions

/**
 * Sealed, so a when over ColorItem is exhaustive with the two subclasses below and needs no else
 * branch.
 */
sealed class ColorItem {
    data class SolidColor(val color: Int) : ColorItem() {
        companion object {
            /**
             * Builds a new list on each call holding 20 colors: eight platform constants followed
             * by twelve hex values. Hex literals whose top byte is FF do not fit in an Int, so
             * Kotlin types them as Long, and toInt keeps the low 32 bits. For example, 0xFF808080
             * is 4286611584 as a Long and -8355712 as an Int, with the same ARGB bit pattern.
             */
            fun createPresets(): List<SolidColor> {
                return listOf(
                    SolidColor(Color.BLACK),
                    SolidColor(Color.WHITE),
                    SolidColor(Color.RED),
                    SolidColor(Color.GREEN),
                    SolidColor(Color.BLUE),
                    SolidColor(Color.YELLOW),
                    SolidColor(Color.CYAN),
                    SolidColor(Color.MAGENTA),
                    SolidColor(0xFF808080.toInt()),
                    SolidColor(0xFFC0C0C0.toInt()),
                    SolidColor(0xFF800000.toInt()),
                    SolidColor(0xFF808000.toInt()),
                    SolidColor(0xFF800080.toInt()),
                    SolidColor(0xFF008080.toInt()),
                    SolidColor(0xFF000080.toInt()),
                    SolidColor(0xFFFFA500.toInt()),
                    SolidColor(0xFFA52A2A.toInt()),
                    SolidColor(0xFFFFC0CB.toInt()),
                    SolidColor(0xFF008000.toInt()),
                    SolidColor(0xFFFFD700.toInt())
                )
            }
        }
    }
    /**
     * The last three fields are var, so a held item can be restyled in place. They take part in
     * equals and hashCode, so changing one while the item is a key in a hash-based set or map
     * makes it unfindable there.
     */
    data class GradientColor(
        val startColor: Int,
        val endColor: Int,
        val angle: Int = 0,
        var gradientStyle: Int = 0,
        var gradientDirection : StyleOptions.GradientDirection = StyleOptions.GradientDirection.RIGHT,
        var radiusPercent : Float = 0.8f
    ) : ColorItem() {
        companion object {
            /**
             * Returns a fresh list of 22 gradients on each call, so restyling a returned item does
             * not alter later calls. Each entry sets only its two colors and a direction from
             * DOWN, RIGHT, LEFT_DOWN and RIGHT_DOWN, and angle, gradientStyle and radiusPercent
             * keep their defaults of 0, 0 and 0.8f.
             */
            fun createPresets(): List<GradientColor> {
                return listOf(
                    GradientColor(0xFFBDC3C7.toInt(), 0xFF2C3E50.toInt(), gradientDirection = StyleOptions.GradientDirection.DOWN),
                    GradientColor(0xFFEE9CA7.toInt(), 0xFFFFDDE1.toInt(), gradientDirection = StyleOptions.GradientDirection.RIGHT),
                    GradientColor(0xFF2193B0.toInt(), 0xFF6DD5ED.toInt(), gradientDirection = StyleOptions.GradientDirection.DOWN),
                    GradientColor(0xFFC6FFDD.toInt(), 0xFFFBD786.toInt(), gradientDirection = StyleOptions.GradientDirection.RIGHT),
                    GradientColor(0xFFFBD786.toInt(), 0xFFF7797D.toInt(), gradientDirection = StyleOptions.GradientDirection.DOWN),
                    GradientColor(0xFF0F2027.toInt(), 0xFFF7797D.toInt(), gradientDirection = StyleOptions.GradientDirection.RIGHT),
                    GradientColor(0xFF12C2E9.toInt(), 0xFFC471ED.toInt(), gradientDirection = StyleOptions.GradientDirection.DOWN),
                    GradientColor(0xFFC471ED.toInt(), 0xFFF7797D.toInt(), gradientDirection = StyleOptions.GradientDirection.RIGHT),
                    GradientColor(0xFF373B44.toInt(), 0xFF4286F4.toInt(), gradientDirection = StyleOptions.GradientDirection.RIGHT),
                    GradientColor(0xFF2980B9.toInt(), 0xFF6DD5FA.toInt(), gradientDirection = StyleOptions.GradientDirection.DOWN),
                    GradientColor(0xFFAA4B6B.toInt(), 0xFF6B6B83.toInt(), gradientDirection = StyleOptions.GradientDirection.RIGHT),
                    GradientColor(0xFF6B6B83.toInt(), 0xFF3B8D99.toInt(), gradientDirection = StyleOptions.GradientDirection.LEFT_DOWN),
                    GradientColor(0xFF1F4037.toInt(), 0xFF99F2C8.toInt(), gradientDirection = StyleOptions.GradientDirection.RIGHT_DOWN),
                    GradientColor(0xFF6B6B83.toInt(), 0xFF3B8D99.toInt(), gradientDirection = StyleOptions.GradientDirection.LEFT_DOWN),
                    GradientColor(0xFF7F7FD5.toInt(), 0xFF91EAE4.toInt(), gradientDirection = StyleOptions.GradientDirection.RIGHT),
                    GradientColor(0xFF659999.toInt(), 0xFFF4791F.toInt(), gradientDirection = StyleOptions.GradientDirection.RIGHT_DOWN),
                    GradientColor(0xFFDD3E54.toInt(), 0xFF6BE585.toInt(), gradientDirection = StyleOptions.GradientDirection.LEFT_DOWN),
                    GradientColor(0xFF544A7D.toInt(), 0xFFFFD452.toInt(), gradientDirection = StyleOptions.GradientDirection.RIGHT),
                    GradientColor(0xFF009FFF.toInt(), 0xFFEC2F4B.toInt(), gradientDirection = StyleOptions.GradientDirection.RIGHT),
                    GradientColor(0xFF654EA3.toInt(), 0xFFEAAFC8.toInt(), gradientDirection = StyleOptions.GradientDirection.RIGHT_DOWN),
                    GradientColor(0xFFED213A.toInt(), 0xFF93291E.toInt(), gradientDirection = StyleOptions.GradientDirection.LEFT_DOWN),
                    GradientColor(0xFFFDC830.toInt(), 0xFFF37335.toInt(), gradientDirection = StyleOptions.GradientDirection.LEFT_DOWN)
                )
            }
        }
    }
}

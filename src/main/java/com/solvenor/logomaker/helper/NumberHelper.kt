/*
 * Pure functions with no clamping, so input outside 0..100 gives output outside the documented
 * range.
 */
package com.solvenor.logomaker.helper

import kotlin.math.roundToInt

/**
 * Slider (0..100) to value conversions used by the editor panels; each pair is mutually inverse.
 */
object NumberHelper {

    /** 0..100 → 0..255 alpha. */
    fun percentToByte(percent: Int): Int = (percent * 255f / 100f).roundToInt()

    /**
     * Inverse of percentToByte: percentToByte(50) is 127.5, rounded to 128, and 128 maps back to
     * 50.196, rounded to 50.
     */
    fun byteToPercent(value: Int): Int = (value * 100f / 255f).roundToInt()

    /** 0..100 → texture scale 0.5..1.5, 50 giving 1. */
    fun percentToFloatOffset(percent: Int): Float = (percent + 50) / 100f

    /**
     * For example, 1.5 gives 150 minus 50, which is 100.
     */
    fun floatToPercentOffset(value: Float): Int = (value * 100f).roundToInt() - 50

    /** 0..100 → curvature -1..1, 50 giving 0. */
    fun intToHalfSignedFloat(progress: Int): Float = (progress - 50) / 50f

    /**
     * For example, -0.5 gives -25 plus 50, which is 25.
     */
    fun floatToHalfPercent(value: Float): Int = (value * 50f).roundToInt() + 50

    /** 0..100 → letter spacing 0..0.25 em. */
    fun intToQuarterFloat(progress: Int): Float = progress / 400f

    /**
     * For example, 0.25 gives 100.
     */
    fun floatToQuarterPercent(value: Float): Int = (value * 400f).roundToInt()

    /** 0..100 → line-spacing multiplier 0..2, 50 giving 1. */
    fun intToHalfFloat(progress: Int): Float = progress / 50f

    /**
     * For example, 1.5 gives 75.
     */
    fun floatToHalfScale(value: Float): Int = (value * 50f).roundToInt()
}

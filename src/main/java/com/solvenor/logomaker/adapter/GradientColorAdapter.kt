/*
 * Shows gradient presets as swatches and keeps track of which one is selected, so a gradient
 * chosen elsewhere can be highlighted again. The selection is a single adapter position in
 * selectedPosition. Selecting a swatch, whether by a click or by selectGradient, redraws only the
 * old and new rows. On bind, each view holder shows its outline only when its position is the
 * selected one. It paints the swatch either as a linear GradientDrawable background or as a radial
 * gradient drawn into a bitmap.
 */
package com.solvenor.logomaker.adapter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.xiaopo.flying.sticker.StyleOptions
import app.binding.ColorItemBinding
import kotlin.math.max

class GradientColorAdapter(
    items: List<ColorItem.GradientColor> = ColorItem.GradientColor.createPresets(),
    val onColorSelected: ((ColorItem.GradientColor) -> Unit)? = null
) : BaseItemAdapter(items) {

    private var selectedPosition = RecyclerView.NO_POSITION

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ColorItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return GradientColorViewHolder(binding)
    }

    fun selectGradient(startColor: Int, endColor: Int, direction: StyleOptions.GradientDirection, gradientStyle: Int, radiusPercent: Float) {
        // Masking to the low 24 bits ignores alpha, so a start color of 0x80FF0000 matches a
        // preset stored as 0xFFFF0000 (both become 0xFF0000).
        val start = startColor and 0xFFFFFF
        val end = endColor and 0xFFFFFF
        // indexOfFirst returns -1 when nothing matches, which equals RecyclerView.NO_POSITION, so
        // the check below also covers the no-match case.
        val index = items.indexOfFirst {
            it is ColorItem.GradientColor &&
            (it.startColor and 0xFFFFFF) == start &&
            (it.endColor and 0xFFFFFF) == end &&
            it.gradientDirection == direction &&
            it.gradientStyle == gradientStyle &&
            it.radiusPercent == radiusPercent
        }
        if (index != RecyclerView.NO_POSITION) {
            setSelectedPosition(index)
        } else {
            clearSelection()
        }
    }

    fun clearSelection() {
        setSelectedPosition(RecyclerView.NO_POSITION)
    }

    fun getSelectedItem(): ColorItem.GradientColor? {
        // The range check covers both NO_POSITION and a selection beyond the end of the list; the
        // cast assumes every item is a GradientColor.
        return if (selectedPosition in 0..<items.size) items[selectedPosition] as ColorItem.GradientColor else null
    }

    fun getSelectedPosition(): Int = selectedPosition

    /**
     * The old and new rows are both refreshed so the old outline hides and the new one shows;
     * NO_POSITION is skipped because it is not a real row.
     */
    fun setSelectedPosition(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position
        if (previousPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(previousPosition)
        }
        if (position != RecyclerView.NO_POSITION) {
            notifyItemChanged(position)
        }
    }

    inner class GradientColorViewHolder(val binding: ColorItemBinding) :
        BaseItemViewHolder(binding.root) {
        init {
            binding.colorImage.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION while the holder is not bound to a row, so
                // clicks at that moment are ignored.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    setSelectedPosition(position)
                    onColorSelected?.invoke(items[position] as ColorItem.GradientColor)
                }
            }
        }

        private fun applyGradient(gradient: ColorItem.GradientColor) {
            // Style 0 draws a linear gradient, style 1 a radial one; other styles are left as they are
            if (gradient.gradientStyle == android.graphics.drawable.GradientDrawable.LINEAR_GRADIENT) {
                // Apply linear gradient to the background
                val drawable = android.graphics.drawable.GradientDrawable()
                drawable.setColors(intArrayOf(gradient.startColor, gradient.endColor))
                // Only RIGHT, DOWN and RIGHT_DOWN have their own orientation; every other
                // direction is drawn top-right to bottom-left.
                val orientation = when (gradient.gradientDirection) {
                    StyleOptions.GradientDirection.RIGHT -> android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT
                    StyleOptions.GradientDirection.DOWN -> android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM
                    StyleOptions.GradientDirection.RIGHT_DOWN -> android.graphics.drawable.GradientDrawable.Orientation.TL_BR
                    else -> android.graphics.drawable.GradientDrawable.Orientation.TR_BL
                }
                drawable.orientation = orientation
                binding.colorImage.background = drawable
                // A recycled holder may still show a radial bitmap.
                binding.colorImage.setImageDrawable(null)
            } else if (gradient.gradientStyle == android.graphics.drawable.GradientDrawable.RADIAL_GRADIENT) {
                // Before layout the view reports a size of 0, and Bitmap.createBitmap rejects a
                // zero size, so a 100×100 bitmap is drawn instead.
                val width = if (binding.colorImage.width > 0) binding.colorImage.width else 100
                val height = if (binding.colorImage.height > 0) binding.colorImage.height else 100

                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                val paint = Paint()
                val maxRadius = max(width, height).toFloat()
                // The radius scales with the longer side; for a 200×100 view and radiusPercent 0.5
                // it is 100. RadialGradient rejects a radius of zero or less, so radiusPercent
                // must be above zero.
                val radius = maxRadius * gradient.radiusPercent
                // With CLAMP, every pixel beyond the radius takes endColor.
                val shader = RadialGradient(
                    width / 2f, height / 2f, // Center of the image
                    radius,
                    gradient.startColor,
                    gradient.endColor,
                    Shader.TileMode.CLAMP
                )
                paint.setShader(shader)
                canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
                binding.colorImage.setImageBitmap(bitmap)
                // A recycled holder may still show a linear background.
                binding.colorImage.background = null
            }
        }

        override fun bind(item: ColorItem) {
            // Visibility is set on every bind, so a recycled holder does not keep the outline from
            // its previous row.
            binding.outline.visibility =
                if (getSelectedPosition() == bindingAdapterPosition) View.VISIBLE else View.GONE
            if (item is ColorItem.GradientColor) {
                applyGradient(item)
            }
        }
    }
}

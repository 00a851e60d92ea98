/*
 * Lists color palettes behind a fixed "none" row, so row 0 means no palette and palette i sits at
 * row i + 1. selectedPosition holds an adapter row and starts at 0, the none row. External callers
 * select by similarity (setSelectedColor) or clear the choice when the logo no longer uses any of
 * the palette's colors (validateSelection). Clicks in either holder type move the selection,
 * refresh the old and new rows, and report the palette, or null for the none row.
 */
package com.solvenor.logomaker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solvenor.logomaker.widget.PaletteShowView
import app.binding.ItemColorPaletteBinding

class PaletteAdapter(
    paletteColors: List<PaletteShowView.PaletteColors>,
    private val onColorSelected: (PaletteShowView.PaletteColors?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var colors: List<PaletteShowView.PaletteColors> = paletteColors
    private var selectedPosition: Int = 0

    /**
     * The extra row is the "none" entry at position 0.
     */
    override fun getItemCount(): Int = colors.size + 1

    fun getSelectedColor(): PaletteShowView.PaletteColors? {
        // This converts the adapter row to a list index; row 0 or a row past the list gives null.
        return if (selectedPosition > 0 && selectedPosition <= colors.size) {
            colors[selectedPosition - 1]
        } else null
    }

    fun getSelectedPosition(): Int = selectedPosition

    /**
     * If no palette is similar, the previous selection is kept, but the list is still redrawn.
     */
    fun setSelectedColor(color: PaletteShowView.PaletteColors?) {
        if (color != null) {
            val position = colors.indexOfFirst { it.isSimilarTo(color) }
            if (position != -1) {
                selectedPosition = position + 1
            }
            notifyDataSetChanged()
        } else {
            selectedPosition = 0
            notifyDataSetChanged()
        }
    }

    /**
     * This only stores the position; callers must send their own change notifications.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PaletteViewHolder) {
            // Palette rows are offset by the none row, so row 3 binds colors[2].
            holder.bind(colors[position - 1])
        } else if (holder is NoSelectionViewHolder) {
            holder.updateSelection()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemColorPaletteBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // Both row types inflate the same layout; the none row hides the palette preview in its
        // init.
        return if (viewType == VIEW_TYPE_NONE) {
            NoSelectionViewHolder(binding)
        } else {
            PaletteViewHolder(binding)
        }
    }

    /**
     * The selection drops back to the none row when none of the logo's colors equal the selected
     * palette's background, art, text or subtext color. For example, logo colors [0xFF000000] keep
     * a palette whose textColor is 0xFF000000.
     */
    fun validateSelection(currentLogoColors: List<Int>) {
        if (selectedPosition > 0 && selectedPosition <= colors.size) {
            val selectedPaletteColor = colors[selectedPosition - 1]
            val isStillValid = currentLogoColors.any { color ->
                color == selectedPaletteColor.backgroundColor ||
                        color == selectedPaletteColor.artColor ||
                        color == selectedPaletteColor.textColor ||
                        color == selectedPaletteColor.subTextColor
            }
            if (!isStillValid) {
                selectedPosition = 0
                notifyDataSetChanged()
            }
        }
    }

    /**
     * selectedPosition is not changed here, so after the swap it refers to whichever palette now
     * sits in that row.
     */
    fun updateColors(newPaletteColors: List<PaletteShowView.PaletteColors>) {
        colors = newPaletteColors
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) VIEW_TYPE_NONE else VIEW_TYPE_PALETTE
    }

    inner class PaletteViewHolder(val binding: ItemColorPaletteBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.paletteShowView.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val oldPosition = getSelectedPosition()
                    setSelectedPosition(bindingAdapterPosition)
                    if (oldPosition != RecyclerView.NO_POSITION) {
                        notifyItemChanged(oldPosition)
                    }
                    notifyItemChanged(getSelectedPosition())
                    // The same row-to-index offset applies, so the callback receives the palette
                    // shown in the clicked row.
                    onColorSelected(colors[bindingAdapterPosition - 1])
                }
            }
        }

        fun bind(paletteColors: PaletteShowView.PaletteColors) {
            binding.paletteShowView.setPaletteColors(paletteColors)
            // The selection frame and the shuffle icon appear together, only on the selected row.
            binding.lySelected.visibility =
                if (bindingAdapterPosition == getSelectedPosition()) View.VISIBLE else View.GONE
            binding.shuffleIv.visibility =
                if (bindingAdapterPosition == getSelectedPosition()) View.VISIBLE else View.GONE
        }
    }

    inner class NoSelectionViewHolder(val binding: ItemColorPaletteBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val oldPosition = getSelectedPosition()
                    setSelectedPosition(bindingAdapterPosition)
                    if (oldPosition != RecyclerView.NO_POSITION) {
                        notifyItemChanged(oldPosition)
                    }
                    notifyItemChanged(getSelectedPosition())
                    onColorSelected(null)
                }
            }
            // These are set once in init because this holder is only created for the none view
            // type.
            binding.paletteShowView.visibility = View.GONE
            binding.none.visibility = View.VISIBLE
            binding.shuffleIv.visibility = View.GONE
        }

        fun updateSelection() {
            binding.lySelected.visibility =
                if (bindingAdapterPosition == getSelectedPosition()) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private const val VIEW_TYPE_PALETTE = 0
        private const val VIEW_TYPE_NONE = 1
    }
}

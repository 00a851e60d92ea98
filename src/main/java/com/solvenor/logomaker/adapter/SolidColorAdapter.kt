/*
 * Shows colour swatches and tracks one highlighted row. offset maps adapter positions onto items,
 * shifting everything by one while the no-colour cell is shown. Selection lives in
 * selectedPosition: setSelectedPosition redraws the old and new rows, and a tap both highlights
 * its row and reports it through onColorSelected.
 */
package com.solvenor.logomaker.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ColorItemBinding

/**
 * Solid colour swatches. With showNoSelection (the default) row 0 is a "no colour" cell, which
 * reports null; colour rows follow it.
 */
class SolidColorAdapter(
    private val items: List<ColorItem.SolidColor>,
    private val onColorSelected: (ColorItem.SolidColor?) -> Unit
) : RecyclerView.Adapter<SolidColorAdapter.SolidColorViewHolder>() {

    private var showNoSelection = true
    private var selectedPosition = RecyclerView.NO_POSITION

    private val offset: Int
        get() = if (showNoSelection) 1 else 0

    override fun getItemCount(): Int = items.size + offset

    fun setShowNoSelection(show: Boolean) {
        showNoSelection = show
        // Toggling the extra row shifts every position by one, so the old selection would point at
        // the wrong colour and is dropped.
        selectedPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    /** Highlights the row of that colour, or none when the colour is not in the list. */
    fun selectColor(color: Int) {
        // The first match wins when a colour appears twice. For example, with the no-colour row
        // shown, a colour at items index 2 selects position 3.
        val index = items.indexOfFirst { it.color == color }
        setSelectedPosition(if (index == -1) RecyclerView.NO_POSITION else index + offset)
    }

    fun clearSelection() {
        setSelectedPosition(RecyclerView.NO_POSITION)
    }

    /**
     * Does not call onColorSelected; only a tap reports a colour. Rebinding just the two affected
     * rows moves the outline without redrawing the whole list.
     */
    fun setSelectedPosition(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
        if (position != RecyclerView.NO_POSITION) notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SolidColorViewHolder =
        SolidColorViewHolder(ColorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SolidColorViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class SolidColorViewHolder(val binding: ColorItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.colorImage.setOnClickListener {
                // NO_POSITION means the holder no longer maps to a row, for example while an
                // update is pending, so the tap is ignored.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    setSelectedPosition(position)
                    onColorSelected(if (position < offset) null else items[position - offset])
                }
            }
        }

        fun bind(position: Int) {
            binding.outline.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
            if (position < offset) {
                binding.colorImage.setBackgroundColor(Color.TRANSPARENT)
                binding.colorImage.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            } else {
                // Cleared so a recycled no-colour cell does not keep its close icon on top of the
                // colour.
                binding.colorImage.setImageDrawable(null)
                binding.colorImage.setBackgroundColor(items[position - offset].color)
            }
        }
    }
}

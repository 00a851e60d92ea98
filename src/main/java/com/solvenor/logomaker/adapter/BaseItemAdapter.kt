/*
 * Supplies a RecyclerView adapter over a fixed list of ColorItem values: subclasses only build
 * holders in createItemViewHolder, and binding hands each position's item to that holder's bind.
 */
package com.solvenor.logomaker.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemAdapter(val items: List<ColorItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            else -> {
                // Holders that are not a BaseItemViewHolder are left unbound, so a subclass must
                // return one for its item to be shown.
                if (holder is BaseItemViewHolder) {
                    holder.bind(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = createItemViewHolder(parent, viewType)

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract class BaseItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: ColorItem)
    }

}

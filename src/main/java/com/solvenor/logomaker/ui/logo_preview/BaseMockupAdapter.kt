/*
 * Shows RecyclerView rows that each render one mockup item against a single shared logo bitmap.
 * Subclasses supply only the view holder through createMockupViewHolder. This class maps items to
 * a view type, creates holders for that type, and passes each row's LogoConfig plus the bitmap to
 * the holder's bind. The item list is changed in place, so replaceItems is the way to swap
 * content.
 */
package com.solvenor.logomaker.ui.logo_preview

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseMockupAdapter(
    private val logoBitmap: Bitmap,
    private val mockupList: MutableList<MockupItem> = mutableListOf(),
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rejects a bitmap that is already recycled, because every bind draws its preview from this
     * bitmap.
     */
    init {
        if (logoBitmap.isRecycled) {
            throw IllegalArgumentException("Logo bitmap must not be recycled")
        }
    }

    abstract class MockupViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(logoConfig: LogoConfig, logoBitmap: Bitmap)
    }

    override fun getItemCount(): Int {
        return mockupList.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (mockupList[position]) {
            is MockupItem.MockupLogo -> VIEW_TYPE_MOCKUP
        }
    }

    fun getItem(position: Int): MockupItem? {
        return mockupList.getOrNull(position)
    }

    /**
     * Clears the list and refills it, then calls notifyDataSetChanged so every visible row
     * rebinds.
     */
    fun replaceItems(newList: List<MockupItem>) {
        mockupList.clear()
        mockupList.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mockupList[position]
        if (holder is MockupViewHolder && item is MockupItem.MockupLogo) {
            holder.bind(item.logoConfig, logoBitmap)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_MOCKUP -> createMockupViewHolder(parent)
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    abstract fun createMockupViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    companion object {
        const val VIEW_TYPE_MOCKUP = 1
    }
}

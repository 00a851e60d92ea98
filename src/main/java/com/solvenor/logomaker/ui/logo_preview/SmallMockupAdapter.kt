/*
 * Shows compact mockup previews and reports a tapped row's position to onMockupClick, whose
 * default ignores it. List handling and binding come from BaseMockupAdapter, and this class adds
 * only its own view holder.
 */
package com.solvenor.logomaker.ui.logo_preview

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMockupLogoSmallBinding

class SmallMockupAdapter(
    logoBitmap: Bitmap,
    mockupList: MutableList<MockupItem> = mutableListOf(),
    private val onMockupClick: (position: Int) -> Unit = { },
) : BaseMockupAdapter(
    logoBitmap, mockupList
) {


    override fun createMockupViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SmallMockupViewHolder(
            binding = ItemMockupLogoSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onMockupClick = onMockupClick
        )
    }

    inner class SmallMockupViewHolder(
        private val binding: ItemMockupLogoSmallBinding,
        private val onMockupClick: (position: Int) -> Unit,
    ) : MockupViewHolder(binding.root) {

        override fun bind(logoConfig: LogoConfig, logoBitmap: Bitmap) {
            val context = binding.root.context
            val previewBitmap = logoConfig.getMockupPreviewBitmap(context, logoBitmap)
            binding.logoMockup.setImageBitmap(previewBitmap)
            binding.root.setOnClickListener {
                // The position is read when the row is tapped, so it follows later moves.
                // RecyclerView gives NO_POSITION (-1) when the holder is no longer bound, and that
                // value is passed on as is.
                onMockupClick(bindingAdapterPosition)
            }
        }
    }
}

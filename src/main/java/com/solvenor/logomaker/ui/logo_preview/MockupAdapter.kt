/*
 * Shows full-size mockup previews with a save button that becomes a share button once a save is
 * recorded. Saved state is kept in sharedUris, keyed by adapter position. markSaved stores the Uri
 * for the matching item and rebinds its row, and bind reads the map to choose which button to
 * show. The list is the same object handed to the base class, so markSaved searches the rows on
 * display.
 */
package com.solvenor.logomaker.ui.logo_preview

import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMockupLogoBinding

class MockupAdapter(
    logoBitmap: Bitmap,
    private val mockupList: MutableList<MockupItem> = mutableListOf(),
    private val onSaveClick: (LogoConfig) -> Boolean,
    private val onShareClick: (Uri) -> Unit,
) : BaseMockupAdapter(
    logoBitmap, mockupList
) {

    val sharedUris: MutableMap<Int, Uri> = mutableMapOf()

    override fun createMockupViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MockupLogoViewHolder(
            binding = ItemMockupLogoBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onSaveClick = onSaveClick,
            onShareClick = onShareClick,
        )
    }


    fun markSaved(logoConfig: LogoConfig, uri: Uri) {
        // Only the first item whose LogoConfig equals the given one is marked, and nothing changes
        // when none match. For example, a match at index 2 stores sharedUris[2] and rebinds row 2,
        // which then shows Share.
        val index = mockupList.indexOfFirst { it is MockupItem.MockupLogo && it.logoConfig == logoConfig }
        if (index != -1) {
            sharedUris[index] = uri
            notifyItemChanged(index)
        }
    }

    inner class MockupLogoViewHolder(
        private val binding: ItemMockupLogoBinding,
        private val onSaveClick: (LogoConfig) -> Boolean,
        private val onShareClick: (Uri) -> Unit,
    ) : MockupViewHolder(binding.root) {

        override fun bind(logoConfig: LogoConfig, logoBitmap: Bitmap) {
            val context = binding.root.context
            val previewBitmap = logoConfig.getMockupPreviewBitmap(context, logoBitmap)
            binding.logoMockup.setImageBitmap(previewBitmap)
            // refresh layout
            binding.maskSaving.requestLayout()
            binding.btnSave.setOnClickListener {
                binding.maskSaving.isVisible = true
                // The mask stays visible while onSaveClick returns true and is hidden at once when
                // it returns false.
                binding.maskSaving.isVisible = !onSaveClick(logoConfig)
            }
            binding.btnShare.setOnClickListener {
                // When no Uri is stored for this position, the tap does nothing.
                sharedUris[bindingAdapterPosition]?.let(onShareClick)
            }
            if (sharedUris.contains(bindingAdapterPosition)) {
                binding.btnSave.isVisible = false
                binding.btnShare.isVisible = true
                binding.maskSaving.isVisible = false
            } else {
                binding.btnSave.isVisible = true
                binding.btnShare.isVisible = false
            }
        }
    }

}

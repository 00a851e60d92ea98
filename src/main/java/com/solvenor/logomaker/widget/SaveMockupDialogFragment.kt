/*
 * Shows a preview bitmap of a mockup in a dialog sized to 85% of the screen width and asks the
 * user to save it with a watermark or remove the watermark. Both choices are handed to a
 * SaveMockupListener, and only the save choice closes the dialog itself.
 */
package com.solvenor.logomaker.widget

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.DialogSavePreviewMockupBinding

/**
 * newInstance always passes a bitmap; the null default leads onCreateView to dismiss the dialog
 * straight away.
 */
class SaveMockupDialogFragment(
    private val bitmap: Bitmap? = null,
) : DialogFragment() {
    private lateinit var binding: DialogSavePreviewMockupBinding
    private var listener: SaveMockupListener? = null

    private fun onSaveClicked(view: View) {
        listener?.onSave()
        // Only save dismisses here; after onDiscard the dialog stays open unless the listener
        // closes it.
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        listener?.onDiscard()
    }

    fun setSaveMockupListener(listener: SaveMockupListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSavePreviewMockupBinding.inflate(inflater, container, false)
        binding.apply {
            btnSaveWithWatermark.setOnClickListener(::onSaveClicked)
            btnRemoveWatermark.setOnClickListener(::onCancelClicked)
            if (bitmap != null) {
                ivMockup.setImageBitmap(bitmap)
            } else {
                // Without a bitmap there is nothing to preview, so the dialog closes during view
                // creation.
                dismiss()
            }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // For example, a screen 1080 pixels wide gives a dialog 918 pixels wide.
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(width, height)
        // A transparent window background leaves only the layout's own drawing visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    companion object {
        fun newInstance(bitmap: Bitmap): SaveMockupDialogFragment {
            return SaveMockupDialogFragment(bitmap)
        }
    }

    interface SaveMockupListener {
        fun onSave()
        fun onDiscard()
    }

}

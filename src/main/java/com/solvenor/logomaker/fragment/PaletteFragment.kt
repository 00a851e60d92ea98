/*
 * Shows the palette list and forwards taps to the host activity, which must implement
 * PaletteFragmentListener or attaching fails. The adapter is built with the fragment and calls
 * back with null for the reset row or with a preset palette. The listener is read at tap time, so
 * taps made while detached reach no one. After the view is created, loadData hands the host's
 * current logo colours to the adapter, and the close button goes to the callback given to
 * newInstance.
 */
package com.solvenor.logomaker.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PaletteBinding
import com.solvenor.logomaker.adapter.PaletteAdapter
import com.solvenor.logomaker.base.BaseFragment
import com.solvenor.logomaker.design.LogoDesignActivity
import com.solvenor.logomaker.widget.PaletteShowView

/**
 * Colour-palette panel: row 0 restores the logo's own colours, every other row recolours the logo
 * with a preset palette (tapping the chosen row again re-randomises).
 */
class PaletteFragment : BaseFragment() {
    private lateinit var binding: PaletteBinding
    private var listener: PaletteFragmentListener? = null
    private var closeExpandToolsCallback: LogoDesignActivity.CloseExpandToolsCallback? = null

    /**
     * A null palette means the reset row; anything else is a preset to apply.
     */
    private val paletteAdapter = PaletteAdapter(PaletteShowView.PaletteColors.presets()) { palette ->
        if (palette == null) listener?.onColorsReset() else listener?.onPaletteSelected(palette)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity itself is the listener; any other host throws here.
        listener = context as? PaletteFragmentListener
            ?: throw RuntimeException("$context must implement PaletteFragmentListener")
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no reference to a detached activity, and callbacks after
        // this point are dropped.
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PaletteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvPalette.adapter = paletteAdapter
        // The callback is null unless it was set through newInstance, in which case the tap does
        // nothing.
        binding.btnClosePanel.setOnClickListener { closeExpandToolsCallback?.closeExpandTools() }
        loadData()
    }

    override fun loadData() {
        // Skipped while no listener is attached; otherwise the adapter receives the logo's current
        // colours.
        listener?.let { paletteAdapter.validateSelection(it.getLogoColors()) }
    }

    interface PaletteFragmentListener {
        fun onColorsReset()
        fun getLogoColors(): List<Int>
        fun onPaletteSelected(palette: PaletteShowView.PaletteColors)
    }

    companion object {
        fun newInstance(closeExpandToolsCallback: LogoDesignActivity.CloseExpandToolsCallback): PaletteFragment {
            return PaletteFragment().apply { this.closeExpandToolsCallback = closeExpandToolsCallback }
        }
    }
}

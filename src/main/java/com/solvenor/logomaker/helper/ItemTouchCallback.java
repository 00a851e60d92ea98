/*
 * Called by LayerListAdapterCallback with adapter positions when a row moves or is dismissed.
 */
package com.solvenor.logomaker.helper;

/**
 * Adapter side of a drag-to-reorder list.
 */
public interface ItemTouchCallback {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}

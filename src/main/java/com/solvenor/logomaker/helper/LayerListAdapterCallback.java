/*
 * Bridges ItemTouchHelper to the layer list. Only vertical moves are allowed, each forwarded to
 * the adapter as a pair of positions, and rows implementing ItemTouchViewHolder are told when a
 * drag begins and ends. With long press and swipe both off, a drag begins only when something
 * calls ItemTouchHelper.startDrag.
 */
package com.solvenor.logomaker.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical drag-to-reorder for the layer list; drags start from the row handle only.
 */
public class LayerListAdapterCallback extends ItemTouchHelper.Callback {

    private final ItemTouchCallback adapter;

    public LayerListAdapterCallback(ItemTouchCallback adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Off, so only the row handle can start a drag.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Off, so swiping never reaches onSwiped.
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Up and down for dragging, and no swipe directions.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // The adapter's answer tells ItemTouchHelper whether the move took place.
        return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // On the transition back to idle the holder is null, which the instanceof check also
        // filters out.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Super runs first to reset the row's drag appearance, and then the row is told the drag
        // ended.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemClear();
        }
    }
}

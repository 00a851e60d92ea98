/*
 * Lets a row's handle ask the list's owner to begin dragging that row.
 */
package com.solvenor.logomaker.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts a drag of a list row (from its handle).
 */
public interface DragStarter {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}

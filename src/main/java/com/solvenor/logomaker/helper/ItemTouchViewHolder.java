/*
 * Rows implementing this get onItemSelected when a drag begins and onItemClear when it ends.
 */
package com.solvenor.logomaker.helper;

/**
 * A row told when its drag starts and ends.
 */
public interface ItemTouchViewHolder {
    void onItemSelected();

    void onItemClear();
}

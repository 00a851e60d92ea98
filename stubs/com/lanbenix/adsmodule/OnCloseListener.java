// Stand-in for the maker's exit-dialog listener (com.lanbenix.adsmodule).
package com.lanbenix.adsmodule;

public interface OnCloseListener {
    void onClose();
}

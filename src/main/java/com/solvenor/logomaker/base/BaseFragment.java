/*
 * Tracks whether a panel's view exists, from onViewCreated to onDestroyView, so refresh does
 * nothing while there is no view. Subclasses fill in loadData and updateUIFromBundle, which
 * refresh runs in that order.
 */
package com.solvenor.logomaker.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the editor panels: tracks whether the view exists and lets the host refresh a shown panel.
 */
public abstract class BaseFragment extends Fragment {

    private boolean viewCreated;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void onDestroyView() {
        // The flag is cleared before the view is torn down, so a refresh during teardown is
        // skipped.
        viewCreated = false;
        super.onDestroyView();
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    public boolean isDisplayed() {
        // This is true only when the fragment is attached and visible; a created view alone is not
        // enough.
        return isAdded() && isVisible();
    }

    /** Makes a shown panel re-read its arguments. */
    public void refresh() {
        if (!viewCreated) return;
        loadData();
        updateUIFromBundle();
    }

    public void loadData() {
    }

    public void updateUIFromBundle() {
    }
}

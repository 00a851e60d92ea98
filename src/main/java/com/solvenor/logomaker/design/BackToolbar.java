/*
 * Installs a toolbar as the action bar with a title and an up arrow, and routes that arrow through
 * the back dispatcher.
 */
package com.solvenor.logomaker.design;

import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/** The toolbar of the pickers and My designs: a title and an up arrow that goes back. */
public final class BackToolbar {
    /**
     * The class holds static helpers only and is never instantiated.
     */
    private BackToolbar() {
    }

    public static void setUp(AppCompatActivity activity, Toolbar toolbar, @StringRes int title) {
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Going through the dispatcher runs any registered back callbacks, as system back does.
        // The listener is set even when no action bar came back.
        toolbar.setNavigationOnClickListener(v -> activity.getOnBackPressedDispatcher().onBackPressed());
    }
}

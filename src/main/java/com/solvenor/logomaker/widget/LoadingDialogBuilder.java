/*
 * Lays out the view in code, a row with a spinner and then the message, and returns the dialog
 * created but not shown; without setMessage, the text stays blank.
 */
package com.solvenor.logomaker.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

/** Builds a non-cancelable dialog with a spinner and a message. */
public class LoadingDialogBuilder {
    private final Context context;
    private int messageRes;

    public LoadingDialogBuilder(Context context) {
        this.context = context;
    }

    public LoadingDialogBuilder setMessage(@StringRes int messageRes) {
        this.messageRes = messageRes;
        return this;
    }

    public AlertDialog create() {
        // 24 dp converted to pixels by hand: density 2.0 gives 48 px, and any fraction is
        // truncated.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView messageView = new TextView(context);
        messageView.setPadding(padding, 0, 0, 0);
        // 0 means no message was set; setText(0) would look up a resource that doesn't exist.
        if (messageRes != 0) {
            messageView.setText(messageRes);
        }
        layout.addView(messageView);
        // Not cancelable, so back and outside taps leave it up until the caller dismisses it.
        return new AlertDialog.Builder(context).setView(layout).setCancelable(false).create();
    }
}

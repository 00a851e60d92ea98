/*
 * Shows a title-less tip dialog built from one inflated layout with a message text and a close
 * button. create inflates the view, the setters chain and store the message and listeners, and
 * show builds a new AlertDialog from the shared builder each time. The close button dismisses the
 * dialog from the latest show, then calls the close listener.
 */
package com.solvenor.logomaker.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solvenor.three.logomaker.R;

public class UnlockTipDialog {
    View contentView;
    AlertDialog.Builder builder;
    /**
     * Set by show to the dialog most recently built. It stays null until the first show.
     */
    AlertDialog dialog;

    View.OnClickListener closeListener;
    DialogInterface.OnDismissListener dismissListener;

    private UnlockTipDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }


    private void initView() {
        // The layout is inflated once, with no parent, and given to the builder. Later calls reuse
        // it.
        if (contentView == null) {
            contentView = LayoutInflater.from(builder.getContext()).inflate(R.layout.dlg_unlock_tip, null);
            builder.setView(contentView);
        }
        // A view can have only one parent, so the view is detached from the previous dialog before
        // a new dialog adds it.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        contentView.findViewById(R.id.btnClose).setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        // Dismissing first also fires the dismiss listener, before closeListener runs.
        dialog.dismiss();

        if(closeListener != null){
            closeListener.onClick(view);
        }
    }

    /**
     * The private constructor makes this the only entry point, so contentView exists before any
     * setMessage call.
     */
    public static UnlockTipDialog create(Context context) {
        UnlockTipDialog dialog = new UnlockTipDialog(context);
        dialog.initView();
        return dialog;
    }

    public UnlockTipDialog setCloseListener(View.OnClickListener listener){
        this.closeListener = listener;
        return this;
    }

    public UnlockTipDialog setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public UnlockTipDialog setMessageRes(int id){
        // Resolves the string with the builder's context.
        String message = builder.getContext().getResources().getString(id);
        return setMessage(message);
    }

    /**
     * Writes into the shared view, so the message also applies to any later show.
     */
    public UnlockTipDialog setMessage(String message){
        ((TextView) contentView.findViewById(R.id.textView)).setText(message);
        return this;
    }

    public void show() {
        // Each call builds a new AlertDialog, so initView first takes the content view off the
        // last one. requestWindowFeature must come before the dialog is shown.
        initView();
        dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

}

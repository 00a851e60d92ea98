// Stand-in for the maker's exit dialog (com.lanbenix.adsmodule): asks to exit (no ad) and reports the confirmation.
package com.lanbenix.adsmodule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.BottomSheetExitBinding;

public class ExitAdDialog extends BottomSheetDialogFragment {
    @Nullable
    private OnCloseListener onCloseListener;

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        BottomSheetExitBinding binding = BottomSheetExitBinding.inflate(inflater, container, false);
        binding.btnConfirmExit.setOnClickListener(v -> {
            dismiss();
            if (onCloseListener != null) onCloseListener.onClose();
        });
        return binding.getRoot();
    }
}

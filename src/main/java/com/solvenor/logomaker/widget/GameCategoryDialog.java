/*
 * Inflates the card as the fragment's view; both tappable views only dismiss the fragment.
 */
package com.solvenor.logomaker.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.binding.DialogAdsEsportGamingLogoMakerBinding;

/** The card shown over gaming/esport template categories; close and install dismiss it. */
public class GameCategoryDialog extends DialogFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        DialogAdsEsportGamingLogoMakerBinding binding = DialogAdsEsportGamingLogoMakerBinding.inflate(inflater, container, false);
        binding.closeImage.setOnClickListener(v -> dismiss());
        binding.installText.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}

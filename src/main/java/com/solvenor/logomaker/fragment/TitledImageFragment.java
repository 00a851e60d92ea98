/*
 * Shows a drawable and a caption in a banner layout. newInstance stores the title and the drawable
 * resource id in the arguments, onCreate reads them into fields, and onViewCreated puts them into
 * the bound image and text views.
 */
package com.solvenor.logomaker.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.binding.BannerFragmentBinding;

public class TitledImageFragment extends Fragment {

    private BannerFragmentBinding binding;
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_RESID = "key_resid";
    private String title;
    private int resId;
    private UriSelectionListener listener;

    public TitledImageFragment() {
        // Required empty public constructor
    }

    /**
     * Values go in the arguments bundle rather than constructor fields because the framework
     * recreates fragments through the empty constructor and restores their arguments.
     */
    public static TitledImageFragment newInstance(String title, int resId) {
        TitledImageFragment fragment = new TitledImageFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putInt(KEY_RESID, resId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the title stays null and resId stays 0.
        if (getArguments() != null) {
            title = getArguments().getString(KEY_TITLE);
            resId = getArguments().getInt(KEY_RESID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BannerFragmentBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // resId has to name a drawable resource; the view was bound in onCreateView just before
        // this runs.
        binding.imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
        binding.textView.setText(title);
    }

    public interface UriSelectionListener {
        void onUriSelected(Uri imageUri);
    }

}

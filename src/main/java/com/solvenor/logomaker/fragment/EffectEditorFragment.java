/*
 * Edits a logo's effect background and its transparency: a horizontal list of effect backgrounds
 * read from assets, a seek bar whose progress is treated as a percent, a reset button and a close
 * button. Choices go to the host activity through EffectEditorListener. Closing the panel goes
 * through the CloseExpandToolsCallback given to newInstance. The EXTRA_EFFECT and EXTRA_ALPHA
 * arguments preselect the current effect and alpha. Because backgrounds load on a worker thread,
 * scrolling to the selected item is tried both when arguments are read and again once the list
 * arrives.
 */
package com.solvenor.logomaker.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.EffectEditorBinding;

import com.solvenor.logomaker.adapter.EffectAdapter;
import com.solvenor.logomaker.base.BaseFragment;
import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.helper.NumberHelper;
import com.solvenor.logomaker.model.Background;
import com.solvenor.logomaker.utils.AssetFileReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EffectEditorFragment extends BaseFragment {
    /**
     * Argument key for the current effect's path; only the part after the last '/' is used to
     * match list items.
     */
    public static final String EXTRA_EFFECT = "key_effect";
    /**
     * Argument key for the current alpha as a byte value; loadData converts it to a percent for
     * the seek bar.
     */
    public static final String EXTRA_ALPHA = "key_alpha";
    /**
     * Percent that reset puts back on the seek bar; it is converted to a byte value before going
     * to onAlphaChanged.
     */
    private static int DEFAULT_ALPHA = 50;
    private EffectEditorBinding binding;
    private EffectEditorListener listener;
    private EffectAdapter adapter;
    /**
     * Set only by newInstance; without it the close button does nothing.
     */
    private LogoDesignActivity.CloseExpandToolsCallback designCallback;

    public interface EffectEditorListener {
        void onResetRequested();

        void onAlphaChanged(int alpha);

        void onBackgroundChosen(Background background);
    }

    public EffectEditorFragment() {
        // Required empty public constructor
    }

    /**
     * Needs binding inflated first, and creates the adapter that LoadBackgroundsTask later fills.
     * loadData runs last so the adapter and seek bar exist when arguments are applied.
     */
    private void setupViews() {

        adapter = new EffectAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        adapter.setListener(this::onBackgroundSelected);
        binding.seekBarTransparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label always shows the progress, but alpha is reported only for user drags.
                // The setProgress calls in loadData and resetEffect therefore send no alpha of
                // their own.
                binding.tvTransparent.setText(String.valueOf(progress));
                int alpha = NumberHelper.INSTANCE.percentToByte(progress);
                if (listener != null && fromUser) {
                    listener.onAlphaChanged(alpha);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.imageCancel.setOnClickListener(this::onResetClicked);
        binding.btnClosePanel.setOnClickListener(this::onDoneClicked);
        loadData();
    }

    private void onBackgroundSelected(Background background) {
        if (listener != null) {
            // Selection is tracked by file name, so "dir/item.png" becomes "item.png", the same
            // form loadData uses. A path without '/' is used whole, because lastIndexOf returns
            // -1. Nothing is selected while no host is attached.
            adapter.setSelectedPath(background.path.substring(background.path.lastIndexOf("/") + 1));
            listener.onBackgroundChosen(background);
        }
    }

    private void onResetClicked(View view) {
        resetEffect();

    }

    private void onDoneClicked(View view) {
        if (designCallback != null) {
            designCallback.closeExpandTools();
        }
    }

    private void scrollToSelectedItem() {
        // -1 means no loaded item matches the selected name, including when the list has not
        // arrived yet.
        int position = adapter.getSelectedIndex();
        if (position == -1) {
            return;
        }
        // Posted so the scroll runs after the pending layout pass, when item widths are known.
        binding.recyclerView.post(() -> scrollToPosition(position));
    }

    private void scrollToPosition(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        binding.recyclerView.setItemAnimator(null);
        int recyclerViewWidth = binding.recyclerView.getWidth();
        View fistItem = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
        int fistItemWidth = fistItem != null ? fistItem.getWidth() : 0;
        // Centres the target by assuming every item is as wide as the first visible one. With a
        // 1080 px list and 200 px items, the offset is 540 − 100 = 440 px. With nothing laid out,
        // the offset is 0 and the item goes to the left edge.
        int scrollOffset = fistItemWidth > 0 ? (recyclerViewWidth / 2) - (fistItemWidth / 2) : 0;
        layoutManager.scrollToPositionWithOffset(position, scrollOffset);
    }

    /**
     * The callback is held on the instance itself rather than in the arguments bundle.
     */
    public static EffectEditorFragment newInstance(LogoDesignActivity.CloseExpandToolsCallback closeExpandToolsCallback) {
        EffectEditorFragment fragment = new EffectEditorFragment();
        fragment.designCallback = closeExpandToolsCallback;
        return fragment;
    }

    /**
     * First the host clears the effect, then the default alpha is sent. The seek bar is then
     * moved, which is not a user change and so sends no second alpha. Finally the highlight is
     * cleared. All of this happens only while a host is attached.
     */
    private void resetEffect() {

        if (listener != null) {
            listener.onResetRequested();
            listener.onAlphaChanged(NumberHelper.INSTANCE.percentToByte(DEFAULT_ALPHA));
            binding.seekBarTransparent.setProgress(DEFAULT_ALPHA);
            adapter.setSelectedPath(null);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EffectEditorListener) {
            listener = (EffectEditorListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement EffectEditorFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EffectEditorBinding.inflate(inflater, container, false);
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
        setupViews();

        // Each view creation starts a fresh load; it must follow setupViews because onPostExecute
        // uses the adapter.
        new LoadBackgroundsTask().execute();

    }

    @Override
    public void loadData() {
        // With no arguments, nothing is preselected and the seek bar keeps its layout value.
        if (getArguments() == null) {
            return;
        }
        Bundle argument = getArguments();
        if (argument.containsKey(EXTRA_EFFECT)) {
            String path = argument.getString(EXTRA_EFFECT);
            // A null or empty path leaves no item selected.
            if (path != null && !path.isEmpty()) {
                adapter.setSelectedPath(path.substring(path.lastIndexOf("/") + 1));
                scrollToSelectedItem();
            }
        }
        if (argument.containsKey(EXTRA_ALPHA)) {
            int alpha = argument.getInt(EXTRA_ALPHA);
            int progress = NumberHelper.INSTANCE.byteToPercent(alpha);
            binding.seekBarTransparent.setProgress(progress);
        }
    }

    /**
     * Reads the effect backgrounds from assets off the main thread, then gives them to the adapter
     * on the main thread.
     */
    class LoadBackgroundsTask extends AsyncTask<String, Integer, List<Background>> {
        @Override
        protected List<Background> doInBackground(String... strings) {
            List<Background> backgrounds = new ArrayList<>();
            // On IOException the empty list made above is returned, so the grid simply shows no
            // items.
            try {
                backgrounds = AssetFileReader.getInstance(getContext()).getEffectBackgrounds();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return backgrounds;
        }

        @Override
        protected void onPostExecute(List<Background> backgrounds) {
            super.onPostExecute(backgrounds);
            adapter.setBackgrounds(backgrounds);
            adapter.notifyDataSetChanged();
            // Second scroll attempt: the one in loadData ran before setBackgrounds, when no item
            // could match yet.
            scrollToSelectedItem();
        }
    }
}

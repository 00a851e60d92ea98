/*
 * Lets the user pick one of five font categories in a stepper step. Each category is a button
 * drawn in a sample typeface from assets. The choice lives in selectedIndex, is saved to
 * AppPreferences on every change, and picks from the FontCategoryBO list in getSelectedCategory,
 * so button order must match that list's order. The host hears whether a choice exists through
 * FontChooserListener on each click and when the step is shown. verifyStep never blocks moving on.
 */
package com.solvenor.logomaker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.FragmentChooseFontBinding;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.VerificationError;
import com.solvenor.logomaker.model.FontCategory;
import com.solvenor.logomaker.model.FontCategoryBO;
import com.solvenor.logomaker.utils.AssetFileReader;
import com.solvenor.logomaker.utils.AppPreferences;

import java.util.Arrays;
import java.util.List;

public class FontChooserFragment extends Fragment implements Step {
    private static final String FONT_BEYOND_CONTROL = "111_3d BEYONDCONTROL.ttf";
    private static final String FONT_10 = "ffont10.ttf";
    private static final String FONT_28 = "ffont28.ttf";
    private static final String FONT_32 = "ffont32.ttf";
    private static final String FONT_16 = "ffont16.ttf";

    private FontChooserListener listener;
    private FragmentChooseFontBinding binding;
    private List<FontCategory> fontCategories;
    private List<Button> fontButtons;
    /**
     * -1 means no choice; any other value indexes both fontButtons and fontCategories.
     */
    private int selectedIndex = -1;

    public interface FontChooserListener {
        void onFontSelectionChanged(boolean hasSelection);
    }

    /**
     * All five select methods follow the same order: set the index, tell the host, refresh the
     * highlights, then save to preferences.
     */
    private void selectFifthFont() {
        selectedIndex = 4;
        listener.onFontSelectionChanged(true);
        updateButtonStates();
        saveSelection(selectedIndex);
    }

    private void selectFourthFont() {
        selectedIndex = 3;
        listener.onFontSelectionChanged(true);
        updateButtonStates();
        saveSelection(selectedIndex);
    }

    private void selectThirdFont() {
        selectedIndex = 2;
        listener.onFontSelectionChanged(true);
        updateButtonStates();
        saveSelection(selectedIndex);
    }

    private void selectSecondFont() {
        selectedIndex = 1;
        listener.onFontSelectionChanged(true);
        updateButtonStates();
        saveSelection(selectedIndex);
    }

    private void selectFirstFont() {
        selectedIndex = 0;
        listener.onFontSelectionChanged(true);
        updateButtonStates();
        saveSelection(selectedIndex);
    }

    /**
     * A stored -1 becomes 4, the 3D button, and is written back. With no stored key, selectedIndex
     * stays -1 here.
     */
    private void restoreSelection() {
        if (AppPreferences.getInstance(getContext()).hasFontCategoryIndex()) {
            selectedIndex = AppPreferences.getInstance(getContext()).getFontCategoryIndex();
            if (selectedIndex == -1) {
                selectedIndex = 4;
                AppPreferences.getInstance(getContext()).setFontCategoryIndex(selectedIndex);
            }
        }
    }

    /**
     * The parameter shadows the field, and only the parameter's value is saved.
     */
    private void saveSelection(int selectedIndex) {
        AppPreferences.getInstance(getContext()).setFontCategoryIndex(selectedIndex);
    }

    private void bindClickListeners() {
        binding.btnFontModern.setOnClickListener(this::onFirstFontClicked);
        binding.btnFontHandwritten.setOnClickListener(this::onSecondFontClicked);
        binding.btnFontContemporary.setOnClickListener(this::onThirdFontClicked);
        binding.btnFontCalligraphy.setOnClickListener(this::onFourthFontClicked);
        binding.btnFont3d.setOnClickListener(this::onFifthFontClicked);
    }

    /**
     * When the index is 0–4, exactly one button is highlighted; -1 clears them all.
     */
    private void updateButtonStates() {
        for (int i = 0; i < fontButtons.size(); i++) {
            if (selectedIndex == i) {
                fontButtons.get(i).setSelected(true);
            } else {
                fontButtons.get(i).setSelected(false);
            }
        }
    }

    public static FontChooserFragment newInstance() {
        return new FontChooserFragment();
    }

    public FontChooserFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FontChooserListener) {
            listener = (FontChooserListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ChooseFontFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded in onCreate so the list exists before any click or getSelectedCategory call.
        fontCategories = new FontCategoryBO(getContext()).getListFontCategory();
        restoreSelection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentChooseFontBinding.inflate(inflater, container, false);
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

        // Apply font
        AssetFileReader fileReader = AssetFileReader.getInstance(getContext());
        binding.btnFont3d.setTypeface(fileReader.getTypeface(FONT_BEYOND_CONTROL));
        binding.btnFontModern.setTypeface(fileReader.getTypeface(FONT_10));
        binding.btnFontHandwritten.setTypeface(fileReader.getTypeface(FONT_28));
        binding.btnFontCalligraphy.setTypeface(fileReader.getTypeface(FONT_32));
        binding.btnFontContemporary.setTypeface(fileReader.getTypeface(FONT_16));

        // This order fixes what each index means: 0 modern, 1 handwritten, 2 contemporary, 3
        // calligraphy, 4 3D. The handlers in bindClickListeners use the same order.
        fontButtons = Arrays.asList(binding.btnFontModern, binding.btnFontHandwritten, binding.btnFontContemporary, binding.btnFontCalligraphy, binding.btnFont3d);
        //restore selection
        if (AppPreferences.getInstance(getContext()).hasFontCategoryIndex())
            selectedIndex = AppPreferences.getInstance(getContext()).getFontCategoryIndex();
        else
            selectedIndex = 4;
        // restoreSelection already turned a stored -1 into 4 during onCreate. Writing the value
        // back makes sure the key exists, defaulting to 4 on the first run.
        AppPreferences.getInstance(getContext()).setFontCategoryIndex(selectedIndex);
        updateButtonStates();

        // Clicks are bound only after the restored highlight is shown.
        bindClickListeners();

    }

    private void onFirstFontClicked(View v) {
        selectFirstFont();
    }

    private void onSecondFontClicked(View v) {
        selectSecondFont();
    }

    private void onThirdFontClicked(View v) {
        selectThirdFont();
    }

    private void onFourthFontClicked(View v) {
        selectFourthFont();
    }

    private void onFifthFontClicked(View v) {
        selectFifthFont();
    }

    public FontCategory getSelectedCategory() {
        // -1 gives null; any other index is used on the list directly, so it must be below the
        // category count.
        return selectedIndex == -1 ? null : fontCategories.get(selectedIndex);
    }

    @Override
    public void onError(@NonNull VerificationError error) {

    }

    @Override
    @Nullable
    public VerificationError verifyStep() {
        // Always passes; whether Next is allowed depends on onFontSelectionChanged.
        return null;
    }

    @Override
    public void onSelected() {
        // Once the view has been created, selectedIndex defaults to 4, so this normally reports
        // true.
        if (listener != null) {
            if (getSelectedCategory() == null)
                listener.onFontSelectionChanged(false);
            else
                listener.onFontSelectionChanged(true);
        }
    }
}

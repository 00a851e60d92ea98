/*
 * Feeds a three-step stepper with company info, font choice and template fragments. The
 * constructor creates the three fragments once, and createStep returns those same instances, each
 * given a Bundle holding its step position. Titles come from string resources in the same order as
 * the PAGE_ constants. The template step hides the end button, and isTemplateReady asks the
 * template fragment through handleBackPress.
 */
package com.solvenor.logomaker.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;
import com.solvenor.logomaker.fragment.CompanyInfoFragment;
import com.solvenor.logomaker.fragment.FontChooserFragment;
import com.solvenor.logomaker.fragment.LogoTemplateFragment;
import com.solvenor.three.logomaker.R;

public class StepperAdapter extends AbstractFragmentStepAdapter {
    /**
     * These positions also serve as indexes into titles.
     */
    public static final int PAGE_INFO = 0, PAGE_FONT = 1, PAGE_TEMPLATE = 2;

    private static final String CURRENT_POSITION_KEY = "key_current_position";
    private String[] titles;
    private CompanyInfoFragment infoFragment;
    private FontChooserFragment fontFragment;
    private LogoTemplateFragment templateFragment;

    public StepperAdapter(@NonNull FragmentManager fm, @NonNull Context context) {
        super(fm, context);

        titles = new String[]{
                context.getResources().getString(R.string.input_info),
                context.getResources().getString(R.string.choose_font),
                context.getResources().getString(R.string.template)
        };
        createFragments();
    }

    private void createFragments() {
        infoFragment = new CompanyInfoFragment();
        fontFragment = new FontChooserFragment();
        templateFragment = new LogoTemplateFragment();
    }

    public boolean isTemplateReady() {
        // The result comes straight from the template fragment's handleBackPress.
        return templateFragment.handleBackPress();
    }

    @NonNull
    @Override
    public StepViewModel getViewModel(int position) {
        StepViewModel.Builder builder = new StepViewModel.Builder(context);
        builder.setTitle(titles[position]);
        if (position == PAGE_TEMPLATE) {
            // The last step shows no end button.
            builder.setEndButtonVisible(false);
        }

        return builder.create();
    }

    @Override
    public Step createStep(int position) {
        Bundle args = new Bundle();
        switch (position) {
            case PAGE_INFO:
                // Each case stores its position under CURRENT_POSITION_KEY before returning the
                // pre-built fragment.
                args.putInt(CURRENT_POSITION_KEY, position);
                infoFragment.setArguments(args);
                return infoFragment;
            case PAGE_FONT:
                args.putInt(CURRENT_POSITION_KEY, position);
                fontFragment.setArguments(args);
                return fontFragment;
            case PAGE_TEMPLATE:
                args.putInt(CURRENT_POSITION_KEY, position);
                templateFragment.setArguments(args);
                return templateFragment;
        }
        // Positions outside 0 to 2 give null.
        return null;
    }

    @Override
    public int getCount() {
        // Fixed to match the three fragments and titles.
        return 3;
    }
}

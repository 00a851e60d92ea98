// Stand-in for android-material-stepper's AbstractFragmentStepAdapter (not served by the registry): steps as fragments.
package com.stepstone.stepper.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.viewmodel.StepViewModel;

/**
 * Unlike the library's adapter, this is no FragmentPagerAdapter: StepperLayout adds and hides the
 * step fragments itself.
 */
public abstract class AbstractFragmentStepAdapter {
    protected final Context context;
    private final FragmentManager fragmentManager;

    public AbstractFragmentStepAdapter(@NonNull FragmentManager fm, @NonNull Context context) {
        this.fragmentManager = fm;
        this.context = context;
    }

    /** The step at a position; it must be a Fragment. */
    public abstract Step createStep(int position);

    public abstract int getCount();

    @NonNull
    public StepViewModel getViewModel(int position) {
        return new StepViewModel.Builder(context).create();
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}

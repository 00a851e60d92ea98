// Stand-in for android-material-stepper's StepperLayout (not served by the registry): shows one step's
// fragment at a time under its title, with Back and Next buttons; Next runs verifyStep first.
package com.stepstone.stepper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;

public class StepperLayout extends LinearLayout {
    private final TextView titleView;
    private final FrameLayout container;
    private final Button backButton;
    private final Button nextButton;
    private AbstractFragmentStepAdapter adapter;
    private Step[] steps;
    private int currentStepPosition;

    public StepperLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach only LinearLayout: unlike the library's StepperLayout, no stepper
     * styling attribute is read and no tabs, dots or progress bar are built.
     */
    public StepperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        container = new FrameLayout(context);
        container.setId(View.generateViewId());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(context);
        backButton = new Button(context);
        backButton.setText("Back");
        backButton.setOnClickListener(v -> onBackClicked());
        nextButton = new Button(context);
        nextButton.setText("Next");
        nextButton.setOnClickListener(v -> onNextClicked());
        buttons.addView(backButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(nextButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the adapter's first step. */
    public void setAdapter(AbstractFragmentStepAdapter adapter) {
        this.adapter = adapter;
        this.steps = new Step[adapter.getCount()];
        showStep(0);
    }

    public int getCurrentStepPosition() {
        return currentStepPosition;
    }

    public void setNextButtonEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    /** Goes to the previous step; does nothing on the first. */
    public void onBackClicked() {
        if (currentStepPosition > 0) {
            showStep(currentStepPosition - 1);
        }
    }

    /**
     * Unlike the library, passing the last step does nothing here instead of completing, and no
     * StepperListener is told of errors, selection or completion.
     */
    private void onNextClicked() {
        Step step = steps[currentStepPosition];
        VerificationError error = step.verifyStep();
        if (error != null) {
            step.onError(error);
        } else if (currentStepPosition < steps.length - 1) {
            showStep(currentStepPosition + 1);
        }
    }

    private void showStep(int position) {
        if (steps[position] == null) {
            steps[position] = adapter.createStep(position);
        }
        currentStepPosition = position;
        Step step = steps[position];
        // Each step's fragment is added once and then shown or hidden, so it lives (and runs
        // onCreate once) while the stepper is open.
        FragmentTransaction transaction = adapter.getFragmentManager().beginTransaction();
        for (Step other : steps) {
            if (other != null && other != step && ((Fragment) other).isAdded()) {
                transaction.hide((Fragment) other);
            }
        }
        if (((Fragment) step).isAdded()) {
            transaction.show((Fragment) step);
        } else {
            transaction.add(container.getId(), (Fragment) step);
        }
        transaction.commitNow();
        StepViewModel viewModel = adapter.getViewModel(position);
        titleView.setText(viewModel.getTitle());
        backButton.setVisibility(position > 0 ? VISIBLE : INVISIBLE);
        nextButton.setVisibility(viewModel.isEndButtonVisible() ? VISIBLE : GONE);
        nextButton.setEnabled(true);
        step.onSelected();
    }
}

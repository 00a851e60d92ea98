package com.solvenor.logomaker.template;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.solvenor.logomaker.adapter.StepperAdapter;
import com.solvenor.logomaker.base.BaseActivity;
import com.solvenor.logomaker.fragment.CompanyInfoFragment;
import com.solvenor.logomaker.fragment.FontChooserFragment;
import com.solvenor.logomaker.utils.KeyboardUtilsKt;

import app.binding.LogoTemplateBinding;

/**
 * The new-logo wizard: company info, font style, then a grid of generated logos that opens in the
 * editor. Back goes to the previous step (first closing the template panel), and leaves from step 1.
 */
public class LogoWizardActivity extends BaseActivity implements CompanyInfoFragment.CompanyInfoListener,
        FontChooserFragment.FontChooserListener {
    private LogoTemplateBinding binding;
    private StepperAdapter stepperAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LogoTemplateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        stepperAdapter = new StepperAdapter(getSupportFragmentManager(), this);
        binding.stepperLayout.setAdapter(stepperAdapter);
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        binding.stepperLayout.setNextButtonEnabled(enabled);
    }

    @Override
    public void onValidationPassed() {
        View focused = getCurrentFocus();
        if (focused != null) {
            KeyboardUtilsKt.clearFocusAndHideKeyboard(focused);
        }
    }

    @Override
    public void onFontSelectionChanged(boolean selected) {
        binding.stepperLayout.setNextButtonEnabled(selected);
    }

    @Override
    public void onBackPressed() {
        int position = binding.stepperLayout.getCurrentStepPosition();
        if (position == StepperAdapter.PAGE_TEMPLATE && stepperAdapter.isTemplateReady()) {
            return;
        }
        if (position > 0) {
            binding.stepperLayout.onBackClicked();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Collects the company name, slogan and industry for one step of a stepper flow, saves each edit
 * to AppPreferences, and puts stored values back when the view is built. Industry names are built
 * once in onCreate and fill the spinner. Each text box checks both boxes and tells the host,
 * through CompanyInfoListener, whether Next may be enabled. The companyName and slogan fields
 * follow the boxes and are what verifyStep and onSelected check. The host must implement
 * CompanyInfoListener, or onAttach throws.
 */
package com.solvenor.logomaker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.InputInfoBinding;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.VerificationError;
import com.solvenor.logomaker.model.IndustryBO;
import com.solvenor.logomaker.model.LogoIndustry;
import com.solvenor.logomaker.utils.AppPreferences;
import com.solvenor.logomaker.utils.IndustryUtils;
import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoFragment extends Fragment implements Step {
    private CompanyInfoListener listener;
    private InputInfoBinding binding;
    /**
     * Display names in IndustryBO list order, so a spinner position is also the index saved as the
     * industry index.
     */
    List<String> industryNames = new ArrayList<>();

    /**
     * The host gets setNextEnabled on every keystroke in either box and whenever the step is
     * selected. It gets onValidationPassed only after verifyStep finds both values non-blank.
     */
    public interface CompanyInfoListener {
        void setNextEnabled(boolean enabled);
        void onValidationPassed();
    }

    /**
     * Seeds the fields from preferences before any view exists, so verifyStep and onSelected see
     * earlier input even if no text watcher has fired. Absent keys keep the empty-string defaults.
     */
    private void restoreSavedValues() {
        if (AppPreferences.getInstance(getContext()).hasCompanyName()) {
            companyName = AppPreferences.getInstance(getContext()).getCompanyName();
        }
        if (AppPreferences.getInstance(getContext()).hasSlogan()) {
            slogan = AppPreferences.getInstance(getContext()).getSlogan();
        }
    }

    public static CompanyInfoFragment newInstance() {
        return new CompanyInfoFragment();
    }

    public CompanyInfoFragment() {
        // Required empty public constructor
    }
    /**
     * With no focused view there is no window token to pass, so the keyboard is left alone.
     */
    private void hideKeyboard() {
        // Check if no view has focus:
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CompanyInfoListener) {
            listener = (CompanyInfoListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ChooseFontFragmentListener");
        }
    }

    /**
     * Name of the company
     */
    private String companyName = "";
    /**
     * Both start empty, so the trim().isEmpty() checks treat an untouched step as incomplete.
     */
    private String slogan = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the view exists, so industryNames is filled by the time onViewCreated builds
        // the adapter.
        List<LogoIndustry> logoIndustryList = new IndustryBO(getContext()).getListIndustry();
        for (LogoIndustry logoIndustry : logoIndustryList) {
            industryNames.add(IndustryUtils.getIndustryName(getContext(), logoIndustry));
        }
        restoreSavedValues();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = InputInfoBinding.inflate(inflater, container, false);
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

        ArrayAdapter<String> industryAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, industryNames);
        binding.spinnerIndustry.setAdapter(industryAdapter);
        // Starts at the first industry; a stored index, if present, is applied further down, after
        // the listener is attached.
        binding.spinnerIndustry.setSelection(0);
        binding.spinnerIndustry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Saves the raw position, which matches IndustryBO order because the adapter is
                // backed by industryNames.
                AppPreferences.getInstance(getContext()).setIndustryIndex(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The other box is read from the view because companyName and slogan change only
                // in afterTextChanged, which runs after this. For example, name "  " with slogan
                // "Fresh" keeps Next disabled, since the name trims to empty.
                if (charSequence.toString().trim().isEmpty() || binding.edtSlogan.getText().toString().trim().isEmpty()) {
                    listener.setNextEnabled(false);
                } else {
                    listener.setNextEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit is saved at once, including the setText calls that restore values
                // below.
                companyName = editable.toString();
                AppPreferences.getInstance(getContext()).setCompanyName(companyName);
            }
        });
        binding.edtSlogan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().trim().isEmpty() || binding.edtName.getText().toString().trim().isEmpty()) {
                    listener.setNextEnabled(false);
                } else {
                    listener.setNextEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                slogan = editable.toString();
                AppPreferences.getInstance(getContext()).setSlogan(slogan);
            }
        });

        // Values are restored after the watchers are attached, so each setText re-runs the Next
        // check and saves the value again. The name is set before the slogan, so its watcher
        // briefly sees an empty slogan and disables Next until the slogan's own setText re-checks
        // both.
        if (AppPreferences.getInstance(getContext()).hasIndustryIndex())
            binding.spinnerIndustry.setSelection(AppPreferences.getInstance(getContext()).getIndustryIndex());
        if (AppPreferences.getInstance(getContext()).hasCompanyName())
            binding.edtName.setText(AppPreferences.getInstance(getContext()).getCompanyName());
        if (AppPreferences.getInstance(getContext()).hasSlogan())
            binding.edtSlogan.setText(AppPreferences.getInstance(getContext()).getSlogan());

        // Tapping the scroll view's background dismisses the keyboard.
        binding.scrollView.setOnClickListener(this::onHideKeyboardClicked);
    }

    private void onHideKeyboardClicked(View view) {
        hideKeyboard();
    }

    @Override
    public void onError(@NonNull VerificationError error) {
        Toast.makeText(getContext(), error.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    @Nullable
    public VerificationError verifyStep() {
        // Checks the stored fields, not the views. The name is checked first, so when both are
        // blank only the company-name message is returned.
        if (companyName.trim().isEmpty()) {
            return new VerificationError(getString(R.string.lb_company_name_empty));
        }
        if (slogan.trim().isEmpty()) {
            return new VerificationError(getString(R.string.lb_slogan_empty));
        }
        // The host hears of success only when both checks pass and it is still attached.
        if (listener != null) {
            listener.onValidationPassed();
        }
        return null;
    }

    @Override
    public void onSelected() {
        if (listener != null) {
            // Re-evaluates Next from the stored fields each time the stepper shows this step.
            if (companyName.trim().isEmpty() || slogan.trim().isEmpty()) {
                listener.setNextEnabled(false);
            } else {
                listener.setNextEnabled(true);
            }
        }
    }
}

/*
 * Binds the fragment_input_info layout, whose root is a ScrollView containing two EditTexts and a
 * Spinner. bind looks them up in the order edt_name, edt_slogan, spinner_industry, and casts the
 * root between the second and third lookups. It stores that one root twice: as the private root
 * returned by getRoot and as the public scrollView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class InputInfoBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final EditText edtName;
    @androidx.annotation.NonNull
    public final EditText edtSlogan;
    @androidx.annotation.NonNull
    private final ScrollView root;
    /**
     * The same object as root; both fields are assigned from the single cast in bind.
     */
    @androidx.annotation.NonNull
    public final ScrollView scrollView;
    @androidx.annotation.NonNull
    public final Spinner spinnerIndustry;

    /**
     * When called from bind, the first and fourth arguments receive the same ScrollView.
     */
    private InputInfoBinding(@androidx.annotation.NonNull ScrollView scrollView, @androidx.annotation.NonNull EditText editText, @androidx.annotation.NonNull EditText editText2, @androidx.annotation.NonNull ScrollView scrollView2, @androidx.annotation.NonNull Spinner spinner) {
        this.root = scrollView;
        this.edtName = editText;
        this.edtSlogan = editText2;
        this.scrollView = scrollView2;
        this.spinnerIndustry = spinner;
    }

    @androidx.annotation.NonNull
    public static InputInfoBinding bind(@androidx.annotation.NonNull View view) {
        // Resource IDs use underscores while fields use camelCase; id keeps the ID so the error
        // names the missing view.
        int id = R.id.edt_name;
        EditText editText = ViewBindings.findChildViewById(view, id);
        if (editText != null) {
            id = R.id.edt_slogan;
            EditText editText2 = ViewBindings.findChildViewById(view, id);
            if (editText2 != null) {
                // The cast comes before the spinner lookup, so a root that is not a ScrollView
                // throws ClassCastException even when spinner_industry is also missing.
                ScrollView scrollView = (ScrollView) view;
                id = R.id.spinner_industry;
                Spinner spinner = ViewBindings.findChildViewById(view, id);
                if (spinner != null) {
                    return new InputInfoBinding(scrollView, editText, editText2, scrollView, spinner);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @androidx.annotation.NonNull
    public static InputInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        // A null parent with false gives a view with no parent LayoutParams that is not attached
        // anywhere.
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static InputInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with the parent for LayoutParams and attached only if attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_input_info, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Any attach has already happened by the time bind throws for a missing child.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @androidx.annotation.NonNull
    public ScrollView getRoot() {
        // Returns the same object as the public scrollView field.
        return this.root;
    }
}

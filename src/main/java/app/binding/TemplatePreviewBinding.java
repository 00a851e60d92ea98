/*
 * Binds the item_template_preview layout, which needs a single ImageView child. bind casts the
 * root to ConstraintLayout and stores it as both the private root and the public layout field.
 * inflate creates the view, optionally attaches it and calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class TemplatePreviewBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ImageView imageView;
    /**
     * The same object as root; layout and getRoot() return one view.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout layout;
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    private TemplatePreviewBinding(@androidx.annotation.NonNull ConstraintLayout constraintLayout, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull ConstraintLayout constraintLayout2) {
        this.root = constraintLayout;
        this.imageView = imageView;
        this.layout = constraintLayout2;
    }

    @androidx.annotation.NonNull
    public static TemplatePreviewBinding bind(@androidx.annotation.NonNull View view) {
        // With only one lookup there is no id variable; R.id.imageView is written here and again
        // in the throw, so both must change together.
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.imageView);
        if (imageView != null) {
            // The cast is reached only when the ImageView exists; otherwise the
            // NullPointerException below is thrown and the root type is never checked.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            return new TemplatePreviewBinding(constraintLayout, imageView, constraintLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imageView)));
    }

    @androidx.annotation.NonNull
    public static TemplatePreviewBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        // A null parent with false returns the view unattached and without parent LayoutParams.
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TemplatePreviewBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies LayoutParams here; attaching happens below, and only when attachToParent is
        // true.
        View inflate = layoutInflater.inflate(R.layout.item_template_preview, viewGroup, false);
        // attachToParent true with a null viewGroup throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so a missing ImageView throws after the view has already
        // been added to viewGroup.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}

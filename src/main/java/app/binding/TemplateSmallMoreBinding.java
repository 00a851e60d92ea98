/*
 * Binds the item_template_small_more layout, a CardView root with one required ImageView. bind
 * finds the ImageView, casts the root and wraps both, while inflate builds the view and delegates
 * to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class TemplateSmallMoreBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ImageView imageView;
    @androidx.annotation.NonNull
    private final CardView root;

    private TemplateSmallMoreBinding(@androidx.annotation.NonNull CardView cardView, @androidx.annotation.NonNull ImageView imageView) {
        this.root = cardView;
        this.imageView = imageView;
    }

    @androidx.annotation.NonNull
    public static TemplateSmallMoreBinding bind(@androidx.annotation.NonNull View view) {
        // With one lookup there is no id variable; R.id.imageView appears here and in the throw,
        // so both must change together.
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.imageView);
        if (imageView != null) {
            // The cast runs only when the ImageView was found, so a missing child is reported
            // before a wrong root type.
            return new TemplateSmallMoreBinding((CardView) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imageView)));
    }

    @androidx.annotation.NonNull
    public static TemplateSmallMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        // A null parent with false returns an unattached view with no parent LayoutParams.
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TemplateSmallMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent provides LayoutParams; attaching depends on attachToParent alone.
        View inflate = layoutInflater.inflate(R.layout.item_template_small_more, viewGroup, false);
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
    public CardView getRoot() {
        return this.root;
    }
}

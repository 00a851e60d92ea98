/*
 * Binds the view_item_bg_shape layout to typed fields. Each inflate overload builds the view tree
 * and hands it to bind. bind looks up the two ImageViews by resource ID and casts the root to
 * ConstraintLayout. The object then exposes the views through public fields and getRoot. Every
 * instance therefore comes from a lookup in which both children were found.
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

/**
 * Holds only final references set once in the constructor, so the fields stay tied to the view
 * tree that was passed to bind.
 */
public final class BgShapeItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ImageView imgCheck;
    @androidx.annotation.NonNull
    public final ImageView imgShape;
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    /**
     * Private, so bind is the only way to build one; the argument order is root, then imgCheck,
     * then imgShape, and swapping the two ImageViews would compile but bind the wrong views.
     */
    private BgShapeItemBinding(@androidx.annotation.NonNull ConstraintLayout constraintLayout, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull ImageView imageView2) {
        this.root = constraintLayout;
        this.imgCheck = imageView;
        this.imgShape = imageView2;
    }

    @androidx.annotation.NonNull
    public static BgShapeItemBinding bind(@androidx.annotation.NonNull View view) {
        // id tracks the ID being looked up so the throw names whichever of the two images is
        // absent, imgCheck first.
        int id = R.id.imgCheck;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.imgShape;
            ImageView imageView2 = ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                // The ConstraintLayout cast runs only after both lookups succeed, so a root of
                // another type throws ClassCastException instead of the missing-view error.
                return new BgShapeItemBinding((ConstraintLayout) view, imageView, imageView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @androidx.annotation.NonNull
    public static BgShapeItemBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        // A null parent with false means the view gets no parent LayoutParams and comes back
        // detached.
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BgShapeItemBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated against the parent for LayoutParams but never auto-attached; attaching is left
        // to attachToParent.
        View inflate = layoutInflater.inflate(R.layout.view_item_bg_shape, viewGroup, false);
        // viewGroup must be non-null whenever attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so a missing child throws after the view has already been
        // added to viewGroup.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind, not one of its children.
        return this.root;
    }
}

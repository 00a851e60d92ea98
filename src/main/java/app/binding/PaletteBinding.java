/*
 * Binds the fragment_palette layout: a LinearLayout root with an ImageView close button and the
 * rv_palette RecyclerView. bind looks up both children, btnClosePanel first, then casts the root
 * and builds the binding. inflate inflates the layout, attaches it when asked and passes it to
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class PaletteBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ImageView btnClosePanel;
    @androidx.annotation.NonNull
    public final RecyclerView rvPalette;
    /**
     * Returned by getRoot typed as LinearLayout, matching the cast in bind.
     */
    @androidx.annotation.NonNull
    private final LinearLayout root;

    private PaletteBinding(@androidx.annotation.NonNull LinearLayout linearLayout, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull RecyclerView recyclerView) {
        this.root = linearLayout;
        this.btnClosePanel = imageView;
        this.rvPalette = recyclerView;
    }

    @androidx.annotation.NonNull
    public static PaletteBinding bind(@androidx.annotation.NonNull View view) {
        // id tracks the ID being looked up so the exception names whichever view is missing.
        int id = R.id.btnClosePanel;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.rv_palette;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                // The LinearLayout cast is applied only after both children are found, so a root
                // of another type throws ClassCastException here rather than the missing-view
                // error.
                return new PaletteBinding((LinearLayout) view, imageView, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @androidx.annotation.NonNull
    public static PaletteBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        // A null parent with false gives a detached view without parent LayoutParams.
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PaletteBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with the parent for LayoutParams, attached only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_palette, viewGroup, false);
        // viewGroup must be non-null whenever attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Any attach has already happened by the time bind throws for a missing child.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}

/*
 * Binds the fragment_effect_editor layout. bind looks up seven required children by ID in a fixed
 * order: backgroundPanel, btnClosePanel, iconAlpha, imageCancel, recyclerView, seekBarTransparent,
 * tvTransparent. Only when all seven are found does it cast the root to ConstraintLayout and build
 * the binding. The first gap ends the chain with a NullPointerException naming that ID. Both
 * inflate overloads inflate the layout, optionally attach it and delegate to bind, so callers get
 * either all fields non-null or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class EffectEditorBinding implements ViewBinding {
    /**
     * Typed as a plain View, so bind accepts any widget under this ID; code that needs
     * widget-specific methods has to cast it.
     */
    @androidx.annotation.NonNull
    public final View backgroundPanel;
    @androidx.annotation.NonNull
    public final ImageView btnClosePanel;
    @androidx.annotation.NonNull
    public final ImageView iconAlpha;
    @androidx.annotation.NonNull
    public final ImageView imageCancel;
    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;
    /**
     * Private; exposed only through getRoot, whose return type is narrowed to ConstraintLayout.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout root;
    @androidx.annotation.NonNull
    public final SeekBar seekBarTransparent;
    @androidx.annotation.NonNull
    public final TextView tvTransparent;

    /**
     * The argument order is root, backgroundPanel, the three ImageViews, recyclerView, seekBar,
     * textView; swapping two ImageView arguments would still compile but bind the wrong views.
     */
    private EffectEditorBinding(@androidx.annotation.NonNull ConstraintLayout constraintLayout, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull ImageView imageView2, @androidx.annotation.NonNull ImageView imageView3, @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull SeekBar seekBar, @androidx.annotation.NonNull TextView textView) {
        this.root = constraintLayout;
        this.backgroundPanel = view;
        this.btnClosePanel = imageView;
        this.iconAlpha = imageView2;
        this.imageCancel = imageView3;
        this.recyclerView = recyclerView;
        this.seekBarTransparent = seekBar;
        this.tvTransparent = textView;
    }

    @androidx.annotation.NonNull
    public static EffectEditorBinding bind(@androidx.annotation.NonNull View view) {
        // id always holds the ID of the view currently being looked up, so the throw below names
        // the first one missing; a new lookup must assign id before it.
        int id = R.id.backgroundPanel;
        View backgroundPanel = ViewBindings.findChildViewById(view, id);
        if (backgroundPanel != null) {
            id = R.id.btnClosePanel;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.iconAlpha;
                ImageView imageView2 = ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.imageCancel;
                    ImageView imageView3 = ViewBindings.findChildViewById(view, id);
                    if (imageView3 != null) {
                        id = R.id.recyclerView;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            id = R.id.seekBarTransparent;
                            SeekBar seekBar = ViewBindings.findChildViewById(view, id);
                            if (seekBar != null) {
                                id = R.id.tvTransparent;
                                TextView textView = ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    // Reached only when all seven lookups are non-null; the root
                                    // cast comes last, so a root that is not a ConstraintLayout
                                    // throws ClassCastException rather than the missing-view
                                    // error.
                                    return new EffectEditorBinding((ConstraintLayout) view, backgroundPanel, imageView, imageView2, imageView3, recyclerView, seekBar, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if iconAlpha is absent, id was last set to R.id.iconAlpha, so the message names
        // that resource and the four later lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @androidx.annotation.NonNull
    public static EffectEditorBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        // A null parent with false gives a view with no parent LayoutParams, returned unattached.
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static EffectEditorBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_effect_editor, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null or addView throws NullPointerException.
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
        return this.root;
    }
}

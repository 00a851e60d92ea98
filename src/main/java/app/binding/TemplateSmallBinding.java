/*
 * Binds the item_template_small layout: a CardView root with two ImageViews, imageView and imgBuy,
 * which bind looks up in that order. If both are found, bind casts the root to CardView and keeps
 * the three views in final fields; otherwise a NullPointerException names the first missing ID.
 * inflate inflates the layout, optionally attaches it and delegates to bind.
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

public final class TemplateSmallBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ImageView imageView;
    @androidx.annotation.NonNull
    public final ImageView imgBuy;
    /**
     * Private; exposed through getRoot typed as CardView.
     */
    @androidx.annotation.NonNull
    private final CardView root;

    /**
     * The two ImageView parameters share a type, so swapping them would compile but assign imgBuy
     * to imageView.
     */
    private TemplateSmallBinding(@androidx.annotation.NonNull CardView cardView, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull ImageView imageView2) {
        this.root = cardView;
        this.imageView = imageView;
        this.imgBuy = imageView2;
    }

    @androidx.annotation.NonNull
    public static TemplateSmallBinding bind(@androidx.annotation.NonNull View view) {
        // id follows the lookup so a missing imageView or imgBuy is named in the exception.
        int id = R.id.imageView;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.imgBuy;
            ImageView imageView2 = ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                // The CardView cast runs only after both lookups succeed; any other root type
                // throws ClassCastException here.
                return new TemplateSmallBinding((CardView) view, imageView, imageView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @androidx.annotation.NonNull
    public static TemplateSmallBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        // A null parent with false returns a detached view without parent LayoutParams.
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TemplateSmallBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent gives LayoutParams; attaching depends only on attachToParent.
        View inflate = layoutInflater.inflate(R.layout.item_template_small, viewGroup, false);
        // attachToParent true with a null viewGroup throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Any attach has already happened when bind throws for a missing child.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @androidx.annotation.NonNull
    public CardView getRoot() {
        return this.root;
    }
}

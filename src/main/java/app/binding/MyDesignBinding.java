/*
 * Binds the activity_my_design layout. bind looks up layout_message (a TextView), lnAds (a
 * collapsible banner view), recyclerView and toolbar in that order, and throws with the resource
 * name of the first one that is absent. Once the first lookup succeeds, the root is cast to
 * ConstraintLayout and reused as both the private root and the public layout field. Both inflate
 * overloads go through bind, so a returned binding always has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.adsmodule.MyCollapsibleBannerView;
import com.solvenor.three.logomaker.R;

public final class MyDesignBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout layout;
    /**
     * A TextView child, a different object from the layout field, which holds the root.
     */
    @androidx.annotation.NonNull
    public final TextView layoutMessage;
    /**
     * Typed as the ads module's collapsible banner; a view of another type under R.id.lnAds makes
     * the assignment in bind throw ClassCastException.
     */
    @androidx.annotation.NonNull
    public final MyCollapsibleBannerView lnAds;
    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;
    @androidx.annotation.NonNull
    private final ConstraintLayout root;
    @androidx.annotation.NonNull
    public final Toolbar toolbar;

    /**
     * The parameter order is root, TextView, root again, banner, RecyclerView, Toolbar; it does
     * not follow the field order above, so arguments of the same type must not be swapped.
     */
    private MyDesignBinding(@androidx.annotation.NonNull ConstraintLayout constraintLayout, @androidx.annotation.NonNull TextView textView, @androidx.annotation.NonNull ConstraintLayout constraintLayout2, @androidx.annotation.NonNull MyCollapsibleBannerView myCollapsibleBannerView, @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull Toolbar toolbar) {
        this.root = constraintLayout;
        this.layoutMessage = textView;
        this.layout = constraintLayout2;
        this.lnAds = myCollapsibleBannerView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @androidx.annotation.NonNull
    public static MyDesignBinding bind(@androidx.annotation.NonNull View view) {
        // The layout_message ID is a TextView, bound to layoutMessage; id keeps each ID so the
        // error names the missing view.
        int id = R.id.layout_message;
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // The cast runs once the TextView is found, so a root that is not a ConstraintLayout
            // fails here with ClassCastException before lnAds is checked.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.lnAds;
            MyCollapsibleBannerView myCollapsibleBannerView = ViewBindings.findChildViewById(view, id);
            if (myCollapsibleBannerView != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        return new MyDesignBinding(constraintLayout, textView, constraintLayout, myCollapsibleBannerView, recyclerView, toolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @androidx.annotation.NonNull
    public static MyDesignBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        // A null parent with false returns a detached view with no parent LayoutParams.
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static MyDesignBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies LayoutParams; attaching is done below only if attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.activity_my_design, viewGroup, false);
        // attachToParent true requires a non-null viewGroup.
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
        // Returns the same object as the public layout field.
        return this.root;
    }
}

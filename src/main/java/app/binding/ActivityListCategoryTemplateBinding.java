/*
 * Gives typed access to the views of the category-template list screen, so callers reach the
 * banner, container frame, toolbar and category label through fields instead of repeated lookups.
 * Both inflate overloads end in bind. bind searches the root for each required id in a fixed
 * order, then either builds the holder or throws naming the first id it could not find. The holder
 * never changes after construction, and getRoot returns the same ConstraintLayout that bind
 * received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.adsmodule.MyCollapsibleBannerView;
import com.solvenor.three.logomaker.R;

public final class ActivityListCategoryTemplateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MyCollapsibleBannerView banner;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvCategory;

    private ActivityListCategoryTemplateBinding(@NonNull ConstraintLayout rootView,
            @NonNull MyCollapsibleBannerView banner, @NonNull FrameLayout container,
            @NonNull Toolbar toolbar, @NonNull TextView tvCategory) {
        this.rootView = rootView;
        this.banner = banner;
        this.container = container;
        this.toolbar = toolbar;
        this.tvCategory = tvCategory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityListCategoryTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false even when attaching, so inflate returns the new root
     * rather than the parent; passing parent still lets the inflater supply matching layout
     * params. When attachToParent is true, parent must be non-null, because addView is called on
     * it.
     */
    @NonNull
    public static ActivityListCategoryTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_list_category_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityListCategoryTemplateBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Each step stores its id before the lookup, so after any break the variable names exactly
        // the view that was not found. If all four views are found, the block returns and the
        // throw below is never reached.
        missingId: {
            id = R.id.banner;
            MyCollapsibleBannerView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = com.google.android.material.R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvCategory;
            TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) {
                break missingId;
            }

            // The cast needs the inflated root to be a ConstraintLayout; any other root type
            // throws ClassCastException here rather than taking the missing-id path.
            return new ActivityListCategoryTemplateBinding((ConstraintLayout) rootView, banner,
                    container, toolbar, tvCategory);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Connects the activity_art_gallery layout to code: the layout is inflated, then bind looks up
 * lnAds, tabLayout, toolbar and viewPager by id and keeps them in final fields, so callers never
 * search the tree again. Both inflate overloads end in bind, and bind can also take a view tree
 * built elsewhere. A binding exists only when all four views were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanbenix.adsmodule.MyBannerView;
import com.google.android.material.tabs.TabLayout;
import com.solvenor.three.logomaker.R;

public final class ActivityArtGalleryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MyBannerView lnAds;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityArtGalleryBinding(@NonNull ConstraintLayout rootView,
            @NonNull MyBannerView lnAds, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.lnAds = lnAds;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent the root stays unattached and the inflater ignores the root's own layout_
     * attributes; the caller must add getRoot() somewhere itself.
     */
    @NonNull
    public static ActivityArtGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityArtGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so inflate returns the layout's own root instead of parent,
        // which bind needs for its cast; a given parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_art_gallery, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityArtGalleryBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when one returns null and break leaves the block, id
        // still holds the missing view's id.
        missingId: {
            id = R.id.lnAds;
            MyBannerView lnAds = ViewBindings.findChildViewById(rootView, id);
            if (lnAds == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Needs the root to be a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ActivityArtGalleryBinding((ConstraintLayout) rootView, lnAds, tabLayout,
                    toolbar, viewPager);
        }
        // Reached only by break. Example: lnAds and tabLayout found, toolbar not: id is
        // R.id.toolbar, the message ends in its resource name, and viewPager is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

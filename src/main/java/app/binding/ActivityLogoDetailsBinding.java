/*
 * Binds the details screen's layout, activity_logo_details, to typed fields. inflate builds the
 * tree and passes its root to bind, which looks up eight required children by id and hands them,
 * with the root, to the private constructor. bind stops at the first absent child and throws
 * NullPointerException naming it, so every instance it returns has all fields non-null. nativeAds
 * is required like the buttons, so a layout without it fails to bind in the same way.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.adsmodule.MyNativeView;
import com.solvenor.three.logomaker.R;

public final class ActivityLogoDetailsBinding implements ViewBinding {
    /**
     * Root of the tree, cast to ConstraintLayout in bind and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnHome;

    @NonNull
    public final Button btnMoreApp;

    @NonNull
    public final Button btnShare;

    @NonNull
    public final ImageView imagePreview;

    @NonNull
    public final ImageView imageTransparentGrid;

    @NonNull
    public final ConstraintLayout layoutAction;

    @NonNull
    public final MyNativeView nativeAds;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Only bind calls this; it stores the views unchecked, relying on bind's null checks.
     */
    private ActivityLogoDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnHome,
            @NonNull Button btnMoreApp, @NonNull Button btnShare, @NonNull ImageView imagePreview,
            @NonNull ImageView imageTransparentGrid, @NonNull ConstraintLayout layoutAction,
            @NonNull MyNativeView nativeAds, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.btnHome = btnHome;
        this.btnMoreApp = btnMoreApp;
        this.btnShare = btnShare;
        this.imagePreview = imagePreview;
        this.imageTransparentGrid = imageTransparentGrid;
        this.layoutAction = layoutAction;
        this.nativeAds = nativeAds;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogoDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the root rather than the parent, while the parent still
        // supplies layout params when given.
        View root = inflater.inflate(R.layout.activity_logo_details, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogoDetailsBinding bind(@NonNull View rootView) {
        // Looks up each required child; leaves the block with the id of the first one missing.
        int id;
        // Each step sets id before the lookup, so a break leaves id naming the first absent view
        // in this order, btnHome first and toolbar last.
        missingId: {
            id = R.id.btnHome;
            Button btnHome = ViewBindings.findChildViewById(rootView, id);
            if (btnHome == null) {
                break missingId;
            }

            id = R.id.btnMoreApp;
            Button btnMoreApp = ViewBindings.findChildViewById(rootView, id);
            if (btnMoreApp == null) {
                break missingId;
            }

            id = R.id.btnShare;
            Button btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.imagePreview;
            ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
            if (imagePreview == null) {
                break missingId;
            }

            id = R.id.imageTransparentGrid;
            ImageView imageTransparentGrid = ViewBindings.findChildViewById(rootView, id);
            if (imageTransparentGrid == null) {
                break missingId;
            }

            id = R.id.layout_action;
            ConstraintLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
            if (layoutAction == null) {
                break missingId;
            }

            id = R.id.nativeAds;
            // The assignment casts the lookup result, so a view with this id that is not a
            // MyNativeView throws ClassCastException.
            MyNativeView nativeAds = ViewBindings.findChildViewById(rootView, id);
            if (nativeAds == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // All eight lookups passed; the root cast throws ClassCastException if the root is not
            // a ConstraintLayout.
            return new ActivityLogoDetailsBinding((ConstraintLayout) rootView, btnHome, btnMoreApp,
                    btnShare, imagePreview, imageTransparentGrid, layoutAction, nativeAds, toolbar);
        }
        // The message carries the full resource name of the failing id, such as
        // package:id/btnShare.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

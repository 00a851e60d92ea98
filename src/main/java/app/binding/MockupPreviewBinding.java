/*
 * Binds the activity_mockup_preview layout. bind requires a banner view, the rvMockup RecyclerView
 * and a Toolbar, looked up in that order, and casts the root to ConstraintLayout once the banner
 * is found. The root fills both the private root and the public layout field, so layout and
 * getRoot refer to one view. The inflate overloads produce the view and pass it to bind, which
 * either returns a full binding or throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.adsmodule.MyBannerView;
import com.solvenor.three.logomaker.R;

public final class MockupPreviewBinding implements ViewBinding {
    /**
     * The banner type comes from a separate ads module; a view of another type under R.id.banner
     * makes the assignment in bind throw ClassCastException.
     */
    @androidx.annotation.NonNull
    public final MyBannerView banner;
    /**
     * The root itself, not a child; it is the same object getRoot returns.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout layout;
    @androidx.annotation.NonNull
    public final RecyclerView rvMockup;
    @androidx.annotation.NonNull
    private final ConstraintLayout root;
    @androidx.annotation.NonNull
    public final Toolbar toolbar;

    /**
     * bind passes the same ConstraintLayout as the first and third arguments.
     */
    private MockupPreviewBinding(@androidx.annotation.NonNull ConstraintLayout constraintLayout, @androidx.annotation.NonNull MyBannerView myBannerView, @androidx.annotation.NonNull ConstraintLayout constraintLayout2, @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull Toolbar toolbar) {
        this.root = constraintLayout;
        this.banner = myBannerView;
        this.layout = constraintLayout2;
        this.rvMockup = recyclerView;
        this.toolbar = toolbar;
    }

    @androidx.annotation.NonNull
    public static MockupPreviewBinding bind(@androidx.annotation.NonNull View view) {
        // id is reassigned before each lookup so a missing view is reported by its own resource
        // name.
        int id = R.id.banner;
        MyBannerView myBannerView = ViewBindings.findChildViewById(view, id);
        if (myBannerView != null) {
            // The cast sits after the banner lookup but before the other two, so a wrong root type
            // throws ClassCastException before rvMockup or toolbar are checked.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.rvMockup;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                    return new MockupPreviewBinding(constraintLayout, myBannerView, constraintLayout, recyclerView, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @androidx.annotation.NonNull
    public static MockupPreviewBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        // A null parent with false leaves the view without parent LayoutParams and detached.
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static MockupPreviewBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies LayoutParams but the view is attached only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.activity_mockup_preview, viewGroup, false);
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
        return this.root;
    }
}

/*
 * Binds the fragment_art_gallery layout, a LinearLayout root holding a RecyclerView, to typed
 * fields. inflate builds the tree and passes the root to bind. bind needs only one child lookup,
 * so it uses a plain if instead of a labeled block.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class FragmentArtGalleryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView: bind fills both from the root view, so this public field gives
     * direct access to what getRoot also returns.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentArtGalleryBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout rootLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentArtGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentArtGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the root itself; attaching, when asked, happens through
        // addView below.
        View root = inflater.inflate(R.layout.fragment_art_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentArtGalleryBinding bind(@NonNull View rootView) {
        // The root is cast, not looked up, so a root that is not a LinearLayout throws
        // ClassCastException before any search.
        LinearLayout rootLayout = (LinearLayout) rootView;

        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        // The only required child; when absent, the message names its full resource name, such as
        // package:id/recyclerView.
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new FragmentArtGalleryBinding((LinearLayout) rootView, rootLayout, recyclerView);
    }
}

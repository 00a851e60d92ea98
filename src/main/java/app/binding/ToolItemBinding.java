/*
 * Binds the view_item_tool layout: a LinearLayout root with an ImageView img and a TextView tv.
 * bind finds img, casts the root, then finds tv. It stores the root in both the private root and
 * the public layout field, so layout and getRoot() return the same LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class ToolItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ImageView img;
    /**
     * The root itself, not a child; the same object getRoot returns.
     */
    @androidx.annotation.NonNull
    public final LinearLayout layout;
    @androidx.annotation.NonNull
    private final LinearLayout root;
    @androidx.annotation.NonNull
    public final TextView tv;

    /**
     * bind passes the same LinearLayout as the first and third arguments.
     */
    private ToolItemBinding(@androidx.annotation.NonNull LinearLayout linearLayout, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull LinearLayout linearLayout2, @androidx.annotation.NonNull TextView textView) {
        this.root = linearLayout;
        this.img = imageView;
        this.layout = linearLayout2;
        this.tv = textView;
    }

    @androidx.annotation.NonNull
    public static ToolItemBinding bind(@androidx.annotation.NonNull View view) {
        // id holds the ID being looked up so the throw names the first missing view, img before tv.
        int id = R.id.img;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            // The cast comes between the two lookups, so a root that is not a LinearLayout throws
            // ClassCastException before tv is checked.
            LinearLayout linearLayout = (LinearLayout) view;
            id = R.id.tv;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                return new ToolItemBinding(linearLayout, imageView, linearLayout, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @androidx.annotation.NonNull
    public static ToolItemBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        // A null parent with false returns a detached view without parent LayoutParams.
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ToolItemBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated against the parent for LayoutParams; attached only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.view_item_tool, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true.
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

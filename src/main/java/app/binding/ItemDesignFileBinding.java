/*
 * Connects the item_design_file layout to code: under a ConstraintLayout root it needs two
 * ImageViews, imageTransparentGrid and imageView, and a TextView textView. The three-argument
 * inflate takes a parent for layout params while leaving attachment optional; every path ends in
 * bind, which resolves the views in declaration order and throws a NullPointerException naming the
 * first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class ItemDesignFileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageTransparentGrid;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    private ItemDesignFileBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageTransparentGrid, @NonNull ImageView imageView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageTransparentGrid = imageTransparentGrid;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflater drops the root's layout_ attributes, so use the three-argument
     * form when the eventual parent is known.
     */
    @NonNull
    public static ItemDesignFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDesignFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_design_file, parent, false);
        // Adds the root returned by inflate; parent must not be null on this path.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDesignFileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run imageTransparentGrid, imageView, textView; the first null ends the
            // search, so views after it go unchecked.
            id = R.id.imageTransparentGrid;
            ImageView imageTransparentGrid = ViewBindings.findChildViewById(rootView, id);
            if (imageTransparentGrid == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ItemDesignFileBinding((ConstraintLayout) rootView, imageTransparentGrid,
                    imageView, textView);
        }
        // Example: imageTransparentGrid found but imageView missing: id is R.id.imageView, and
        // getResourceName turns it into the name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the item_onboarding_feature layout to one image and two text views. inflate builds the
 * tree, and bind finds the three children, stopping at the first absent one with a
 * NullPointerException that names its id. Field names differ from the ids: image comes from img,
 * description from tvDes, and title from tvTitle. Renaming an id in the layout therefore means
 * changing the constant in bind, not the field.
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

public final class ItemOnboardingFeatureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView title;

    private ItemOnboardingFeatureBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView image, @NonNull TextView description, @NonNull TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.description = description;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOnboardingFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnboardingFeatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent and false, the root takes layout params from that parent but stays
        // unattached unless attachToParent triggers addView.
        View root = inflater.inflate(R.layout.item_onboarding_feature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOnboardingFeatureBinding bind(@NonNull View rootView) {
        // Looks up each required child; leaves the block with the id of the first one missing.
        int id;
        // The lookups run img, tvDes, tvTitle; id always holds the one being checked, so a break
        // reports the first absent one.
        missingId: {
            id = R.id.img;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.tvDes;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // All three children exist; the cast throws ClassCastException if the root is not a
            // ConstraintLayout.
            return new ItemOnboardingFeatureBinding((ConstraintLayout) rootView, image,
                    description, title);
        }
        // Resolves the failing id to its full resource name, such as package:id/tvDes, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

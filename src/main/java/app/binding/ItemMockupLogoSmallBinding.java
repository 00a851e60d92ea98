/*
 * Wraps a small card item holding one mockup image view. The card comes either from a fresh
 * inflation of item_mockup_logo_small or from an existing view passed to bind, which throws naming
 * logoMockup if that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class ItemMockupLogoSmallBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatImageView logoMockup;

    private ItemMockupLogoSmallBinding(@NonNull CardView rootView,
            @NonNull AppCompatImageView logoMockup) {
        this.rootView = rootView;
        this.logoMockup = logoMockup;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMockupLogoSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMockupLogoSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated card rather than parent, because attachment is done separately with
        // addView; attaching requires a non-null parent.
        View root = inflater.inflate(R.layout.item_mockup_logo_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMockupLogoSmallBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // With only one required child, the id reported on failure can only be logoMockup.
        missingId: {
            id = R.id.logoMockup;
            AppCompatImageView logoMockup = ViewBindings.findChildViewById(rootView, id);
            if (logoMockup == null) {
                break missingId;
            }

            // The root must be a CardView; any other root type throws ClassCastException at this
            // cast.
            return new ItemMockupLogoSmallBinding((CardView) rootView, logoMockup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

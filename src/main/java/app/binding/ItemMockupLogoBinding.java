/*
 * Provides typed access to a card item whose CardView root holds a text label, four image views
 * and a FrameLayout. Either inflate overload produces a new card and hands it to bind, and bind
 * can also wrap a card that already exists. bind checks six ids in a fixed order and throws with
 * the resource name of the first one it does not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class ItemMockupLogoBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView appNameTv;

    /**
     * Declared as AppCompatImageView, unlike logoIcon, which is a plain ImageView. The layout's
     * view under each id must match the declared type, or bind fails with a ClassCastException at
     * the assignment.
     */
    @NonNull
    public final AppCompatImageView btnSave;

    @NonNull
    public final AppCompatImageView btnShare;

    @NonNull
    public final ImageView logoIcon;

    @NonNull
    public final AppCompatImageView logoMockup;

    @NonNull
    public final FrameLayout maskSaving;

    private ItemMockupLogoBinding(@NonNull CardView rootView, @NonNull TextView appNameTv,
            @NonNull AppCompatImageView btnSave, @NonNull AppCompatImageView btnShare,
            @NonNull ImageView logoIcon, @NonNull AppCompatImageView logoMockup,
            @NonNull FrameLayout maskSaving) {
        this.rootView = rootView;
        this.appNameTv = appNameTv;
        this.btnSave = btnSave;
        this.btnShare = btnShare;
        this.logoIcon = logoIcon;
        this.logoMockup = logoMockup;
        this.maskSaving = maskSaving;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMockupLogoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMockupLogoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params, but attachment is done by addView afterwards, so bind
        // always receives the card itself. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_mockup_logo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMockupLogoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Checks run appNameTv, btnSave, btnShare, logoIcon, logoMockup, maskSaving. If btnShare
        // and maskSaving are both absent, the message names only btnShare.
        missingId: {
            id = R.id.appNameTv;
            TextView appNameTv = ViewBindings.findChildViewById(rootView, id);
            if (appNameTv == null) {
                break missingId;
            }

            id = R.id.btnSave;
            AppCompatImageView btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btnShare;
            AppCompatImageView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.logoIcon;
            ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
            if (logoIcon == null) {
                break missingId;
            }

            id = R.id.logoMockup;
            AppCompatImageView logoMockup = ViewBindings.findChildViewById(rootView, id);
            if (logoMockup == null) {
                break missingId;
            }

            id = R.id.maskSaving;
            FrameLayout maskSaving = ViewBindings.findChildViewById(rootView, id);
            if (maskSaving == null) {
                break missingId;
            }

            // Reached only after all six lookups return non-null; the root must also be a CardView
            // for the cast to succeed.
            return new ItemMockupLogoBinding((CardView) rootView, appNameTv, btnSave, btnShare,
                    logoIcon, logoMockup, maskSaving);
        }
        // Turns the stored numeric id into its resource name, so the message identifies the view
        // without the raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

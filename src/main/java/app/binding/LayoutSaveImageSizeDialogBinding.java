/*
 * Connects layout_save_image_size_dialog to code: a FrameLayout root that must hold eight views,
 * namely btnApplyCustom, edtCustomSize, imgPremium, the LinearLayouts layoutDefault, layoutHd and
 * layoutHdPlus, and the TextViews tvInvalidSize and tvSizeStandard. inflate creates the tree, and
 * bind resolves every view by id in field order before any binding exists. A partly matching
 * layout never yields a binding: the first absent id stops the search and becomes the message of a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class LayoutSaveImageSizeDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnApplyCustom;

    @NonNull
    public final EditText edtCustomSize;

    @NonNull
    public final ImageView imgPremium;

    @NonNull
    public final LinearLayout layoutDefault;

    @NonNull
    public final LinearLayout layoutHd;

    @NonNull
    public final LinearLayout layoutHdPlus;

    @NonNull
    public final TextView tvInvalidSize;

    @NonNull
    public final TextView tvSizeStandard;

    /**
     * Private, so a binding can only come from bind, which has already checked that every argument
     * is non-null.
     */
    private LayoutSaveImageSizeDialogBinding(@NonNull FrameLayout rootView,
            @NonNull Button btnApplyCustom, @NonNull EditText edtCustomSize,
            @NonNull ImageView imgPremium, @NonNull LinearLayout layoutDefault,
            @NonNull LinearLayout layoutHd, @NonNull LinearLayout layoutHdPlus,
            @NonNull TextView tvInvalidSize, @NonNull TextView tvSizeStandard) {
        this.rootView = rootView;
        this.btnApplyCustom = btnApplyCustom;
        this.edtCustomSize = edtCustomSize;
        this.imgPremium = imgPremium;
        this.layoutDefault = layoutDefault;
        this.layoutHd = layoutHd;
        this.layoutHdPlus = layoutHdPlus;
        this.tvInvalidSize = tvInvalidSize;
        this.tvSizeStandard = tvSizeStandard;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The root is left unattached and without parent layout params; the caller adds getRoot()
     * where needed.
     */
    @NonNull
    public static LayoutSaveImageSizeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSaveImageSizeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always false so the FrameLayout root, not parent, comes back for bind's cast; attaching
        // is left to addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_save_image_size_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSaveImageSizeDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnApplyCustom;
            Button btnApplyCustom = ViewBindings.findChildViewById(rootView, id);
            if (btnApplyCustom == null) {
                break missingId;
            }

            id = R.id.edtCustomSize;
            EditText edtCustomSize = ViewBindings.findChildViewById(rootView, id);
            if (edtCustomSize == null) {
                break missingId;
            }

            id = R.id.imgPremium;
            ImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
            if (imgPremium == null) {
                break missingId;
            }

            // From here to layout_hd_plus the ids use underscores while the fields are camel case,
            // so the id constant and the field name differ and must be edited separately.
            id = R.id.layout_default;
            LinearLayout layoutDefault = ViewBindings.findChildViewById(rootView, id);
            if (layoutDefault == null) {
                break missingId;
            }

            id = R.id.layout_hd;
            LinearLayout layoutHd = ViewBindings.findChildViewById(rootView, id);
            if (layoutHd == null) {
                break missingId;
            }

            id = R.id.layout_hd_plus;
            LinearLayout layoutHdPlus = ViewBindings.findChildViewById(rootView, id);
            if (layoutHdPlus == null) {
                break missingId;
            }

            id = R.id.tvInvalidSize;
            TextView tvInvalidSize = ViewBindings.findChildViewById(rootView, id);
            if (tvInvalidSize == null) {
                break missingId;
            }

            id = R.id.tvSizeStandard;
            TextView tvSizeStandard = ViewBindings.findChildViewById(rootView, id);
            if (tvSizeStandard == null) {
                break missingId;
            }

            // Requires the root to be a FrameLayout; another root type throws ClassCastException.
            return new LayoutSaveImageSizeDialogBinding((FrameLayout) rootView, btnApplyCustom,
                    edtCustomSize, imgPremium, layoutDefault, layoutHd, layoutHdPlus, tvInvalidSize,
                    tvSizeStandard);
        }
        // Example: the first six views exist but tvInvalidSize does not, so id is
        // R.id.tvInvalidSize and tvSizeStandard is never looked up; fixing one missing id may
        // reveal another on the next run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

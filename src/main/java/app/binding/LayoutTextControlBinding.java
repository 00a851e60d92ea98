/*
 * Gathers the controls of a text editing panel under a ConstraintLayout root: alignment buttons,
 * duplicate and edit labels, layer buttons and labels, four move arrows, an alignment row and a
 * spacer. bind checks fifteen child ids in a fixed order. rootLayout is not looked up; it is the
 * root view itself, cast to ConstraintLayout. Any missing id ends the walk with an exception
 * naming it; otherwise one holder with sixteen public views is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class LayoutTextControlBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnAlignCenter;

    @NonNull
    public final ImageView btnAlignLeft;

    @NonNull
    public final ImageView btnAlignRight;

    /**
     * Typed as TextView, unlike the ImageView alignment and layer buttons. The view under this id
     * must be a TextView, or bind throws ClassCastException on assignment.
     */
    @NonNull
    public final TextView btnDuplicate;

    @NonNull
    public final TextView btnEdit;

    @NonNull
    public final ImageView btnLayerDown;

    @NonNull
    public final ImageView btnLayerUp;

    @NonNull
    public final ImageView imgMoveDown;

    @NonNull
    public final ImageView imgMoveLeft;

    @NonNull
    public final ImageView imgMoveRight;

    @NonNull
    public final ImageView imgMoveUp;

    @NonNull
    public final LinearLayout layout_text_align;

    /**
     * Not a child view: bind fills it with the root view itself, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A placeholder from androidx.legacy that is required like the other views, so its absence
     * from the layout makes bind throw.
     */
    @NonNull
    public final Space spacer;

    @NonNull
    public final TextView tvLayerDown;

    @NonNull
    public final TextView tvLayerUp;

    /**
     * Private, so instances come only from bind, which passes each argument only after finding it
     * non-null.
     */
    private LayoutTextControlBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnAlignCenter, @NonNull ImageView btnAlignLeft,
            @NonNull ImageView btnAlignRight, @NonNull TextView btnDuplicate,
            @NonNull TextView btnEdit, @NonNull ImageView btnLayerDown,
            @NonNull ImageView btnLayerUp, @NonNull ImageView imgMoveDown,
            @NonNull ImageView imgMoveLeft, @NonNull ImageView imgMoveRight,
            @NonNull ImageView imgMoveUp, @NonNull LinearLayout layoutTextAlign,
            @NonNull ConstraintLayout rootLayout, @NonNull Space spacer,
            @NonNull TextView tvLayerDown, @NonNull TextView tvLayerUp) {
        this.rootView = rootView;
        this.btnAlignCenter = btnAlignCenter;
        this.btnAlignLeft = btnAlignLeft;
        this.btnAlignRight = btnAlignRight;
        this.btnDuplicate = btnDuplicate;
        this.btnEdit = btnEdit;
        this.btnLayerDown = btnLayerDown;
        this.btnLayerUp = btnLayerUp;
        this.imgMoveDown = imgMoveDown;
        this.imgMoveLeft = imgMoveLeft;
        this.imgMoveRight = imgMoveRight;
        this.imgMoveUp = imgMoveUp;
        this.layout_text_align = layoutTextAlign;
        this.rootLayout = rootLayout;
        this.spacer = spacer;
        this.tvLayerDown = tvLayerDown;
        this.tvLayerUp = tvLayerUp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTextControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTextControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, so the returned view is this layout's own root, and parent only
        // supplies layout params. When attachToParent is true, parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.layout_text_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTextControlBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Checks follow field order: alignment buttons, duplicate, edit, layer buttons, move
        // arrows, text align row, spacer, then the layer labels. If btnEdit and tvLayerUp are both
        // missing, only btnEdit is reported.
        missingId: {
            id = R.id.btnAlignCenter;
            ImageView btnAlignCenter = ViewBindings.findChildViewById(rootView, id);
            if (btnAlignCenter == null) {
                break missingId;
            }

            id = R.id.btnAlignLeft;
            ImageView btnAlignLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnAlignLeft == null) {
                break missingId;
            }

            id = R.id.btnAlignRight;
            ImageView btnAlignRight = ViewBindings.findChildViewById(rootView, id);
            if (btnAlignRight == null) {
                break missingId;
            }

            id = R.id.btnDuplicate;
            TextView btnDuplicate = ViewBindings.findChildViewById(rootView, id);
            if (btnDuplicate == null) {
                break missingId;
            }

            id = R.id.btnEdit;
            TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.btnLayerDown;
            ImageView btnLayerDown = ViewBindings.findChildViewById(rootView, id);
            if (btnLayerDown == null) {
                break missingId;
            }

            id = R.id.btnLayerUp;
            ImageView btnLayerUp = ViewBindings.findChildViewById(rootView, id);
            if (btnLayerUp == null) {
                break missingId;
            }

            id = R.id.imgMoveDown;
            ImageView imgMoveDown = ViewBindings.findChildViewById(rootView, id);
            if (imgMoveDown == null) {
                break missingId;
            }

            id = R.id.imgMoveLeft;
            ImageView imgMoveLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgMoveLeft == null) {
                break missingId;
            }

            id = R.id.imgMoveRight;
            ImageView imgMoveRight = ViewBindings.findChildViewById(rootView, id);
            if (imgMoveRight == null) {
                break missingId;
            }

            id = R.id.imgMoveUp;
            ImageView imgMoveUp = ViewBindings.findChildViewById(rootView, id);
            if (imgMoveUp == null) {
                break missingId;
            }

            id = R.id.layout_text_align;
            LinearLayout layoutTextAlign = ViewBindings.findChildViewById(rootView, id);
            if (layoutTextAlign == null) {
                break missingId;
            }

            // Cast without a lookup. A root that is not a ConstraintLayout throws
            // ClassCastException here, before spacer and the layer labels are checked, and the
            // missing-id path is never involved.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // Unlike the other ids, this one is taken from the Material library's R class, so the
            // lookup uses whatever value that class assigns to spacer.
            id = com.google.android.material.R.id.spacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.tvLayerDown;
            TextView tvLayerDown = ViewBindings.findChildViewById(rootView, id);
            if (tvLayerDown == null) {
                break missingId;
            }

            // As the last lookup, tvLayerUp is reported only when all fourteen earlier checks
            // passed.
            id = R.id.tvLayerUp;
            TextView tvLayerUp = ViewBindings.findChildViewById(rootView, id);
            if (tvLayerUp == null) {
                break missingId;
            }

            // The root reaches the constructor twice: once cast here as the root view, and once
            // already cast as rootLayout.
            return new LayoutTextControlBinding((ConstraintLayout) rootView, btnAlignCenter,
                    btnAlignLeft, btnAlignRight, btnDuplicate, btnEdit, btnLayerDown, btnLayerUp,
                    imgMoveDown, imgMoveLeft, imgMoveRight, imgMoveUp, layoutTextAlign, rootLayout,
                    spacer, tvLayerDown, tvLayerUp);
        }
        // getResourceName gives the full name in package:type/entry form, such as one ending in
        // id/btnEdit, so the message identifies the missing view without its raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Collects the views of the image color picker screen under a ConstraintLayout root: a background
 * view, an image, two linear containers and a toolbar. inflate loads the
 * activity_image_color_picker layout and delegates to bind. bind checks five ids in order and
 * builds the holder only when every one is present; otherwise it throws with the first missing
 * id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class ImageColorPickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any widget class under this id is accepted, and callers get only
     * View methods unless they cast.
     */
    @NonNull
    public final View bgContent;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout layout_color_picker;

    @NonNull
    public final LinearLayout layout_picker;

    @NonNull
    public final Toolbar toolbar;

    private ImageColorPickerBinding(@NonNull ConstraintLayout rootView, @NonNull View bgContent,
            @NonNull ImageView imageView, @NonNull LinearLayout layout_color_picker,
            @NonNull LinearLayout layout_picker, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.bgContent = bgContent;
        this.imageView = imageView;
        this.layout_color_picker = layout_color_picker;
        this.layout_picker = layout_picker;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageColorPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root, which bind needs,
        // while passing parent still lets the inflater build matching layout params. Callers
        // asking to attach must supply a non-null parent.
        View root = inflater.inflate(R.layout.activity_image_color_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageColorPickerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.bgContent;
            // Because bgContent is requested as View, the generic lookup cannot fail its type
            // cast; only a null result takes the break.
            View bgContent = ViewBindings.findChildViewById(rootView, id);
            if (bgContent == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.layout_color_picker;
            LinearLayout layoutColorPicker = ViewBindings.findChildViewById(rootView, id);
            if (layoutColorPicker == null) {
                break missingId;
            }

            id = R.id.layout_picker;
            LinearLayout layoutPicker = ViewBindings.findChildViewById(rootView, id);
            if (layoutPicker == null) {
                break missingId;
            }

            // The toolbar is the last lookup, so it is reported only when the four earlier ids
            // were all found.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Succeeds only for a ConstraintLayout root; this cast is not covered by the
            // missing-id path.
            return new ImageColorPickerBinding((ConstraintLayout) rootView, bgContent, imageView,
                    layoutColorPicker, layoutPicker, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

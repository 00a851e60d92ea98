/*
 * Connects the dialog_save_preview_mockup layout to code: its LinearLayout root must hold two
 * AppCompatButtons (btnRemoveWatermark, btnSaveWithWatermark), the ImageView ivMockup and the
 * TextView tvSaveMockupTitle. inflate builds the tree and passes its root to bind, which looks up
 * each view by id in a fixed order and stores all four in final fields. If any is absent no
 * binding is made, and the NullPointerException names the first missing id.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class DialogSavePreviewMockupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnRemoveWatermark;

    @NonNull
    public final AppCompatButton btnSaveWithWatermark;

    @NonNull
    public final ImageView ivMockup;

    @NonNull
    public final TextView tvSaveMockupTitle;

    private DialogSavePreviewMockupBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnRemoveWatermark,
            @NonNull AppCompatButton btnSaveWithWatermark, @NonNull ImageView ivMockup,
            @NonNull TextView tvSaveMockupTitle) {
        this.rootView = rootView;
        this.btnRemoveWatermark = btnRemoveWatermark;
        this.btnSaveWithWatermark = btnSaveWithWatermark;
        this.ivMockup = ivMockup;
        this.tvSaveMockupTitle = tvSaveMockupTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSavePreviewMockupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSavePreviewMockupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the LinearLayout itself, which the cast in
        // bind requires; when attachToParent is true, parent must be non-null for the addView
        // below.
        View root = inflater.inflate(R.layout.dialog_save_preview_mockup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSavePreviewMockupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The layout ids use underscores (btn_remove_watermark) while the fields are camel
            // case, so renaming an id in the layout means changing this constant, not the field
            // name.
            id = R.id.btn_remove_watermark;
            AppCompatButton btnRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
            if (btnRemoveWatermark == null) {
                break missingId;
            }

            id = R.id.btn_save_with_watermark;
            AppCompatButton btnSaveWithWatermark = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveWithWatermark == null) {
                break missingId;
            }

            id = R.id.ivMockup;
            ImageView ivMockup = ViewBindings.findChildViewById(rootView, id);
            if (ivMockup == null) {
                break missingId;
            }

            id = R.id.tvSaveMockupTitle;
            TextView tvSaveMockupTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveMockupTitle == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout; a different root type throws
            // ClassCastException.
            return new DialogSavePreviewMockupBinding((LinearLayout) rootView, btnRemoveWatermark,
                    btnSaveWithWatermark, ivMockup, tvSaveMockupTitle);
        }
        // Example: both buttons found but ivMockup absent: id is R.id.ivMockup at the break, the
        // message shows its resource name, and tvSaveMockupTitle is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

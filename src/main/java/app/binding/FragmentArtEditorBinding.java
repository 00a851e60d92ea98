/*
 * Gives typed access to a panel whose LinearLayout root holds a FrameLayout and three TextViews.
 * The holder can come from a fresh inflation or from an existing view. bind checks the four ids in
 * order and either returns the holder or throws with the name of the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class FragmentArtEditorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field keeps the snake_case layout id as its name, unlike the camelCase constructor
     * parameter that fills it.
     */
    @NonNull
    public final FrameLayout frame_layout;

    @NonNull
    public final TextView tv3DEffect;

    @NonNull
    public final TextView tvColorOpacity;

    @NonNull
    public final TextView tvControls;

    private FragmentArtEditorBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout frameLayout, @NonNull TextView tv3DEffect,
            @NonNull TextView tvColorOpacity, @NonNull TextView tvControls) {
        this.rootView = rootView;
        this.frame_layout = frameLayout;
        this.tv3DEffect = tv3DEffect;
        this.tvColorOpacity = tvColorOpacity;
        this.tvControls = tvControls;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentArtEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentArtEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the inflater can derive layout params from it. Attachment
        // happens separately, so bind receives the inflated root itself.
        View root = inflater.inflate(R.layout.fragment_art_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentArtEditorBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Checks run frame_layout, tv3DEffect, tvColorOpacity, tvControls. If both the frame and a
        // label are missing, only frame_layout appears in the message.
        missingId: {
            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.tv3DEffect;
            TextView tv3DEffect = ViewBindings.findChildViewById(rootView, id);
            if (tv3DEffect == null) {
                break missingId;
            }

            id = R.id.tvColorOpacity;
            TextView tvColorOpacity = ViewBindings.findChildViewById(rootView, id);
            if (tvColorOpacity == null) {
                break missingId;
            }

            id = R.id.tvControls;
            TextView tvControls = ViewBindings.findChildViewById(rootView, id);
            if (tvControls == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new FragmentArtEditorBinding((LinearLayout) rootView, frameLayout, tv3DEffect,
                    tvColorOpacity, tvControls);
        }
        // The exception is a NullPointerException whose message holds the id's full resource name,
        // in the form package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the layout_text_fonts layout, a LinearLayout root with one RecyclerView child, to typed
 * fields. inflate builds the tree, and bind casts the root and looks up recyclerFonts, throwing
 * NullPointerException with that id's resource name when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class LayoutTextFontsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, since bind sets both from the root view.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerFonts;

    private LayoutTextFontsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout rootLayout, @NonNull RecyclerView recyclerFonts) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.recyclerFonts = recyclerFonts;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTextFontsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTextFontsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the root itself, which bind needs; the parent, when given,
        // only supplies layout params here.
        View root = inflater.inflate(R.layout.layout_text_fonts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTextFontsBinding bind(@NonNull View rootView) {
        // A cast rather than a lookup; a root of another type throws ClassCastException before
        // recyclerFonts is searched.
        LinearLayout rootLayout = (LinearLayout) rootView;

        int id = R.id.recyclerFonts;
        RecyclerView recyclerFonts = ViewBindings.findChildViewById(rootView, id);
        // Absence of the single required child ends binding with the id's full resource name in
        // the message.
        if (recyclerFonts == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new LayoutTextFontsBinding((LinearLayout) rootView, rootLayout, recyclerFonts);
    }
}

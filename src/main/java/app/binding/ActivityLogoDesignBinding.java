/*
 * Binds the design screen's layout, activity_logo_design, to typed fields. inflate builds the view
 * tree and hands its root to bind, which looks up eleven required child views by id and passes
 * them, with the root, to the private constructor. bind is the only caller of that constructor and
 * refuses any absent child, so every public field of a returned instance is non-null. The fields
 * are final, so one instance stays tied to one view tree; inflating again yields a new instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.logomaker.widget.DesignToolView;
import com.solvenor.logomaker.widget.LayerListView;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.StickerView;

public final class ActivityLogoDesignBinding implements ViewBinding {
    /**
     * Root of the tree; bind casts it to ConstraintLayout, and callers reach it only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is filled in bind from the child with the matching id; field and id
     * spellings differ in places, for example frameToolsExpand comes from frame_tools_expand and
     * layoutBottom from layout_bottom.
     */
    @NonNull
    public final View bgDesignArea;

    @NonNull
    public final DesignToolView designToolView;

    @NonNull
    public final FrameLayout frameToolsExpand;

    @NonNull
    public final ImageView imageShowGrid;

    @NonNull
    public final LayerListView layerListView;

    @NonNull
    public final ConstraintLayout layoutBottom;

    @NonNull
    public final ConstraintLayout layoutDesigner;

    @NonNull
    public final LinearLayout layoutTransparent;

    @NonNull
    public final LinearLayout lnAds;

    @NonNull
    public final StickerView stickerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so bind is the only caller; the views are stored exactly as given, and their
     * non-null state rests on bind's checks.
     */
    private ActivityLogoDesignBinding(@NonNull ConstraintLayout rootView, @NonNull View bgDesignArea,
            @NonNull DesignToolView designToolView, @NonNull FrameLayout frameToolsExpand,
            @NonNull ImageView imageShowGrid, @NonNull LayerListView layerListView,
            @NonNull ConstraintLayout layoutBottom, @NonNull ConstraintLayout layoutDesigner,
            @NonNull LinearLayout layoutTransparent, @NonNull LinearLayout lnAds,
            @NonNull StickerView stickerView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.bgDesignArea = bgDesignArea;
        this.designToolView = designToolView;
        this.frameToolsExpand = frameToolsExpand;
        this.imageShowGrid = imageShowGrid;
        this.layerListView = layerListView;
        this.layoutBottom = layoutBottom;
        this.layoutDesigner = layoutDesigner;
        this.layoutTransparent = layoutTransparent;
        this.lnAds = lnAds;
        this.stickerView = stickerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and stays detached.
     */
    @NonNull
    public static ActivityLogoDesignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogoDesignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed but attach is false, so the parent can build layout params for the
        // root while inflate still returns the root itself; with true, inflate would return the
        // parent and bind would search the wrong view.
        View root = inflater.inflate(R.layout.activity_logo_design, parent, false);
        // Attaching is done here instead; a true flag with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogoDesignBinding bind(@NonNull View rootView) {
        // Looks up each required child; leaves the block with the id of the first one missing.
        int id;
        // id is set before each lookup so that a break carries the id that failed; because the
        // checks run in this fixed order, if lnAds and toolbar are both absent the message names
        // lnAds.
        missingId: {
            id = R.id.bgDesignArea;
            View bgDesignArea = ViewBindings.findChildViewById(rootView, id);
            if (bgDesignArea == null) {
                break missingId;
            }

            id = R.id.designToolView;
            // The generic lookup is cast to the variable's type on assignment, so a child with
            // this id that is not a DesignToolView throws ClassCastException instead of reaching
            // the null check.
            DesignToolView designToolView = ViewBindings.findChildViewById(rootView, id);
            if (designToolView == null) {
                break missingId;
            }

            id = R.id.frame_tools_expand;
            FrameLayout frameToolsExpand = ViewBindings.findChildViewById(rootView, id);
            if (frameToolsExpand == null) {
                break missingId;
            }

            id = R.id.imageShowGrid;
            ImageView imageShowGrid = ViewBindings.findChildViewById(rootView, id);
            if (imageShowGrid == null) {
                break missingId;
            }

            id = R.id.layerListView;
            LayerListView layerListView = ViewBindings.findChildViewById(rootView, id);
            if (layerListView == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_designer;
            ConstraintLayout layoutDesigner = ViewBindings.findChildViewById(rootView, id);
            if (layoutDesigner == null) {
                break missingId;
            }

            id = R.id.layout_transparent;
            LinearLayout layoutTransparent = ViewBindings.findChildViewById(rootView, id);
            if (layoutTransparent == null) {
                break missingId;
            }

            id = R.id.lnAds;
            LinearLayout lnAds = ViewBindings.findChildViewById(rootView, id);
            if (lnAds == null) {
                break missingId;
            }

            id = R.id.stickerView;
            StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
            if (stickerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new ActivityLogoDesignBinding((ConstraintLayout) rootView, bgDesignArea,
                    designToolView, frameToolsExpand, imageShowGrid, layerListView, layoutBottom,
                    layoutDesigner, layoutTransparent, lnAds, stickerView, toolbar);
        }
        // Converts the failing id to its full resource name, in the form package:id/toolbar, for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

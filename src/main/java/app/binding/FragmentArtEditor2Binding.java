/*
 * Holds typed references for the art editor panel: a close button, a tab strip, and four
 * sub-panels that each come with their own binding object. bind walks the required ids in order.
 * Plain views are kept as found, while each included sub-layout is located as a generic View and
 * wrapped by its own binding's bind before the next id is checked. A missing id stops the walk and
 * raises an exception carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.solvenor.three.logomaker.R;

public final class FragmentArtEditor2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnClosePanel;

    /**
     * Nested binding for an included layout; its child views are reached through this object
     * rather than directly from this holder.
     */
    @NonNull
    public final FragmentArt3dEffectBinding fragmentArt3dEffect;

    @NonNull
    public final FragmentArtColorBinding fragmentArtColor;

    @NonNull
    public final ArtControlBinding fragmentArtControl;

    @NonNull
    public final TabLayout layout_art_editor_menu;

    @NonNull
    public final LayoutStickerOutlineBinding layout_sticker_outline;

    /**
     * Same object that getRoot returns, because bind passes the root, cast to ConstraintLayout,
     * for both constructor arguments.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    private FragmentArtEditor2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnClosePanel, @NonNull FragmentArt3dEffectBinding fragmentArt3dEffect,
            @NonNull FragmentArtColorBinding fragmentArtColor,
            @NonNull ArtControlBinding fragmentArtControl,
            @NonNull TabLayout layoutArtEditorMenu,
            @NonNull LayoutStickerOutlineBinding layoutStickerOutline,
            @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.btnClosePanel = btnClosePanel;
        this.fragmentArt3dEffect = fragmentArt3dEffect;
        this.fragmentArtColor = fragmentArtColor;
        this.fragmentArtControl = fragmentArtControl;
        this.layout_art_editor_menu = layoutArtEditorMenu;
        this.layout_sticker_outline = layoutStickerOutline;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentArtEditor2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentArtEditor2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view by hand afterwards, so the returned view is the
        // panel's own root and not parent. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_art_editor_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentArtEditor2Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.btnClosePanel;
            ImageView btnClosePanel = ViewBindings.findChildViewById(rootView, id);
            if (btnClosePanel == null) {
                break missingId;
            }

            id = R.id.fragmentArt3dEffect;
            // Found as a plain View because only its own binding class handles its inner
            // structure; a null result still breaks out with this id before any nested bind is
            // attempted.
            View fragmentArt3dEffect = ViewBindings.findChildViewById(rootView, id);
            if (fragmentArt3dEffect == null) {
                break missingId;
            }
            FragmentArt3dEffectBinding binding3dEffect = FragmentArt3dEffectBinding.bind(fragmentArt3dEffect);

            id = R.id.fragmentArtColor;
            View fragmentArtColor = ViewBindings.findChildViewById(rootView, id);
            if (fragmentArtColor == null) {
                break missingId;
            }
            FragmentArtColorBinding bindingColor = FragmentArtColorBinding.bind(fragmentArtColor);

            id = R.id.fragmentArtControl;
            View fragmentArtControl = ViewBindings.findChildViewById(rootView, id);
            if (fragmentArtControl == null) {
                break missingId;
            }
            ArtControlBinding bindingControl = ArtControlBinding.bind(fragmentArtControl);

            id = R.id.layout_art_editor_menu;
            // The generic lookup casts to TabLayout at assignment, so a view of another type under
            // this id throws ClassCastException rather than taking the missing-id path.
            TabLayout layoutArtEditorMenu = ViewBindings.findChildViewById(rootView, id);
            if (layoutArtEditorMenu == null) {
                break missingId;
            }

            id = R.id.layout_sticker_outline;
            View layoutStickerOutline = ViewBindings.findChildViewById(rootView, id);
            if (layoutStickerOutline == null) {
                break missingId;
            }
            LayoutStickerOutlineBinding binding3dOutline = LayoutStickerOutlineBinding.bind(layoutStickerOutline);

            // The root argument and rootLayout receive the same cast view, so a root that is not a
            // ConstraintLayout throws ClassCastException here, after every child has already been
            // found.
            return new FragmentArtEditor2Binding((ConstraintLayout) rootView, btnClosePanel, binding3dEffect, bindingColor, bindingControl,
                    layoutArtEditorMenu, binding3dOutline, (ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

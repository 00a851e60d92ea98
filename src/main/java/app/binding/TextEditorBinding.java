/*
 * Binds the text editor panel: a ConstraintLayout root with a close button, a tab menu and eight
 * included sections, each wrapped in its own nested binding. inflate loads the layout and calls
 * bind, which walks the IDs in a fixed order. For a plain view bind keeps the found view; for a
 * section it passes the found view to that section's bind and keeps the returned binding. A
 * missing top-level ID ends in a NullPointerException naming it.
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

public final class TextEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * The eight section fields hold nested binding objects built from included views, not the views
   * themselves.
   */
  @NonNull
  public final LayoutStickerOutlineBinding outlineSection;

  @NonNull
  public final LayoutTextThreeDBinding text3dSection;

  @NonNull
  public final LayoutTextBackgroundBinding backgroundSection;

  @NonNull
  public final TextColorBinding colorSection;

  @NonNull
  public final LayoutTextControlBinding controlSection;

  @NonNull
  public final TextCurveBinding curveSection;

  @NonNull
  public final TabLayout editorMenu;

  @NonNull
  public final LayoutTextFontsBinding fontsSection;

  @NonNull
  public final TextShadowBinding shadowSection;

  private TextEditorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull LayoutStickerOutlineBinding outlineSection,
      @NonNull LayoutTextThreeDBinding text3dSection,
      @NonNull LayoutTextBackgroundBinding backgroundSection,
      @NonNull TextColorBinding colorSection, @NonNull LayoutTextControlBinding controlSection,
      @NonNull TextCurveBinding curveSection, @NonNull TabLayout editorMenu,
      @NonNull LayoutTextFontsBinding fontsSection, @NonNull TextShadowBinding shadowSection) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.outlineSection = outlineSection;
    this.text3dSection = text3dSection;
    this.backgroundSection = backgroundSection;
    this.colorSection = colorSection;
    this.controlSection = controlSection;
    this.curveSection = curveSection;
    this.editorMenu = editorMenu;
    this.fontsSection = fontsSection;
    this.shadowSection = shadowSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes back detached so the root, not the parent, is returned. Attaching by hand
    // afterwards requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_text_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextEditorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.btnClosePanel;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.layout_sticker_outline;
      // The section is looked up as a plain View and then handed to its section binding, so only
      // its presence is checked here.
      View outlineSection = ViewBindings.findChildViewById(rootView, id);
      if (outlineSection == null) {
        break missingId;
      }
      // The nested bind runs before the remaining IDs are checked. Anything it throws leaves this
      // method directly instead of going through the labeled block, so such a failure does not
      // pass through the missing-ID message below.
      LayoutStickerOutlineBinding binding_outlineSection = LayoutStickerOutlineBinding.bind(outlineSection);

      id = R.id.layoutText3d;
      View text3dSection = ViewBindings.findChildViewById(rootView, id);
      if (text3dSection == null) {
        break missingId;
      }
      LayoutTextThreeDBinding binding_text3dSection = LayoutTextThreeDBinding.bind(text3dSection);

      id = R.id.layoutTextBackground;
      View backgroundSection = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSection == null) {
        break missingId;
      }
      LayoutTextBackgroundBinding binding_backgroundSection = LayoutTextBackgroundBinding.bind(backgroundSection);

      id = R.id.layoutTextColor;
      View colorSection = ViewBindings.findChildViewById(rootView, id);
      if (colorSection == null) {
        break missingId;
      }
      TextColorBinding binding_colorSection = TextColorBinding.bind(colorSection);

      id = R.id.layoutTextControl;
      View controlSection = ViewBindings.findChildViewById(rootView, id);
      if (controlSection == null) {
        break missingId;
      }
      LayoutTextControlBinding binding_controlSection = LayoutTextControlBinding.bind(controlSection);

      id = R.id.layout_text_curve;
      View curveSection = ViewBindings.findChildViewById(rootView, id);
      if (curveSection == null) {
        break missingId;
      }
      TextCurveBinding binding_curveSection = TextCurveBinding.bind(curveSection);

      // The tab menu is a direct widget, so it is kept as found with no nested binding.
      id = R.id.layout_text_editor_menu;
      TabLayout editorMenu = ViewBindings.findChildViewById(rootView, id);
      if (editorMenu == null) {
        break missingId;
      }

      id = R.id.layoutTextFonts;
      View fontsSection = ViewBindings.findChildViewById(rootView, id);
      if (fontsSection == null) {
        break missingId;
      }
      LayoutTextFontsBinding binding_fontsSection = LayoutTextFontsBinding.bind(fontsSection);

      id = R.id.layoutTextShadow;
      View shadowSection = ViewBindings.findChildViewById(rootView, id);
      if (shadowSection == null) {
        break missingId;
      }
      TextShadowBinding binding_shadowSection = TextShadowBinding.bind(shadowSection);

      // Arguments follow the constructor's parameter order: root, close button, then the sections
      // and menu in the same order their IDs were checked.
      return new TextEditorBinding((ConstraintLayout) rootView, closeButton,
          binding_outlineSection, binding_text3dSection, binding_backgroundSection,
          binding_colorSection, binding_controlSection, binding_curveSection, editorMenu,
          binding_fontsSection, binding_shadowSection);
    }
    // For example, if layoutTextColor is absent, the three section bindings already built are
    // discarded, id is R.id.layoutTextColor, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to fifteen views of the layout_text_color layout: fourteen looked-up
 * children plus layoutText, which is the root itself. Both inflate overloads inflate that layout
 * and hand it to bind, which can also take an already inflated view. bind finds each child by id
 * in a fixed order. It builds the instance through the private constructor only when all are
 * present, and otherwise throws with the missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.three.logomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextColorBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot. bind also passes this same object as layoutText.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCustomGradient;

  @NonNull
  public final ImageView iconTextureScale;

  @NonNull
  public final ImageView iconTransparent;

  @NonNull
  public final ImageView imgColorPicker;

  @NonNull
  public final ImageView imgPalette;

  @NonNull
  public final ImageView imgRemoveTexture;

  @NonNull
  public final ConstraintLayout layoutText;

  @NonNull
  public final RecyclerView recyclerTexture;

  @NonNull
  public final RecyclerView rvGradientColorPicker;

  @NonNull
  public final RecyclerView rvSolidColorPicker;

  @NonNull
  public final SeekBar sbTextTransparent;

  @NonNull
  public final SeekBar seekbarTextureScale;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvTextureScale;

  @NonNull
  public final TextView tvTransparent;

  /**
   * Private, so instances come only from bind. Several parameters share a type (six ImageViews,
   * three RecyclerViews, two SeekBars, three TextViews), so a swapped pair in bind's call would
   * still compile. That call's order must match this list.
   */
  private TextColorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCustomGradient,
      @NonNull ImageView iconTextureScale, @NonNull ImageView iconTransparent,
      @NonNull ImageView imgColorPicker, @NonNull ImageView imgPalette,
      @NonNull ImageView imgRemoveTexture, @NonNull ConstraintLayout layoutText,
      @NonNull RecyclerView recyclerTexture, @NonNull RecyclerView rvGradientColorPicker,
      @NonNull RecyclerView rvSolidColorPicker, @NonNull SeekBar sbTextTransparent,
      @NonNull SeekBar seekbarTextureScale, @NonNull TextView tvColor,
      @NonNull TextView tvTextureScale, @NonNull TextView tvTransparent) {
    this.rootView = rootView;
    this.btnCustomGradient = btnCustomGradient;
    this.iconTextureScale = iconTextureScale;
    this.iconTransparent = iconTransparent;
    this.imgColorPicker = imgColorPicker;
    this.imgPalette = imgPalette;
    this.imgRemoveTexture = imgRemoveTexture;
    this.layoutText = layoutText;
    this.recyclerTexture = recyclerTexture;
    this.rvGradientColorPicker = rvGradientColorPicker;
    this.rvSolidColorPicker = rvSolidColorPicker;
    this.sbTextTransparent = sbTextTransparent;
    this.seekbarTextureScale = seekbarTextureScale;
    this.tvColor = tvColor;
    this.tvTextureScale = tvTextureScale;
    this.tvTransparent = tvTransparent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-built layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, because LayoutInflater with true returns the parent, not the new root,
    // and bind would then search the wrong view. The parent is still given so layout params match
    // its type.
    View root = inflater.inflate(R.layout.layout_text_color, parent, false);
    if (attachToParent) {
      // Precondition: with attachToParent true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextColorBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step sets id before its lookup and breaks on null, jumping to the throw
    // below with id naming the missing view. For example, a missing rvSolidColorPicker stops the
    // search before sbTextTransparent.
    missingId: {
      id = R.id.btnCustomGradient;
      ImageView btnCustomGradient = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomGradient == null) {
        break missingId;
      }

      // Looked up by the snake_case id icon_texture_scale, so a failure here reports that name
      // rather than iconTextureScale.
      id = R.id.icon_texture_scale;
      ImageView iconTextureScale = ViewBindings.findChildViewById(rootView, id);
      if (iconTextureScale == null) {
        break missingId;
      }

      id = R.id.icon_transparent;
      ImageView iconTransparent = ViewBindings.findChildViewById(rootView, id);
      if (iconTransparent == null) {
        break missingId;
      }

      id = R.id.imgColorPicker;
      ImageView imgColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (imgColorPicker == null) {
        break missingId;
      }

      id = R.id.imgPalette;
      ImageView imgPalette = ViewBindings.findChildViewById(rootView, id);
      if (imgPalette == null) {
        break missingId;
      }

      id = R.id.imgRemoveTexture;
      ImageView imgRemoveTexture = ViewBindings.findChildViewById(rootView, id);
      if (imgRemoveTexture == null) {
        break missingId;
      }

      // Not looked up: the root itself is cast, so layoutText and getRoot() are the same object. A
      // root that is not a ConstraintLayout throws a ClassCastException here, after the first six
      // lookups have succeeded.
      ConstraintLayout layoutText = (ConstraintLayout) rootView;

      id = R.id.recyclerTexture;
      RecyclerView recyclerTexture = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTexture == null) {
        break missingId;
      }

      id = R.id.rvGradientColorPicker;
      RecyclerView rvGradientColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (rvGradientColorPicker == null) {
        break missingId;
      }

      id = R.id.rvSolidColorPicker;
      RecyclerView rvSolidColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (rvSolidColorPicker == null) {
        break missingId;
      }

      id = R.id.sbTextTransparent;
      SeekBar sbTextTransparent = ViewBindings.findChildViewById(rootView, id);
      if (sbTextTransparent == null) {
        break missingId;
      }

      id = R.id.seekbarTextureScale;
      SeekBar seekbarTextureScale = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTextureScale == null) {
        break missingId;
      }

      id = R.id.tvColor;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tvTextureScale;
      TextView tvTextureScale = ViewBindings.findChildViewById(rootView, id);
      if (tvTextureScale == null) {
        break missingId;
      }

      id = R.id.tvTransparent;
      TextView tvTransparent = ViewBindings.findChildViewById(rootView, id);
      if (tvTransparent == null) {
        break missingId;
      }

      return new TextColorBinding((ConstraintLayout) rootView, btnCustomGradient, iconTextureScale,
          iconTransparent, imgColorPicker, imgPalette, imgRemoveTexture, layoutText, recyclerTexture,
          rvGradientColorPicker, rvSolidColorPicker, sbTextTransparent, seekbarTextureScale, tvColor,
          tvTextureScale, tvTransparent);
    }
    // Reached only through a break. getResourceName turns the last id tried into a name of the
    // form package:id/entry for the message, such as one ending in id/rvSolidColorPicker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the views of the text background panel as non-null typed fields: image views, recycler
 * views, two seekbars, two labels and an inner LinearLayout. inflate creates the tree from
 * R.layout.layout_text_background and passes it to bind. bind checks eleven children in order and
 * throws on the first one absent. The root is held both as rootView for getRoot and as the public
 * layout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.three.logomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutTextBackgroundBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView iconTextureScale;

  @NonNull public final ImageView imgColorPicker;

  @NonNull public final ImageView imgPalette;

  @NonNull public final ImageView imgRemoveTexture;

  /**
   * Refers to the same view as rootView. bind sets it from the root, not from a lookup.
   */
  @NonNull public final LinearLayout layout;

  /**
   * Looked up under the id layout_texture_scale.
   */
  @NonNull public final LinearLayout layoutTextureScale;

  @NonNull public final RecyclerView recyclerTexture;

  @NonNull public final RecyclerView rvSolidColorPicker;

  @NonNull public final SeekBar sbBGTransparent;

  @NonNull public final SeekBar seekbarTextureScale;

  @NonNull public final TextView tvTextureScale;

  @NonNull public final TextView tvTransparent;

  private LayoutTextBackgroundBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView iconTextureScale,
      @NonNull ImageView imgColorPicker,
      @NonNull ImageView imgPalette,
      @NonNull ImageView imgRemoveTexture,
      @NonNull LinearLayout layout,
      @NonNull LinearLayout layoutTextureScale,
      @NonNull RecyclerView recyclerTexture,
      @NonNull RecyclerView rvSolidColorPicker,
      @NonNull SeekBar sbBGTransparent,
      @NonNull SeekBar seekbarTextureScale,
      @NonNull TextView tvTextureScale,
      @NonNull TextView tvTransparent
  ) {
    this.rootView = rootView;
    this.iconTextureScale = iconTextureScale;
    this.imgColorPicker = imgColorPicker;
    this.imgPalette = imgPalette;
    this.imgRemoveTexture = imgRemoveTexture;
    this.layout = layout;
    this.layoutTextureScale = layoutTextureScale;
    this.recyclerTexture = recyclerTexture;
    this.rvSolidColorPicker = rvSolidColorPicker;
    this.sbBGTransparent = sbBGTransparent;
    this.seekbarTextureScale = seekbarTextureScale;
    this.tvTextureScale = tvTextureScale;
    this.tvTransparent = tvTransparent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation. Attaching is a separate step, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_text_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break out of this block carries the absent child's
    // id to the exception below. With imgPalette missing, iconTextureScale and imgColorPicker pass
    // and the message names imgPalette.
    missingId: {
      id = R.id.iconTextureScale;
      ImageView iconTextureScale = ViewBindings.findChildViewById(rootView, id);
      if (iconTextureScale == null) {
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

      // layout is the root itself, and with no lookup id keeps imgRemoveTexture's value. A root
      // that is not a LinearLayout throws ClassCastException here instead of the missing-view
      // exception.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.layout_texture_scale;
      LinearLayout layoutTextureScale = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextureScale == null) {
        break missingId;
      }

      id = R.id.recyclerTexture;
      RecyclerView recyclerTexture = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTexture == null) {
        break missingId;
      }

      id = R.id.rvSolidColorPicker;
      RecyclerView rvSolidColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (rvSolidColorPicker == null) {
        break missingId;
      }

      id = R.id.sbBGTransparent;
      SeekBar sbBGTransparent = ViewBindings.findChildViewById(rootView, id);
      if (sbBGTransparent == null) {
        break missingId;
      }

      id = R.id.seekbarTextureScale;
      SeekBar seekbarTextureScale = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTextureScale == null) {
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

      // The same root is passed as both rootView and layout.
      return new LayoutTextBackgroundBinding((LinearLayout) rootView, iconTextureScale,
          imgColorPicker, imgPalette, imgRemoveTexture, layout, layoutTextureScale,
          recyclerTexture, rvSolidColorPicker, sbBGTransparent, seekbarTextureScale, tvTextureScale,
          tvTransparent);
    }
    // getResourceName gives the entry's full name, package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

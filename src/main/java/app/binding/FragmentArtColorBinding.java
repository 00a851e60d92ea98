/*
 * Exposes fourteen child views of the art color fragment layout (image views, recycler views,
 * seekbars and text views) as non-null typed fields. inflate builds the tree from
 * R.layout.fragment_art_color and passes it to bind. bind checks each required child in turn and
 * throws on the first one missing. The root appears twice: privately as rootView for getRoot and
 * publicly as contentLayout.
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

public final class FragmentArtColorBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView btnCustomGradient;

  @NonNull public final ImageView iconTextureScale;

  @NonNull public final ImageView iconTransparent;

  @NonNull public final ImageView imgColorPicker;

  @NonNull public final ImageView imgPalette;

  @NonNull public final ImageView imgRemoveTexture;

  /**
   * Same object as rootView. bind assigns the root here instead of searching for a child, so this
   * field is never reported as a missing view.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final RecyclerView recyclerTexture;

  @NonNull public final RecyclerView rvGradientColorPicker;

  @NonNull public final RecyclerView rvSolidColorPicker;

  @NonNull public final SeekBar seekbarTextureScale;

  @NonNull public final SeekBar seekbarTransparent;

  @NonNull public final TextView tvColor;

  @NonNull public final TextView tvTextureScale;

  @NonNull public final TextView tvTransparent;

  private FragmentArtColorBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCustomGradient,
      @NonNull ImageView iconTextureScale,
      @NonNull ImageView iconTransparent,
      @NonNull ImageView imgColorPicker,
      @NonNull ImageView imgPalette,
      @NonNull ImageView imgRemoveTexture,
      @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView recyclerTexture,
      @NonNull RecyclerView rvGradientColorPicker,
      @NonNull RecyclerView rvSolidColorPicker,
      @NonNull SeekBar seekbarTextureScale,
      @NonNull SeekBar seekbarTransparent,
      @NonNull TextView tvColor,
      @NonNull TextView tvTextureScale,
      @NonNull TextView tvTransparent
  ) {
    this.rootView = rootView;
    this.btnCustomGradient = btnCustomGradient;
    this.iconTextureScale = iconTextureScale;
    this.iconTransparent = iconTransparent;
    this.imgColorPicker = imgColorPicker;
    this.imgPalette = imgPalette;
    this.imgRemoveTexture = imgRemoveTexture;
    this.contentLayout = contentLayout;
    this.recyclerTexture = recyclerTexture;
    this.rvGradientColorPicker = rvGradientColorPicker;
    this.rvSolidColorPicker = rvSolidColorPicker;
    this.seekbarTextureScale = seekbarTextureScale;
    this.seekbarTransparent = seekbarTransparent;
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
  public static FragmentArtColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to give the root fitting layout params. The root is added
    // separately when attachToParent is true, and then parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_art_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtColorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so when a child is not found and control breaks out of this
    // labeled block, id still names that child. With imgPalette absent, for example, the checks
    // for btnCustomGradient through imgColorPicker pass and the exception names imgPalette.
    missingId: {
      id = R.id.btnCustomGradient;
      ImageView btnCustomGradient = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomGradient == null) {
        break missingId;
      }

      // The two icon fields are looked up under the ids icon_texture_scale and icon_transparent,
      // not under their field names.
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

      // No lookup happens for contentLayout, so id is left at the previous check's value. If the
      // root is not a ConstraintLayout, the cast throws ClassCastException rather than the
      // missing-view exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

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

      id = R.id.seekbarTextureScale;
      SeekBar seekbarTextureScale = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTextureScale == null) {
        break missingId;
      }

      id = R.id.seekbarTransparent;
      SeekBar seekbarTransparent = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTransparent == null) {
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

      // rootView and contentLayout are passed the same root view, so the two fields refer to one
      // object.
      return new FragmentArtColorBinding((ConstraintLayout) rootView, btnCustomGradient,
          iconTextureScale, iconTransparent, imgColorPicker, imgPalette, imgRemoveTexture,
          contentLayout, recyclerTexture, rvGradientColorPicker, rvSolidColorPicker,
          seekbarTextureScale, seekbarTransparent, tvColor, tvTextureScale, tvTransparent);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_text_shadow layout, a LinearLayout root holding two ImageViews, a RecyclerView,
 * a SeekBar and a TextView. inflate builds the tree and passes it to bind. bind looks up five
 * children by id and fails on the first one absent, then the constructor stores them. The root
 * also fills the rootViewSolidColor field, so rootView and rootViewSolidColor are one object.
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

public final class TextShadowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgColorPicker;

  @NonNull
  public final ImageView imgPalette;

  /**
   * Holds the root LinearLayout itself, not a child, so this field and getRoot return the same
   * view.
   */
  @NonNull
  public final LinearLayout rootViewSolidColor;

  @NonNull
  public final RecyclerView rvSolidColorPicker;

  @NonNull
  public final SeekBar sbShadowLevel;

  @NonNull
  public final TextView tvShadowLevel;

  private TextShadowBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgColorPicker,
      @NonNull ImageView imgPalette, @NonNull LinearLayout rootViewSolidColor,
      @NonNull RecyclerView rvSolidColorPicker, @NonNull SeekBar sbShadowLevel,
      @NonNull TextView tvShadowLevel) {
    this.rootView = rootView;
    this.imgColorPicker = imgColorPicker;
    this.imgPalette = imgPalette;
    this.rootViewSolidColor = rootViewSolidColor;
    this.rvSolidColorPicker = rvSolidColorPicker;
    this.sbShadowLevel = sbShadowLevel;
    this.tvShadowLevel = tvShadowLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the returned view is the root. It is added to parent only when
   * attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static TextShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_text_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextShadowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      // There is no lookup for this field: the root view itself is cast and used, so it can never
      // trigger the break. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rootViewSolidColor = (LinearLayout) rootView;

      id = R.id.rvSolidColorPicker;
      RecyclerView rvSolidColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (rvSolidColorPicker == null) {
        break missingId;
      }

      id = R.id.sbShadowLevel;
      SeekBar sbShadowLevel = ViewBindings.findChildViewById(rootView, id);
      if (sbShadowLevel == null) {
        break missingId;
      }

      id = R.id.tvShadowLevel;
      TextView tvShadowLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvShadowLevel == null) {
        break missingId;
      }

      return new TextShadowBinding((LinearLayout) rootView, imgColorPicker, imgPalette,
          rootViewSolidColor, rvSolidColorPicker, sbShadowLevel, tvShadowLevel);
    }
    // For example, if imgPalette is absent, the break happens right after imgColorPicker is found,
    // and the message gives imgPalette's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_sticker_outline layout to typed fields; its LinearLayout root holds palette and
 * color picker icons, a solid color list, and an outline width seek bar with its label. bind is
 * reached directly or through inflate. It resolves each child by ID in order and throws a
 * NullPointerException naming the first one that is absent. The root appears both as the private
 * field behind getRoot and as the public llContainer, which are the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class LayoutStickerOutlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgColorPicker;

  @NonNull
  public final ImageView imgPalette;

  /**
   * This is the same object as the private root; bind fills it by casting the root, not by a
   * lookup.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rvSolidColorPicker;

  @NonNull
  public final SeekBar sbOutlineWidth;

  @NonNull
  public final TextView tvOutlineWidth;

  private LayoutStickerOutlineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgColorPicker, @NonNull ImageView imgPalette,
      @NonNull LinearLayout llContainer, @NonNull RecyclerView rvSolidColorPicker,
      @NonNull SeekBar sbOutlineWidth, @NonNull TextView tvOutlineWidth) {
    this.rootView = rootView;
    this.imgColorPicker = imgColorPicker;
    this.imgPalette = imgPalette;
    this.llContainer = llContainer;
    this.rvSolidColorPicker = rvSolidColorPicker;
    this.sbOutlineWidth = sbOutlineWidth;
    this.tvOutlineWidth = tvOutlineWidth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStickerOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStickerOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent only shapes the root's layout params here. Attaching waits for the
    // addView below, which fails if parent is null.
    View root = inflater.inflate(R.layout.layout_sticker_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStickerOutlineBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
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

      // This step does no lookup and does not change id, so it never triggers the missing-view
      // error. It throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llContainer = (LinearLayout) rootView;

      // If this lookup fails after the two image lookups succeeded, id now names
      // rvSolidColorPicker, not the earlier images.
      id = R.id.rvSolidColorPicker;
      RecyclerView rvSolidColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (rvSolidColorPicker == null) {
        break missingId;
      }

      id = R.id.sbOutlineWidth;
      SeekBar sbOutlineWidth = ViewBindings.findChildViewById(rootView, id);
      if (sbOutlineWidth == null) {
        break missingId;
      }

      id = R.id.tvOutlineWidth;
      TextView tvOutlineWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvOutlineWidth == null) {
        break missingId;
      }

      // Both the first argument and llContainer are the root, cast to LinearLayout twice.
      return new LayoutStickerOutlineBinding((LinearLayout) rootView, imgColorPicker, imgPalette,
          llContainer, rvSolidColorPicker, sbOutlineWidth, tvOutlineWidth);
    }
    // Builds the message from the resource name of the ID that the failed lookup left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

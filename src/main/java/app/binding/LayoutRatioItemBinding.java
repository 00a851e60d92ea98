/*
 * Binds layout_ratio_item: a LinearLayout root that contains a ConstraintLayout, a selection
 * ImageView and a ratio TextView. bind resolves the three child ids in order and returns a holder
 * exposing them, or throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class LayoutRatioItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelect;

  /**
   * Despite its name, this is a descendant whose id is rootView, not the binding's root; getRoot
   * returns the outer LinearLayout.
   */
  @NonNull
  public final ConstraintLayout rootView1;

  @NonNull
  public final TextView tvRatio;

  private LayoutRatioItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSelect,
      @NonNull ConstraintLayout rootView1, @NonNull TextView tvRatio) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.rootView1 = rootView1;
    this.tvRatio = tvRatio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRatioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches when requested, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ratio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatioItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.imgSelect;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      // The local name rootView1 avoids clashing with the rootView parameter. findChildViewById
      // skips rootView itself, so this matches only an inner view carrying the rootView id.
      id = R.id.rootView;
      ConstraintLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.tvRatio;
      TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      return new LayoutRatioItemBinding((LinearLayout) rootView, imgSelect, rootView1, tvRatio);
    }
    // Reached when any of the three lookups fails, with id set to that lookup's id, for instance
    // R.id.tvRatio if only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

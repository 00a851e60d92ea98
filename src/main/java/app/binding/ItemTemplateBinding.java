/*
 * Binds the item_template layout: a ConstraintLayout root with two image views, imageView and
 * imgBuy. inflate builds the tree and passes it to bind, which looks up both IDs in order and
 * throws, naming the first one absent. Otherwise bind returns a binding that holds fixed
 * references into that tree.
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

import com.solvenor.three.logomaker.R;

public final class ItemTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgBuy;

  /**
   * Private; reached only from bind, after both views were found.
   */
  private ItemTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imgBuy) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imgBuy = imgBuy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the item root. When a parent is given, the
    // root's layout params still come from that parent.
    View root = inflater.inflate(R.layout.item_template, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgBuy;
      ImageView imgBuy = ViewBindings.findChildViewById(rootView, id);
      if (imgBuy == null) {
        // If imageView is found but imgBuy is not, the break here leaves id as R.id.imgBuy, so the
        // message names imgBuy.
        break missingId;
      }

      // Casting rootView throws ClassCastException if the root is some other view type.
      return new ItemTemplateBinding((ConstraintLayout) rootView, imageView, imgBuy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

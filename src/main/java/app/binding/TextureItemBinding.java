/*
 * Binds a texture list item whose root is a CardView holding an image, a lock icon and a selection
 * outline view. inflate loads the layout detached and passes the root to bind, which checks the
 * three IDs in order. bind either returns an instance with all three views or throws a
 * NullPointerException naming the first ID missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

/**
 * This class provides access to the content of the item_texture.xml file.
 */
public final class TextureItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView lockImageView;

  /**
   * Typed as plain View, so any view class with this ID passes the lookup without a
   * ClassCastException.
   */
  @NonNull
  public final View outlineView;

  private TextureItemBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull ImageView lockImageView, @NonNull View outlineView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.lockImageView = lockImageView;
    this.outlineView = outlineView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root itself is returned, with layout parameters taken from
    // parent. addView then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_texture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextureItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgLock;
      ImageView lockImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockImageView == null) {
        break missingId;
      }

      id = R.id.outlineSelected;
      View outlineView = ViewBindings.findChildViewById(rootView, id);
      if (outlineView == null) {
        break missingId;
      }

      // The CardView cast happens only after all three lookups succeed; a root of another class
      // throws ClassCastException here.
      return new TextureItemBinding((CardView) rootView, imageView, lockImageView, outlineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the three child views of one text-layer list item. inflate builds the item
 * from R.layout.item_layer_text, optionally attaching it by hand. bind resolves imageViewHandle,
 * imageViewLock and textView in that order before building the instance.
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

import com.solvenor.three.logomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLayerTextBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView imageViewHandle;

  @NonNull public final ImageView imageViewLock;

  @NonNull public final TextView textView;

  private ItemLayerTextBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView imageViewHandle,
      @NonNull ImageView imageViewLock,
      @NonNull TextView textView
  ) {
    this.rootView = rootView;
    this.imageViewHandle = imageViewHandle;
    this.imageViewLock = imageViewLock;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. With attachToParent true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.item_layer_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayerTextBinding bind(@NonNull View rootView) {
    int id;
    // The id of the current lookup stays in id when control breaks out. The exception therefore
    // names the first absent child, checked in the order handle, lock, text.
    missingId: {
      id = R.id.imageViewHandle;
      ImageView imageViewHandle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHandle == null) {
        break missingId;
      }

      id = R.id.imageViewLock;
      ImageView imageViewLock = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLock == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new ItemLayerTextBinding((LinearLayout) rootView, imageViewHandle, imageViewLock,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of one colour swatch cell: its FrameLayout root, the colorImage that shows the
 * colour, and the outline view that is toggled for selection. inflate produces the view detached,
 * adds it to parent only on request, and passes it to bind. bind looks up colorImage and then
 * outline, and builds the binding only when both exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

/**
 * Binding for item_color: a colour swatch and the outline shown when it is selected.
 */
public final class ColorItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView colorImage;

  /**
   * Typed as plain View, so a widget of any kind with the outline id is accepted.
   */
  @NonNull
  public final View outline;

  private ColorItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView colorImage, @NonNull View outline) {
    this.rootView = rootView;
    this.colorImage = colorImage;
    this.outline = outline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_color, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.colorImage;
      ImageView colorImage = ViewBindings.findChildViewById(rootView, id);
      if (colorImage == null) {
        break missingId;
      }

      id = R.id.outline;
      View outline = ViewBindings.findChildViewById(rootView, id);
      // Reached only after colorImage was found, so a failure here makes the exception below name
      // outline.
      if (outline == null) {
        break missingId;
      }

      return new ColorItemBinding((FrameLayout) rootView, colorImage, outline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_design_tool layout: a LinearLayout root holding six ItemToolView children.
 * Callers either inflate the layout, optionally adding it to a parent, or pass an existing tree to
 * bind. bind finds each child by ID in a fixed order and throws, naming the first missing ID,
 * before any binding exists, so a returned binding never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solvenor.logomaker.widget.ItemToolView;
import com.solvenor.three.logomaker.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one reference per tool item. All fields are final, so binding another tree means calling
 * bind or inflate again for a new instance.
 */
public final class ViewDesignToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemToolView itemArt;

  @NonNull
  public final ItemToolView itemBackground;

  @NonNull
  public final ItemToolView itemEffect;

  @NonNull
  public final ItemToolView itemImage;

  @NonNull
  public final ItemToolView itemPalette;

  @NonNull
  public final ItemToolView itemText;

  /**
   * Stores references only. Its parameter order must match the argument order in the call at the
   * end of bind.
   */
  private ViewDesignToolBinding(@NonNull LinearLayout rootView, @NonNull ItemToolView itemArt,
      @NonNull ItemToolView itemBackground, @NonNull ItemToolView itemEffect,
      @NonNull ItemToolView itemImage, @NonNull ItemToolView itemPalette,
      @NonNull ItemToolView itemText) {
    this.rootView = rootView;
    this.itemArt = itemArt;
    this.itemBackground = itemBackground;
    this.itemEffect = itemEffect;
    this.itemImage = itemImage;
    this.itemPalette = itemPalette;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDesignToolBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root in XML are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDesignToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the LinearLayout root that bind expects, not
    // the parent.
    View root = inflater.inflate(R.layout.view_design_tool, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDesignToolBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // A missing view breaks to the code after this block, with id set to that view's ID. For
    // example, if only itemEffect is absent, itemArt and itemBackground are found first and the
    // message names itemEffect.
    missingId: {
      id = R.id.itemArt;
      ItemToolView itemArt = ViewBindings.findChildViewById(rootView, id);
      if (itemArt == null) {
        break missingId;
      }

      id = R.id.itemBackground;
      ItemToolView itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      id = R.id.itemEffect;
      ItemToolView itemEffect = ViewBindings.findChildViewById(rootView, id);
      if (itemEffect == null) {
        break missingId;
      }

      id = R.id.itemImage;
      ItemToolView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemPalette;
      ItemToolView itemPalette = ViewBindings.findChildViewById(rootView, id);
      if (itemPalette == null) {
        break missingId;
      }

      id = R.id.itemText;
      ItemToolView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ViewDesignToolBinding((LinearLayout) rootView, itemArt, itemBackground, itemEffect,
          itemImage, itemPalette, itemText);
    }
    // Converts the int ID into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

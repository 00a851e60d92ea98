/*
 * Wraps the layer list panel: empty-state text, layer list container, tag image, lock-all checkbox
 * and RecyclerView, all under a ConstraintLayout root. inflate always inflates detached, attaches
 * the root only on request, and defers to bind. bind looks up the five children in a fixed order
 * and throws NullPointerException naming the first id that is absent. The constructor sets
 * container and rootView to the same object, so the root is reachable both through getRoot and as
 * a public field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

/**
 * Binding for view_layer_list. The root is the container whose constraints slide the list in and out.
 */
public final class LayerListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView; no separate view is looked up for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout layerList;

  /**
   * Filled from the imageViewLayerTag id, not from an id named after the field.
   */
  @NonNull
  public final ImageView layerTagImage;

  @NonNull
  public final CheckBox lockAllCheckBox;

  @NonNull
  public final RecyclerView recyclerView;

  private LayerListViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText, @NonNull LinearLayout layerList, @NonNull ImageView layerTagImage, @NonNull CheckBox lockAllCheckBox, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    // The root doubles as container, so anything done through container also applies to the view
    // that getRoot returns.
    this.container = rootView;
    this.emptyText = emptyText;
    this.layerList = layerList;
    this.layerTagImage = layerTagImage;
    this.lockAllCheckBox = lockAllCheckBox;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_layer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.layerList;
      LinearLayout layerList = ViewBindings.findChildViewById(rootView, id);
      if (layerList == null) {
        break missingId;
      }

      id = R.id.imageViewLayerTag;
      ImageView layerTagImage = ViewBindings.findChildViewById(rootView, id);
      if (layerTagImage == null) {
        break missingId;
      }

      id = R.id.lockAllCheckBox;
      CheckBox lockAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (lockAllCheckBox == null) {
        break missingId;
      }

      // recyclerView is the last check, so the root cast below runs only once all five children
      // exist.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException.
      return new LayerListViewBinding((ConstraintLayout) rootView, emptyText, layerList, layerTagImage, lockAllCheckBox, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

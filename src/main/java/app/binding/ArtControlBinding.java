/*
 * Holds typed references to the eleven views of the fragment_art_control layout plus its root, so
 * callers can use them without their own id lookups. Both inflate overloads build the view tree
 * and pass it to bind. bind can also be called directly on a view that was inflated elsewhere. It
 * finds each required child by id in a fixed order, and if any one is missing it throws instead of
 * returning a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import com.solvenor.three.logomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArtControlBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot. bind passes the same object as moveControls, so
   * the two fields always refer to one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDuplicate;

  @NonNull
  public final ImageView btnLayerDown;

  @NonNull
  public final ImageView btnLayerUp;

  @NonNull
  public final ImageView imgMoveDown;

  @NonNull
  public final ImageView imgMoveLeft;

  @NonNull
  public final ImageView imgMoveRight;

  @NonNull
  public final ImageView imgMoveUp;

  @NonNull
  public final ConstraintLayout moveControls;

  /**
   * Found under an id from the Material library's R class rather than the app's R, so the layout's
   * spacer view must carry that id or bind throws.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView tvLayerDown;

  @NonNull
  public final TextView tvLayerUp;

  private ArtControlBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDuplicate,
      @NonNull ImageView btnLayerDown, @NonNull ImageView btnLayerUp,
      @NonNull ImageView imgMoveDown, @NonNull ImageView imgMoveLeft,
      @NonNull ImageView imgMoveRight, @NonNull ImageView imgMoveUp,
      @NonNull ConstraintLayout moveControls, @NonNull Space spacer, @NonNull TextView tvLayerDown,
      @NonNull TextView tvLayerUp) {
    this.rootView = rootView;
    this.btnDuplicate = btnDuplicate;
    this.btnLayerDown = btnLayerDown;
    this.btnLayerUp = btnLayerUp;
    this.imgMoveDown = imgMoveDown;
    this.imgMoveLeft = imgMoveLeft;
    this.imgMoveRight = imgMoveRight;
    this.imgMoveUp = imgMoveUp;
    this.moveControls = moveControls;
    this.spacer = spacer;
    this.tvLayerDown = tvLayerDown;
    this.tvLayerUp = tvLayerUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater returns the parent
    // instead of the new layout, and bind would then search the wrong view. The parent is still
    // given so the root's layout params are built for that parent type.
    View root = inflater.inflate(R.layout.fragment_art_control, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; with a null parent, addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtControlBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the view that was not
    // found. For example, a missing imgMoveUp breaks with id equal to R.id.imgMoveUp, and the
    // later lookups never run.
    missingId: {
      id = R.id.btnDuplicate;
      TextView btnDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (btnDuplicate == null) {
        break missingId;
      }

      id = R.id.btnLayerDown;
      ImageView btnLayerDown = ViewBindings.findChildViewById(rootView, id);
      if (btnLayerDown == null) {
        break missingId;
      }

      id = R.id.btnLayerUp;
      ImageView btnLayerUp = ViewBindings.findChildViewById(rootView, id);
      if (btnLayerUp == null) {
        break missingId;
      }

      id = R.id.imgMoveDown;
      ImageView imgMoveDown = ViewBindings.findChildViewById(rootView, id);
      if (imgMoveDown == null) {
        break missingId;
      }

      id = R.id.imgMoveLeft;
      ImageView imgMoveLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgMoveLeft == null) {
        break missingId;
      }

      id = R.id.imgMoveRight;
      ImageView imgMoveRight = ViewBindings.findChildViewById(rootView, id);
      if (imgMoveRight == null) {
        break missingId;
      }

      id = R.id.imgMoveUp;
      ImageView imgMoveUp = ViewBindings.findChildViewById(rootView, id);
      if (imgMoveUp == null) {
        break missingId;
      }

      // Not looked up: the root itself is used, so moveControls and getRoot() return the same
      // object. A root that is not a ConstraintLayout fails this cast with a ClassCastException.
      ConstraintLayout moveControls = (ConstraintLayout) rootView;

      id = com.google.android.material.R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tvLayerDown;
      TextView tvLayerDown = ViewBindings.findChildViewById(rootView, id);
      if (tvLayerDown == null) {
        break missingId;
      }

      id = R.id.tvLayerUp;
      TextView tvLayerUp = ViewBindings.findChildViewById(rootView, id);
      if (tvLayerUp == null) {
        break missingId;
      }

      return new ArtControlBinding((ConstraintLayout) rootView, btnDuplicate, btnLayerDown,
          btnLayerUp, imgMoveDown, imgMoveLeft, imgMoveRight, imgMoveUp, moveControls, spacer,
          tvLayerDown, tvLayerUp);
    }
    // Reached only through a break. getResourceName turns the last id tried into a name of the
    // form package:id/entry, such as one ending in id/imgMoveUp, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

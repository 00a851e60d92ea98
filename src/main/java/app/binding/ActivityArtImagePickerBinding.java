/*
 * Binds the views of the activity_art_image_picker layout to typed final fields; the layout's root
 * is a ConstraintLayout holding a crop view, a ratio list, a toolbar, shape labels and apply and
 * cancel icons. Callers either use inflate, which inflates the layout and passes the new root to
 * bind, or call bind directly on a root that is already inflated. bind resolves each child by
 * resource ID and calls the private constructor only when every lookup succeeds. A returned
 * binding therefore never holds a null view; otherwise bind throws before any instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.solvenor.three.logomaker.R;

public final class ActivityArtImagePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgApply;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is not the same object as the private root field: bind finds it by the ID rootView among
   * the root's descendants, because ViewBindings.findChildViewById skips the view it is given.
   */
  @NonNull
  public final ConstraintLayout rootView1;

  @NonNull
  public final RecyclerView rvRatio;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvOval;

  @NonNull
  public final TextView tvRectangle;

  @NonNull
  public final View viewCenter;

  private ActivityArtImagePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropImageView cropView, @NonNull Guideline guideline, @NonNull ImageView imgApply,
      @NonNull ImageView imgCancel, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout rootView1, @NonNull RecyclerView rvRatio,
      @NonNull Toolbar toolbar, @NonNull TextView tvOval, @NonNull TextView tvRectangle,
      @NonNull View viewCenter) {
    this.rootView = rootView;
    this.cropView = cropView;
    this.guideline = guideline;
    this.imgApply = imgApply;
    this.imgCancel = imgCancel;
    this.progressBar = progressBar;
    this.rootView1 = rootView1;
    this.rvRatio = rvRatio;
    this.toolbar = toolbar;
    this.tvOval = tvOval;
    this.tvRectangle = tvRectangle;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind and cast to ConstraintLayout there; this is the
    // view to hand to setContentView or to add to a parent.
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the root gets no
   * layout params from a parent and stays detached.
   */
  @NonNull
  public static ActivityArtImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it; attaching
    // is always left to the addView call below, so the inflater returns the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_art_image_picker, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException after inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtImagePickerBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    // Any failed lookup breaks out of this labelled block to the error code after it; only a full
    // pass reaches the return inside.
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found.
      id = R.id.cropView;
      CropImageView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgApply;
      ImageView imgApply = ViewBindings.findChildViewById(rootView, id);
      if (imgApply == null) {
        break missingId;
      }

      id = R.id.imgCancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rootView;
      ConstraintLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.rvRatio;
      RecyclerView rvRatio = ViewBindings.findChildViewById(rootView, id);
      if (rvRatio == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvOval;
      TextView tvOval = ViewBindings.findChildViewById(rootView, id);
      if (tvOval == null) {
        break missingId;
      }

      id = R.id.tvRectangle;
      TextView tvRectangle = ViewBindings.findChildViewById(rootView, id);
      if (tvRectangle == null) {
        break missingId;
      }

      id = R.id.viewCenter;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, for
      // example when bind is called on a view from another layout.
      return new ActivityArtImagePickerBinding((ConstraintLayout) rootView, cropView, guideline,
          imgApply, imgCancel, progressBar, rootView1, rvRatio, toolbar, tvOval, tvRectangle,
          viewCenter);
    }
    // Resolves the numeric ID to its resource name in package:type/entry form, so the exception
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

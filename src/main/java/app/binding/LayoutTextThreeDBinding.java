/*
 * Exposes seekbars and labels for X, Y and Z, plus a Guideline, from the 3D text layout as
 * non-null typed fields. inflate builds the tree from R.layout.layout_text_3d and passes it to
 * bind. bind resolves seven children in order and throws on the first one absent. The root is kept
 * as both rootView and constraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.solvenor.three.logomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutTextThreeDBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Filled from the view whose id is guideline2.
   */
  @NonNull public final Guideline guideline;

  /**
   * Same object as rootView, set from the root rather than found by id.
   */
  @NonNull public final ConstraintLayout constraintLayout;

  @NonNull public final SeekBar seekbarXRotation;

  @NonNull public final SeekBar seekbarYRotation;

  @NonNull public final SeekBar seekbarZRotation;

  @NonNull public final TextView tvXRotation;

  @NonNull public final TextView tvYRotation;

  @NonNull public final TextView tvZRotation;

  private LayoutTextThreeDBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull SeekBar seekbarXRotation,
      @NonNull SeekBar seekbarYRotation,
      @NonNull SeekBar seekbarZRotation,
      @NonNull TextView tvXRotation,
      @NonNull TextView tvYRotation,
      @NonNull TextView tvZRotation
  ) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.constraintLayout = constraintLayout;
    this.seekbarXRotation = seekbarXRotation;
    this.seekbarYRotation = seekbarYRotation;
    this.seekbarZRotation = seekbarZRotation;
    this.tvXRotation = tvXRotation;
    this.tvYRotation = tvYRotation;
    this.tvZRotation = tvZRotation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextThreeDBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextThreeDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, not by the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_text_3d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextThreeDBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so leaving this block by break hands the absent child's id
    // to the exception. If tvYRotation is missing, the guideline, all three seekbars and
    // tvXRotation resolve before the failure.
    missingId: {
      id = R.id.guideline2;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps guideline2's value. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.seekbarXRotation;
      SeekBar seekbarXRotation = ViewBindings.findChildViewById(rootView, id);
      if (seekbarXRotation == null) {
        break missingId;
      }

      id = R.id.seekbarYRotation;
      SeekBar seekbarYRotation = ViewBindings.findChildViewById(rootView, id);
      if (seekbarYRotation == null) {
        break missingId;
      }

      id = R.id.seekbarZRotation;
      SeekBar seekbarZRotation = ViewBindings.findChildViewById(rootView, id);
      if (seekbarZRotation == null) {
        break missingId;
      }

      id = R.id.tvXRotation;
      TextView tvXRotation = ViewBindings.findChildViewById(rootView, id);
      if (tvXRotation == null) {
        break missingId;
      }

      id = R.id.tvYRotation;
      TextView tvYRotation = ViewBindings.findChildViewById(rootView, id);
      if (tvYRotation == null) {
        break missingId;
      }

      id = R.id.tvZRotation;
      TextView tvZRotation = ViewBindings.findChildViewById(rootView, id);
      if (tvZRotation == null) {
        break missingId;
      }

      // rootView and constraintLayout receive the same root view, so both fields refer to one
      // object.
      return new LayoutTextThreeDBinding((ConstraintLayout) rootView, guideline,
          constraintLayout, seekbarXRotation, seekbarYRotation, seekbarZRotation, tvXRotation,
          tvYRotation, tvZRotation);
    }
    // The id becomes a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

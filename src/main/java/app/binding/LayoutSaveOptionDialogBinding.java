/*
 * Binds the layout_save_option_dialog layout, a ConstraintLayout root with a barrier, two text
 * views and three plain views, to typed fields. inflate creates the tree and calls bind. bind
 * requires all six children, checked in a fixed order, and throws a NullPointerException naming
 * the earliest one missing. The private constructor is reached only after every lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class LayoutSaveOptionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper and therefore a View, so it is found by ID like the other
   * children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView tvSaveDesign;

  @NonNull
  public final TextView tvSaveImage;

  @NonNull
  public final View vSaveDesign;

  @NonNull
  public final View vSaveImage;

  @NonNull
  public final View view;

  private LayoutSaveOptionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView tvSaveDesign, @NonNull TextView tvSaveImage,
      @NonNull View vSaveDesign, @NonNull View vSaveImage, @NonNull View view) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.tvSaveDesign = tvSaveDesign;
    this.tvSaveImage = tvSaveImage;
    this.vSaveDesign = vSaveDesign;
    this.vSaveImage = vSaveImage;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSaveOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSaveOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attaching off. The addView below attaches it only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_save_option_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSaveOptionDialogBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    // A break from any check below jumps past the return to the code that builds the error
    // message.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.tvSaveDesign;
      TextView tvSaveDesign = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveDesign == null) {
        break missingId;
      }

      id = R.id.tvSaveImage;
      TextView tvSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveImage == null) {
        break missingId;
      }

      id = R.id.vSaveDesign;
      View vSaveDesign = ViewBindings.findChildViewById(rootView, id);
      if (vSaveDesign == null) {
        break missingId;
      }

      id = R.id.vSaveImage;
      View vSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (vSaveImage == null) {
        break missingId;
      }

      // This generic View is the last required child; if it alone is missing, the error names
      // view.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new LayoutSaveOptionDialogBinding((ConstraintLayout) rootView, barrier,
          tvSaveDesign, tvSaveImage, vSaveDesign, vSaveImage, view);
    }
    // id is the ID of the first failed lookup; for example, if both vSaveDesign and view are
    // absent it names vSaveDesign. Its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

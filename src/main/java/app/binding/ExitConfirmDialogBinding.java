/*
 * Gives typed access to the layout_exit_confirm_dialog views: two text views with btn ids, a
 * cbSaveDraft checkbox, a LinearLayout, and title and confirm text views under a FrameLayout root.
 * bind checks six ids in a fixed order and builds the binding only when all six resolve. Otherwise
 * it throws a NullPointerException carrying the resource name of the first id that failed. inflate
 * is a thin wrapper that creates the tree before delegating to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvenor.three.logomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExitConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final CheckBox saveDraftCheckBox;

  @NonNull
  public final LinearLayout adsLayout;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleText;

  /**
   * Every argument is required and the constructor is private, so a binding cannot exist with any
   * of these fields null.
   */
  private ExitConfirmDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull CheckBox saveDraftCheckBox,
      @NonNull LinearLayout adsLayout, @NonNull TextView confirmText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.saveDraftCheckBox = saveDraftCheckBox;
    this.adsLayout = adsLayout;
    this.confirmText = confirmText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ExitConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_exit_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitConfirmDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Order matters only for the error message. If, say, btnCancel and cbSaveDraft are both
      // absent, the exception names btnCancel.
      id = R.id.btnCancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnYes;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cbSaveDraft;
      // The lookup's generic return is cast at this assignment, so a view with this id that is not
      // a CheckBox fails with ClassCastException.
      CheckBox saveDraftCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (saveDraftCheckBox == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      LinearLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is detected only after all six children are
      // found.
      return new ExitConfirmDialogBinding((FrameLayout) rootView, cancelButton, confirmButton,
          saveDraftCheckBox, adsLayout, confirmText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

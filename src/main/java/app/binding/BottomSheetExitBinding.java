/*
 * Wraps the bottom_sheet_exit layout in a holder with typed references to its root
 * ConstraintLayout, an ad view and a confirm button. Both inflate overloads lead into bind, which
 * finds each child by id once and fails at once with the missing id's resource name. Callers can
 * then use the public fields without further lookups or null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.adsmodule.MyExitNativeView;
import com.solvenor.three.logomaker.R;

public final class BottomSheetExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyExitNativeView adView;

  @NonNull
  public final Button btnConfirmExit;

  private BottomSheetExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyExitNativeView adView, @NonNull Button btnConfirmExit) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnConfirmExit = btnConfirmExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetExitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params from the root's layout_
    // attributes; they apply only once the root is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done separately
    // below, and attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.bottom_sheet_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetExitBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.adView;
      MyExitNativeView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnConfirmExit;
      Button btnConfirmExit = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmExit == null) {
        break missingId;
      }

      return new BottomSheetExitBinding((ConstraintLayout) rootView, adView, btnConfirmExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

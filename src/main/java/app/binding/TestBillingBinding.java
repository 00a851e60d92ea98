/*
 * Exposes the purchase and reset buttons of a LinearLayout screen as typed fields. Both inflate
 * overloads inflate detached and attach only when asked, then bind looks for purchaseButton and
 * then resetButton under the root. The first missing button stops the search, and its resource
 * name goes into a NullPointerException. The root is cast and the binding built only when both
 * buttons are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

/**
 * Binding for activity_test_billing: the purchase and reset buttons.
 */
public final class TestBillingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button purchaseButton;

  @NonNull
  public final Button resetButton;

  private TestBillingBinding(@NonNull LinearLayout rootView, @NonNull Button purchaseButton, @NonNull Button resetButton) {
    this.rootView = rootView;
    this.purchaseButton = purchaseButton;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestBillingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is neither attached nor given params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBillingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.purchaseButton;
      Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.resetButton;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // A root other than LinearLayout fails here with ClassCastException, after both buttons were
      // found.
      return new TestBillingBinding((LinearLayout) rootView, purchaseButton, resetButton);
    }
    // Resources.getResourceName yields the package-qualified name of whichever id was set last
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

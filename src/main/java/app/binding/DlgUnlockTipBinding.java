/*
 * Binds the dlg_unlock_tip layout, a LinearLayout root with a close button and a text view, to
 * typed fields. bind is reached directly or through inflate and requires both children. It throws
 * a NullPointerException naming the first missing one, so a returned binding has no null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class DlgUnlockTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView textView;

  private DlgUnlockTipBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgUnlockTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgUnlockTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; the parent is used only for layout params, and
    // the addView below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_unlock_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgUnlockTipBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // This is reached only when both lookups succeeded; the root must be a LinearLayout or the
      // cast throws.
      return new DlgUnlockTipBinding((LinearLayout) rootView, btnClose, textView);
    }
    // id still holds the ID of the failed lookup; btnClose is checked before textView, so it is
    // reported first when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

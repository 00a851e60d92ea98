/*
 * Binds activity_rate_us to typed fields: a LinearLayout, a MyNativeView, a Toolbar and a TextView
 * under a ConstraintLayout root. inflate builds the tree and hands it to bind. bind searches for
 * each id in declaration order and throws on the first one absent, so a returned binding always
 * has all four fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanbenix.adsmodule.MyNativeView;
import com.solvenor.three.logomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RateUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentRate;

  /**
   * Typed as MyNativeView, so the view carrying lnAds must be of that class. The generic lookup
   * result is cast at assignment and fails there if the type differs.
   */
  @NonNull
  public final MyNativeView adsContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView askText;

  private RateUsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout contentRate,
      @NonNull MyNativeView adsContainer, @NonNull Toolbar toolbar, @NonNull TextView askText) {
    this.rootView = rootView;
    this.contentRate = contentRate;
    this.adsContainer = adsContainer;
    this.toolbar = toolbar;
    this.askText = askText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching. When the flag is true the root is added by hand,
   * and a null parent then fails at addView.
   */
  @NonNull
  public static RateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateUsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.contentRate;
      LinearLayout contentRate = ViewBindings.findChildViewById(rootView, id);
      if (contentRate == null) {
        break missingId;
      }

      id = R.id.lnAds;
      MyNativeView adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      // The toolbar id name also appears in SearchTemplateBinding. Lookups are scoped to rootView,
      // so each binding finds the toolbar in its own tree.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAsk;
      TextView askText = ViewBindings.findChildViewById(rootView, id);
      if (askText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a ConstraintLayout or the
      // cast throws.
      return new RateUsBinding((ConstraintLayout) rootView, contentRate, adsContainer, toolbar,
          askText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

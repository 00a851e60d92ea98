/*
 * Binds the activity_logo_template layout, holding references to a MyBannerView, a plain View
 * named bgContent, a StepperLayout and a Toolbar under a ConstraintLayout root. inflate creates
 * the tree without attaching it to a parent and passes it to bind. bind resolves the four ids in
 * order and throws on the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanbenix.adsmodule.MyBannerView;
import com.stepstone.stepper.StepperLayout;
import com.solvenor.three.logomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LogoTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyBannerView banner;

  /**
   * Typed as plain View, so bind accepts any view class with this id and callers get only View
   * methods.
   */
  @NonNull
  public final View bgContent;

  @NonNull
  public final StepperLayout stepperLayout;

  @NonNull
  public final Toolbar toolbar;

  private LogoTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull MyBannerView banner,
      @NonNull View bgContent, @NonNull StepperLayout stepperLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.banner = banner;
    this.bgContent = bgContent;
    this.stepperLayout = stepperLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params. Attachment is done with addView, which needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static LogoTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_logo_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if stepper_layout is missing, banner and bgContent are found first, the break
   * leaves id at the stepper_layout id, and toolbar is never looked up.
   */
  @NonNull
  public static LogoTemplateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.banner;
      MyBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bgContent;
      View bgContent = ViewBindings.findChildViewById(rootView, id);
      if (bgContent == null) {
        break missingId;
      }

      id = R.id.stepper_layout;
      StepperLayout stepperLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepperLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LogoTemplateBinding((ConstraintLayout) rootView, banner, bgContent, stepperLayout,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

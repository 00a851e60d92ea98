/*
 * View binding for the splash layout. inflate() turns the layout into views, and bind() looks up
 * its four child views by id; if one is missing it fails with that id's resource name. The
 * constructor is private, so instances come only from these static methods, and every public field
 * is non-null once an instance exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

/**
 * Binding for lp_activity_splash: logo, app name, progress bar and the ad notice.
 */
public final class ActivitySplashBinding implements ViewBinding {
  /**
   * The inflated layout's root. bind() casts the given view to ConstraintLayout, so a root of any
   * other type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lpImgLogo;

  @NonNull
  public final ProgressBar lpProgressBar;

  @NonNull
  public final TextView lpTvAdMessage;

  @NonNull
  public final TextView lpTvAppName;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView lpImgLogo, @NonNull ProgressBar lpProgressBar, @NonNull TextView lpTvAdMessage, @NonNull TextView lpTvAppName) {
    this.rootView = rootView;
    this.lpImgLogo = lpImgLogo;
    this.lpProgressBar = lpProgressBar;
    this.lpTvAdMessage = lpTvAdMessage;
    this.lpTvAppName = lpTvAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and then adds the view by hand, so the layout root
    // is what gets bound, not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.lp_activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the block knows which lookup failed.
    int id;
    // Each failed lookup breaks out of this labelled block. Reaching the return inside means all
    // four views were found.
    missingId: {
      id = R.id.lp_img_logo;
      ImageView lpImgLogo = ViewBindings.findChildViewById(rootView, id);
      if (lpImgLogo == null) {
        break missingId;
      }

      id = R.id.lp_progress_bar;
      ProgressBar lpProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (lpProgressBar == null) {
        break missingId;
      }

      id = R.id.lp_tv_ad_message;
      TextView lpTvAdMessage = ViewBindings.findChildViewById(rootView, id);
      if (lpTvAdMessage == null) {
        break missingId;
      }

      id = R.id.lp_tv_app_name;
      TextView lpTvAppName = ViewBindings.findChildViewById(rootView, id);
      if (lpTvAppName == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, lpImgLogo, lpProgressBar, lpTvAdMessage, lpTvAppName);
    }
    // Turns the failing id into its resource name for the message, so the error names the view
    // instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

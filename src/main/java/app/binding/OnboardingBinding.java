/*
 * Binds the onboarding layout: a ConstraintLayout root with a start button, a page-dots indicator,
 * a small native ad view and a ViewPager2. inflate loads the layout detached, optionally adds it
 * to a parent, then calls bind. bind resolves the four children by ID in order and returns an
 * instance, or throws a NullPointerException naming the first ID absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanbenix.adsmodule.MySmallNativeView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.solvenor.three.logomaker.R;

public final class OnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton startButton;

  @NonNull
  public final DotsIndicator pageIndicator;

  @NonNull
  public final MySmallNativeView nativeAdView;

  @NonNull
  public final ViewPager2 viewPager;

  private OnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton startButton, @NonNull DotsIndicator pageIndicator,
      @NonNull MySmallNativeView nativeAdView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.startButton = startButton;
    this.pageIndicator = pageIndicator;
    this.nativeAdView = nativeAdView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's layout parameters apply while
    // returning the inflated root itself. parent.addView below then needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.btnStart;
      // The lookup result is assigned to the declared type with an implicit cast. A view with this
      // ID but of another class therefore throws ClassCastException rather than breaking to the
      // missing-ID path.
      AppCompatButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.indicator;
      DotsIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      MySmallNativeView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a root of another class throws
      // ClassCastException here.
      return new OnboardingBinding((ConstraintLayout) rootView, startButton, pageIndicator,
          nativeAdView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

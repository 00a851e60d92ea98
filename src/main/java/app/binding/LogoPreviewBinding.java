/*
 * Wraps the activity_logo_preview layout: a ConstraintLayout root with a toolbar, three buttons, a
 * logo image, a grid image, a RecyclerView, a text label and a MySmallNativeView. A binding is
 * created by inflate, then bind, then the private constructor. bind resolves all nine children by
 * id in field order, and the constructor only stores them. A layout missing any of the nine ids
 * cannot produce a binding, so every public field is non-null once construction succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbenix.adsmodule.MySmallNativeView;
import com.solvenor.three.logomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LogoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MySmallNativeView adView;

  @NonNull
  public final AppCompatImageView btnHome;

  @NonNull
  public final AppCompatTextView btnSeeAll;

  @NonNull
  public final AppCompatImageView btnShare;

  @NonNull
  public final ImageView imageTransparentGrid;

  @NonNull
  public final AppCompatImageView logoBitmap;

  @NonNull
  public final RecyclerView rvMockup;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvMockupPreview;

  private LogoPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull MySmallNativeView adView,
      @NonNull AppCompatImageView btnHome, @NonNull AppCompatTextView btnSeeAll,
      @NonNull AppCompatImageView btnShare, @NonNull ImageView imageTransparentGrid,
      @NonNull AppCompatImageView logoBitmap, @NonNull RecyclerView rvMockup,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvMockupPreview) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnHome = btnHome;
    this.btnSeeAll = btnSeeAll;
    this.btnShare = btnShare;
    this.imageTransparentGrid = imageTransparentGrid;
    this.logoBitmap = logoBitmap;
    this.rvMockup = rvMockup;
    this.toolbar = toolbar;
    this.tvMockupPreview = tvMockupPreview;
  }

  /**
   * Returns the ConstraintLayout given to bind, typed narrower than ViewBinding's View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call, so the returned View is the layout's own
   * root rather than parent. When attachToParent is true, that root is then added with addView, so
   * parent must not be null in that case.
   */
  @NonNull
  public static LogoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_logo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id before searching, so the break leaves id on the first view not
   * found. Order matters for the message: with adView present and btnHome missing, the exception
   * names btnHome even if later views are also absent.
   */
  @NonNull
  public static LogoPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adView;
      MySmallNativeView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnHome;
      AppCompatImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnSeeAll;
      AppCompatTextView btnSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAll == null) {
        break missingId;
      }

      id = R.id.btnShare;
      AppCompatImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.imageTransparentGrid;
      ImageView imageTransparentGrid = ViewBindings.findChildViewById(rootView, id);
      if (imageTransparentGrid == null) {
        break missingId;
      }

      id = R.id.logoBitmap;
      AppCompatImageView logoBitmap = ViewBindings.findChildViewById(rootView, id);
      if (logoBitmap == null) {
        break missingId;
      }

      id = R.id.rvMockup;
      RecyclerView rvMockup = ViewBindings.findChildViewById(rootView, id);
      if (rvMockup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMockupPreview;
      AppCompatTextView tvMockupPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvMockupPreview == null) {
        break missingId;
      }

      // Runs only after all nine checks pass; the cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new LogoPreviewBinding((ConstraintLayout) rootView, adView, btnHome, btnSeeAll,
          btnShare, imageTransparentGrid, logoBitmap, rvMockup, toolbar, tvMockupPreview);
    }
    // Converts the numeric id to its full resource name, so the message reads as package:id/name
    // rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

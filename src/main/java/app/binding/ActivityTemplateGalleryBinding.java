/*
 * Turns the template gallery screen into typed fields for its ad view, search button, two lists
 * and toolbar, so callers skip repeated lookups. Both inflate overloads end in bind, which looks
 * up each required child under the root and either builds the binding or throws naming the first
 * missing id. The constructor only stores what bind found, so every public field is non-null once
 * a binding exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbenix.adsmodule.MySmallNativeView;
import com.solvenor.three.logomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_template_gallery, with a LinearLayout root. btnSearch and rvCategoryBadge
 * are the same ids that BadgesTemplateCategoryBinding binds in its own layout.
 */
public final class ActivityTemplateGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MySmallNativeView adView;

  /**
   * Filled from the btnSearch id, so the field name differs from the id.
   */
  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the rvCategoryBadge id.
   */
  @NonNull
  public final RecyclerView categoryBadgeList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to build one, and every view passed in was already checked
   * for null.
   */
  private ActivityTemplateGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull MySmallNativeView adView, @NonNull ImageView searchButton,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView categoryBadgeList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.searchButton = searchButton;
    this.recyclerView = recyclerView;
    this.categoryBadgeList = categoryBadgeList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have no container to build params from
    // and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; the flag below decides attachment.
    View root = inflater.inflate(R.layout.activity_template_gallery, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateGalleryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Order is adView, btnSearch, recyclerView, rvCategoryBadge, toolbar. Only the first absent id
    // reaches the exception.
    missingId: {
      id = R.id.adView;
      MySmallNativeView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvCategoryBadge;
      RecyclerView categoryBadgeList = ViewBindings.findChildViewById(rootView, id);
      if (categoryBadgeList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all five views are found. A root that is not a LinearLayout
      // throws ClassCastException.
      return new ActivityTemplateGalleryBinding((LinearLayout) rootView, adView, searchButton,
          recyclerView, categoryBadgeList, toolbar);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a full name ending
    // in, for example, id/toolbar, so the message names the layout entry instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

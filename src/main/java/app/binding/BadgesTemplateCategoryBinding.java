/*
 * Wraps the item_badges_template_category layout, whose LinearLayout root contains a search button
 * image and a RecyclerView. inflate creates the tree and defers to bind, which looks up both
 * children in turn and throws on the first one absent. A successful bind yields a binding whose
 * fields never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.three.logomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BadgesTemplateCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final RecyclerView categoryBadgeList;

  private BadgesTemplateCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView searchButton, @NonNull RecyclerView categoryBadgeList) {
    this.rootView = rootView;
    this.searchButton = searchButton;
    this.categoryBadgeList = categoryBadgeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static BadgesTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgesTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_badges_template_category, parent, false);
    // A true flag with a null parent fails here, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgesTemplateCategoryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // btnSearch is checked before rvCategoryBadge, so if both are absent the exception names
      // btnSearch.
      id = R.id.btnSearch;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.rvCategoryBadge;
      RecyclerView categoryBadgeList = ViewBindings.findChildViewById(rootView, id);
      if (categoryBadgeList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type raises
      // ClassCastException here, after both child lookups have already succeeded.
      return new BadgesTemplateCategoryBinding((LinearLayout) rootView, searchButton,
          categoryBadgeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds activity_search_template: a MySmallNativeView, a search field with its icon and clear
 * button, two RecyclerViews, a mask view, a toolbar and an included empty-state block. bind looks
 * up ten ids in order and breaks out to the error path at the first one absent. The lyEmpty view
 * is not kept as a plain view. It is handed to EmptyStateBinding.bind, which checks its children
 * there, and the nested binding is stored instead. inflate creates the tree and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbenix.adsmodule.MySmallNativeView;
import com.solvenor.three.logomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MySmallNativeView bannerAd;

  @NonNull
  public final ImageView cleanTextButton;

  @NonNull
  public final AppCompatEditText searchEdit;

  @NonNull
  public final ImageView searchIcon;

  /**
   * A nested binding rather than a view. Its getRoot returns the view that carries the lyEmpty id.
   */
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * Kept as a plain View, so a view of any type with the maskView id satisfies the lookup.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final RecyclerView searchResultList;

  @NonNull
  public final RecyclerView suggestionsList;

  @NonNull
  public final Toolbar toolbar;

  private SearchTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MySmallNativeView bannerAd, @NonNull ImageView cleanTextButton,
      @NonNull AppCompatEditText searchEdit, @NonNull ImageView searchIcon,
      @NonNull EmptyStateBinding emptyState, @NonNull LinearLayout searchLayout,
      @NonNull View maskView, @NonNull RecyclerView searchResultList,
      @NonNull RecyclerView suggestionsList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.cleanTextButton = cleanTextButton;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.emptyState = emptyState;
    this.searchLayout = searchLayout;
    this.maskView = maskView;
    this.searchResultList = searchResultList;
    this.suggestionsList = suggestionsList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent passed in only supplies layout params here, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_search_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTemplateBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.banner;
      MySmallNativeView bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.btnCleanText;
      ImageView cleanTextButton = ViewBindings.findChildViewById(rootView, id);
      if (cleanTextButton == null) {
        break missingId;
      }

      id = R.id.etSearch;
      // The generic lookup result is cast at this assignment, so the etSearch view must be an
      // AppCompatEditText.
      AppCompatEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.lyEmpty;
      // Looked up as a plain View because it is bound again below rather than used directly.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // If iv_empty or tv is absent inside the included layout, EmptyStateBinding.bind throws its
      // own NullPointerException naming that id, and no later lookup runs. The included root must
      // also be a ConstraintLayout.
      EmptyStateBinding binding_emptyState = EmptyStateBinding.bind(emptyState);

      id = R.id.lySearch;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.rvSearchResult;
      RecyclerView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.rvSuggestions;
      RecyclerView suggestionsList = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Built only after all ten lookups and the nested bind succeed. The root cast to
      // ConstraintLayout is the last check.
      return new SearchTemplateBinding((ConstraintLayout) rootView, bannerAd, cleanTextButton,
          searchEdit, searchIcon, binding_emptyState, searchLayout, maskView, searchResultList,
          suggestionsList, toolbar);
    }
    // Only a failed top-level lookup reaches here. Failures inside the included layout are thrown
    // by EmptyStateBinding.bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the template gallery layout: a LinearLayout root with a buy button, a buy row, a
 * RecyclerView and a price TextView. inflate loads it detached and passes the root to bind. bind
 * resolves the IDs in order and returns an instance or throws a NullPointerException naming the
 * first ID not found. The root is also exposed a second time as contentLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class TemplateGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final LinearLayout buyLayout;

  /**
   * Holds the root LinearLayout itself, the same object getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView priceView;

  private TemplateGalleryBinding(@NonNull LinearLayout rootView, @NonNull Button buyButton,
      @NonNull LinearLayout buyLayout, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView priceView) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.buyLayout = buyLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so its root is returned. It is attached by hand only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_template_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateGalleryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.btnBuy;
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.layout_buy;
      LinearLayout buyLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step never breaks to the missing-ID
      // path; a root of another class fails with ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      return new TemplateGalleryBinding((LinearLayout) rootView, buyButton, buyLayout,
          contentLayout, recyclerView, priceView);
    }
    // For example, with btnBuy and layout_buy present but recyclerView absent, id is
    // R.id.recyclerView when the break lands here, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

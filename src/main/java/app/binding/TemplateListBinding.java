/*
 * Binds the template list layout: a ConstraintLayout root holding a CustomConstraintLayout action
 * area, a RecyclerView and an edit-and-save TextView. inflate loads the layout and calls bind,
 * which checks the three IDs in order and reuses the root as contentLayout. bind either returns
 * the instance or throws a NullPointerException carrying the name of the first ID missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.logomaker.widget.CustomConstraintLayout;
import com.solvenor.three.logomaker.R;

public final class TemplateListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomConstraintLayout actionLayout;

  /**
   * This is the same object as the root; bind fills it by casting the root view rather than by an
   * ID lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView editAndSaveView;

  private TemplateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomConstraintLayout actionLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView editAndSaveView) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.editAndSaveView = editAndSaveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the method gets the root itself. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_template_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.layout_action;
      CustomConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // Casting here, before the last two lookups, means a root that is not a ConstraintLayout
      // throws ClassCastException even if every ID exists.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEditAndSave;
      TextView editAndSaveView = ViewBindings.findChildViewById(rootView, id);
      if (editAndSaveView == null) {
        break missingId;
      }

      return new TemplateListBinding((ConstraintLayout) rootView, actionLayout, contentLayout,
          recyclerView, editAndSaveView);
    }
    // If actionLayout is found but recyclerView is not, id still equals R.id.recyclerView and its
    // full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

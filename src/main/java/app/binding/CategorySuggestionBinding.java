/*
 * Wraps a suggestion row whose whole layout is one TextView, so there is no child to look up. Both
 * inflate overloads inflate detached, attach to parent only on request, and return bind's result,
 * which just checks the view for null and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvenor.three.logomaker.R;

/**
 * Binding for item_category_suggestion, whose root is the suggestion text.
 */
public final class CategorySuggestionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CategorySuggestionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorySuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategorySuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategorySuggestionBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of a per-child lookup, and the message names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView throws ClassCastException.
    return new CategorySuggestionBinding((TextView) rootView);
  }
}

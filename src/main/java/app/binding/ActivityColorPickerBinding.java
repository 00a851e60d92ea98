/*
 * Exposes the five child views of the color-picker screen layout as non-null typed fields. Either
 * inflate overload builds the view tree from R.layout.activity_color_picker and hands it to bind.
 * bind looks up each child by id and stops at the first one missing. The finished instance keeps
 * the root for getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.three.logomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityColorPickerBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final Button btnPickOther;

  @NonNull public final ImageView imgColor;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final Toolbar toolbar;

  @NonNull public final TextView tvCurrentColor;

  private ActivityColorPickerBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Button btnPickOther,
      @NonNull ImageView imgColor,
      @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar,
      @NonNull TextView tvCurrentColor
  ) {
    this.rootView = rootView;
    this.btnPickOther = btnPickOther;
    this.imgColor = imgColor;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvCurrentColor = tvCurrentColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens separately
    // below, so passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColorPickerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out of this block leaves the
    // missing view's id behind. If imgColor is absent, for example, the message names imgColor
    // rather than btnPickOther.
    missingId: {
      id = R.id.btnPickOther;
      Button btnPickOther = ViewBindings.findChildViewById(rootView, id);
      if (btnPickOther == null) {
        break missingId;
      }

      id = R.id.imgColor;
      ImageView imgColor = ViewBindings.findChildViewById(rootView, id);
      if (imgColor == null) {
        break missingId;
      }

      // The recyclerView field is filled from the view whose id is recycleView.
      id = R.id.recycleView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCurrentColor;
      TextView tvCurrentColor = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentColor == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here.
      return new ActivityColorPickerBinding((ConstraintLayout) rootView, btnPickOther, imgColor,
          recyclerView, toolbar, tvCurrentColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

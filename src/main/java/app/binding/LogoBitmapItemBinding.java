/*
 * Holds the root ConstraintLayout and three child views of the item_logo_bitmap layout. inflate
 * builds that tree and passes it to bind, which finds btnShare, imageTransparentGrid and
 * logoBitmap by id in that order. It throws, naming the first one missing, instead of returning a
 * partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvenor.three.logomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LogoBitmapItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnShare;

  @NonNull
  public final ImageView imageTransparentGrid;

  @NonNull
  public final AppCompatImageView logoBitmap;

  private LogoBitmapItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnShare, @NonNull ImageView imageTransparentGrid,
      @NonNull AppCompatImageView logoBitmap) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.imageTransparentGrid = imageTransparentGrid;
    this.logoBitmap = logoBitmap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoBitmapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoBitmapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed because attaching through LayoutInflater would return the parent rather than
    // this layout's root. Attaching is done by addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_logo_bitmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoBitmapItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break carries the missing view's id. A layout lacking
    // imageTransparentGrid, for example, throws with that id's name and never looks up logoBitmap.
    missingId: {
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

      // The cast is reached only after all three lookups succeed; a root of another type fails
      // here with a ClassCastException.
      return new LogoBitmapItemBinding((ConstraintLayout) rootView, btnShare,
          imageTransparentGrid, logoBitmap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the bottom_sheet_purchase layout: a back button, a crown
 * image and five text views under a ConstraintLayout root. Inflation goes through bind, which
 * looks up all seven children by id in a fixed order. It either builds the holder with every field
 * set or throws naming the first id it could not find. The constructor is private, so bind is the
 * only way to get an instance, and every public field is non-null once one exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class BottomSheetPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ImageView crownImage;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView subscribeText;

  @NonNull
  public final TextView tipsText;

  /**
   * Reached only from bind after every lookup succeeded, so each final field is assigned once with
   * a found view.
   */
  private BottomSheetPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull ImageView crownImage,
      @NonNull TextView appNameText, @NonNull TextView descriptionText,
      @NonNull TextView priceText, @NonNull TextView subscribeText, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.crownImage = crownImage;
    this.appNameText = appNameText;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.subscribeText = subscribeText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach; the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPurchaseBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing breaks out with its id.
    int id;
    // The order of lookups decides the reported id: if both btnBack and tvPrice are absent, the
    // block exits at btnBack and the message names that id.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.imgCrown;
      ImageView crownImage = ViewBindings.findChildViewById(rootView, id);
      if (crownImage == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      TextView subscribeText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeText == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // If the root passed in is not a ConstraintLayout, this throws ClassCastException rather
      // than the missing-view error.
      return new BottomSheetPurchaseBinding((ConstraintLayout) rootView, backButton, crownImage,
          appNameText, descriptionText, priceText, subscribeText, tipsText);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the id by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

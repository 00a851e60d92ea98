/*
 * Binds the dialog_ads_esport_gaming_logo_maker layout: a ConstraintLayout holding an app icon
 * card and icon, a banner, a close image, and name, description and install texts. Callers get an
 * instance either by inflating the layout or by passing an already inflated root to bind. Either
 * way, bind resolves all seven ids in the order listed and returns a holder whose public fields
 * point to those views. If the layout lacks one of the ids, bind throws instead, so no field is
 * ever left null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class DialogAdsEsportGamingLogoMakerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The card and the icon image are bound separately; appIconImage is found by searching from the
   * layout root, whatever its parent is.
   */
  @NonNull
  public final CardView appIconCard;

  @NonNull
  public final AppCompatImageView appIconImage;

  @NonNull
  public final AppCompatImageView bannerImage;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView installText;

  private DialogAdsEsportGamingLogoMakerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView appIconCard, @NonNull AppCompatImageView appIconImage,
      @NonNull AppCompatImageView bannerImage, @NonNull AppCompatImageView closeImage,
      @NonNull TextView appNameText, @NonNull TextView descriptionText,
      @NonNull TextView installText) {
    this.rootView = rootView;
    this.appIconCard = appIconCard;
    this.appIconImage = appIconImage;
    this.bannerImage = bannerImage;
    this.closeImage = closeImage;
    this.appNameText = appNameText;
    this.descriptionText = descriptionText;
    this.installText = installText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdsEsportGamingLogoMakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdsEsportGamingLogoMakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params suited to that parent
    // without adding the view yet; addView below then uses those params.
    View root = inflater.inflate(R.layout.dialog_ads_esport_gaming_logo_maker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works for a root inflated elsewhere, as long as it is a ConstraintLayout whose
   * descendants carry all seven ids.
   */
  @NonNull
  public static DialogAdsEsportGamingLogoMakerBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.cardAppIcon;
      CardView appIconCard = ViewBindings.findChildViewById(rootView, id);
      if (appIconCard == null) {
        break missingId;
      }

      id = R.id.imgAppIcon;
      AppCompatImageView appIconImage = ViewBindings.findChildViewById(rootView, id);
      if (appIconImage == null) {
        break missingId;
      }

      id = R.id.imgBanner;
      AppCompatImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // tvAppName is the same id name used in the purchase sheet layout; the lookup is scoped to
      // this root, so the two layouts do not clash.
      id = R.id.tvAppName;
      TextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvInstall;
      TextView installText = ViewBindings.findChildViewById(rootView, id);
      if (installText == null) {
        break missingId;
      }

      return new DialogAdsEsportGamingLogoMakerBinding((ConstraintLayout) rootView, appIconCard,
          appIconImage, bannerImage, closeImage, appNameText, descriptionText, installText);
    }
    // Reached only via break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

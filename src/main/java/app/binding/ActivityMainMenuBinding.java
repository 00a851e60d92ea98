/*
 * Gives typed access to the views of the activity_main_menu layout, whose root is a DrawerLayout.
 * Callers either inflate the layout, which passes the new tree to bind, or call bind on a tree
 * they already have. bind looks up each child by ID in a fixed order and stops at the first one
 * that is absent, throwing with that ID's resource name; otherwise it builds the binding through
 * the private constructor. Every field is final and set once, so a binding holds fixed references
 * into one view tree, and inflating again yields a new binding rather than updating this one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lanbenix.adsmodule.MyCollapsibleBannerView;
import com.google.android.material.navigation.NavigationView;
import com.solvenor.three.logomaker.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private; both inflate overloads end in
 * bind.
 */
public final class ActivityMainMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it is given to this type, so the
   * same object is also stored in the public drawerLayout field.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppCompatButton btnResetPurchase;

  @NonNull
  public final CardView cardAutoDesign;

  @NonNull
  public final CardView cardCreate;

  @NonNull
  public final CardView cardMyDesign;

  @NonNull
  public final CardView cardMyLogo;

  @NonNull
  public final CardView cardTemplate;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flGetPro;

  @NonNull
  public final AppCompatImageView imgAutoDesignIcon;

  @NonNull
  public final ImageView imgBannerIap;

  @NonNull
  public final AppCompatImageView imgCreateIcon;

  @NonNull
  public final ImageView imgGetPro;

  @NonNull
  public final AppCompatImageView imgMyDesignIcon;

  @NonNull
  public final AppCompatImageView imgMyLogoIcon;

  @NonNull
  public final ImageView imgTemplateArrow;

  @NonNull
  public final AppCompatImageView imgTemplateIcon;

  @NonNull
  public final MyCollapsibleBannerView nativeAds;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAutoDesign;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvCreateDes;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvMyDesign;

  @NonNull
  public final TextView tvMyDesignDes;

  @NonNull
  public final TextView tvMyLogo;

  @NonNull
  public final TextView tvProDes1;

  @NonNull
  public final TextView tvProDes2;

  @NonNull
  public final TextView tvTemplate;

  @NonNull
  public final TextView tvTemplateDes;

  /**
   * Only stores references. Every null check happens in bind before this runs, which is what lets
   * each field carry NonNull.
   */
  private ActivityMainMenuBinding(@NonNull DrawerLayout rootView,
      @NonNull AppCompatButton btnResetPurchase, @NonNull CardView cardAutoDesign,
      @NonNull CardView cardCreate, @NonNull CardView cardMyDesign, @NonNull CardView cardMyLogo,
      @NonNull CardView cardTemplate, @NonNull ConstraintLayout contentLayout,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout flGetPro,
      @NonNull AppCompatImageView imgAutoDesignIcon, @NonNull ImageView imgBannerIap,
      @NonNull AppCompatImageView imgCreateIcon, @NonNull ImageView imgGetPro,
      @NonNull AppCompatImageView imgMyDesignIcon, @NonNull AppCompatImageView imgMyLogoIcon,
      @NonNull ImageView imgTemplateArrow, @NonNull AppCompatImageView imgTemplateIcon,
      @NonNull MyCollapsibleBannerView nativeAds, @NonNull NavigationView navView,
      @NonNull Toolbar toolbar, @NonNull TextView tvAutoDesign, @NonNull TextView tvCreate,
      @NonNull TextView tvCreateDes, @NonNull TextView tvLabel, @NonNull TextView tvMyDesign,
      @NonNull TextView tvMyDesignDes, @NonNull TextView tvMyLogo, @NonNull TextView tvProDes1,
      @NonNull TextView tvProDes2, @NonNull TextView tvTemplate,
      @NonNull TextView tvTemplateDes) {
    this.rootView = rootView;
    this.btnResetPurchase = btnResetPurchase;
    this.cardAutoDesign = cardAutoDesign;
    this.cardCreate = cardCreate;
    this.cardMyDesign = cardMyDesign;
    this.cardMyLogo = cardMyLogo;
    this.cardTemplate = cardTemplate;
    this.contentLayout = contentLayout;
    this.drawerLayout = drawerLayout;
    this.flGetPro = flGetPro;
    this.imgAutoDesignIcon = imgAutoDesignIcon;
    this.imgBannerIap = imgBannerIap;
    this.imgCreateIcon = imgCreateIcon;
    this.imgGetPro = imgGetPro;
    this.imgMyDesignIcon = imgMyDesignIcon;
    this.imgMyLogoIcon = imgMyLogoIcon;
    this.imgTemplateArrow = imgTemplateArrow;
    this.imgTemplateIcon = imgTemplateIcon;
    this.nativeAds = nativeAds;
    this.navView = navView;
    this.toolbar = toolbar;
    this.tvAutoDesign = tvAutoDesign;
    this.tvCreate = tvCreate;
    this.tvCreateDes = tvCreateDes;
    this.tvLabel = tvLabel;
    this.tvMyDesign = tvMyDesign;
    this.tvMyDesignDes = tvMyDesignDes;
    this.tvMyLogo = tvMyLogo;
    this.tvProDes1 = tvProDes1;
    this.tvProDes2 = tvProDes2;
    this.tvTemplate = tvTemplate;
    this.tvTemplateDes = tvTemplateDes;
  }

  /**
   * Narrows the ViewBinding return type to DrawerLayout, so callers can use the drawer methods
   * without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached, and layout params declared on the root in XML
   * are not resolved against any container.
   */
  @NonNull
  public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, and bind gets the tree it expects; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_main_menu, parent, false);
    // A true flag needs a non-null parent; with null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that already holds these IDs, not only one made by inflate;
   * ViewBindings.findChildViewById searches below rootView for each ID.
   */
  @NonNull
  public static ActivityMainMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the code after the
    // block, with id still holding the ID that failed.
    missingId: {
      id = R.id.btnResetPurchase;
      AppCompatButton btnResetPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPurchase == null) {
        break missingId;
      }

      id = R.id.cardAutoDesign;
      CardView cardAutoDesign = ViewBindings.findChildViewById(rootView, id);
      if (cardAutoDesign == null) {
        break missingId;
      }

      id = R.id.cardCreate;
      CardView cardCreate = ViewBindings.findChildViewById(rootView, id);
      if (cardCreate == null) {
        break missingId;
      }

      id = R.id.cardMyDesign;
      CardView cardMyDesign = ViewBindings.findChildViewById(rootView, id);
      if (cardMyDesign == null) {
        break missingId;
      }

      id = R.id.cardMyLogo;
      CardView cardMyLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardMyLogo == null) {
        break missingId;
      }

      id = R.id.cardTemplate;
      CardView cardTemplate = ViewBindings.findChildViewById(rootView, id);
      if (cardTemplate == null) {
        break missingId;
      }

      // Unlike every other lookup here, this ID comes from the Material library's R class rather
      // than the app's own R, so the layout must give its ConstraintLayout that ID for bind to
      // succeed.
      id = com.google.android.material.R.id.content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of another type throws ClassCastException here,
      // before any of the remaining lookups run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.flGetPro;
      FrameLayout flGetPro = ViewBindings.findChildViewById(rootView, id);
      if (flGetPro == null) {
        break missingId;
      }

      id = R.id.imgAutoDesignIcon;
      AppCompatImageView imgAutoDesignIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoDesignIcon == null) {
        break missingId;
      }

      id = R.id.imgBannerIap;
      ImageView imgBannerIap = ViewBindings.findChildViewById(rootView, id);
      if (imgBannerIap == null) {
        break missingId;
      }

      id = R.id.imgCreateIcon;
      AppCompatImageView imgCreateIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgCreateIcon == null) {
        break missingId;
      }

      id = R.id.imgGetPro;
      ImageView imgGetPro = ViewBindings.findChildViewById(rootView, id);
      if (imgGetPro == null) {
        break missingId;
      }

      id = R.id.imgMyDesignIcon;
      AppCompatImageView imgMyDesignIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMyDesignIcon == null) {
        break missingId;
      }

      id = R.id.imgMyLogoIcon;
      AppCompatImageView imgMyLogoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMyLogoIcon == null) {
        break missingId;
      }

      id = R.id.imgTemplateArrow;
      ImageView imgTemplateArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgTemplateArrow == null) {
        break missingId;
      }

      id = R.id.imgTemplateIcon;
      AppCompatImageView imgTemplateIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTemplateIcon == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      MyCollapsibleBannerView nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = R.id.navView;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAutoDesign;
      TextView tvAutoDesign = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoDesign == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvCreateDes;
      TextView tvCreateDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDes == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvMyDesign;
      TextView tvMyDesign = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDesign == null) {
        break missingId;
      }

      id = R.id.tvMyDesignDes;
      TextView tvMyDesignDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDesignDes == null) {
        break missingId;
      }

      id = R.id.tvMyLogo;
      TextView tvMyLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLogo == null) {
        break missingId;
      }

      id = R.id.tvProDes1;
      TextView tvProDes1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProDes1 == null) {
        break missingId;
      }

      id = R.id.tvProDes2;
      TextView tvProDes2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProDes2 == null) {
        break missingId;
      }

      id = R.id.tvTemplate;
      TextView tvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplate == null) {
        break missingId;
      }

      id = R.id.tvTemplateDes;
      TextView tvTemplateDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateDes == null) {
        break missingId;
      }

      // Reached only when all lookups found a view. The root is cast a second time to fill the
      // private rootView field.
      return new ActivityMainMenuBinding((DrawerLayout) rootView, btnResetPurchase, cardAutoDesign,
          cardCreate, cardMyDesign, cardMyLogo, cardTemplate, contentLayout, drawerLayout,
          flGetPro, imgAutoDesignIcon, imgBannerIap, imgCreateIcon, imgGetPro, imgMyDesignIcon,
          imgMyLogoIcon, imgTemplateArrow, imgTemplateIcon, nativeAds, navView, toolbar,
          tvAutoDesign, tvCreate, tvCreateDes, tvLabel, tvMyDesign, tvMyDesignDes, tvMyLogo,
          tvProDes1, tvProDes2, tvTemplate, tvTemplateDes);
    }
    // getResourceName turns the int ID back into its package:type/name form; for example, an
    // absent tvLabel gives a message ending in id/tvLabel.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout that has lost a view fails at bind time instead
    // of leaving a null field to fail on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

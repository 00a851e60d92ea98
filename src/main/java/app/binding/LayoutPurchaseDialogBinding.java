/*
 * Binds layout_purchase_dialog, whose LinearLayout root holds eight purchase and dismiss buttons,
 * three table rows and four text labels. bind walks all fifteen ids in a set order and either
 * builds the holder with every public field set or throws naming the first id it failed to find.
 * The constructor is private and only bind calls it, so the fields are non-null and fixed for the
 * holder's lifetime. inflate adds only the choice of parent and attachment before delegating to
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

/**
 * Unlike the bottom sheet bindings, the root here is a LinearLayout, so getRoot returns that type
 * and bind casts to it.
 */
public final class LayoutPurchaseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAllPackPurchaseMonth;

  @NonNull
  public final Button btnAllPackPurchaseYear;

  @NonNull
  public final Button btnDesignerPackPurchaseMonth;

  @NonNull
  public final Button btnDesignerPackPurchaseYear;

  @NonNull
  public final Button btnEveryThingPackPurchase;

  @NonNull
  public final Button btnNoThanks;

  @NonNull
  public final Button btnPreniumPackPurchaseMonth;

  @NonNull
  public final Button btnPreniumPackPurchaseYear;

  /**
   * The three rows are bound as whole containers, so callers can show or hide a pack row as one
   * unit through these fields.
   */
  @NonNull
  public final TableRow rowPack1;

  @NonNull
  public final TableRow rowPack2;

  @NonNull
  public final TableRow rowPack3;

  @NonNull
  public final TextView allLabel;

  @NonNull
  public final TextView designerLabel;

  @NonNull
  public final TextView everythingLabel;

  @NonNull
  public final TextView preniumLabel;

  /**
   * The sixteen parameters follow the order of the fields. Many share the type Button or TextView,
   * so swapping two arguments here would compile yet bind the wrong views.
   */
  private LayoutPurchaseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAllPackPurchaseMonth, @NonNull Button btnAllPackPurchaseYear,
      @NonNull Button btnDesignerPackPurchaseMonth, @NonNull Button btnDesignerPackPurchaseYear,
      @NonNull Button btnEveryThingPackPurchase, @NonNull Button btnNoThanks,
      @NonNull Button btnPreniumPackPurchaseMonth, @NonNull Button btnPreniumPackPurchaseYear,
      @NonNull TableRow rowPack1, @NonNull TableRow rowPack2, @NonNull TableRow rowPack3,
      @NonNull TextView allLabel, @NonNull TextView designerLabel, @NonNull TextView everythingLabel,
      @NonNull TextView preniumLabel) {
    this.rootView = rootView;
    this.btnAllPackPurchaseMonth = btnAllPackPurchaseMonth;
    this.btnAllPackPurchaseYear = btnAllPackPurchaseYear;
    this.btnDesignerPackPurchaseMonth = btnDesignerPackPurchaseMonth;
    this.btnDesignerPackPurchaseYear = btnDesignerPackPurchaseYear;
    this.btnEveryThingPackPurchase = btnEveryThingPackPurchase;
    this.btnNoThanks = btnNoThanks;
    this.btnPreniumPackPurchaseMonth = btnPreniumPackPurchaseMonth;
    this.btnPreniumPackPurchaseYear = btnPreniumPackPurchaseYear;
    this.rowPack1 = rowPack1;
    this.rowPack2 = rowPack2;
    this.rowPack3 = rowPack3;
    this.allLabel = allLabel;
    this.designerLabel = designerLabel;
    this.everythingLabel = everythingLabel;
    this.preniumLabel = preniumLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its XML attributes until it is placed in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the view is attached only by the
    // addView below, and only when asked.
    View root = inflater.inflate(R.layout.layout_purchase_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a LinearLayout, or a subclass, whose descendants have all fifteen ids; otherwise it
   * throws.
   */
  @NonNull
  public static LayoutPurchaseDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // Every button id is looked up before the rows and labels, so a layout missing both
      // btn_no_thanks and tvAll reports btn_no_thanks.
      id = R.id.btn_all_pack_purchase_month;
      Button btnAllPackPurchaseMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnAllPackPurchaseMonth == null) {
        break missingId;
      }

      id = R.id.btn_all_pack_purchase_year;
      Button btnAllPackPurchaseYear = ViewBindings.findChildViewById(rootView, id);
      if (btnAllPackPurchaseYear == null) {
        break missingId;
      }

      id = R.id.btn_designer_pack_purchase_month;
      Button btnDesignerPackPurchaseMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnDesignerPackPurchaseMonth == null) {
        break missingId;
      }

      id = R.id.btn_designer_pack_purchase_year;
      Button btnDesignerPackPurchaseYear = ViewBindings.findChildViewById(rootView, id);
      if (btnDesignerPackPurchaseYear == null) {
        break missingId;
      }

      id = R.id.btn_every_thing_pack_purchase;
      Button btnEveryThingPackPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnEveryThingPackPurchase == null) {
        break missingId;
      }

      id = R.id.btn_no_thanks;
      Button btnNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (btnNoThanks == null) {
        break missingId;
      }

      id = R.id.btn_prenium_pack_purchase_month;
      Button btnPreniumPackPurchaseMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnPreniumPackPurchaseMonth == null) {
        break missingId;
      }

      id = R.id.btn_prenium_pack_purchase_year;
      Button btnPreniumPackPurchaseYear = ViewBindings.findChildViewById(rootView, id);
      if (btnPreniumPackPurchaseYear == null) {
        break missingId;
      }

      // Ids row_pack_1 to row_pack_3 map to rowPack1 to rowPack3 by dropping underscores and
      // capitalising the next letter.
      id = R.id.row_pack_1;
      TableRow rowPack1 = ViewBindings.findChildViewById(rootView, id);
      if (rowPack1 == null) {
        break missingId;
      }

      id = R.id.row_pack_2;
      TableRow rowPack2 = ViewBindings.findChildViewById(rootView, id);
      if (rowPack2 == null) {
        break missingId;
      }

      id = R.id.row_pack_3;
      TableRow rowPack3 = ViewBindings.findChildViewById(rootView, id);
      if (rowPack3 == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView allLabel = ViewBindings.findChildViewById(rootView, id);
      if (allLabel == null) {
        break missingId;
      }

      id = R.id.tvDesigner;
      TextView designerLabel = ViewBindings.findChildViewById(rootView, id);
      if (designerLabel == null) {
        break missingId;
      }

      id = R.id.tvEverything;
      TextView everythingLabel = ViewBindings.findChildViewById(rootView, id);
      if (everythingLabel == null) {
        break missingId;
      }

      id = R.id.tvPrenium;
      TextView preniumLabel = ViewBindings.findChildViewById(rootView, id);
      if (preniumLabel == null) {
        break missingId;
      }

      // The cast happens only after all fifteen lookups succeed, so a missing id is reported even
      // when the root is of the wrong type.
      return new LayoutPurchaseDialogBinding((LinearLayout) rootView, btnAllPackPurchaseMonth,
          btnAllPackPurchaseYear, btnDesignerPackPurchaseMonth, btnDesignerPackPurchaseYear,
          btnEveryThingPackPurchase, btnNoThanks, btnPreniumPackPurchaseMonth,
          btnPreniumPackPurchaseYear, rowPack1, rowPack2, rowPack3, allLabel, designerLabel,
          everythingLabel, preniumLabel);
    }
    // getResourceName turns the int id into its full name, so the message can be read without
    // looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

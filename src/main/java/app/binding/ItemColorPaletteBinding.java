/*
 * Binds the item_color_palette layout, giving typed access to a card, a selection FrameLayout, two
 * image views and a PaletteShowView under a ConstraintLayout root. Inflating and binding happen
 * together: inflate creates the view tree, and bind resolves the five ids in a set order,
 * returning a holder only when all are present. The holder stores nothing beyond these references,
 * so it can be kept alongside the view and its fields read repeatedly without further searches.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.logomaker.widget.PaletteShowView;
import com.solvenor.three.logomaker.R;

public final class ItemColorPaletteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardPalette;

  @NonNull
  public final FrameLayout lySelected;

  @NonNull
  public final AppCompatImageView none;

  /**
   * A custom view type. The lookup result is cast to PaletteShowView on assignment, so a layout
   * that puts a different class on palette_show_view fails with ClassCastException rather than a
   * missing-id error.
   */
  @NonNull
  public final PaletteShowView paletteShowView;

  @NonNull
  public final AppCompatImageView shuffleIv;

  private ItemColorPaletteBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardPalette, @NonNull FrameLayout lySelected,
      @NonNull AppCompatImageView none, @NonNull PaletteShowView paletteShowView,
      @NonNull AppCompatImageView shuffleIv) {
    this.rootView = rootView;
    this.cardPalette = cardPalette;
    this.lySelected = lySelected;
    this.none = none;
    this.paletteShowView = paletteShowView;
    this.shuffleIv = shuffleIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorPaletteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; otherwise parent.addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_color_palette, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorPaletteBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // Resource ids mix snake_case and camelCase (card_palette beside lySelected), while field
      // names follow Java style, so cardPalette maps to card_palette.
      id = R.id.card_palette;
      CardView cardPalette = ViewBindings.findChildViewById(rootView, id);
      if (cardPalette == null) {
        break missingId;
      }

      id = R.id.lySelected;
      FrameLayout lySelected = ViewBindings.findChildViewById(rootView, id);
      if (lySelected == null) {
        break missingId;
      }

      id = R.id.none;
      AppCompatImageView none = ViewBindings.findChildViewById(rootView, id);
      if (none == null) {
        break missingId;
      }

      id = R.id.palette_show_view;
      PaletteShowView paletteShowView = ViewBindings.findChildViewById(rootView, id);
      if (paletteShowView == null) {
        break missingId;
      }

      id = R.id.shuffleIv;
      AppCompatImageView shuffleIv = ViewBindings.findChildViewById(rootView, id);
      if (shuffleIv == null) {
        break missingId;
      }

      return new ItemColorPaletteBinding((ConstraintLayout) rootView, cardPalette, lySelected, none,
          paletteShowView, shuffleIv);
    }
    // id still holds the value from the failed step, for instance R.id.shuffleIv if only the last
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_background layout and keeps typed references to nine of its views, so callers
 * need no repeated id lookups. A binding is created by inflate, then bind, then the private
 * constructor. inflate builds the view tree. bind finds each required child by id in a fixed order
 * and fails on the first one absent. The constructor only stores what bind found. The root must be
 * a LinearLayout because bind casts it, and every reference is final, so a binding stays tied to
 * the one tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.solvenor.three.logomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BackgroundBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClosePanel;

  @NonNull
  public final TabLayout layoutBackgroundEditorMenu;

  @NonNull
  public final LinearLayout layoutTextureScale;

  @NonNull
  public final LinearLayout llOpacity;

  @NonNull
  public final RecyclerView rvShape;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final SeekBar seekbarTextureScale;

  @NonNull
  public final TextView tvTextureScale;

  @NonNull
  public final TextView tvTransparent;

  private BackgroundBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClosePanel,
      @NonNull TabLayout layoutBackgroundEditorMenu, @NonNull LinearLayout layoutTextureScale,
      @NonNull LinearLayout llOpacity, @NonNull RecyclerView rvShape, @NonNull SeekBar seekbar,
      @NonNull SeekBar seekbarTextureScale, @NonNull TextView tvTextureScale,
      @NonNull TextView tvTransparent) {
    this.rootView = rootView;
    this.btnClosePanel = btnClosePanel;
    this.layoutBackgroundEditorMenu = layoutBackgroundEditorMenu;
    this.layoutTextureScale = layoutTextureScale;
    this.llOpacity = llOpacity;
    this.rvShape = rvShape;
    this.seekbar = seekbar;
    this.seekbarTextureScale = seekbarTextureScale;
    this.tvTextureScale = tvTextureScale;
    this.tvTransparent = tvTransparent;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call, so the inflater returns the layout's own
   * root rather than parent, which is what bind needs; parent still lets the inflater build layout
   * params for the root. When attachToParent is true the root is added with addView, so parent
   * must then be non-null.
   */
  @NonNull
  public static BackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The nine ids are tried in field order. For example, if rvShape and tvTransparent are both
   * absent, the break happens at the rvShape check, so the exception names rvShape and
   * tvTransparent is never looked up.
   */
  @NonNull
  public static BackgroundBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnClosePanel;
      ImageView btnClosePanel = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePanel == null) {
        break missingId;
      }

      id = R.id.layout_background_editor_menu;
      TabLayout layoutBackgroundEditorMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackgroundEditorMenu == null) {
        break missingId;
      }

      id = R.id.layout_texture_scale;
      LinearLayout layoutTextureScale = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextureScale == null) {
        break missingId;
      }

      id = R.id.llOpacity;
      LinearLayout llOpacity = ViewBindings.findChildViewById(rootView, id);
      if (llOpacity == null) {
        break missingId;
      }

      id = R.id.rvShape;
      RecyclerView rvShape = ViewBindings.findChildViewById(rootView, id);
      if (rvShape == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.seekbarTextureScale;
      SeekBar seekbarTextureScale = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTextureScale == null) {
        break missingId;
      }

      id = R.id.tvTextureScale;
      TextView tvTextureScale = ViewBindings.findChildViewById(rootView, id);
      if (tvTextureScale == null) {
        break missingId;
      }

      id = R.id.tvTransparent;
      TextView tvTransparent = ViewBindings.findChildViewById(rootView, id);
      if (tvTransparent == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new BackgroundBinding((LinearLayout) rootView, btnClosePanel, layoutBackgroundEditorMenu,
          layoutTextureScale, llOpacity, rvShape, seekbar, seekbarTextureScale, tvTextureScale,
          tvTransparent);
    }
    // getResourceName turns the numeric id into a full name of the form package:type/entry, so the
    // message shows which id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

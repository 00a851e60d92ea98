/*
 * Binds the fragment_choose_font layout: a ConstraintLayout root holding five font buttons and a
 * LinearLayout. inflate creates the tree and hands it to bind. bind resolves the six child IDs in
 * order, throws with the first missing ID's name, and only then builds the binding, whose final
 * fields all refer to that one tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class FragmentChooseFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFont3d;

  @NonNull
  public final Button btnFontCalligraphy;

  @NonNull
  public final Button btnFontContemporary;

  @NonNull
  public final Button btnFontHandwritten;

  @NonNull
  public final Button btnFontModern;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Private, so bind is the only way in, and every argument has already passed its null check.
   */
  private FragmentChooseFontBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFont3d,
      @NonNull Button btnFontCalligraphy, @NonNull Button btnFontContemporary,
      @NonNull Button btnFontHandwritten, @NonNull Button btnFontModern,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.btnFont3d = btnFont3d;
    this.btnFontCalligraphy = btnFontCalligraphy;
    this.btnFontContemporary = btnFontContemporary;
    this.btnFontHandwritten = btnFontHandwritten;
    this.btnFontModern = btnFontModern;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseFontBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root's XML layout params are not applied
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself. The parent only supplies
    // layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_choose_font, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseFontBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // A break leaves id at the failed lookup, and the code after the block reports it. The end of
    // the block is never reached by falling through, because it ends in a return.
    missingId: {
      // Lookups run in this fixed order, so if several views are absent, only the first of them is
      // named in the exception.
      id = R.id.btn_font_3d;
      Button btnFont3d = ViewBindings.findChildViewById(rootView, id);
      if (btnFont3d == null) {
        break missingId;
      }

      id = R.id.btn_font_calligraphy;
      Button btnFontCalligraphy = ViewBindings.findChildViewById(rootView, id);
      if (btnFontCalligraphy == null) {
        break missingId;
      }

      id = R.id.btn_font_contemporary;
      Button btnFontContemporary = ViewBindings.findChildViewById(rootView, id);
      if (btnFontContemporary == null) {
        break missingId;
      }

      id = R.id.btn_font_handwritten;
      Button btnFontHandwritten = ViewBindings.findChildViewById(rootView, id);
      if (btnFontHandwritten == null) {
        break missingId;
      }

      id = R.id.btn_font_modern;
      Button btnFontModern = ViewBindings.findChildViewById(rootView, id);
      if (btnFontModern == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout; that can only
      // happen after all six lookups have succeeded.
      return new FragmentChooseFontBinding((ConstraintLayout) rootView, btnFont3d,
          btnFontCalligraphy, btnFontContemporary, btnFontHandwritten, btnFontModern,
          linearLayout);
    }
    // Turns the failing int ID back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the twenty-three child views of the activity_gradient_picker_activty
 * layout plus its root ConstraintLayout. Both inflate overloads inflate that layout and hand the
 * result to bind, which can also be called on an existing view. bind looks up every child by id in
 * a fixed order and builds the instance through the private constructor only once all lookups
 * succeed. Otherwise it throws a NullPointerException naming the first id it could not find.
 * Unlike some other bindings, none of the child fields here is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvenor.three.logomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GradientPickerBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and returned by getRoot. No child field
   * points at it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton applyButton;

  @NonNull
  public final CardView cardEndColor;

  @NonNull
  public final CardView cardStartColor;

  @NonNull
  public final ImageView imgDirDown;

  @NonNull
  public final ImageView imgDirDownLeft;

  /**
   * Bound from the id R.id.imgDirDownRigh, whose spelling differs from this field's name. Renaming
   * either side means updating the pairing in bind.
   */
  @NonNull
  public final ImageView imgDirDownRight;

  @NonNull
  public final ImageView imgDirRight;

  @NonNull
  public final ImageView imgEndColor;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ImageView imgStartColor;

  @NonNull
  public final ImageView imgSwap;

  @NonNull
  public final LinearLayout layoutAngleLinear;

  @NonNull
  public final LinearLayout layoutAngleRadial;

  @NonNull
  public final ConstraintLayout layoutGradientType;

  /**
   * Bound from the snake_case id R.id.layout_preview, so a missing view is reported under that
   * name rather than layoutPreview.
   */
  @NonNull
  public final CardView layoutPreview;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbLinear;

  @NonNull
  public final RadioButton rbRadial;

  @NonNull
  public final SeekBar seekBarAngleRadial;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvGradientAngle;

  @NonNull
  public final TextView tvGradientType;

  @NonNull
  public final TextView tvStartColor;

  /**
   * Private, so instances come only from bind, which passes only non-null views. Many parameters
   * share a type (ImageView, CardView, TextView), so a swapped pair in bind's call would still
   * compile. The argument order there must match this list.
   */
  private GradientPickerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton applyButton,
      @NonNull CardView cardEndColor, @NonNull CardView cardStartColor, @NonNull ImageView imgDirDown,
      @NonNull ImageView imgDirDownLeft, @NonNull ImageView imgDirDownRight,
      @NonNull ImageView imgDirRight, @NonNull ImageView imgEndColor, @NonNull ImageView imgPreview,
      @NonNull ImageView imgStartColor, @NonNull ImageView imgSwap,
      @NonNull LinearLayout layoutAngleLinear, @NonNull LinearLayout layoutAngleRadial,
      @NonNull ConstraintLayout layoutGradientType, @NonNull CardView layoutPreview,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbLinear, @NonNull RadioButton rbRadial,
      @NonNull SeekBar seekBarAngleRadial, @NonNull Toolbar toolbar, @NonNull TextView tvGradientAngle,
      @NonNull TextView tvGradientType, @NonNull TextView tvStartColor) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.cardEndColor = cardEndColor;
    this.cardStartColor = cardStartColor;
    this.imgDirDown = imgDirDown;
    this.imgDirDownLeft = imgDirDownLeft;
    this.imgDirDownRight = imgDirDownRight;
    this.imgDirRight = imgDirRight;
    this.imgEndColor = imgEndColor;
    this.imgPreview = imgPreview;
    this.imgStartColor = imgStartColor;
    this.imgSwap = imgSwap;
    this.layoutAngleLinear = layoutAngleLinear;
    this.layoutAngleRadial = layoutAngleRadial;
    this.layoutGradientType = layoutGradientType;
    this.layoutPreview = layoutPreview;
    this.radioGroup = radioGroup;
    this.rbLinear = rbLinear;
    this.rbRadial = rbRadial;
    this.seekBarAngleRadial = seekBarAngleRadial;
    this.toolbar = toolbar;
    this.tvGradientAngle = tvGradientAngle;
    this.tvGradientType = tvGradientType;
    this.tvStartColor = tvStartColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradientPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no parent to build params
    // from, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradientPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, because true would make it return the parent, not the
    // new root, and bind would then search the wrong view. The parent is still given so layout
    // params are built for it.
    View root = inflater.inflate(R.layout.activity_gradient_picker_activty, parent, false);
    if (attachToParent) {
      // Precondition: with attachToParent true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradientPickerBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every lookup sets id first, then breaks out on null. That jumps past the
    // return to the throw below with id naming the missing view. For example, if
    // seekBarAngleRadial is absent, the lookups for toolbar and the three text views are skipped.
    missingId: {
      id = R.id.applyButton;
      AppCompatButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.cardEndColor;
      CardView cardEndColor = ViewBindings.findChildViewById(rootView, id);
      if (cardEndColor == null) {
        break missingId;
      }

      id = R.id.cardStartColor;
      CardView cardStartColor = ViewBindings.findChildViewById(rootView, id);
      if (cardStartColor == null) {
        break missingId;
      }

      id = R.id.imgDirDown;
      ImageView imgDirDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDirDown == null) {
        break missingId;
      }

      id = R.id.imgDirDownLeft;
      ImageView imgDirDownLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgDirDownLeft == null) {
        break missingId;
      }

      // A failure here reports the name of R.id.imgDirDownRigh, the id as spelled, not the field
      // name imgDirDownRight.
      id = R.id.imgDirDownRigh;
      ImageView imgDirDownRight = ViewBindings.findChildViewById(rootView, id);
      if (imgDirDownRight == null) {
        break missingId;
      }

      id = R.id.imgDirRight;
      ImageView imgDirRight = ViewBindings.findChildViewById(rootView, id);
      if (imgDirRight == null) {
        break missingId;
      }

      id = R.id.imgEndColor;
      ImageView imgEndColor = ViewBindings.findChildViewById(rootView, id);
      if (imgEndColor == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.imgStartColor;
      ImageView imgStartColor = ViewBindings.findChildViewById(rootView, id);
      if (imgStartColor == null) {
        break missingId;
      }

      id = R.id.imgSwap;
      ImageView imgSwap = ViewBindings.findChildViewById(rootView, id);
      if (imgSwap == null) {
        break missingId;
      }

      id = R.id.layoutAngleLinear;
      LinearLayout layoutAngleLinear = ViewBindings.findChildViewById(rootView, id);
      if (layoutAngleLinear == null) {
        break missingId;
      }

      id = R.id.layoutAngleRadial;
      LinearLayout layoutAngleRadial = ViewBindings.findChildViewById(rootView, id);
      if (layoutAngleRadial == null) {
        break missingId;
      }

      id = R.id.layoutGradientType;
      ConstraintLayout layoutGradientType = ViewBindings.findChildViewById(rootView, id);
      if (layoutGradientType == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      CardView layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbLinear;
      RadioButton rbLinear = ViewBindings.findChildViewById(rootView, id);
      if (rbLinear == null) {
        break missingId;
      }

      id = R.id.rbRadial;
      RadioButton rbRadial = ViewBindings.findChildViewById(rootView, id);
      if (rbRadial == null) {
        break missingId;
      }

      id = R.id.seekBarAngleRadial;
      SeekBar seekBarAngleRadial = ViewBindings.findChildViewById(rootView, id);
      if (seekBarAngleRadial == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvGradientAngle;
      TextView tvGradientAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvGradientAngle == null) {
        break missingId;
      }

      id = R.id.tvGradientType;
      TextView tvGradientType = ViewBindings.findChildViewById(rootView, id);
      if (tvGradientType == null) {
        break missingId;
      }

      id = R.id.tvStartColor;
      TextView tvStartColor = ViewBindings.findChildViewById(rootView, id);
      if (tvStartColor == null) {
        break missingId;
      }

      // The root is cast only after all twenty-three lookups succeed, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException rather than the missing-view
      // message.
      return new GradientPickerBinding((ConstraintLayout) rootView, applyButton, cardEndColor,
          cardStartColor, imgDirDown, imgDirDownLeft, imgDirDownRight, imgDirRight, imgEndColor,
          imgPreview, imgStartColor, imgSwap, layoutAngleLinear, layoutAngleRadial,
          layoutGradientType, layoutPreview, radioGroup, rbLinear, rbRadial, seekBarAngleRadial,
          toolbar, tvGradientAngle, tvGradientType, tvStartColor);
    }
    // Only reached by a break. getResourceName turns the last id tried into a name of the form
    // package:id/entry, such as one ending in id/seekBarAngleRadial, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_text_curve layout to typed fields: three AppCompatImageView, three SeekBar and
 * three TextView children for curve, character spacing and line spacing, plus two Barrier views.
 * inflate builds the tree, and bind looks up eleven children in a fixed order, stopping at the
 * first absent one with a NullPointerException. The root is cast rather than looked up and is
 * stored twice, as rootView and rootLayout. The class and layout names differ, so this binding
 * reads layout_text_curve.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class TextCurveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Barriers are ConstraintLayout helper views, but bind still requires both, so a layout
     * missing either one fails to bind.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final Barrier barrierText;

    @NonNull
    public final AppCompatImageView ivCharSpacing;

    @NonNull
    public final AppCompatImageView ivCurve;

    @NonNull
    public final AppCompatImageView ivLineSpacing;

    /**
     * Same object as rootView; bind takes it from the root by a cast, not from a lookup.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SeekBar seekbarCharSpacing;

    @NonNull
    public final SeekBar seekbarCurve;

    @NonNull
    public final SeekBar seekbarLineSpacing;

    @NonNull
    public final TextView textValueCharSpacing;

    @NonNull
    public final TextView textValueCurve;

    @NonNull
    public final TextView textValueLineSpacing;

    /**
     * Called only from bind, after every lookup has passed; the arguments are stored without
     * further checks.
     */
    private TextCurveBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
            @NonNull Barrier barrierText, @NonNull AppCompatImageView ivCharSpacing,
            @NonNull AppCompatImageView ivCurve, @NonNull AppCompatImageView ivLineSpacing,
            @NonNull ConstraintLayout rootLayout, @NonNull SeekBar seekbarCharSpacing,
            @NonNull SeekBar seekbarCurve, @NonNull SeekBar seekbarLineSpacing,
            @NonNull TextView textValueCharSpacing, @NonNull TextView textValueCurve,
            @NonNull TextView textValueLineSpacing) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.barrierText = barrierText;
        this.ivCharSpacing = ivCharSpacing;
        this.ivCurve = ivCurve;
        this.ivLineSpacing = ivLineSpacing;
        this.rootLayout = rootLayout;
        this.seekbarCharSpacing = seekbarCharSpacing;
        this.seekbarCurve = seekbarCurve;
        this.seekbarLineSpacing = seekbarLineSpacing;
        this.textValueCharSpacing = textValueCharSpacing;
        this.textValueCurve = textValueCurve;
        this.textValueLineSpacing = textValueLineSpacing;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextCurveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextCurveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the root that bind expects; the parent, if any, only
        // shapes its layout params.
        View root = inflater.inflate(R.layout.layout_text_curve, parent, false);
        // attachToParent true requires a non-null parent, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextCurveBinding bind(@NonNull View rootView) {
        // Looks up each required child; leaves the block with the id of the first one missing.
        int id;
        // The order here decides which id is reported: if both seekbarCurve and textValueCurve are
        // absent, the message names seekbarCurve.
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.barrierText;
            Barrier barrierText = ViewBindings.findChildViewById(rootView, id);
            if (barrierText == null) {
                break missingId;
            }

            id = R.id.ivCharSpacing;
            AppCompatImageView ivCharSpacing = ViewBindings.findChildViewById(rootView, id);
            if (ivCharSpacing == null) {
                break missingId;
            }

            id = R.id.ivCurve;
            AppCompatImageView ivCurve = ViewBindings.findChildViewById(rootView, id);
            if (ivCurve == null) {
                break missingId;
            }

            id = R.id.ivLineSpacing;
            AppCompatImageView ivLineSpacing = ViewBindings.findChildViewById(rootView, id);
            if (ivLineSpacing == null) {
                break missingId;
            }

            // This cast sits between lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException only after the five views above were found; an absent one among
            // them is reported first.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.seekbarCharSpacing;
            // The assignment casts the lookup result, so a child with this id that is not a
            // SeekBar throws ClassCastException rather than reaching the null check.
            SeekBar seekbarCharSpacing = ViewBindings.findChildViewById(rootView, id);
            if (seekbarCharSpacing == null) {
                break missingId;
            }

            id = R.id.seekbarCurve;
            SeekBar seekbarCurve = ViewBindings.findChildViewById(rootView, id);
            if (seekbarCurve == null) {
                break missingId;
            }

            id = R.id.seekbarLineSpacing;
            SeekBar seekbarLineSpacing = ViewBindings.findChildViewById(rootView, id);
            if (seekbarLineSpacing == null) {
                break missingId;
            }

            id = R.id.textValueCharSpacing;
            TextView textValueCharSpacing = ViewBindings.findChildViewById(rootView, id);
            if (textValueCharSpacing == null) {
                break missingId;
            }

            id = R.id.textValueCurve;
            TextView textValueCurve = ViewBindings.findChildViewById(rootView, id);
            if (textValueCurve == null) {
                break missingId;
            }

            id = R.id.textValueLineSpacing;
            TextView textValueLineSpacing = ViewBindings.findChildViewById(rootView, id);
            if (textValueLineSpacing == null) {
                break missingId;
            }

            // Reached only when all eleven children were found; the root is cast a second time
            // here for the rootView argument.
            return new TextCurveBinding((ConstraintLayout) rootView, barrier, barrierText,
                    ivCharSpacing, ivCurve, ivLineSpacing, rootLayout, seekbarCharSpacing,
                    seekbarCurve, seekbarLineSpacing, textValueCharSpacing, textValueCurve,
                    textValueLineSpacing);
        }
        // Converts the failing id to its full resource name, in the form package:id/barrierText,
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

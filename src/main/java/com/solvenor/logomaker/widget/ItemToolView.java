/*
 * A tool button that shows a title, an icon and a background color read from its XML attributes.
 * Selecting it inverts the colors to black text on white, and deselecting it gives white text on
 * black.
 */
package com.solvenor.logomaker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvenor.three.logomaker.R;

import app.binding.ToolItemBinding;

public class ItemToolView extends ConstraintLayout {

    private ToolItemBinding binding;

    private String title;
    private int iconResId;
    private int backgroundColor;


    public ItemToolView(Context context) {
        super(context);
        initAttributes(context,null);
    }

    private void initAttributes(Context context, AttributeSet attrs){
        binding = ToolItemBinding.inflate(LayoutInflater.from(context),this,true);
        // Reads the title, icon and background from attribute positions 2, 1 and 0 of the
        // ItemToolView styleable.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemToolView);
        title = a.getString(2);
        iconResId = a.getResourceId(1,0);
        // Without the attribute, the background is transparent.
        backgroundColor = a.getColor(0,context.getResources().getColor(android.R.color.transparent));
        a.recycle();
        updateViews();
    }
    private void updateViews() {
        binding.tv.setText(title);
        // A resource id of 0 means no icon attribute was given, so the image from the layout is
        // kept.
        if (iconResId != 0){
            binding.img.setImageResource(iconResId);
        }
        binding.layout.setBackgroundColor(backgroundColor);
    }

    /**
     * Reads the text view, not the field, so it reflects any text set after inflation.
     */
    public String getTitleItem(){
        return binding.tv.getText().toString();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        binding.tv.setTextColor(selected? Color.BLACK:Color.WHITE);
        // Any call here, including setSelected(false), replaces the attribute background with
        // black or white.
        binding.layout.setBackgroundColor(!selected? Color.BLACK:Color.WHITE);
        binding.img.setSelected(selected);
    }

    public ItemToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context,attrs);
    }

    public ItemToolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);
    }
}

/*
 * A toolbar of six tool items, each of which selects one design tool. A tap goes from its click
 * handler to a select method. That method returns early if the tool is already current. Otherwise
 * it notifies the listener and then calls setCurrentTool. currentTool is the single piece of
 * selection state. setCurrentTool clears the highlight of the old item before it highlights the
 * new one, and NONE leaves every item unhighlighted. Calling setCurrentTool or clearSelection
 * directly changes the highlight without notifying the listener.
 */
package com.solvenor.logomaker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solvenor.three.logomaker.R;

import app.binding.ViewDesignToolBinding;
import tools.DesignTool;

public class DesignToolView extends LinearLayout {

    /**
     * Each callback fires only when a tap changes the current tool; tapping the current tool again
     * fires nothing.
     */
    public interface DesignToolListener{
        void onArtToolClicked();

        void onImageToolClicked();

        void onBackgroundToolClicked();

        void onPaletteToolClicked();

        void onTextToolClicked();

        void onEffectToolClicked();
    }
    private DesignToolListener listener;
    /**
     * Read from the first attribute of the DesignToolView styleable, with black as the default.
     */
    private int selectedColor;

    private ViewDesignToolBinding binding;

    /**
     * Starts as NONE, so no item is highlighted and the first tap on any tool notifies the
     * listener.
     */
    private DesignTool.ToolType currentTool = DesignTool.ToolType.NONE;

    public DesignToolView(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflates into this view. The inflation must come before bindClickListeners, which reads
        // the binding's items.
        binding = ViewDesignToolBinding.inflate(LayoutInflater.from(context),this,true);

        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.DesignToolView);
        selectedColor = typedArray.getColor(0, Color.BLACK);
        // The TypedArray goes back to the system after recycle and must not be read again.
        typedArray.recycle();

        bindClickListeners();

    }

    private void onBackgroundClicked(View view) {
        selectBackground();
    }

    private void onArtClicked(View view) {
        selectArt();
    }


    private void onTextClicked(View view) {
        selectText();
    }

    private void onEffectClicked(View view) {
        selectEffect();
    }

    private void onImageClicked(View view) {
        selectImage();
    }

    private void onPaletteClicked(View view) {
        selectPalette();
    }

    /**
     * The listener runs before setCurrentTool, so getCurrentTool still reports the previous tool
     * while the callback runs. The other select methods follow the same order.
     */
    private void selectArt() {
        if (currentTool == DesignTool.ToolType.ART) return;

        if (listener != null){
            listener.onArtToolClicked();
        }

        setCurrentTool(DesignTool.ToolType.ART);

    }

    private void selectBackground() {
        if (currentTool == DesignTool.ToolType.BACKGROUND) return;

        if (listener != null){
            listener.onBackgroundToolClicked();
        }

        setCurrentTool(DesignTool.ToolType.BACKGROUND);

    }

    private void selectEffect() {
        if (currentTool == DesignTool.ToolType.EFFECT) return;

        if (listener != null){
            listener.onEffectToolClicked();
        }

        setCurrentTool(DesignTool.ToolType.EFFECT);
    }

    private void selectImage() {
        if (currentTool == DesignTool.ToolType.IMAGE) return;

        if (listener != null){
            listener.onImageToolClicked();
        }

        setCurrentTool(DesignTool.ToolType.IMAGE);

    }

    private void selectPalette() {
        if (currentTool == DesignTool.ToolType.PALETTE) return;

        if (listener != null){
            listener.onPaletteToolClicked();
        }

        setCurrentTool(DesignTool.ToolType.PALETTE);

    }

    private void selectText() {
        if (currentTool == DesignTool.ToolType.TEXT) return;

        if (listener != null){
            listener.onTextToolClicked();
        }

        setCurrentTool(DesignTool.ToolType.TEXT);

    }

    /**
     * Each item is routed through its handler to the matching select method, so all taps pass the
     * same already-selected check.
     */
    private void bindClickListeners() {
        binding.itemBackground.setOnClickListener(this::onBackgroundClicked);
        binding.itemArt.setOnClickListener(this::onArtClicked);
        binding.itemText.setOnClickListener(this::onTextClicked);
        binding.itemEffect.setOnClickListener(this::onEffectClicked);
        binding.itemImage.setOnClickListener(this::onImageClicked);
        binding.itemPalette.setOnClickListener(this::onPaletteClicked);
    }

    public DesignTool.ToolType getCurrentTool() {
        return currentTool;
    }

    /**
     * Does not notify the listener. After clearing, a tap on the previously selected tool fires
     * its callback again.
     */
    public void clearSelection() {
        setCurrentTool(DesignTool.ToolType.NONE);
    }

    /**
     * Has no early return, so passing the current tool un-highlights and re-highlights the same
     * item. NONE matches no case in either switch.
     */
    public void setCurrentTool(DesignTool.ToolType toolType) {
        switch (currentTool){
            case BACKGROUND:
                binding.itemBackground.setSelected(false);
                break;
            case ART:
                binding.itemArt.setSelected(false);
                break;
            case TEXT:
                binding.itemText.setSelected(false);
                break;
            case EFFECT:
                binding.itemEffect.setSelected(false);
                break;
            case IMAGE:
                binding.itemImage.setSelected(false);
                break;
            case PALETTE:
                binding.itemPalette.setSelected(false);
                break;
        }
        // The assignment sits between the two switches: the first switch must see the old tool and
        // the second the new one.
        currentTool = toolType;

        switch (currentTool){
            case BACKGROUND:
                binding.itemBackground.setSelected(true);
                break;
            case ART:
                binding.itemArt.setSelected(true);
                break;
            case TEXT:
                binding.itemText.setSelected(true);
                break;
            case EFFECT:
                binding.itemEffect.setSelected(true);
                break;
            case IMAGE:
                binding.itemImage.setSelected(true);
                break;
            case PALETTE:
                binding.itemPalette.setSelected(true);
                break;

        }

    }

    /**
     * Every constructor funnels into initView, so the binding and click handlers exist however the
     * view is created.
     */
    public DesignToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);

    }

    public DesignToolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);

    }

    /**
     * May be null; each select method checks for null before calling the listener.
     */
    public void setDesignToolViewListener(DesignToolListener listener) {
        this.listener = listener;
    }

}

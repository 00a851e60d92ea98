/*
 * Builds a starter logo from a SimpleLogoTemplate: an optional boundary drawable, the main icon,
 * and centered title and description text stickers. Each sticker gets a template matrix scaled
 * from a 256 by 256 space to the current editor size. The worker thread waits until
 * LogoDesignActivity reports a nonzero editor size, then builds and returns the stickers.
 * onPreExecute clears the editor, and onPostExecute adds the stickers and centers each text
 * sticker horizontally.
 */
package com.solvenor.logomaker.task;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.text.Layout;
import android.widget.Toast;

import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.model.SimpleLogoTemplate;
import com.solvenor.logomaker.utils.AssetPackHelper;
import com.solvenor.logomaker.utils.AssetFileReader;
import com.solvenor.logomaker.widget.LayerListView;
import com.solvenor.logomaker.widget.LoadingDialogBuilder;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Returns either the stickers in drawing order (boundary if any, icon, title, description) or an
 * empty list, which marks failure.
 */
public class LoadTemplateTask extends AsyncTask<SimpleLogoTemplate,Integer, List<Sticker>> {
    private static final String TAG = "com.solvenor.logomaker.task.c";
    private Activity activity;
    private LogoDesignActivity logoDesignActivity;
    LayerListView layerListView;
    StickerView stickerView;

    private androidx.appcompat.app.AlertDialog loadingDialog;

    public LoadTemplateTask(Activity activity) {
        this.activity = activity;
        logoDesignActivity = (LogoDesignActivity) activity;
        layerListView = activity.findViewById(R.id.layerListView);
        stickerView = this.activity.findViewById(R.id.stickerView);
        LoadingDialogBuilder builder = new LoadingDialogBuilder(activity);
        builder.setMessage(R.string.opening_file);
        loadingDialog = builder.create();
    }

    @Override
    protected List<Sticker> doInBackground(SimpleLogoTemplate... simpleLogoTemplates) {
        SimpleLogoTemplate template = simpleLogoTemplates[0];
        List<Sticker> stickers = new ArrayList<>();
        // wait until the design activity has its editor size
        while (logoDesignActivity.stickerViewWidth == 0 || logoDesignActivity.stickerViewHeight == 0);
        AssetFileReader assetFileReader = AssetFileReader.getInstance(activity);

        // Template matrices use a 256 by 256 space, and postScale about the origin maps them to
        // the editor. For example, a 1024 by 768 editor gives factors 4 and 3, so a translation of
        // (64, 32) becomes (256, 96).
        RectF rectFrom = new RectF(0,0, 256f,256f);
        RectF rectTo = new RectF(0,0, logoDesignActivity.stickerViewWidth, logoDesignActivity.stickerViewHeight);

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. These
        // calls come before the try, so such an error is not turned into an empty list.
        int primaryColor = Color.parseColor(template.mainLogo.getPrimaryColor());
        int secondaryColor = Color.parseColor(template.mainLogo.getSecondaryColor());
        // An IOException stops building early. Stickers created before it are dropped, so the open fails.
        try {
            // The boundary is tinted with the primary color through a color filter, with color
            // level switched off. The main icon below gets no tint.
            if (template.havingBoundary) {
                DrawableSticker stickerBoundary = new DrawableSticker(assetFileReader.loadDrawable(AssetPackHelper.getInstance(activity).getAssetPath(template.stickerBoundary.getResID())));
                Matrix stickerMatrix = new Matrix();
                stickerMatrix.setValues(template.boundaryMatrix);
                stickerMatrix.postScale(rectTo.width()/rectFrom.width(), rectTo.height()/rectFrom.height(),0,0);
                stickerBoundary.setColorLevelOn(false);
                stickerBoundary.setColorFilterOn(true);
                stickerBoundary.setColorFilter(primaryColor);
                stickerBoundary.setMatrix(stickerMatrix);
                stickers.add(stickerBoundary);
            }

            DrawableSticker stickerMainIcon = new DrawableSticker(assetFileReader.loadDrawable(AssetPackHelper.getInstance(activity).getAssetPath(template.mainLogo.getResID())));

            // main logo
            Matrix mainIconMat = new Matrix();
            mainIconMat.setValues(template.mainLogoMatrix);
            mainIconMat.postScale(rectTo.width()/rectFrom.width(), rectTo.height()/rectFrom.height(), 0,0);
            stickerMainIcon.setMatrix(mainIconMat);
            stickers.add(stickerMainIcon);

            // sticker title
            TextSticker stickerTitle = new TextSticker(activity);
            stickerTitle.setText(template.title);
            stickerTitle.setAlign(Layout.Alignment.ALIGN_CENTER);
            stickerTitle.setTextColor(primaryColor);
            stickerTitle.setTypeface(assetFileReader.getTypeface(template.titleFont.getResID()),0);
            stickerTitle.setFontName(template.titleFont.getResID());
            stickerTitle.setTextSize(template.titleSize);
            Matrix titleMatrix = new Matrix();
            titleMatrix.setValues(template.titleMatrix);
            titleMatrix.postScale(rectTo.width()/rectFrom.width(), rectTo.height()/rectFrom.height(), 0,0);
            stickerTitle.setMatrix(titleMatrix);
            stickerTitle.resizeText();
            stickers.add(stickerTitle);

            // sticker description
            TextSticker stickerDesc = new TextSticker(activity);
            stickerDesc.setText(template.description);
            stickerDesc.setAlign(Layout.Alignment.ALIGN_CENTER);
            stickerDesc.setTextColor(secondaryColor);
            stickerDesc.setTypeface(assetFileReader.getTypeface(template.descriptionFont.getResID()),0);
            stickerDesc.setFontName(template.descriptionFont.getResID());
            stickerDesc.setTextSize(template.descriptionSize);
            Matrix descMat = new Matrix();
            descMat.setValues(template.descriptionMatrix);
            descMat.postScale(rectTo.width()/rectFrom.width(), rectTo.height()/rectFrom.height(), 0,0);
            stickerDesc.setMatrix(descMat);
            stickerDesc.resizeText();
            stickers.add(stickerDesc);
        } catch (IOException e ){
            e.printStackTrace();
            stickers.clear();
        }
        return stickers;
    }

    @Override
    protected void onPostExecute(List<Sticker> stickers) {
        super.onPostExecute(stickers);

        try {
            // An empty list is the failure result from doInBackground.
            if (stickers.isEmpty()) {
                // open fail
                loadingDialog.dismiss();
                Context context = activity;
                Toast.makeText(context, context.getString(R.string.open_template_failed), Toast.LENGTH_SHORT).show();
            } else {
                for (Sticker sticker :
                        stickers) {
                    stickerView.addStickerInPlace(sticker);
                }
                loadingDialog.dismiss();
                stickerView.clearSelection();

                // Only x is adjusted: each text sticker moves so its mapped center lands on half
                // the editor width, and its template y is kept. For example, width 1080 and center
                // x 500 gives postTranslate(40, 0).
                for (Sticker sticker :
                        stickers) {
                    if (sticker instanceof TextSticker) {
                        float currentCenterX = sticker.getMappedCenterPoint().x;
                        sticker.getMatrix().postTranslate(logoDesignActivity.stickerViewWidth/2 - currentCenterX, 0);
                    }
                }
                stickerView.invalidate();

            }
        } catch (Exception exception) {
            exception.printStackTrace();
            Context context = activity;
            Toast.makeText(context, context.getString(R.string.open_template_failed), Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loadingDialog.show();
        layerListView.clear();
        stickerView.removeAllStickers();
    }
}

/*
 * Exports the current design as a single image file. onPreExecute turns edit mode off and grabs
 * the StickerView bitmap. doInBackground may scale it and hands it to ImageSaver, then
 * onPostExecute opens LogoPreviewActivity on the returned Uri or shows a failure toast. The fields
 * wasEditModeOn and bitmap carry state between these steps.
 */
package com.solvenor.logomaker.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.ui.logo_preview.LogoPreviewActivity;
import com.solvenor.logomaker.utils.ImageSaver;
import com.solvenor.logomaker.widget.LayerListView;
import com.solvenor.logomaker.widget.LoadingDialogBuilder;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;

public class ImageSaveTask extends AsyncTask<String, Integer, Uri> {
    private AlertDialog progressDialog;
    private Activity activity;
    private LogoDesignActivity designActivity;

    LayerListView layerListView;
    StickerView stickerView;
    Bitmap bitmap;

    String fileName;
    int targetSize;

    Toolbar toolbar;

    /**
     * The activity must be a LogoDesignActivity, or the cast throws. A targetSize of -1 keeps the
     * captured size, and any other value is the side length of a square output.
     */
    public ImageSaveTask(String fileName, int targetSize, Activity activity) {
        this.activity = activity;
        this.designActivity = (LogoDesignActivity) activity;

        layerListView = activity.findViewById(R.id.layerListView);
        stickerView = activity.findViewById(R.id.stickerView);
        toolbar = activity.findViewById(R.id.toolbar);

        LoadingDialogBuilder builder = new LoadingDialogBuilder(this.activity);
        builder.setMessage(R.string.saving_file);
        progressDialog = builder.create();

        this.fileName = fileName;
        this.targetSize = targetSize;
    }

    @Override
    protected Uri doInBackground(String... strings) {

        // Scaling always yields a square: a targetSize of 512 turns a 1080x720 capture into
        // 512x512, which stretches any image that is not square.
        if (targetSize != -1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, targetSize, targetSize, true);
        }

        // Saved as fileName into a LogoMaker folder. A null Uri tells onPostExecute that the save
        // failed.
        return ImageSaver.INSTANCE.saveBitmap(activity.getApplicationContext(), bitmap, fileName, "LogoMaker");
    }

    @Override
    protected void onPostExecute(Uri uri) {
        super.onPostExecute(uri);

        if (uri != null) {
            Intent intent = new Intent(activity, LogoPreviewActivity.class);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The toast path is built from the same folder name and fileName, not read from the
            // Uri.
            String imagePath = Environment.DIRECTORY_PICTURES + File.separator + "LogoMaker" + File.separator + fileName;
            Toast.makeText(activity, activity.getResources().getString(R.string.save_image_at) + " " + imagePath, Toast.LENGTH_LONG).show();

            intent.setData(uri);

            // The media scanner is asked to index the new image before the preview opens with read
            // permission on its Uri.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            activity.startActivity(intent);

        } else {
            Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_LONG).show();
        }
        // The dialog closes and edit mode is restored on both success and failure.
        progressDialog.dismiss();

        stickerView.setEditModeOn(wasEditModeOn);
        stickerView.invalidate();
    }


    boolean wasEditModeOn;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // clear selection
        stickerView.clearSelection();
        // update current layer
        layerListView.setSelectedSticker(null);

        // Turn the edit mode off
        wasEditModeOn = stickerView.isEditModeOn();
        if (wasEditModeOn) {
            stickerView.setEditModeOn(false);
            stickerView.invalidate();
        }

        progressDialog.show();
        // Captured on the UI thread after edit mode is turned off, so the export shows the design
        // in that state.
        bitmap = stickerView.getBitmap();
    }
}

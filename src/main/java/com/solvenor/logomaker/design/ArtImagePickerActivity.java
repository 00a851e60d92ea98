/*
 * Opens the gallery or the camera once, on first creation, and loads the result into the crop
 * view; a cancelled pick finishes at once. The ratio list and the two shape buttons reconfigure
 * the crop view. Apply reads the cropped bitmap and rounds it to an oval when that shape is
 * chosen. It hands the bitmap over through BitmapCache rather than the result intent.
 */
package com.solvenor.logomaker.design;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.solvenor.logomaker.adapter.Ratio;
import com.solvenor.logomaker.adapter.RatioAdapter;
import com.solvenor.logomaker.base.BaseActivity;
import com.solvenor.logomaker.utils.BitmapCache;
import com.solvenor.three.logomaker.R;

import app.binding.ActivityArtImagePickerBinding;

/**
 * Imports an image and crops it. The "pick_method" extra picks the source: 1 the gallery, 0 the
 * camera. The crop ratio comes from RatioAdapter (row 0 is free) and the shape is oval or
 * rectangle. Apply puts the cropped bitmap in BitmapCache under KEY_CROPPED_BITMAP and returns
 * RESULT_OK; cancel, or no image picked, returns RESULT_CANCELED.
 */
public class ArtImagePickerActivity extends BaseActivity {
    /**
     * The extra is read with a default of 1, so any value other than PICK_METHOD_CAMERA, including
     * a missing extra, opens the gallery.
     */
    public static final String KEY_PICK_METHOD = "pick_method";
    public static final String KEY_CROPPED_BITMAP = "key_cropped_bitmap";
    public static final int PICK_METHOD_CAMERA = 0;

    private ActivityArtImagePickerBinding binding;
    private RatioAdapter ratioAdapter;

    /**
     * Registered as field initializers, so registration happens before the activity starts, as the
     * result API requires.
     */
    private final ActivityResultLauncher<String> galleryLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
                if (uri == null) {
                    // No result was set, so the caller gets RESULT_CANCELED.
                    finish();
                } else {
                    binding.cropView.setImageUriAsync(uri);
                }
            });

    private final ActivityResultLauncher<Void> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.TakePicturePreview(), bitmap -> {
                if (bitmap == null) {
                    finish();
                } else {
                    binding.cropView.setImageBitmap(bitmap);
                    // A bitmap is set synchronously, so the spinner is hidden here rather than by
                    // the URI listener.
                    binding.progressBar.setVisibility(View.GONE);
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityArtImagePickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BackToolbar.setUp(this, binding.toolbar, R.string.crop_image);

        ratioAdapter = new RatioAdapter(this::onRatioSelected);
        binding.rvRatio.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvRatio.setAdapter(ratioAdapter);
        // The spinner is hidden when loading completes, whether or not it failed.
        binding.cropView.setOnSetImageUriCompleteListener((view, uri, error) -> binding.progressBar.setVisibility(View.GONE));
        binding.tvRectangle.setOnClickListener(v -> setCropShape(CropImageView.CropShape.RECTANGLE));
        binding.tvOval.setOnClickListener(v -> setCropShape(CropImageView.CropShape.OVAL));
        binding.imgCancel.setOnClickListener(v -> finish());
        binding.imgApply.setOnClickListener(v -> applyCrop());
        // Starting on rectangle means the shape labels show a choice from the first frame.
        setCropShape(CropImageView.CropShape.RECTANGLE);

        // After a recreation the picker is not launched again.
        if (savedInstanceState == null) {
            if (getIntent().getIntExtra(KEY_PICK_METHOD, 1) == PICK_METHOD_CAMERA) {
                cameraLauncher.launch(null);
            } else {
                galleryLauncher.launch("image/*");
            }
        }
    }

    private void onRatioSelected(int position) {
        Ratio ratio = ratioAdapter.getRatio(position);
        if (position == 0) {
            binding.cropView.clearAspectRatio();
        } else {
            // Any row other than 0 locks the crop to its width:height; for example, 16 and 9 give
            // a 16:9 box.
            binding.cropView.setAspectRatio(ratio.getWidth(), ratio.getHeight());
        }
    }

    private void setCropShape(CropImageView.CropShape shape) {
        binding.cropView.setCropShape(shape);
        boolean oval = shape == CropImageView.CropShape.OVAL;
        // The chosen shape's label takes the accent colour and the other label turns black.
        binding.tvOval.setTextColor(oval ? getColor(R.color.colorAccent) : Color.BLACK);
        binding.tvRectangle.setTextColor(oval ? Color.BLACK : getColor(R.color.colorAccent));
    }

    private void applyCrop() {
        Bitmap cropped = binding.cropView.getCroppedImage();
        // With no cropped bitmap, Apply does nothing and the screen stays open.
        if (cropped == null) {
            return;
        }
        if (binding.cropView.getCropShape() == CropImageView.CropShape.OVAL) {
            cropped = CropImage.INSTANCE.toOvalBitmap(cropped);
        }
        // The caller reads the bitmap from the cache under this key after RESULT_OK; the intent
        // carries no data.
        BitmapCache.getInstance().getBitmaps().put(KEY_CROPPED_BITMAP, cropped);
        setResult(RESULT_OK);
        finish();
    }
}

/*
 * Shows a two-column grid of the images that the media store files under the "LogoMaker" bucket,
 * newest first, and lets the user open one in LogoPreviewActivity or delete it after confirming.
 * onCreate sets up the toolbar, adapter and grid, then starts LoadImagesTask, whose result refills
 * the shared images list and toggles the empty-state layout. Deletion goes through MediaStore when
 * scoped storage is on and through the file otherwise. If the system first asks for the user's
 * consent, pendingPosition and pendingImage carry the item until onActivityResult retries. Back
 * presses and the toolbar up button both pass through an interstitial ad before the activity
 * finishes.
 */
package com.solvenor.logomaker.mydesign;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import app.binding.MyDesignImageBinding;
import com.lanbenix.adsmodule.AdsManager;
import com.darsh.multipleimageselect.models.Image;
import com.solvenor.logomaker.adapter.ImageSelectAdapter;
import com.solvenor.logomaker.base.BaseActivity;
import com.solvenor.logomaker.ui.logo_preview.LogoPreviewActivity;
import com.solvenor.logomaker.utils.ImageUtils;
import com.solvenor.logomaker.utils.PurchaseHelper;
import com.solvenor.logomaker.widget.ConfirmDialogBuilder;
import com.solvenor.logomaker.widget.ImageMenuBuilder;
import com.solvenor.three.logomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyDesignImageActivity extends BaseActivity {
    public static final String KEY_IMAGE_PATH = "key_image_path";
    public static final String KEY_ALLOW_DELETE = "key_allow_delete";
    /**
     * Request code that onActivityResult uses to tell a preview result apart from a delete-consent
     * result.
     */
    private static final int REQUEST_LOGO_PREVIEW = 0;
    private static final int REQUEST_DELETE_PERMISSION = 1001;
    private MyDesignImageBinding binding;
    /**
     * Handed to the adapter once in setupAdapter; onPostExecute refills this same list object
     * instead of assigning a new one.
     */
    private List<Image> images = new ArrayList<>();
    private ImageSelectAdapter adapter;
    private ConstraintSet constraintSet;
    /**
     * -1 and null mean no delete is waiting for consent; onActivityResult requires both to be set
     * before it retries.
     */
    private int pendingPosition = -1;
    private Image pendingImage;
    /**
     * Enabled from construction and registered in onCreate; finish is passed as the ad callback,
     * so the activity closes through the ad manager.
     */
    private OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            AdsManager.getInstance().showInterstitialAd(MyDesignImageActivity.this, this::closeActivity);
        }

        private void closeActivity() {
            finish();
        }
    };


    // ==================== Helper methods ====================
    private void updateEmptyState() {
        // Runs after loading and after a confirmed delete. When that delete is still waiting for
        // consent, the count here still includes the item.
        if (adapter.getItemCount() == 0) {
            applyEmptyLayout(true);
        } else {
            applyEmptyLayout(false);
        }
    }

    /**
     * Used by applyEmptyLayout so the message view slides over 200 ms instead of jumping.
     */
    private static Transition createTransition() {
        Transition transition = new AutoTransition();
        transition.setDuration(200);
        transition.setInterpolator(new AccelerateDecelerateInterpolator());
        return transition;
    }

    private void setupRecyclerView() {
        // Two columns, which matches the half-screen-width checkerboard tile built in
        // setupAdapter.
        GridLayoutManager layoutManager = new GridLayoutManager(this , 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    private void onDeleteConfirmed(int position, Image image, View dialog) {
        deleteImage(position, image);
        updateEmptyState();
    }

    /**
     * Scoped storage path: find the MediaStore row by file path and delete it through its content
     * URI. The grid drops the item only when at least one row was deleted. A
     * RecoverableSecurityException stores the item and starts the system consent screen (any other
     * SecurityException leaves the grid as it is). Its REQUEST_DELETE_PERMISSION result
     * calls this method again. Other path: delete the file directly, then broadcast a scan.
     */
    private void deleteImage(int position, Image image) {
        if (PurchaseHelper.isScopedStorageEnabled()) {
            try {
                // Scoped Storage: sử dụng MediaStore
                android.database.Cursor cursor = getContentResolver().query(
                        android.provider.MediaStore.Images.Media.getContentUri("external_primary"),
                        new String[]{android.provider.MediaStore.Images.Media._ID},
                        android.provider.MediaStore.Images.Media.DATA + " = ?",
                        new String[]{image.path},
                        null);
                // No matching row: return without touching the grid.
                if (cursor == null || cursor.getCount() <= 0 || !cursor.moveToFirst()) {
                    if (cursor != null) cursor.close();
                    return;
                }
                // The _ID from the query builds the content URI that the delete call targets.
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(android.provider.MediaStore.Images.Media._ID));
                cursor.close();

                android.net.Uri uri = android.content.ContentUris.withAppendedId(
                        android.provider.MediaStore.Images.Media.getContentUri("external_primary"), id);
                int deleted = getContentResolver().delete(uri, null, null);
                if (deleted > 0) {
                    adapter.removeAt(position);
                }
            } catch (SecurityException e) {
                if (!(e instanceof android.app.RecoverableSecurityException)) return;
                // Yêu cầu user grant quyền xóa
                pendingPosition = position;
                pendingImage = image;

                android.app.RecoverableSecurityException rse = (android.app.RecoverableSecurityException) e;
                android.app.PendingIntent pendingIntent = rse.getUserAction().getActionIntent();
                try {
                    IntentSender intentSender = pendingIntent.getIntentSender();
                    startIntentSenderForResult(intentSender, REQUEST_DELETE_PERMISSION, null, 0, 0, 0, null);
                } catch (IntentSender.SendIntentException ex) {
                }
            }
        } else {
            // Delete file trực tiếp
            File imageFile = new File(image.path);
            // If the file can't be deleted, nothing is broadcast and the grid keeps the item.
            if (imageFile.delete()) {
                Uri uri = Uri.fromFile(imageFile);
                // The scan broadcast for the removed path lets the media index drop its entry, so
                // a later LoadImagesTask query won't list it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                sendBroadcast(intent);
                adapter.removeAt(position);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void setupAdapter() {
        // 10 dp converted to pixels and truncated; at density 2.75 this gives (int) 27.5 = 27 px.
        float density = getResources().getDisplayMetrics().density;
        int columnSpacing = (int) (10.0f * density);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        // The tile is half the screen width on each side; on a 1080 px wide display that is 540 ×
        // 540, with the spacing passed as the third argument.
        Bitmap gridBitmap = ImageUtils.createCheckerboardBitmap(screenWidth / 2, screenWidth / 2, columnSpacing);
        // Kept in a field and reused by applyEmptyLayout, which clones the current layout into it
        // on each call.
        constraintSet = new ConstraintSet();
        adapter = new ImageSelectAdapter();
        adapter.setGridBitmap(gridBitmap);
        adapter.setImages(images);

        // A tap shows an interstitial and then the preview. A long press opens a menu whose delete
        // entry goes through the confirm dialog.
        adapter.setListener(new ImageSelectAdapter.ImageListener() {
            @Override
            public void onImageClick(Image image) {
                AdsManager.getInstance().showInterstitialAd(MyDesignImageActivity.this, () -> openLogoPreview(image));
            }

            @Override
            public void onImageLongClick(int position, Image image) {
                ImageMenuBuilder.create(MyDesignImageActivity.this)
                        .setOpenListener(dialog -> openLogoPreview(image , dialog ))
                        .setDeleteListener(dialog -> requestDelete(position, image , dialog))
                        .show();
            }

            // Both overloads send the path under KEY_IMAGE_PATH with REQUEST_LOGO_PREVIEW, so
            // onActivityResult can close this screen when the preview asks to go home.
            private void openLogoPreview(Image image , View dialog) {
                Intent intent = new Intent(MyDesignImageActivity.this, LogoPreviewActivity.class);
                intent.putExtra(KEY_IMAGE_PATH, image.path);
                startActivityForResult(intent, REQUEST_LOGO_PREVIEW);
            }

            private void openLogoPreview(Image image) {
                Intent intent = new Intent(MyDesignImageActivity.this, LogoPreviewActivity.class);
                intent.putExtra(KEY_IMAGE_PATH, image.path);
                startActivityForResult(intent, REQUEST_LOGO_PREVIEW);
            }

            private void requestDelete(int position, Image image, View dialog) {
                promptDelete(position, image);
            }

        });
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.my_logo);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    /**
     * The position is the one captured when the long press happened, and it is passed on only when
     * the positive button is clicked.
     */
    private void promptDelete(int position, Image image) {
        ConfirmDialogBuilder.with(this)
                .setMessage(R.string.delete_selected_item_message_dialog)
                .setPositiveButton(R.string.delete_confirm)
                .setOnPositiveClick(dialog -> onDeleteConfirmed(position, image, dialog))
                .show();
    }

    private void applyEmptyLayout(boolean isEmpty) {
        // Cloning first copies the layout's current constraints, so only the message view's
        // vertical anchor changes. When empty, its top goes under the toolbar and it shows.
        // Otherwise its bottom is tied to the parent's top, which places it above the visible
        // area.
        constraintSet.clone(binding.contentLayout);
        if (isEmpty) {
            constraintSet.clear(binding.messageView.getId(), ConstraintSet.BOTTOM);
            constraintSet.connect(binding.messageView.getId(), ConstraintSet.TOP, R.id.toolbar, ConstraintSet.BOTTOM);
        } else {
            constraintSet.clear(binding.messageView.getId(), ConstraintSet.TOP);
            constraintSet.connect(binding.messageView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        }
        // Must come before applyTo so that the constraint change is animated rather than applied
        // at once.
        TransitionManager.beginDelayedTransition(binding.contentLayout, createTransition());
        constraintSet.applyTo(binding.contentLayout);
    }

    // ==================== BaseActivity methods ====================
    @Override
    protected void applyInsetsPadding(View rootLayout, WindowInsetsCompat insets) {
        // System bars and the display cutout are combined. The container takes the top and side
        // insets, while the bottom inset becomes the grid's bottom padding, and the grid keeps its
        // own top padding.
        final Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        binding.contentLayout.setPadding(systemBars.left, systemBars.top, systemBars.right, 0);
        final View recyclerView = binding.recyclerView;
        recyclerView.setPadding(systemBars.left, recyclerView.getPaddingTop(), systemBars.right, systemBars.bottom);
    }

    // ==================== Overridden methods ===================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_LOGO_PREVIEW) {
            // The screen closes only when the preview returns RESULT_OK with key_go_home set to
            // true. Any other preview result leaves the grid open.
            if (resultCode == Activity.RESULT_OK && data.hasExtra("key_go_home") && data.getBooleanExtra("key_go_home", false)) {
                finish();
            }
        } else if (requestCode == REQUEST_DELETE_PERMISSION) {
            // After consent, deleteImage runs again from the start, querying the row again with
            // the stored position and image.
            if (resultCode == Activity.RESULT_OK && pendingPosition >= 0 && pendingImage != null) {
                // Quyền đã được cấp → thực hiện xóa ngay
                deleteImage(pendingPosition, pendingImage);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyDesignImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        // The adapter must exist before setupRecyclerView attaches it. The task starts last
        // because onPostExecute uses the adapter and constraintSet.
        setupAdapter();
        setupRecyclerView();
        new LoadImagesTask().execute();

        // Init callback methods
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Route the toolbar home button through the back dispatcher
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The media-store query runs off the main thread. onPreExecute and onPostExecute run on the
     * main thread and drive the progress bar and grid.
     */
    class LoadImagesTask extends AsyncTask<String, Integer, List<Image>> {


        @Override
        protected List<Image> doInBackground(String... strings) {
            List<Image> imageFiles = new ArrayList<>();

            String[] projection = {
                    MediaStore.Images.Media._ID,           // image ID
                    MediaStore.Images.Media.DISPLAY_NAME,  // file name
                    MediaStore.Images.Media.DATA           // file path
            };

            // Matches rows by bucket name "LogoMaker". The DATE_ADDED sort is ascending, so
            // walking the cursor from the last row back gives newest first.
            String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
            String[] selectionArgs = {"LogoMaker"};

            Cursor cursor  = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    MediaStore.Images.Media.DATE_ADDED);

            if (cursor == null){
                return imageFiles;
            }

            // With no rows, isBeforeFirst is already true and the loop is skipped, which returns
            // an empty list.
            cursor.moveToLast();

            while (!cursor.isBeforeFirst()) {
                long imageId = cursor.getLong(cursor.getColumnIndexOrThrow(projection[0]));
                String name = cursor.getString( cursor.getColumnIndexOrThrow(projection[1]));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(projection[2]));
                File file = new File(path);
                // Rows whose file is no longer on disk are left out of the grid.
                if (file.exists()){
                    imageFiles.add(new Image(imageId, name, path, false));
                }
                cursor.moveToPrevious();
            }
            cursor.close();


            return imageFiles;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            binding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(List<Image> list) {
            super.onPostExecute(list);

            // Refills in place so the adapter's list gets the new entries, then recomputes the
            // empty state from the new count.
            images.clear();
            images.addAll(list);
            adapter.notifyDataSetChanged();
            updateEmptyState();

            binding.progressBar.setVisibility(View.GONE);

        }

    }
}

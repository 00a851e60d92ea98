/*
 * Shows a three-column grid of texture backgrounds loaded from AssetFirebase and returns the
 * chosen texture's file path to the caller under the "TEXTURE_PATH" extra. A pick tries the
 * background's own path, then the cached asset file, then a download, and each success passes
 * through an interstitial ad before the screen finishes with RESULT_OK. Tapping a locked item
 * stores it in selectedBackground and opens the purchase screen. On return, a premium user gets
 * that texture directly; others may watch a rewarded ad, and TexturePickerRewardCallback then
 * reads selectedBackground back and repeats the pick.
 */
package com.solvenor.logomaker.design;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lanbenix.adsmodule.AdsManager;
import com.solvenor.logomaker.adapter.TextureBackgroundAdapter;
import com.solvenor.logomaker.base.BaseRewardedActivity;
import com.solvenor.logomaker.model.Background;
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity;
import com.solvenor.logomaker.utils.asset_firebase.AssetFirebase;
import com.solvenor.logomaker.utils.AssetPackHelper;
import com.solvenor.logomaker.widget.LoadingDialogBuilder;
import com.solvenor.three.logomaker.R;

import app.binding.TexturePickerBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class TexturePickerActivity extends BaseRewardedActivity implements TextureBackgroundAdapter.TextureBackgroundListener {

    private TexturePickerBinding binding;
    private TextureBackgroundAdapter adapter;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set only by onPremiumClick; read after the purchase screen or a reward to re-run the pick.
     * Stays null until a locked item is tapped, and both readers skip a null value.
     */
    private Background selectedBackground;

    // Accessor used by TexturePickerRewardCallback
    static Background getSelectedBackground(TexturePickerActivity activity) {
        return activity.selectedBackground;
    }

    @Override
    @NonNull
    protected View createContentView() {
        // The toolbar, grid and inset handling all dereference binding, so it must be assigned
        // here.
        binding = TexturePickerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onSelectionChanged(@Nullable Background background) {

    }

    @Override
    public void onPremiumClick(Background background) {
        selectedBackground = background;
        Intent intent = new Intent(this, ProPurchaseActivity.class);
        // Request code 1001 is what onActivityResult matches to handle the return from the
        // purchase screen.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onSelect(Background background) {
        if (background == null) {
            return;
        }
        // Sources are tried in order (the background's own path, then the cached asset looked up
        // by name, then a network download), and the first existing file is returned.
        File bytexture = new File(background.path);
        if (bytexture.exists()) {
            returnTextureAfterAd(bytexture.getPath());

        } else {
            File texture = AssetFirebase.Companion.getInstance(this).getAssetFile(background.name);
            if (texture.exists()) {
                returnTextureAfterAd(texture.getPath());
            } else {
                // With no cached file and no network the texture cannot be obtained, so OK on this
                // dialog closes the whole picker.
                if (isNetworkAvailable()) {
                    AlertDialog alertDialog = new AlertDialog.Builder(this)
                            .setView(R.layout.dialog_download_assets)
                            .setCancelable(false)
                            .create();
                    // Not cancelable, so it blocks further taps until the download's success or
                    // failure callback dismisses it.
                    alertDialog.show();
                    AssetFirebase.Companion.getInstance(this).downloadAsset(background.name, new Function1<File, Unit>() {
                        @Override
                        public Unit invoke(File file) {
                            alertDialog.dismiss();
                            returnTextureAfterAd(file.getPath());
                            return Unit.INSTANCE;
                        }
                    }, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            // On download failure the dialog is only dismissed; nothing is
                            // returned and the picker stays open.
                            alertDialog.dismiss();
                            return Unit.INSTANCE;
                        }
                    });
                } else {
                    new AlertDialog.Builder(this)
                            .setCancelable(false)
                            .setMessage(R.string.no_internet_access)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            })
                            .create()
                            .show();
                }

            }


        }
    }

    @Override
    public void refreshPremiumState() {
        // Locks are shown only while the user is not premium.
        adapter.setLockEnabled(!isPremiumUser());
    }

    @Override
    public void handleInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
        Insets mainInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars());
        // The root gets no bottom padding; the bottom bar inset goes to the RecyclerView instead.
        binding.getRoot().setPadding(mainInsets.left, mainInsets.top, mainInsets.right, 0);
        // Handle padding for the RecyclerView to ensure the last item can be scrolled into view
        binding.recyclerView.setPadding(
                binding.recyclerView.getPaddingLeft(),
                binding.recyclerView.getPaddingTop(),
                binding.recyclerView.getPaddingRight(),
                mainInsets.bottom
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            // Premium status is checked on return rather than from the result code. If it is now
            // premium, every item is unlocked and the stored item is selected again.
            if (isPremiumUser()) {
                adapter.setLockEnabled(false);
                if (selectedBackground != null) {
                    onSelect(selectedBackground);
                }
            } else {
                // Non-premium users are offered one use through a rewarded ad. "No thanks" only
                // closes the dialog, and selectedBackground keeps its value.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.one_time_use)
                        .setMessage(R.string.use_prenium_art_by_watch_ads)
                        .setCancelable(false)
                        .setPositiveButton(R.string.watch_now, (__, ___) -> showRewardedAd(new TexturePickerRewardCallback(this)))
                        .setNegativeButton(R.string.no_thanks, (__, ___) -> {

                        })
                        .create()
                        .show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        // Order matters: the adapter must exist before setupRecyclerView attaches it and before
        // the load callback fills it, or both would hit a null adapter.
        initAdapter();
        setupRecyclerView();
        checkInternetAndLoad();
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The activity finishes only when the ad manager calls back. The toolbar up arrow
                // is routed here too.
                AdsManager.getInstance().showInterstitialAd(TexturePickerActivity.this,this::finishActivity);
            }

            private void finishActivity() {
                TexturePickerActivity.this.finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Disposing cancels a pending texture load, so its callbacks do not touch the adapter or
        // dialog of a destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }

    private void initAdapter() {
        // The second argument turns locks on for non-premium users. refreshPremiumState and
        // onActivityResult later update the lock.
        adapter = new TextureBackgroundAdapter(true, !isPremiumUser());
        adapter.setListener(this);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.texture_select);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    private void checkInternetAndLoad() {
        // Loading goes ahead if either the network or the asset pack is available; otherwise the
        // no-internet dialog closes the picker.
        if (isNetworkAvailable() || AssetPackHelper.getInstance(this).isAssetPackAvailable()) {
            LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
            builder.setMessage(R.string.loading);
            AlertDialog dialog = builder.create();
            dialog.show();

            // Textures are fetched on the io scheduler and delivered on the main thread, because
            // the adapter and dialog must be touched there. Both branches dismiss the loading
            // dialog; on error the grid stays empty.
            disposables.add(AssetFirebase.Companion.getInstance(this).getTextures()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(backgroundList -> {
                        adapter.setBackgrounds(backgroundList);
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }, error -> {
                        error.printStackTrace();
                        dialog.dismiss();
                    }));
        } else {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(R.string.no_internet_access)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        dialog.dismiss();
                        finish();
                    })
                    .create()
                    .show();
        }
    }


    private void setupRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    private void returnTexturePath(String texpath){
        Intent intent = new Intent();
        // The calling screen reads the chosen file path from this extra.
        intent.putExtra("TEXTURE_PATH", texpath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void returnTextureAfterAd(String texpath) {
        // The result is set and the activity finished only after the ad manager invokes this
        // callback.
        AdsManager.getInstance().showInterstitialAd(this, () -> returnTexturePath(texpath));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Sends the up arrow through the same back callback, so it also shows the interstitial
            // before finishing.
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

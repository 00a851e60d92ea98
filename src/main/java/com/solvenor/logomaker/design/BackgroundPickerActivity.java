/*
 * Shows the backgrounds from BackgroundAssetStore in a three-column grid whose lock follows the
 * premium state: on creation, on every refreshPremiumState and after the paywall. A locked tap
 * remembers the background and opens ProPurchaseActivity. When the paywall returns, the remembered
 * pick goes through only if the user is now premium. A free pick goes to PickedAsset.returnFile
 * with the local file and a downloader keyed by the background's name.
 */
package com.solvenor.logomaker.design;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.solvenor.logomaker.adapter.BackgroundGridAdapter;
import com.solvenor.logomaker.base.BaseRewardedActivity;
import com.solvenor.logomaker.model.Background;
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity;
import com.solvenor.logomaker.utils.asset_firebase.BackgroundAssetStore;
import com.solvenor.three.logomaker.R;

import java.io.File;

import app.binding.ActivityBackgroundPickerBinding;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Picks a background image from the background store and returns the path of its local file
 * (downloaded first when needed) under BACKGROUND_PATH with RESULT_OK, after an interstitial.
 * Items from index 4 on are locked for a free user: tapping one opens the paywall, and the pick
 * goes through only if the user came back premium. Back returns RESULT_CANCELED.
 */
public class BackgroundPickerActivity extends BaseRewardedActivity implements BackgroundGridAdapter.BackgroundGridListener {
    public static final String EXTRA_BACKGROUND_PATH = "BACKGROUND_PATH";
    /**
     * Tells the paywall's result apart in onActivityResult.
     */
    private static final int REQUEST_PRO_PURCHASE = 1001;

    private ActivityBackgroundPickerBinding binding;
    // Locked until the purchase state says otherwise.
    private final BackgroundGridAdapter adapter = new BackgroundGridAdapter(true);
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The background tapped while locked, waiting for the paywall's answer.
     */
    private Background pendingBackground;

    @NonNull
    @Override
    protected View createContentView() {
        binding = ActivityBackgroundPickerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BackToolbar.setUp(this, binding.toolbar, R.string.background);
        // The adapter starts locked; this unlocks it at once for a premium user.
        adapter.setLockEnabled(!isPremiumUser());
        adapter.setListener(this);
        binding.recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recycleView.setAdapter(adapter);

        disposables.add(BackgroundAssetStore.Companion.getInstance(this).getBackgrounds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(backgrounds -> {
                    adapter.setBackgrounds(backgrounds);
                    // Each emitted list redraws the whole grid; a failure leaves the grid empty
                    // and shows a toast.
                    adapter.notifyDataSetChanged();
                }, error -> Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_SHORT).show()));
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void refreshPremiumState() {
        // Keeps the base behaviour, which runs updateAdFlags, before syncing the lock.
        super.refreshPremiumState();
        adapter.setLockEnabled(!isPremiumUser());
    }

    @Override
    public void onPremiumBackgroundClick(Background background) {
        pendingBackground = background;
        startActivityForResult(new Intent(this, ProPurchaseActivity.class), REQUEST_PRO_PURCHASE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not trusted: only a premium state lets the pending pick through.
        if (requestCode == REQUEST_PRO_PURCHASE && isPremiumUser() && pendingBackground != null) {
            // Unlocks the grid at once instead of waiting for a refreshPremiumState.
            adapter.setLockEnabled(false);
            // Reuses the normal pick path, so the file is downloaded if needed and then returned.
            onBackgroundSelected(pendingBackground);
        }
    }

    @Override
    public void onBackgroundSelected(Background background) {
        // The item's path is its local copy, present once downloaded.
        PickedAsset.returnFile(this, new File(background.path), EXTRA_BACKGROUND_PATH, (onDownloaded, onFailed) ->
                BackgroundAssetStore.Companion.getInstance(this).downloadAsset(background.name, onDownloaded, onFailed));
    }
}

package com.solvenor.logomaker.design;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayoutMediator;
import com.lanbenix.adsmodule.AdsManager;
import com.solvenor.logomaker.adapter.FragmentTabAdapter;
import com.solvenor.logomaker.base.BaseRewardedActivity;
import com.solvenor.logomaker.fragment.ArtFragment;
import com.solvenor.logomaker.model.Art;
import com.solvenor.logomaker.utils.asset_firebase.ArtAssetUtil;
import com.solvenor.logomaker.utils.asset_firebase.FirebaseArtCategory;
import com.solvenor.three.logomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.binding.ActivityArtGalleryBinding;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Unit;

/**
 * The art gallery: one tab of ArtFragment per art category. A free art returns the path of its
 * local file (downloaded first when needed) under KEY_ART_PATH with RESULT_OK, after an
 * interstitial; a locked one opens the paywall (in ArtFragment). Back returns RESULT_CANCELED.
 */
public class ArtGalleryActivity extends BaseRewardedActivity implements ArtFragment.ArtFragmentListener {
    public static final String KEY_ART_PATH = "KEY_ART_PATH";

    private ActivityArtGalleryBinding binding;
    private ArtAssetUtil artAssetUtil;
    private final List<FirebaseArtCategory> categories = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    @NonNull
    @Override
    protected View createContentView() {
        binding = ActivityArtGalleryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.art);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        artAssetUtil = ArtAssetUtil.Companion.create(this);
        disposables.add(artAssetUtil.loadArtCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCategories,
                        error -> Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_SHORT).show()));
    }

    private void showCategories(List<FirebaseArtCategory> loaded) {
        categories.addAll(loaded);
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(this);
        for (FirebaseArtCategory category : loaded) {
            tabAdapter.addFragment(ArtFragment.newInstance(category.getCategory()), category.getCategory());
        }
        binding.viewPager.setAdapter(tabAdapter);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> tab.setText(tabAdapter.getTitle(position))).attach();
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public List<Art> getArts(String categoryKey) {
        return artAssetUtil.getArtsForCategory(categoryKey);
    }

    @Override
    public String getCurrentCategory() {
        int position = binding.viewPager.getCurrentItem();
        return position < categories.size() ? categories.get(position).getCategory() : null;
    }

    @Override
    public void onArtSelected(String categoryKey, Art art) {
        File local = new File(art.getPath());
        if (local.exists()) {
            returnArtAfterAd(local.getPath());
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(R.layout.dialog_download_assets)
                .setCancelable(false)
                .create();
        dialog.show();
        artAssetUtil.downloadArt(categoryKey, art.getmTitle(), file -> {
            dialog.dismiss();
            returnArtAfterAd(file.getPath());
            return Unit.INSTANCE;
        }, () -> {
            dialog.dismiss();
            Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        });
    }

    /** Called when the user left the paywall without buying: the art stays locked. */
    @Override
    public void onArtPurchased(String categoryKey, Art art) {
    }

    /** ArtFragment replays the pending pick itself after a purchase. */
    @Override
    public void onPremiumUnlocked() {
    }

    private void returnArtAfterAd(String path) {
        AdsManager.getInstance().showInterstitialAd(this, () -> {
            setResult(RESULT_OK, new Intent().putExtra(KEY_ART_PATH, path));
            finish();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

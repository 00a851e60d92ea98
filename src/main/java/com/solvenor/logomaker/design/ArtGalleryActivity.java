/*
 * Loads the art categories off the main thread and builds a tab pager with one page per category.
 * Pages ask this activity, through ArtFragmentListener, for the arts of their category, and they
 * report picks and purchases back here. A pick hands the art's file to PickedAsset.returnFile
 * together with a way to download it. A purchase or a premium unlock rebuilds every page so lock
 * states are read again, and the selected tab is kept. The loading subscription lives in
 * disposables and is dropped in onDestroy.
 */
package com.solvenor.logomaker.design;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayoutMediator;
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

/**
 * The art gallery: one tab of ArtFragment per art category. A free art returns the path of its
 * local file (downloaded first when needed) under KEY_ART_PATH with RESULT_OK, after an
 * interstitial; a locked one opens the paywall (in ArtFragment). Back returns RESULT_CANCELED.
 */
public class ArtGalleryActivity extends BaseRewardedActivity implements ArtFragment.ArtFragmentListener {
    public static final String KEY_ART_PATH = "KEY_ART_PATH";

    private ActivityArtGalleryBinding binding;
    private ArtAssetUtil artAssetUtil;
    /**
     * Filled once the categories load; tab position i shows categories.get(i).
     */
    private final List<FirebaseArtCategory> categories = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept so the old mediator can be detached before the pager gets a new adapter.
     */
    private TabLayoutMediator tabMediator;

    @NonNull
    @Override
    protected View createContentView() {
        binding = ActivityArtGalleryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is read right after super.onCreate, so createContentView must have run by then.
        BackToolbar.setUp(this, binding.toolbar, R.string.art);
        artAssetUtil = ArtAssetUtil.Companion.create(this);
        disposables.add(artAssetUtil.loadArtCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCategories,
                        error -> Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_SHORT).show()));
    }

    private void showCategories(List<FirebaseArtCategory> loaded) {
        categories.addAll(loaded);
        showPages();
    }

    /** New pages for the categories, on the same tab; each page reads its lock when it is created. */
    private void showPages() {
        // Read before the swap: with tab 2 selected, the new adapter is set and tab 2 is selected
        // again. On the first build this is 0.
        int current = binding.viewPager.getCurrentItem();
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(this);
        for (FirebaseArtCategory category : categories) {
            tabAdapter.addFragment(ArtFragment.newInstance(category.getCategory()), category.getCategory());
        }
        if (tabMediator != null) {
            // A mediator still bound to the old adapter would keep reacting to it; detaching first
            // lets the new one own the tab layout.
            tabMediator.detach();
        }
        binding.viewPager.setAdapter(tabAdapter);
        // Passing false jumps to the tab without the scroll animation.
        binding.viewPager.setCurrentItem(current, false);
        tabMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> tab.setText(tabAdapter.getTitle(position)));
        tabMediator.attach();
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
        // Before the categories load the list is empty, so position 0 gives null.
        return position < categories.size() ? categories.get(position).getCategory() : null;
    }

    @Override
    public void onArtSelected(String categoryKey, Art art) {
        // The lambda is the downloader: it receives the success and failure callbacks and forwards
        // them with the category key and the art's title.
        PickedAsset.returnFile(this, new File(art.getPath()), KEY_ART_PATH, (onDownloaded, onFailed) ->
                artAssetUtil.downloadArt(categoryKey, art.getTitle(), onDownloaded, onFailed));
    }

    /**
     * The paywall came back for one art: the pages are made anew (once ArtFragment is done with the
     * result), so art bought meanwhile shows unlocked.
     */
    @Override
    public void onArtPurchased(String categoryKey, Art art) {
        binding.viewPager.post(this::showPages);
    }

    /** Everything is unlocked: the pages are made anew, as in onArtPurchased. */
    @Override
    public void onPremiumUnlocked() {
        binding.viewPager.post(this::showPages);
    }
}

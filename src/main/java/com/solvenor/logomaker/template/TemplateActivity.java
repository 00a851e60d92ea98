/*
 * Shows the template gallery. A background task refreshes the local template folder, loads bundled
 * categories, downloads and parses a cloud category tree when online, sorts bundled categories
 * ahead of cloud ones ordered by position, and fills a vertical list of category rows and a
 * horizontal badge strip. Opening a template starts the editor from a bundled path, from a cached
 * cloud file, or from a cloud archive that is downloaded and unzipped under a 20-second watchdog.
 * Locks, the store menu item, ads and insets follow isPremiumUser, and purchases started from the
 * discount dialog or the list listener are confirmed by billing callbacks that recheck that state.
 */
package com.solvenor.logomaker.template;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;
import com.lanbenix.adsmodule.AdsConfig;
import com.lanbenix.adsmodule.AdsManager;
import com.lanbenix.billing.BillingManager;
import com.lanbenix.billing.billing.BillingActivityLifeCycle;
import com.lanbenix.billing.dialog.DiscountDialog;
import app.binding.ActivityTemplateGalleryBinding;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.solvenor.logomaker.adapter.CategoryTextAdapter;
import com.solvenor.logomaker.adapter.TemplateCategoryAdapter;
import com.solvenor.logomaker.base.BaseRewardedActivity;
import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.fragment.TemplateListFragment;
import com.solvenor.logomaker.model.template.AssetTemplate;
import com.solvenor.logomaker.model.template.AssetTemplateCategory;
import com.solvenor.logomaker.model.template.CloudTemplate;
import com.solvenor.logomaker.model.template.CloudTemplateCategory;
import com.solvenor.logomaker.model.template.GSONCategory;
import com.solvenor.logomaker.model.template.Template;
import com.solvenor.logomaker.model.template.TemplateCategory;
import com.solvenor.logomaker.template.searchtemplate.SearchTemplateActivity;
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity;
import com.solvenor.logomaker.utils.AppPreferences;
import com.solvenor.logomaker.utils.AssetTemplateLoader;
import com.solvenor.logomaker.utils.CloudTemplateFiles;
import com.solvenor.logomaker.utils.PriceCache;
import com.solvenor.logomaker.utils.ProStatusUtils;
import com.solvenor.logomaker.utils.TemplateTreeRepository;
import com.solvenor.logomaker.utils.TemplateUnzipper;
import com.solvenor.logomaker.widget.LoadingDialogBuilder;
import com.solvenor.three.logomaker.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import org.json.JSONException;

import premium.PremiumState;

/**
 * Implements the listener that template lists call for prices, purchases, template lists and
 * opening templates; the adapters built here get method references to loadTemplates, the lock
 * checks and the cached-file lookup instead of holding their own data.
 */
public class TemplateActivity extends BaseRewardedActivity implements TemplateListFragment.TemplateListener {
    public static final String TEMPLATE_PATH_KEY = "KEY_TEMPLATE_PATH";
    public static final String TEMPLATE_FREE_KEY = "KEY_TEMPLATE_FREE";

    /**
     * Per-category template lists that loadTemplates and observeTemplates consult before any other
     * source; it is created in initFields, which must run before the adapters ask for templates.
     */
    HashMap<TemplateCategory, List<Template>> templatesByCategory;

    private static final String CLOUD_CATEGORY_KEY = "cloud_category";

    /**
     * Filled by the background task from the parsed cloud tree, one entry per GSONCategory, and
     * appended to the returned category list.
     */
    List<CloudTemplateCategory> cloudCategories = new ArrayList<>();
    /**
     * Raw parsed cloud tree; a cloud category's template names are looked up here by exact title,
     * so it must be assigned before those requests arrive.
     */
    List<GSONCategory> gsonCategories = new ArrayList<>();

    FirebaseAnalytics firebaseAnalytics;
    private TemplateCategoryAdapter templateAdapter;
    private CategoryTextAdapter categoryAdapter;

    private ActivityTemplateGalleryBinding binding;
    DatabaseReference versionReference = FirebaseDatabase.getInstance().getReference().child("logo_3d_maker/template-version");

    private DiscountDialog proDialog;
    /**
     * Puts bundled (asset) categories before all others and treats asset categories as equal to
     * each other; cloud categories are ordered by ascending position, so cloud positions 3 and 1
     * plus one asset category sort as asset, 1, 3. Any non-asset category is cast to
     * CloudTemplateCategory.
     */
    private Comparator<TemplateCategory> categoryComparator = (first, second) -> {
        if (first instanceof AssetTemplateCategory) {
            return second instanceof AssetTemplateCategory ? 0 : -1;
        } else {
            if (second instanceof AssetTemplateCategory) {
                return 1;
            }
            CloudTemplateCategory firstCloud = (CloudTemplateCategory) first;
            CloudTemplateCategory secondCloud = (CloudTemplateCategory) second;
            return firstCloud.position < secondCloud.position ? -1 : firstCloud.position == secondCloud.position ? 0 : 1;
        }
    };

    @Override
    protected View createContentView() {
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is created before super.onCreate because createContentView dereferences it and
        // would throw on null.
        binding = ActivityTemplateGalleryBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
        setupToolbar();
        // initFields creates the template map before setupLists wires the adapters that call
        // loadTemplates, and both come before the task whose onPostExecute fills those adapters.
        initFields();

        setupLists();

        // Loading runs off the main thread; the loading dialog is built in the task's constructor
        // and shown in onPreExecute.
        new LoadCategoriesTask().execute();

        // Each back press shows an interstitial first and finishes the activity only from the ad's
        // completion callback.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            private void closeScreen() {
                TemplateActivity.this.finish();
            }

            @Override
            public void handleOnBackPressed() {
                AdsManager.getInstance().showInterstitialAd(TemplateActivity.this, () -> closeScreen());
            }
        });
    }

    private void setupLists() {
        // Initialize Templates List
        setupTemplateList();

        // Initialize Category badges (tabs)
        setupCategoryList();

    }

    private void setupTemplateList() {
        // The adapter starts empty and is filled with the sorted categories when the loading task
        // completes.
        templateAdapter = new TemplateCategoryAdapter(new ArrayList<>(), TemplateActivity.this::loadTemplates,
                TemplateActivity.this::checkCategoryLocked,
                TemplateActivity.this::getCachedTemplateFile);
        // Template taps go to openTemplate; Unit is returned because the adapter takes a Kotlin
        // function.
        templateAdapter.setOnTemplateClick((templateCategory, template) -> {
            openTemplate(templateCategory, template);
            return Unit.INSTANCE;
        });
        templateAdapter.setOnCategoryClick(this::openCategoryWithTransition);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(templateAdapter);
    }


    private void setupCategoryList() {
        // Badge taps open the category list without a transition and then center the tapped badge
        // in the strip.
        categoryAdapter = new CategoryTextAdapter(new ArrayList<>(), TemplateActivity.this::isCategoryLocked, this::openCategoryAndScroll);
        binding.searchButton.setOnClickListener(this::openSearch);
        binding.categoryBadgeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.categoryBadgeList.setAdapter(categoryAdapter);
    }


    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.select_template);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    private void initFields() {
        templatesByCategory = new HashMap<>();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /* @info category badge 클릭 -> 카테고리로 스크롤 + openCategoryList
    *
    * */
    private Unit openCategoryAndScroll(TemplateCategory category, Boolean isLocked, TextView view, Integer position) {
        // Passing null options makes openCategoryList start the activity without a shared-element
        // animation.
        openCategoryList(category, isLocked, null);
        scrollToCategory(position);
        return Unit.INSTANCE;
    }

    /* @info searchTemplate
    * */
    private void openSearch(View v) {
        // Passes the categories the adapter holds right now, so a search opened before loading
        // finishes gets an empty list.
        startActivity(SearchTemplateActivity.Companion.createIntent(this, templateAdapter.getCategories()));
    }

    /* @info category 클릭  -> openCategoryList
    * */
    private Unit openCategoryWithTransition(TemplateCategory category, Boolean isLocked, View categoryNameTextView) {
        // Shares the tapped category name view with the next screen under the transition name
        // category_name.
        return openCategoryList(category, isLocked, ActivityOptions.makeSceneTransitionAnimation(TemplateActivity.this, categoryNameTextView, "category_name"));
    }

    /* @info ListCategoryTemplateActivity 열기 (options 가 있으면 transition 적용)
    * */
    @io.reactivex.rxjava3.annotations.NonNull
    private Unit openCategoryList(TemplateCategory category, Boolean isLocked, @Nullable ActivityOptions options) {
        Intent intent = new Intent(this, ListCategoryTemplateActivity.class);
        // The lock flag is computed by the caller from isCategoryLocked and travels with the
        // category as an extra.
        intent.putExtra("template_category", category);
        intent.putExtra("lock", isLocked);
        if (options != null) {
            startActivity(intent, options.toBundle());
        } else {
            startActivity(intent);
        }
        return Unit.INSTANCE;
    }

    /*@info 캐시, asset 또는 cloud tree 에서 category 의 template list 가져오기
    * */
    private List loadTemplates(TemplateCategory templateCategory) {

        // A cached list wins; otherwise bundled categories come from the template tree repository
        // and cloud ones are built from gsonCategories.
        if (templatesByCategory.containsKey(templateCategory)) {
            return templatesByCategory.get(templateCategory);
        } else {
            if (templateCategory instanceof AssetTemplateCategory) {
                return TemplateTreeRepository.getInstance(this).getTemplates(templateCategory);
            } else {
                CloudTemplateCategory cloudTemplateCategory = (CloudTemplateCategory) templateCategory;
                List<Template> templates = new ArrayList<>();
                // Titles match exactly and case-sensitively; a cloud category with no tree entry
                // yields an empty list, not null.
                int index = findCategoryIndex(gsonCategories, cloudTemplateCategory.title);
                if (index == -1) {
                    return templates;
                }
                for (String templateName : gsonCategories.get(index).getTemplates()) {
                    // Each name in the tree entry becomes one CloudTemplate bound to this
                    // category, so names a and b give two templates.
                    templates.add(new CloudTemplate(cloudTemplateCategory, templateName));
                }
                return templates;
            }
        }
    }

    /*@info 잠금상태 checking
    * */
    private Boolean checkCategoryLocked(TemplateCategory templateCategory) {
        return isCategoryLocked(templateCategory);
    }

    /*@info cachedfile template 위치 구하기
    * */
    private File getCachedTemplateFile(CloudTemplate it) {
        // A null result means the template is not on disk yet, which openCloudTemplate treats as
        // the cue to download.
        return CloudTemplateFiles.getCachedFile(this, it);
    }

    /*@info yearly_discount product 얻은 후 purchase 시작
    * */
    private void applyPurchase(ProductDetails yearlyDiscount) {
        // Product details are null when billing has not loaded them, and then no purchase is
        // started.
        if (yearlyDiscount != null) {
            applyPurchaseCallback(yearlyDiscount);
        }
    }

    /*@info 구매 시작 후 받은 PurchaseCallback 처리
    * ui, 객체상태
    * */
    private void applyPurchaseCallback(ProductDetails purchase) {
        launchPurchase(purchase, new BillingActivityLifeCycle.PurchaseCallback() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<? extends Purchase> purchases) {
                // Success is judged by the premium state after the update, not by the result code
                // or the purchase list.
                if (isPremiumUser()) {
                    // Updates both the ad module's static flag and the stored premium state, then
                    // refreshes the pieces of the screen that depend on premium.
                    AdsConfig.isPremium = true;
                    PremiumState.setPremium(TemplateActivity.this, true);
                    // The discount dialog is dismissed only if it is still showing and the
                    // activity is alive, since the billing result can arrive while the screen is
                    // closing.
                    if (proDialog != null && proDialog.isShowing()
                            && !isFinishing() && !isDestroyed()) {
                        proDialog.dismiss();
                    }
                    // Rebuilding the menu lets onPrepareOptionsMenu hide the store item.
                    invalidateOptionsMenu();
                    binding.adView.setVisibility(View.GONE);
                    Toast.makeText(TemplateActivity.this, R.string.you_are_premium_now, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*@info 선택된 category badge 위치로 스크롤
    * */
    private void scrollToCategory(int position) {
        // The cast matches the LinearLayoutManager set in setupCategoryList, and a missing manager
        // aborts the scroll; scrolling first brings the badge into the layout, and the centering
        // is posted so it runs after that layout, when findViewByPosition can return the child.
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.categoryBadgeList.getLayoutManager();
        if (layoutManager == null) return;

        // Scroll to item
        layoutManager.scrollToPosition(position);

        // After layout, center the item
        binding.categoryBadgeList.post(() -> centerItem(layoutManager, position));
    }

    /*
    * @info 선택된 category 를 가운데로 스크롤
    * */
    private void centerItem(LinearLayoutManager layoutManager, int position) {
        // A null child means the item is not laid out yet, so nothing is centered.
        View selectedChild = layoutManager.findViewByPosition(position);
        if (selectedChild == null) return;

        int recyclerWidth = binding.categoryBadgeList.getWidth();
        int childLeft = selectedChild.getLeft();
        int childWidth = selectedChild.getWidth();

        // Calculate how much to scroll to center the item
        int scrollX = (childLeft + childWidth / 2) - (recyclerWidth / 2);

        // Clamp scrollX if near start or end of list
        int itemCount = layoutManager.getItemCount();
        // scrollX moves the child's center to the list's center: width 1000, child left 700 and
        // child width 200 give (700 + 100) - 500 = 300 to the right. For the first item a leftward
        // scroll is limited to -childLeft, so left 20 and width 100 turn -430 into -20; for the
        // last item a rightward scroll is replaced by the smaller of it and the negated gap
        // between the child's right edge and the list's right edge.
        if (position == 0 && scrollX < 0) {
            // Allow slight scroll left if first item
            scrollX = Math.max(scrollX, -childLeft);
        } else if (position == itemCount - 1 && scrollX > 0) {
            // Allow slight scroll right if last item
            scrollX = Math.min(scrollX, -(recyclerWidth - (childLeft + childWidth)));
        }

        // Apply smooth scroll
        if (Math.abs(scrollX) > 5) { // avoid unnecessary animation
            // Offsets of 5 pixels or less are skipped.
            binding.categoryBadgeList.smoothScrollBy(scrollX, 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The store item is hidden for premium users; invalidateOptionsMenu runs this again after
        // the premium state changes.
        menu.findItem(R.id.itemStore).setVisible(!isPremiumUser());
        return super.onPrepareOptionsMenu(menu);
    }

    /* @info premium 이거나 해당 product 를 구매했는지 확인
    */
    private boolean isProductUnlocked(String productId) {
        // Either premium or an owned purchase of this exact product id unlocks the product.
        boolean isProUnlocked = BillingManager.getInstance().isPurchased(productId);
        return isPremiumUser() || isProUnlocked;
    }

    /**
     * Static package-level entry so PremiumCheckCallback, in the same package, can reach the
     * private check.
     */
    static boolean checkProductUnlocked(TemplateActivity activity, String productId) {
        return activity.isProductUnlocked(productId);
    }

    /* @info premium 이 아니고 free 카테고리가 아니면 잠금
     * */
    private boolean isCategoryLocked(TemplateCategory category) {
        boolean isPremiumUser = isPremiumUser();
        // Only a title equal to free, ignoring case, is open to non-premium users: Free and FREE
        // are unlocked, while Basic is locked unless the user is premium.
        boolean isProRequired = !category.title.equalsIgnoreCase("free");
        return !isPremiumUser && isProRequired;
    }

    /**
     * Linear search by exact title that returns the index of the first match, or -1 when there is
     * none, including for an empty list.
     */
    private int findCategoryIndex(List<GSONCategory> categories, String title) {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getTitle().equals(title)) {
                return i;
            }
        }
        return -1;
    }

    /* @info asset 카테고리와 cloud 카테고리를 불러와 정렬
     * */
    class LoadCategoriesTask extends AsyncTask<String, Integer, List<TemplateCategory>> {
        /**
         * Runs on the thread that creates the task, here the main thread in onCreate, so the
         * dialog is built there and kept in the activity field that dismissDialog and onDestroy
         * also use.
         */
        LoadCategoriesTask() {
            LoadingDialogBuilder builder = new LoadingDialogBuilder(TemplateActivity.this);
            builder.setMessage(R.string.loading);
            loadingDialog = builder.create();
        }

        @Override
        protected List<TemplateCategory> doInBackground(String... strings) {
            AssetTemplateLoader assetLoader = AssetTemplateLoader.getInstance(TemplateActivity.this);
            // template 폴더가 없거나 저장된 버전이 다르면 다시 생성
            if (!assetLoader.isDirExists("template")) {
                AssetTemplateLoader.getInstance(TemplateActivity.this).createDir("template");
            } else {
                // When the folder exists, it is deleted and recreated unless the stored asset
                // version is present and equals 3; after recreating it, 3 is stored.
                if (!AppPreferences.getInstance(TemplateActivity.this).hasAssetVersion()) {
                    assetLoader.deleteDir("template");
                    AssetTemplateLoader.getInstance(TemplateActivity.this).createDir("template");
                    AppPreferences.getInstance(TemplateActivity.this).setAssetVersion(3);
                } else if (AppPreferences.getInstance(TemplateActivity.this).getAssetVersion() != 3) {
                    assetLoader.deleteDir("template");
                    AssetTemplateLoader.getInstance(TemplateActivity.this).createDir("template");
                    AppPreferences.getInstance(TemplateActivity.this).setAssetVersion(3);
                }
            }

            List<TemplateCategory> categories = new ArrayList<>();
            try {
                // A JSON error leaves categories as the empty list, so cloud categories can still
                // be shown.
                categories = TemplateTreeRepository.getInstance(TemplateActivity.this).loadAssetCategories();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Offline, only bundled categories are returned, and a non-cancelable notice is shown
            // on the UI thread.
            if (isNetworkAvailable()) {
                // Download cloud_template_tree json file
                CountDownLatch countDownLatch = new CountDownLatch(1);
                // The latch starts at 1 and is released by the download's success or failure
                // listener, or at once when the stored cloud version equals the local tree's
                // version.
                if (!assetLoader.isFileExists("cloud_template_tree.json")) {
                    TemplateTreeRepository.getInstance(TemplateActivity.this).downloadTemplateTree(TemplateActivity.this)
                            .addOnSuccessListener( task -> {
                                // After a first download, the version read from the new tree is
                                // stored.
                                int version = TemplateTreeRepository.getInstance(TemplateActivity.this).getTreeVersion();
                                AppPreferences.getInstance(TemplateActivity.this).setCloudVersion(version);
                                countDownLatch.countDown();
                            }).addOnFailureListener(e -> countDownLatch.countDown());
                } else { // if tree exists in storage
                    AppPreferences preferences = AppPreferences.getInstance(TemplateActivity.this);
                    int localTreeVersion = TemplateTreeRepository.getInstance(TemplateActivity.this).getTreeVersion();
                    // A stored version that differs from the local tree's version triggers a new
                    // download of the tree.
                    if (preferences.getCloudVersion() != localTreeVersion) {
                        TemplateTreeRepository.getInstance(TemplateActivity.this).downloadTemplateTree(TemplateActivity.this)
                                .addOnSuccessListener(task -> {
                                    countDownLatch.countDown();
                                    preferences.setCloudVersion(localTreeVersion);
                                }).addOnFailureListener(e -> {
                                    countDownLatch.countDown();
                                });
                    } else {
                        countDownLatch.countDown();
                    }
                }
                try {
                    // Blocks this worker thread for up to 20 seconds; a timeout or interrupt only
                    // falls through, and parsing goes on with whatever tree file is on disk.
                    countDownLatch.await(20000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A count still at 1 means the download did not finish in time, so the loading
                // dialog is closed and a timeout notice is shown if the activity is still alive.
                if (countDownLatch.getCount() != 0) {
                    runOnUiThread(() -> {
                        if (!TemplateActivity.this.isFinishing()
                                && !TemplateActivity.this.isDestroyed()) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            new AlertDialog.Builder(TemplateActivity.this)
                                    .setMessage(R.string.timeout)
                                    .setPositiveButton(R.string.ok, null)
                                    .create()
                                    .show();
                        }
                    });
                }

                // Cloud categories are added only when a tree file exists, whether it was just
                // downloaded or left from an earlier run.
                if (assetLoader.isFileExists("cloud_template_tree.json")) {
                    Gson gson = new Gson();
                    JsonReader reader = null;
                    try {
                        reader = new JsonReader(new FileReader(new File(assetLoader.getRootDir(), "cloud_template_tree.json")));
                        gsonCategories = gson.fromJson(reader, new TypeToken<List<GSONCategory>>() {
                        }.getType());
                        // A null parse result becomes an empty list, and an empty list is reported
                        // as an error, so the loop below always has a list to walk.
                        if (gsonCategories == null) {
                            gsonCategories = new ArrayList<>();
                        }
                        if (gsonCategories.isEmpty())
                            reportError(TemplateActivity.class.getName(),"cloud category null","");


                        for (GSONCategory gsonCategory : gsonCategories) {
                            // Each tree entry becomes a cloud category with its title, position,
                            // product id and pro flag; the position feeds categoryComparator.
                            cloudCategories.add(new CloudTemplateCategory(gsonCategory.getTitle(), gsonCategory.getPosition(), gsonCategory.getProductId(), gsonCategory.isPro()));
                        }


                    } catch (FileNotFoundException | JsonSyntaxException e) {
                        e.printStackTrace();
                    } finally {
                        // The reader is closed on every path, and a failure while closing is
                        // ignored.
                        if (reader != null) try { reader.close(); } catch (IOException ignored) { }
                    }

                    categories.addAll(cloudCategories);
                }
            } else {
                runOnUiThread(() -> {
                    new AlertDialog.Builder(TemplateActivity.this)
                            .setCancelable(false)
                            .setMessage(R.string.no_internet_access)
                            .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                            .create()
                            .show();
                });
            }


            // Sorting after the merge puts bundled categories first and orders cloud ones by
            // position.
            Collections.sort(categories, categoryComparator);

            return categories;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the dialog built in the constructor before the background work starts.
            loadingDialog.show();
        }

        @Override
        protected void onPostExecute(List<TemplateCategory> templateCategories) {
            super.onPostExecute(templateCategories);

            // The adapters are updated before the lifecycle check; a finishing activity skips only
            // the dialog dismissal, which onDestroy also performs.
            templateAdapter.updateData(templateCategories);
            categoryAdapter.updateList(templateCategories);
            if (TemplateActivity.this.isFinishing()
                    || TemplateActivity.this.isDestroyed()) {
                return;
            }
            dismissDialog();
        }
    }

    /**
     * Shared by the category task and its timeout handling; dismissDialog accepts it being null or
     * already hidden.
     */
    private AlertDialog loadingDialog;

    private void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /*@info template file 열기
    * */
    @Override
    public void openTemplate(TemplateCategory category, Template template) {
        // Bundled templates open only when their category title is free, ignoring case, and only
        // after the interstitial finishes; bundled templates in any other category do nothing
        // here. The cast expects a bundled template to come with an AssetTemplateCategory.
        if (template instanceof AssetTemplate) {
            AssetTemplateCategory assetCategory = (AssetTemplateCategory) category;
            if (assetCategory.title.equalsIgnoreCase("free")) {
                AdsManager.getInstance().showInterstitialAd(this, () -> openAssetTemplate(assetCategory, template));
            }

        } else {
            // Every non-asset template is treated as a cloud template.
            openCloudTemplate((CloudTemplate) template);
        }
    }

    private void openAssetTemplate(AssetTemplateCategory category, Template template) {
        AssetTemplate assetTemplate = (AssetTemplate) template;
        // The editor gets the category title, the asset path and true, where cloud templates pass
        // false.
        Intent intent = LogoDesignActivity.newIntent(this, category.title, assetTemplate.assetPath, true);
        startActivity(intent);
    }

    private void openCloudTemplate(CloudTemplate template) {
        // A null result means the template is not cached: online this starts a download, offline
        // it shows a cannot-connect message.
        File cachedTemplate = CloudTemplateFiles.getCachedFile(this, template);
        // 템플릿이 storage에 존재하지 않는 경우
        if (cachedTemplate == null) {
            if (isNetworkAvailable()) {
                // 로딩 화면 띄우고 리소스 가져오기
                downloadCloudTemplate(template);
            } else {
                new AlertDialog.Builder(TemplateActivity.this)
                        .setMessage(R.string.cannot_connect_to_server)
                        .setPositiveButton(R.string.ok, null)
                        .create()
                        .show();
            }
        } else { // 템플릿이 존재하면바로 LogoDesignActivity 열기
            // A cached template opens straight from its absolute path.
            Intent intent = LogoDesignActivity.newIntent(this, template.getCategory().title, cachedTemplate.getAbsolutePath(), false);
            startActivity(intent);
        }

    }

    /* @info cloud storage Template 가져와서 unzip categoryfolder 에 넣기
    * */
    private void downloadCloudTemplate(CloudTemplate template) {
        // This dialog stays up until the download succeeds, fails, or the watcher times out.
        LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
        builder.setMessage(R.string.downloading);
        AlertDialog dialog = builder.create();
        dialog.show();
        AssetTemplateLoader assetLoader = AssetTemplateLoader.getInstance(this);
        CloudTemplateCategory cloudCategory = template.getCategory();
        // 새로운 directory에 카테고리 생성하기
        if (!assetLoader.isDirExists("template/" + cloudCategory.title)) {
            // Makes sure the category folder exists before the download writes into it.
            assetLoader.getOrCreateDir(assetLoader.getRootDir(), "template/" + cloudCategory.title);
        }

        // 다운로드의 걸리는 시간을 나타내기 위한 countdownlatch
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // storage 위치
        StorageReference storageRef = FirebaseStorage.getInstance().getReference();
        // For a category Sport with zip name a.zip and name a, the archive is saved at
        // root/template/Sport/a.zip, extracted into root/template/Sport/a/, and fetched from
        // logo-3d-template/templates/Sport/a.zip in storage.
        File localFile = new File(assetLoader.getRootDir(), "template/" + cloudCategory.title + "/" +  template.getZipName());
        // Unzip file을 저장할 directory
        String zipPath = assetLoader.getRootDir().getPath() + "/template/" + cloudCategory.title + "/" + template.getName() + "/";

        String filePath = "logo-3d-template/templates/" + cloudCategory.title + "/" + template.getZipName();
        // 비동기식으로 파일 가져오기
        FileDownloadTask downloadTask = storageRef.child(filePath).getFile(localFile);
        // Success hands off to unzipping and failure to onTemplateDownloadFailed; each of these
        // releases the latch.
        downloadTask
                .addOnSuccessListener(task -> unzipAndOpenTemplate(dialog, localFile, zipPath, assetLoader, countDownLatch, template, cloudCategory, task))
                 .addOnFailureListener(e -> onTemplateDownloadFailed(dialog, countDownLatch, e));

        // A separate watcher thread blocks on the latch so the main thread stays free; the latch
        // is released only after unzipping ends, so the 20-second limit covers the download plus
        // the unzip.
        new Thread(() -> waitForDownload(countDownLatch, dialog, downloadTask)).start();
    }

    /*@info template 열기
    * */
    private void unzipAndOpenTemplate(AlertDialog dialog, File localFile, String zipPath, AssetTemplateLoader assetLoader, CountDownLatch countDownLatch,
                                      CloudTemplate template, CloudTemplateCategory cloudCategory, FileDownloadTask.TaskSnapshot taskSnapshot) {
        // If the activity is gone, this returns without releasing the latch; the watcher's timeout
        // handler then cancels the task and checks the same lifecycle state before showing
        // anything.
        if (isDestroyed() || isFinishing()) return;
        dialog.dismiss();
        LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
        builder.setMessage(R.string.unzipping);
        AlertDialog unzippingDialog = builder.create();
        unzippingDialog.show();
        // unzip off the main thread, so the dialog is drawn; the rest runs back on it
        new Thread(() -> {
            // The zip is deleted after extraction, then back on the UI thread the latch is
            // released and the editor is opened from the extracted folder.
            new TemplateUnzipper(localFile.getPath(), zipPath).unzip();
            // zip 파일 삭제
            assetLoader.deleteFile(localFile);
            runOnUiThread(() -> {
                unzippingDialog.dismiss();
                countDownLatch.countDown();
                // LogoDesignActivity 열기
                Intent intent = LogoDesignActivity.newIntent(this, template.getCategory().title, assetLoader.getRootDir().getPath() + "/template/" + cloudCategory.title + "/" + template.getName(), false);
                startActivity(intent);
            });
        }).start();
    }

    /*@info template얻기 실패
    * */
    private void onTemplateDownloadFailed(AlertDialog dialog, CountDownLatch countDownLatch, Exception e) {
        // Releasing the latch keeps the watcher from also showing a timeout.
        dialog.dismiss();
        Toast.makeText(this, R.string.open_template_failed, Toast.LENGTH_SHORT).show();
        countDownLatch.countDown();
    }

    /*@info template download에 걸리는 시간이 너무 오래 걸릴 때
    * */
    private void waitForDownload(CountDownLatch countDownLatch, AlertDialog dialog, FileDownloadTask downloadTask) {
        try {
            // Waits up to 20 seconds; an interrupt falls through to the count check.
            countDownLatch.await(20000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // A count still at 1 means neither the success path nor the failure path finished in time.
        if (countDownLatch.getCount() != 0) {
            runOnUiThread(() -> showTimeoutDialog(dialog, downloadTask));
        }
    }

    /*@info 다운로드 시간 초과 dialog 표시
    * */
    private void showTimeoutDialog(AlertDialog dialog, FileDownloadTask downloadTask) {
        // a download still running is cancelled, so the editor does not open after the timeout
        downloadTask.cancel();
        // The download is cancelled whatever the lifecycle state; the dialogs are touched only
        // while the activity is alive.
        if (!isFinishing() && !isDestroyed()) {
            dialog.dismiss();
            new AlertDialog.Builder(TemplateActivity.this)
                    .setMessage(R.string.timeout)
                    .setPositiveButton(R.string.ok, null)
                    .create()
                    .show();
        }
    }

    @Override
    public void onDestroy() {
        // Closes a loading dialog that may still be showing when the screen is destroyed during
        // loading.
        dismissDialog();
        super.onDestroy();
    }

    /*@info menu 선택
    * */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Request code 1001 ties this launch to the handling in onActivityResult.
        if (id == R.id.itemStore) {
            Intent intent = new Intent(this, ProPurchaseActivity.class);
            startActivityForResult(intent, 1001);
        } else if (id == android.R.id.home) {
            // Sends the toolbar home button through the back callback registered in onCreate, so
            // it also shows an interstitial before finishing.
            getOnBackPressedDispatcher().onBackPressed();
        }
        return true;
    }

    /*@info 1001: ProPurchaseActivity 결과 처리, premium 이 아니면 yearly discount 팝업
    * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; the current premium state alone decides between updating
        // the screen and offering the yearly discount.
        if (requestCode == 1001) {
            if (isPremiumUser()) {
                invalidateOptionsMenu();
                binding.adView.setVisibility(View.GONE);
            } else {
                showProDialog();
            }
        }
    }

    /*@info 보여줄 수 있는 상태이면 purchase product(year discount) 팝업
    * */
    private void showProDialog() {
        // 살 수 있는 프리미엄 state
        boolean shouldShow = ProStatusUtils.shouldShowYearlyDiscount(TemplateActivity.this);
        // 살 수 있는 상태이면
        if (shouldShow) {
            // The dialog offers the pro_yearly_discount product; its purchase action calls
            // onPurchaseRequested and its other callback shows an interstitial.
            proDialog = new DiscountDialog(TemplateActivity.this, "pro_yearly_discount", true, TemplateActivity.this::onPurchaseRequested, TemplateActivity.this::showInterstitialAd);
            proDialog.show();
        }
    }

    private Unit onPurchaseRequested() {
        // The details come from the products BillingManager has loaded, and applyPurchase ignores
        // a null result.
        applyPurchase(
                BillingManager.getInstance().getProductDetails("pro_yearly_discount")
        );
        return Unit.INSTANCE;
    }

    /*@info yearly discount 팝업 종료 시 전면 광고 표시
    * */
    private Unit showInterstitialAd() {
        // The completion is a no-op because nothing follows the ad here.
        AdsManager.getInstance().showInterstitialAd(this, TemplateActivity::doNothing);
        return Unit.INSTANCE;
    }

    private static void doNothing() {

    }

    /*@info product price 를 캐시 또는 billing 에서 가져와서 callback 호출
    * */
    @Override
    public void fetchPrice(String productId, TemplateListFragment.PriceCallback callback) {
        // A cached price answers synchronously; otherwise the product is queried and the price is
        // delivered on the UI thread.
        if (PriceCache.getInstance().contains(productId)) {
            callback.onPriceLoaded(PriceCache.getInstance().get(productId));
        } else {
            queryProductPurchase(productId, new ProductQueryListener() {
                private static void showDefaultPrice(TemplateListFragment.PriceCallback callback) {
                    callback.onPriceLoaded(PriceCache.getInstance().get("default"));
                }

                private void showPrice(TemplateListFragment.PriceCallback callback, ProductDetails purchase) {
                    callback.onPriceLoaded(getFormattedPrice(purchase));
                }

                @Override
                public void onSuccess(ProductDetails purchase) {
                    // The first successful price is also stored under default, which onError shows
                    // when a later query fails.
                    if (!PriceCache.getInstance().contains("default")) {
                        PriceCache.getInstance().put("default", getFormattedPrice(purchase));
                    }
                    PriceCache.getInstance().put(productId, getFormattedPrice(purchase));
                    runOnUiThread(() -> showPrice(callback, purchase));
                }

                @Override
                public void onError() {
                    runOnUiThread(() -> showDefaultPrice(callback));
                }
            });
        }
    }

    /*@info single query product purchase -> product 찾음
    * */
    private void queryProductPurchase(String productId, @io.reactivex.rxjava3.annotations.NonNull ProductQueryListener onLoadCallback) {
        // A null or empty id reports an error at once and synchronously; otherwise the query runs
        // as an inapp product on the io scheduler and answers on the main thread.
        if (productId != null && !productId.isEmpty()) {
            queryProductDetails(productId, "inapp")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ProductDetails>() {

                        @Override
                        public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                            // The subscription is added to the base class's composite disposable.
                            getCompositeDisposable().add(d);
                        }

                        @Override
                        public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull ProductDetails purchase) {
                            onLoadCallback.onSuccess(purchase);
                        }

                        @Override
                        public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                            onLoadCallback.onError();
                        }
                    });
        } else {
            onLoadCallback.onError();
        }
    }

    /*@info product 조회 후 구매 시작
    * */
    @Override
    public void purchaseProduct(String productId, TemplateListFragment.PurchaseCallback callback) {
        // TemplateLoadCallback starts billing once the details load, and PremiumCheckCallback
        // reports success to the callback only after the product reads as unlocked.
        queryProductPurchase(productId, new TemplateLoadCallback(this, productId, callback));
    }

    /*@info category 의 template list 를 callback 으로 전달
    * */
    @Override
    public void observeTemplates(TemplateCategory category, TemplateListFragment.TemplateListCallback callback) {
        // The downloading dialog is shown and dismissed within this call on every path, because
        // each source below returns its list directly.
        LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
        builder.setMessage(R.string.downloading);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The lookup order and results match loadTemplates: the cache first, then the repository
        // for bundled categories, then the parsed tree by exact title, with an empty list when the
        // title is missing.
        if (templatesByCategory.containsKey(category)) {
            callback.onTemplatesLoaded(templatesByCategory.get(category));
            dialog.dismiss();
            return;
        }
        if (category instanceof AssetTemplateCategory) {
            callback.onTemplatesLoaded(TemplateTreeRepository.getInstance(this).getTemplates(category));
            dialog.dismiss();
        } else {
            CloudTemplateCategory cloudTemplateCategory = (CloudTemplateCategory) category;
            List<Template> templates = new ArrayList<>();
            int index = findCategoryIndex(gsonCategories, cloudTemplateCategory.title);
            if (index == -1) {
                callback.onTemplatesLoaded(templates);
                dialog.dismiss();
                return;
            }
            for (String templateName : gsonCategories.get(index).getTemplates()) {
                templates.add(new CloudTemplate(cloudTemplateCategory, templateName));
            }
            callback.onTemplatesLoaded(templates);
            dialog.dismiss();
        }
    }

    /*@info premium 상태를 광고 설정에 반영
    * */
    @Override
    public void updateAdFlags() {
        super.updateAdFlags();
        // Keeps the ad module's static flag in step with the premium state after the base update.
        AdsConfig.isPremium = isPremiumUser();
    }

    @Override
    public void handleInsets(@NotNull View v, @NotNull WindowInsetsCompat insets) {
        // For premium users the root takes the top and side insets and the template list takes the
        // bottom inset as padding; other users get the base class handling.
        if (isPremiumUser()) {
            Insets bar = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            binding.getRoot().setPadding(bar.left, bar.top, bar.right, 0);
            binding.recyclerView.setPadding(bar.left, 0, bar.right, bar.bottom);
        } else {
            super.handleInsets(v, insets);
        }
    }
}

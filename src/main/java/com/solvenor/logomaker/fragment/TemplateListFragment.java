/*
 * Shows one template category as a grid and handles unlocking it by purchase. The arguments carry
 * the category and a starting lock flag. The lock is lifted when BillingManager reports the
 * category's own product or any premium or designer plan as purchased. Loading templates, fetching
 * prices, buying and opening a template are all handed to the host through TemplateListener.
 * Results come back through the small callback interfaces at the end. The grid is also padded for
 * system bars, and a GameCategoryDialog is shown for game or esport categories.
 */
package com.solvenor.logomaker.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TemplateGalleryBinding;

import com.lanbenix.billing.BillingManager;
import com.solvenor.logomaker.adapter.TemplateGridAdapter;
import com.solvenor.logomaker.model.template.CloudTemplate;
import com.solvenor.logomaker.model.template.Template;
import com.solvenor.logomaker.model.template.TemplateCategory;
import com.solvenor.logomaker.utils.CloudTemplateFiles;
import com.solvenor.logomaker.widget.GameCategoryDialog;
import com.solvenor.three.logomaker.R;

import java.io.File;
import java.util.List;

public class TemplateListFragment extends Fragment implements TemplateGridAdapter.OnTemplateListener {

    /**
     * Argument keys written by newInstance and read in onCreate and onViewCreated.
     */
    private static final String KEY_CATEGORY = "CATEGORY";
    private static final String KEY_IS_LOCK = "IS_LOCK";
    private TemplateGalleryBinding binding;
    private TemplateCategory category;
    private TemplateGridAdapter adapter;
    /**
     * True means the adapter shows pro badges and the buy button gets a click handler. It starts
     * from KEY_IS_LOCK and is cleared once the category is owned.
     */
    private boolean locked;
    private TemplateListener listener;
    /**
     * Side padding from the layout, taken before any insets are applied, so repeated inset passes
     * add to the original padding rather than piling up.
     */
    private Insets basePadding;

    public static TemplateListFragment newInstance(TemplateCategory category, boolean isLock) {

        Bundle args = new Bundle();
        args.putSerializable(KEY_CATEGORY, category);
        args.putBoolean(KEY_IS_LOCK, isLock);
        TemplateListFragment fragment = new TemplateListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public TemplateListFragment() {
        // Required empty public constructor
    }

    private void applyWindowInsets() {
        // Only left and right are kept; top and bottom are set to 0 because the inset listener
        // does not add to them.
        basePadding = Insets.of(binding.recyclerView.getPaddingLeft(), 0, binding.recyclerView.getPaddingRight(), 0);
        ViewCompat.setOnApplyWindowInsetsListener(binding.recyclerView, this::onApplyWindowInsets);
    }

    /**
     * Checks each id in turn with BillingManager. The two buyall ids and get_everything also count
     * in hasDesignerPlan.
     */
    private boolean hasPremiumPlan() {
        return BillingManager.getInstance().isPurchased("premium_monthly") ||
                BillingManager.getInstance().isPurchased("premium_weekly") ||
                BillingManager.getInstance().isPurchased("premium_weekly_14") ||
                BillingManager.getInstance().isPurchased("premium_yearly") ||
                BillingManager.getInstance().isPurchased("premium_yearly_39") ||
                BillingManager.getInstance().isPurchased("buyall_monthly") ||
                BillingManager.getInstance().isPurchased("buyall_yearly")||
                BillingManager.getInstance().isPurchased("get_everything");

    }
    /**
     * Designer products plus the three bundle ids shared with hasPremiumPlan.
     */
    private boolean hasDesignerPlan() {
        return  BillingManager.getInstance().isPurchased("designer_monthly") ||
                BillingManager.getInstance().isPurchased("designer_yearly") ||
                BillingManager.getInstance().isPurchased("buyall_monthly") ||
                BillingManager.getInstance().isPurchased("buyall_yearly") ||
                BillingManager.getInstance().isPurchased("get_everything");

    }
    /**
     * Left and right bar or cutout insets are added to the layout's own padding and the top is left
     * alone. The bottom inset is applied only with a premium plan; otherwise the existing bottom
     * padding stays. The insets are returned unconsumed, so other listeners still see them.
     */
    private WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
        Insets barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        binding.recyclerView.setPadding(
                basePadding.left + barInsets.left,
                binding.recyclerView.getPaddingTop(),
                basePadding.right + barInsets.right,
                hasPremiumPlan() ? barInsets.bottom:binding.recyclerView.getPaddingBottom()
        );
        return insets;
    }

    private void loadTemplates() {
        // Templates come back through showTemplates each time the host calls the callback.
        listener.observeTemplates(category, this::showTemplates);
    }

    /**
     * Replaces the adapter's list and redraws the whole grid.
     */
    private void showTemplates(List<Template> templates) {
        adapter.setTemplates(templates);
        adapter.notifyDataSetChanged();
    }

    private void onBuyClicked(View view) {
        // Categories without a product id, or already unlocked by a product or plan, start no
        // purchase.
        if (category.productId != null) {
            if (!isProductUnlocked(category.productId)) {
                requestPurchase(category.productId);
            }
        }
    }

    /**
     * Re-checks ownership with BillingManager before unlocking, rather than relying on the success
     * callback alone.
     */
    private void onProductPurchased(String productId) {
        if (isProductUnlocked(productId)) {
            setLocked(false);
        }
    }

    /**
     * The local named locked holds whether productId itself is purchased. Any premium or designer
     * plan unlocks the category too.
     */
    private boolean isProductUnlocked(String productId) {
        final boolean locked = BillingManager.getInstance().isPurchased(productId);
        return hasDesignerPlan() || hasPremiumPlan() || locked;
    }

    private void requestPurchase(String productId) {
        // Without an attached host or a product id, no purchase is started.
        if (listener != null && productId != null) {
            listener.purchaseProduct(productId, () -> onProductPurchased(productId));
        }
    }

    private void updatePriceLabel() {
        final View root = getView();
        if (root == null) {
            return;
        }
        // A price is requested only for locked categories that have a product id; the host writes
        // the label straight into tvPrice through the callback.
        if (locked) {
            TextView tvPrice = root.findViewById(R.id.tvPrice);
            if (listener != null && category.productId != null) {
                listener.fetchPrice(category.productId, tvPrice::setText);
            }
        }
    }

    /**
     * The flag is stored even before the view exists, so onViewCreated sees it. The adapter badge
     * changes only once a view exists.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        if (getView() == null) {
            return;
        }
        adapter.setShowProBadge(locked);
    }

    @Override
    public void onTemplateSelected(Template template) {
        listener.openTemplate(category, template);
    }

    @Override
    public File getCachedFile(CloudTemplate template) {
        // Returns null while detached, when there is no context to find the cache.
        Context context = getContext();
        if (context != null) {
            return CloudTemplateFiles.getCachedFile(context, template);
        }
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement TemplateListener is accepted, and listener stays null.
        if (context instanceof TemplateListener) {
            listener = (TemplateListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments set by newInstance.
        locked = getArguments().getBoolean(KEY_IS_LOCK);
        adapter = new TemplateGridAdapter(locked);
        adapter.setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TemplateGalleryBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Two columns in portrait, three in any other orientation.
        int currentOrientation = getResources().getConfiguration().orientation;
        GridLayoutManager layoutManager;
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        } else {
            layoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        }
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // The category is read here rather than in onCreate, and everything below depends on it.
        category = (TemplateCategory) getArguments().getSerializable(KEY_CATEGORY);
        if (category.productId != null){
            // An owned category is shown unlocked whatever lock flag the arguments carried.
            if (isProductUnlocked(category.productId)){
                locked = false;
                adapter.setShowProBadge(false);
            }
        }
        loadTemplates();
        // Runs after the unlock check, so no price is fetched for an owned category.
        updatePriceLabel();

        // The buy button gets a click handler only while the category is still locked.
        if (locked) {
            view.findViewById(R.id.btnBuy).setOnClickListener(this::onBuyClicked);
        }

        // Case-insensitive substring match; for example "eSports Logos" matches "esport". The
        // dialog is shown when the view is created, unless the one shown before is still there.
        if ((category.title.toLowerCase().contains("game") || category.title.toLowerCase().contains("esport"))
                && getChildFragmentManager().findFragmentByTag(GameCategoryDialog.class.getSimpleName()) == null){
            GameCategoryDialog dialog = new GameCategoryDialog();
            dialog.show(getChildFragmentManager(), GameCategoryDialog.class.getSimpleName());
        }

        // Installed last, once the layout's side padding can be captured.
        applyWindowInsets();

    }

    /**
     * Work the host does for this grid; each result comes back through one of the callback
     * interfaces below.
     */
    public interface TemplateListener {
        void fetchPrice(String productId, PriceCallback callback);

        void purchaseProduct(String productId, PurchaseCallback callback);

        void openTemplate(TemplateCategory category, Template template);

        void observeTemplates(TemplateCategory category, TemplateListCallback callback);
    }

    public interface TemplateListCallback {
        void onTemplatesLoaded(List<Template> templates);
    }
    public interface PriceCallback {
        void onPriceLoaded(String priceLabel);
    }

    public interface PurchaseCallback {
        void onSuccess();
    }
}

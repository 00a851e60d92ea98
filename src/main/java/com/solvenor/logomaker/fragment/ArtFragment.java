/*
 * Shows a three-column grid of arts for one category, with the arts supplied by the host activity
 * through ArtFragmentListener. The list loads once the page is visible: either in onCreateView, if
 * the page is already visible then, or later in setUserVisibleHint while the fragment is resumed.
 * The adapter is told whether to lock premium arts, based on whether any of the listed products is
 * purchased. Tapping a locked art remembers it and opens ProPurchaseActivity. When that screen
 * returns, the result goes to the host either as an unlock followed by a normal selection, or as a
 * purchase of that single art.
 */
package com.solvenor.logomaker.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbenix.adsmodule.AdsConfig;
import com.lanbenix.billing.BillingManager;
import com.solvenor.logomaker.adapter.ArtAdapter;
import com.solvenor.logomaker.model.Art;
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity;
import com.solvenor.three.logomaker.R;

import java.util.List;

import app.binding.FragmentArtGalleryBinding;

public class ArtFragment extends Fragment implements ArtAdapter.ArtListener {
    /**
     * Marks the purchase screen's return, so onActivityResult can tell it apart from other
     * results.
     */
    private static final int REQUEST_PRO_PURCHASE = 1001;
    private String categoryName;
    private ArtAdapter artAdapter;
    private ArtFragmentListener listener;
    /**
     * Set to true by loadArts; setUserVisibleHint loads only while it is still false.
     */
    private boolean dataLoaded;
    /**
     * The locked art the user tapped, kept while the purchase screen is open so onActivityResult
     * can act on it.
     */
    private Art selectedArt;

    private FragmentArtGalleryBinding binding;

    /**
     * True when BillingManager reports any one of the listed products as purchased; the OR chain
     * stops at the first match.
     */
    private boolean isSubscribed(){
        return BillingManager.getInstance().isPurchased("premium_monthly")
                || BillingManager.getInstance().isPurchased("premium_weekly")
                || BillingManager.getInstance().isPurchased("premium_weekly_14")
                || BillingManager.getInstance().isPurchased("premium_yearly")
                || BillingManager.getInstance().isPurchased("premium_yearly_39")
                || BillingManager.getInstance().isPurchased("buyall_monthly")
                || BillingManager.getInstance().isPurchased("buyall_yearly")
                || BillingManager.getInstance().isPurchased("get_everything");
    }
    public ArtFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryName = getArguments().getString("category_name");
        }
        // The lock flag is worked out once, when the fragment is created, and is passed in as the
        // opposite of the subscription state.
        artAdapter = new ArtAdapter(!isSubscribed());
        artAdapter.setListener(this);
        artAdapter.setCategory(categoryName);
        dataLoaded = false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // loadArts only touches the adapter built in onCreate, so it can run before the binding is
        // inflated.
        if (getUserVisibleHint()) {
            loadArts();
        }
        binding = FragmentArtGalleryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Three columns, scrolling vertically.
        GridLayoutManager artLayoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);

        binding.recyclerView.setLayoutManager(artLayoutManager);
        binding.recyclerView.setAdapter(artAdapter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no callback reaches a host that is gone; onActivityResult and onResume check
        // it for null.
        listener = null;
    }

    /**
     * Asks the host for this category's arts and hands them to the adapter. A host implementing
     * ArtFragmentListener must already be attached.
     */
    private void loadArts() {
        List<Art> arts = listener.getArts(categoryName);
        artAdapter.setArts(arts);
        artAdapter.notifyDataSetChanged();
        dataLoaded = true;
    }

    /**
     * categoryName also goes into the arguments, so a fragment the pager recreates keeps it.
     */
    public static ArtFragment newInstance(String categoryName) {
        ArtFragment fragment = new ArtFragment();
        fragment.categoryName = categoryName;
        Bundle args = new Bundle();
        args.putString("category_name", categoryName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onArtSelected(Art art) {
        // Forwards the adapter's selection to the host, tagged with this fragment's category.
        listener.onArtSelected(categoryName, art);
    }

    @Override
    public void onPremiumArtClick(Art art) {
        // Stored before the purchase screen opens, so the result can be tied to this art.
        selectedArt = art;
        Intent intent = new Intent(getActivity(), ProPurchaseActivity.class);
        startActivityForResult(intent, REQUEST_PRO_PURCHASE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. AdsConfig.isPremium decides the outcome: when it is set,
        // the host is told of the unlock and the remembered art is then selected as if tapped;
        // otherwise the remembered art goes to onArtPurchased.
        if (requestCode == REQUEST_PRO_PURCHASE) {
            if (AdsConfig.isPremium) {
                if (listener != null){
                    listener.onPremiumUnlocked();
                }
                if (selectedArt != null) {
                    onArtSelected(selectedArt);
                }
            }else {
                if (listener != null && selectedArt != null){
                    listener.onArtPurchased(categoryName, selectedArt);
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement ArtFragmentListener leaves listener null.
        if (context instanceof ArtFragmentListener) {
            listener = (ArtFragmentListener) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host's current category takes precedence over this fragment's own. Only "shapes" and
        // "text" (in any letter case) switch the root to colorPrimary; other categories keep the
        // layout's background.
        String currentCategory = this.categoryName;
        if (listener!=null) {
            currentCategory = listener.getCurrentCategory();
        }
        if ("shapes".equalsIgnoreCase(currentCategory) || "text".equalsIgnoreCase(currentCategory)) {
            binding.rootLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a page that becomes visible after its view was created; the dataLoaded check
        // stops repeat loads.
        if (isVisibleToUser && isResumed() && !dataLoaded) {
            loadArts();
        }
    }
    /**
     * Callbacks the host provides: getArts supplies the data, getCurrentCategory drives the
     * background choice, and the rest receive selections and purchase outcomes.
     */
    public interface ArtFragmentListener {
        void onArtSelected(String categoryKey, Art art);
        void onArtPurchased(String categoryKey, Art art);
        List<Art> getArts(String categoryKey);
        String getCurrentCategory();
        void onPremiumUnlocked();
    }

    public String getCategoryName() {
        return categoryName;
    }

}

/*
 * A collapsible side panel that lists stickers as layers in a RecyclerView backed by
 * StickerLayerAdapter. Rows can be dragged to reorder them through an ItemTouchHelper, and a
 * lock-all checkbox sits beside the list. Adapter events and user checkbox changes are forwarded
 * to LayerListener without null checks, so setListener must be called before the user can
 * interact. Each time the data changes, the empty-state views and the checkbox are re-synced, and
 * tapping the tag image slides the list in or out with a short transition.
 */
package com.solvenor.logomaker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.AutoTransition;

import app.binding.LayerListViewBinding;
import com.solvenor.logomaker.helper.DragStarter;
import com.solvenor.logomaker.helper.LayerListAdapterCallback;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.Sticker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LayerListView extends ConstraintLayout implements DragStarter {

    public interface LayerListener {
        void onLayerSelected(Sticker sticker);
        void onLayerMoved(int fromPosition, int toPosition);
        void onLockToggled(Sticker sticker);

       void onLockAllChanged(boolean state);
    }
    private LayerListViewBinding binding;

    /**
     * Starts false, so the panel begins collapsed.
     */
    private boolean isExpanded;

    /**
     * Reused across calls, but re-cloned from the container each time updateLayout runs.
     */
    private ConstraintSet constraintSet;

    private StickerLayerAdapter adapter;

    private LayerListener listener;
    private ItemTouchHelper itemTouchHelper;

   private final  CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            listener.onLockAllChanged(isChecked);
        }
    };

    public LayerListView(Context context) {
        super(context);
        initView(context,null);
    }

    /**
     * Builds a fresh 200 ms linear AutoTransition for each layout change.
     */
    private static Transition getTransition(){
        Transition transition = new AutoTransition();
        transition.setDuration(200L);
        transition.setInterpolator(new LinearInterpolator());
        return transition;
    }

    private void initView(Context context, AttributeSet attrs){
        binding = LayerListViewBinding.inflate(LayoutInflater.from(context),this,true);
        isExpanded = false;
        constraintSet = new ConstraintSet();
        // The adapter receives this view as its DragStarter, so rows can start drags through
        // onStartDrag.
        adapter = new StickerLayerAdapter(this);
        // Forwards adapter events to listener, which must be set first: lock clicks go to
        // onLockToggled, moves to onLayerMoved and row clicks to onLayerSelected.
        adapter.setListener(new StickerLayerAdapter.LayerActionListener() {
            @Override
            public void onLockClicked(Sticker sticker) {
                listener.onLockToggled(sticker);
            }

            @Override
            public void onItemMoved(int from, int to) {
                listener.onLayerMoved(from,to);
            }

            @Override
            public void onRowClicked(Sticker sticker) {
                listener.onLayerSelected(sticker);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);

        // The callback wraps the adapter, so ItemTouchHelper gestures reach the adapter, which
        // reports moves through onItemMoved.
        LayerListAdapterCallback callback = new LayerListAdapterCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);

        binding.lockAllCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        // Applies the collapsed layout and the empty state before any stickers are set.
        updateLayout();
        updateEmptyState();
        binding.layerTagImage.setOnClickListener(this::onToggleClick);

    }

    private void onToggleClick(View view) {
        toggleExpanded();
    }

    private void toggleExpanded(){
        isExpanded= !isExpanded;
        updateLayout();
    }

    private void updateLayout(){
        // Cloning first keeps every other constraint as the layout defines it; only layerList's
        // horizontal anchor changes.
        constraintSet.clone(binding.container);

        // When collapsed, layerList's end is pinned to the parent's start, placing it off the left
        // edge. When expanded, its start is pinned there instead. The opposite side is cleared
        // each time so the two anchors never conflict.
        if (!isExpanded){
            binding.layerTagImage.setImageResource(R.drawable.ic_layers_white_24dp);
            constraintSet.clear(binding.layerList.getId(),ConstraintSet.START);
            constraintSet.connect(binding.layerList.getId(),ConstraintSet.END,ConstraintSet.PARENT_ID,ConstraintSet.START);
        }else {
            binding.layerTagImage.setImageResource(R.drawable.ic_keyboard_arrow_left_white_24dp);
            constraintSet.clear(binding.layerList.getId(),ConstraintSet.END);
            constraintSet.connect(binding.layerList.getId(),ConstraintSet.START,ConstraintSet.PARENT_ID,ConstraintSet.START);
        }
        // The transition must begin before applyTo so the constraint change animates instead of
        // jumping.
        TransitionManager.beginDelayedTransition(binding.container,getTransition());
        constraintSet.applyTo(binding.container);

    }

    private void updateEmptyState(){
        if (adapter.getItemCount()==0){
            // INVISIBLE keeps the checkbox's space in the layout, while the empty text is removed
            // with GONE when rows exist.
            binding.lockAllCheckBox.setVisibility(INVISIBLE);
            binding.emptyText.setVisibility(VISIBLE);
        }else {
            binding.lockAllCheckBox.setVisibility(VISIBLE);
            binding.emptyText.setVisibility(GONE);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Also drops the selection, so a later setStickers does not highlight a stale sticker.
     */
    public void clear() {
        adapter.clear();
        adapter.setSelectedSticker(null);
        adapter.notifyDataSetChanged();

        updateEmptyState();
        refreshChecked();
    }

    public void setStickers(List<Sticker> layers){
        // Reverses a copy so the caller's list is untouched. For example, stickers [a, b, c]
        // appear as rows c, b, a, with the last sticker on top.
        List<Sticker> list = new ArrayList<>(layers);
        Collections.reverse(list);
        adapter.setStickers(list);
        adapter.notifyDataSetChanged();

        updateEmptyState();
        refreshChecked();
    }

    public void refreshChecked(){
        adapter.notifyDataSetChanged();
        // The listener is detached while syncing the box to the adapter, so this setChecked does
        // not fire onLockAllChanged.
        binding.lockAllCheckBox.setOnCheckedChangeListener(null);
        // The box shows checked only when the adapter reports every layer locked.
        binding.lockAllCheckBox.setChecked(adapter.isAllLocked());
        binding.lockAllCheckBox.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Only marks the sticker as selected; the shown list changes only through setStickers or clear.
     */
    public void setSelectedSticker(Sticker sticker){
        // Rebinds every row so the old highlight is cleared as well.
        adapter.setSelectedSticker(sticker);
        adapter.notifyDataSetChanged();
    }

    public LayerListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LayerListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Must be set before the user interacts, since adapter and checkbox callbacks call it without
     * a null check.
     */
    public void setListener(LayerListener listener) {
        this.listener = listener;
    }
}

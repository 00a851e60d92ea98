/*
 * Shows backgrounds as a grid of images, loading each one from its local file when that file
 * exists and otherwise from a remote reference looked up by the background's name. While locking
 * is enabled, items from index 4 on show a lock badge. Tapping one of those items calls the
 * listener's premium callback, and tapping any other item calls the selection callback. Glide
 * requests here are tied to each row's view, so they follow that view's lifecycle. Callers fill
 * the grid with setBackgrounds and attach a listener with setListener.
 */
package com.solvenor.logomaker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvenor.logomaker.model.Background;
import com.solvenor.logomaker.utils.GlideHelper;
import com.solvenor.logomaker.utils.asset_firebase.BackgroundAssetStore;
import com.solvenor.three.logomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BackgroundGridAdapter extends RecyclerView.Adapter<BackgroundGridAdapter.BackgroundGridHolder> {
    /**
     * The adapter owns this list. setBackgrounds copies items into it rather than keeping the
     * caller's list.
     */
    private List<Background> backgrounds;
    private BackgroundGridListener listener;
    private boolean lockEnabled;
    /**
     * The item from the last tap that reached a listener. Taps made while no listener is set leave
     * it unchanged.
     */
    private Background selectedBackground;

    public BackgroundGridAdapter(boolean lockEnabled) {
        this.backgrounds = new ArrayList<>();
        this.lockEnabled = lockEnabled;
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundGridHolder holder, int position) {
        Background background = backgrounds.get(position);

        // Items with no path have nothing to load: a recycled row drops the previous item's image
        // and takes this row's lock.
        if (background.path == null) {
            Glide.with(holder.itemView).clear(holder.imageView);
            holder.lockView.setVisibility(lockEnabled && position >= 4 ? View.VISIBLE : View.INVISIBLE);
            return;
        }

        // Local file if already downloaded, otherwise load from remote storage
        File file = new File(background.path);
        // A path that is set but not yet on disk falls through to the remote load by name.
        if (file.exists()) {
            Glide.with(holder.itemView)
                    .load(file)
                    .into(holder.imageView);
        } else {
            // The reference comes from the store instance for this row's context, keyed only by
            // the background's name.
            GlideHelper.getRequestManager(holder.itemView)
                    .load(BackgroundAssetStore.Companion.getInstance(holder.itemView.getContext()).getAssetReference(background.name))
                    .into(holder.imageView);
        }

        // Items from index 4 on are locked when locking is enabled
        if (lockEnabled) {
            // Example with locking on: rows 0 to 3 are free and rows 4 onward show the badge.
            // INVISIBLE keeps the badge's space in the layout.
            if (position >= 4) {
                holder.lockView.setVisibility(View.VISIBLE);
            } else {
                holder.lockView.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.lockView.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public BackgroundGridHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background, parent, false);
        return new BackgroundGridHolder(view);
    }

    /**
     * This does not notify the RecyclerView, so a notify call is needed before the grid shows the
     * new items.
     */
    public void setBackgrounds(List<Background> backgrounds) {
        this.backgrounds.clear();
        this.backgrounds.addAll(backgrounds);
    }

    public void setListener(BackgroundGridListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds every row, because the badge on each one depends on this flag.
     */
    public void setLockEnabled(boolean lockEnabled) {
        this.lockEnabled = lockEnabled;
        notifyDataSetChanged();
    }

    public class BackgroundGridHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        View lockView;

        public BackgroundGridHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            lockView = itemView.findViewById(R.id.imgLock);
            itemView.setOnClickListener((v) -> onItemClick(v));
        }

        private void onItemClick(View v) {
            // With no listener, a tap does nothing at all, not even recording selectedBackground.
            if (listener == null) {
                return;
            }
            int position = getAbsoluteAdapterPosition();
            // While the grid is being updated the position is unknown, and the tap is dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedBackground = backgrounds.get(position);
            // Uses the same threshold as the badge, so a row that shows the lock leads to the
            // premium callback.
            if (lockEnabled && position >= 4) {
                listener.onPremiumBackgroundClick(selectedBackground);
            } else {
                listener.onBackgroundSelected(selectedBackground);
            }
        }
    }

    public interface BackgroundGridListener {
        void onPremiumBackgroundClick(Background background);

        void onBackgroundSelected(Background background);
    }
}

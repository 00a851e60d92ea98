/*
 * Shows art items as images in a RecyclerView, loading each one from its local file when that file
 * exists and otherwise from a remote reference built from the current category and the item's
 * title. While locking is enabled, every row from index 4 on shows a lock badge. A tap on such a
 * row goes to the listener's premium callback instead of the selection callback. Callers supply
 * the list, category and listener through setters. The category has to be set before rows bind,
 * because the remote reference reads it at bind time.
 */
package com.solvenor.logomaker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvenor.logomaker.model.Art;
import com.solvenor.logomaker.utils.GlideHelper;
import com.solvenor.logomaker.utils.asset_firebase.ArtAssetUtil;
import com.solvenor.three.logomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ArtAdapter extends RecyclerView.Adapter<ArtAdapter.ArtHolder> {
    /**
     * The adapter owns this list. setArts copies the caller's items into it, so later changes to
     * the caller's list do not reach the adapter.
     */
    private List<Art> arts;
    private boolean lockEnabled;
    private ArtListener listener;
    private String category;
    private Art selectedArt;

    public ArtAdapter(boolean lockEnabled) {
        this.arts = new ArrayList<>();
        this.lockEnabled = lockEnabled;
    }

    @Override
    public int getItemCount() {
        return arts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ArtHolder holder, int position) {
        Art art = arts.get(position);
        if (art.getPath() == null) {
            // Nothing to load: a recycled row drops the previous item's image and takes this
            // row's lock.
            Glide.with(holder.imageView.getContext().getApplicationContext()).clear(holder.imageView);
            holder.lockView.setVisibility(lockEnabled && position >= 4 ? View.VISIBLE : View.INVISIBLE);
            return;
        }

        // Local file if already downloaded, otherwise load from remote storage
        File file = new File(art.getPath());
        // A path that is set but not yet on disk falls through to the remote load.
        if (file.exists()) {
            Glide.with(holder.imageView.getContext().getApplicationContext())
                    .load(file)
                    .into(holder.imageView);
        } else {
            // The reference is built again on each bind from the category given to setCategory and
            // the item's title.
            GlideHelper.getRequestManager(holder.imageView.getContext().getApplicationContext())
                    .load(ArtAssetUtil.Companion.create(holder.imageView.getContext()).getArtReference(category, art.getTitle()))
                    .into(holder.imageView);
        }

        // Items from index 4 on are locked when locking is enabled
        if (lockEnabled) {
            // Example with locking on: rows 0 to 3 show no badge and rows 4 onward show it.
            // INVISIBLE keeps the badge's space in the row layout.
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
    public ArtHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_art, parent, false);
        return new ArtHolder(view);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * This does not notify the RecyclerView, so a notify call is needed before the new items
     * appear.
     */
    public void setArts(List<Art> arts) {
        this.arts.clear();
        this.arts.addAll(arts);
    }

    public void setListener(ArtListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds every row, since each row's badge depends on this flag.
     */
    public void setLockEnabled(boolean lockEnabled) {
        this.lockEnabled = lockEnabled;
        notifyDataSetChanged();
    }

    public interface ArtListener {
        void onArtSelected(Art art);

        void onPremiumArtClick(Art art);
    }

    public class ArtHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        View lockView;

        public ArtHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            lockView = itemView.findViewById(R.id.imgLock);
            // Taps are handled with the adapter's list and lock flag as they are at tap time, not
            // as they were at bind time.
            itemView.setOnClickListener((v) -> onItemClick(v));
        }

        private void onItemClick(View v) {
            int position = getAbsoluteAdapterPosition();
            // While the list is being updated the position is unknown, and the tap is dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedArt = arts.get(position);
            // Uses the same rule as the badge in onBindViewHolder, so a row that shows the lock
            // sends the premium callback. With no listener, the tap is only recorded in
            // selectedArt.
            if (lockEnabled && position >= 4) {
                if (listener != null) {
                    listener.onPremiumArtClick(selectedArt);
                }
            } else {
                if (listener != null) {
                    listener.onArtSelected(selectedArt);
                }
            }
        }

    }

}

/*
 * Shows backgrounds or textures as a grid of images. Items from index 4 on carry a lock badge
 * while locking is on, and at most one selected item shows an outline. The selection is kept both
 * as selectedPosition for drawing and as selectedBackground, which restores it after
 * setBackgrounds replaces the list. updateSelection sets both, tells the listener and rebinds the
 * old and new rows. Taps on locked items go to onPremiumClick and leave the selection alone.
 * selectBackground and selectByPath select from code without firing onSelect.
 */
package com.solvenor.logomaker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvenor.logomaker.model.Background;
import com.solvenor.logomaker.utils.GlideHelper;
import com.solvenor.logomaker.utils.asset_firebase.AssetFirebase;
import com.solvenor.three.logomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TextureBackgroundAdapter extends RecyclerView.Adapter<TextureBackgroundAdapter.TextureBackgroundHolder> {
    private List<Background> backgrounds;
    /**
     * Decides which row layout getItemViewType reports and therefore which layout is inflated.
     */
    private boolean textureMode;
    private boolean lockEnabled;
    private TextureBackgroundListener listener;
    private Background selectedBackground;
    /**
     * Row that draws the outline. NO_POSITION (-1) means no row is outlined.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public TextureBackgroundAdapter(boolean textureMode, boolean lockEnabled) {
        this.backgrounds = new ArrayList<>();
        this.textureMode = textureMode;
        this.lockEnabled = lockEnabled;
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TextureBackgroundHolder holder, int position) {
        Background background = backgrounds.get(position);

        // Items with no path have nothing to load: a recycled row drops the previous item's image
        // and takes this row's lock and outline.
        if (background.path == null) {
            Glide.with(holder.itemView).clear(holder.imageView);
            holder.lockView.setVisibility(lockEnabled && position >= 4 ? View.VISIBLE : View.INVISIBLE);
            // findViewById returns null when the inflated layout has no outlineSelected view, so
            // the outline is only touched when it exists.
            if (holder.outlineView != null) {
                holder.outlineView.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
            }
            return;
        }

        // Local file if already downloaded, otherwise load from remote storage
        File file = new File(background.path);
        if (file.exists()) {
            Glide.with(holder.itemView)
                    .load(file)
                    .into(holder.imageView);
        } else {
            GlideHelper.getRequestManager(holder.itemView)
                    .load(AssetFirebase.Companion.getInstance(holder.itemView.getContext()).getAssetReference(background.name))
                    .into(holder.imageView);
        }

        // Items from index 4 on are locked when locking is enabled
        if (lockEnabled) {
            if (position >= 4) {
                holder.lockView.setVisibility(View.VISIBLE);
            } else {
                holder.lockView.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.lockView.setVisibility(View.INVISIBLE);
        }

        if (holder.outlineView != null) {
            holder.outlineView.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    @Override
    public TextureBackgroundHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 inflates item_texture and any other type inflates item_background.
        // getItemViewType gives 1 when textureMode is set, so in that mode every row uses
        // item_background.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.item_texture : R.layout.item_background, parent, false);
        return new TextureBackgroundHolder(view);
    }

    public void setListener(TextureBackgroundListener listener) {
        this.listener = listener;
    }

    public void setLockEnabled(boolean lockEnabled) {
        this.lockEnabled = lockEnabled;
        if (lockEnabled) {
            // Turning locking on only changes rows from index 4 on, so only that range is rebound.
            // For example, with 10 items positions 4 to 9 are rebound. Turning it off rebinds
            // every row.
            notifyItemRangeChanged(4, backgrounds.size() - 4);
        } else {
            notifyDataSetChanged();
        }
    }

    public void selectBackground(Background background) {
        // indexOf compares with equals. An item not in the list gives -1, which updateSelection
        // treats as clearing the selection.
        int index = backgrounds.indexOf(background);
        updateSelection(index, false);
    }

    public void selectByPath(String path) {
        if (path == null) {
            return;
        }
        int index = RecyclerView.NO_POSITION;
        for (int i = 0; i < backgrounds.size(); i++) {
            // Matches by substring on the stored path, and the first hit wins: for example,
            // "wood.png" selects an item stored at "/files/bg/wood.png". With no hit, index stays
            // NO_POSITION and the selection is cleared.
            if (backgrounds.get(i).path != null && backgrounds.get(i).path.contains(path)) {
                index = i;
                break;
            }
        }
        updateSelection(index, false);
    }

    public void setBackgrounds(List<Background> backgrounds) {
        this.backgrounds.clear();
        this.backgrounds.addAll(backgrounds);
        // Outlines the same item again if an equal one is in the new list. Otherwise indexOf gives
        // -1, no row is outlined, and selectedBackground still holds the old item.
        if (selectedBackground != null) {
            selectedPosition = backgrounds.indexOf(selectedBackground);
        } else {
            selectedPosition = RecyclerView.NO_POSITION;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The same type is used for every row, so the grid never mixes the two layouts.
        if (textureMode) {
            return 1;
        } else {
            return 0;
        }
    }

    private void updateSelection(int position, boolean notifyListener) {
        int previousSelected = selectedPosition;
        // Any position outside the list, including -1, clears both selection fields.
        if (position >= 0 && position < backgrounds.size()) {
            selectedPosition = position;
            selectedBackground = backgrounds.get(position);
        } else {
            selectedPosition = RecyclerView.NO_POSITION;
            selectedBackground = null;
        }

        if (listener != null) {
            // onSelect fires only for taps that land on a valid item. Whenever a listener is set,
            // onSelectionChanged fires on every call, with null if the selection was cleared.
            if (notifyListener && selectedPosition != RecyclerView.NO_POSITION) {
                listener.onSelect(selectedBackground);
            }
            listener.onSelectionChanged(selectedBackground);
        }

        // The old row loses its outline and the new row gains it. If both are the same index, that
        // row is rebound twice.
        if (previousSelected != RecyclerView.NO_POSITION) {
            notifyItemChanged(previousSelected);
        }
        if (selectedPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(selectedPosition);
        }
    }

    public class TextureBackgroundHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        View lockView;
        View outlineView;

        public TextureBackgroundHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            lockView = itemView.findViewById(R.id.imgLock);
            outlineView = itemView.findViewById(R.id.outlineSelected);


            itemView.setOnClickListener((v) -> onItemClick(v));
        }

        private void onItemClick(View v) {
            if (listener == null) {
                return;
            }
            int position = getAbsoluteAdapterPosition();
            try {
                // getAbsoluteAdapterPosition returns -1 while an update is pending. get(-1) then
                // throws, and the catch shows a short error toast instead of selecting anything.
                Background background = backgrounds.get(position);
                // Uses the same lock rule as the badge drawn in onBindViewHolder.
                if (lockEnabled && position >= 4) {
                    listener.onPremiumClick(backgrounds.get(position));
                } else {
                    // Recorded only for an item the user may select, so a tapped locked item is
                    // not highlighted when the list is reloaded.
                    selectedBackground = background;
                    updateSelection(position, true);
                }
            } catch (IndexOutOfBoundsException e) {
                Toast.makeText(v.getContext(), R.string.unexpected_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public interface TextureBackgroundListener {
        void onSelect(Background background);

        void onPremiumClick(Background background);

        void onSelectionChanged(@Nullable Background background);
    }


}

/*
 * Shows effect thumbnails loaded with Glide from the app's effect asset folder and marks the
 * selected one with an overlay view. The selection is a file name in selectedPath, set from
 * outside through setSelectedPath. Rows compare it with the part of each background's path after
 * the last slash. A tap only reports the background to the listener and does not change the
 * selection itself, so the overlay moves only when the caller sets the path.
 */
package com.solvenor.logomaker.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvenor.logomaker.model.Background;
import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder> {

    /**
     * Holds a bare file name, not a full path. Null means no row shows the overlay.
     */
    @Nullable
    private String selectedPath;
    private OnBackgroundSelectedListener listener;

    public void setListener(OnBackgroundSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnBackgroundSelectedListener {
        void onBackgroundSelected(Background background);
    }

    List<Background> backgrounds = new ArrayList<>();

    @NonNull
    @Override
    public EffectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect, parent, false);
        return new EffectViewHolder(view);
    }

    private void updateOverlay(@NonNull EffectViewHolder holder, Background background) {
        String path = background.path;
        // Takes the text after the last slash, e.g. "frames/glow.png" gives "glow.png". With no
        // slash, lastIndexOf returns -1 and the whole path is kept.
        int index = path.lastIndexOf("/");
        String fileName = path.substring(index + 1);
        if (selectedPath != null && selectedPath.equals(fileName)) {
            holder.overlay.setVisibility(View.VISIBLE);
        } else {
            holder.overlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull EffectViewHolder holder, int position) {
        Background background = backgrounds.get(position);
        updateOverlay(holder, background);
        // background.path is relative to the effect asset folder. Passing the application context
        // ties the Glide request to the application's lifecycle rather than to the row's screen.
        Glide.with(holder.itemView.getContext().getApplicationContext())
                .load(Uri.parse("file:///android_asset/effect/" + background.path))
                .into(holder.thumbnail);
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        View overlay;

        public EffectViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageView);
            overlay = itemView.findViewById(R.id.overlayView);
            itemView.setOnClickListener(v -> onItemClicked(v));
        }

        private void onItemClicked(View v) {
            // The check below filters out NO_POSITION and out-of-range values, for example while a
            // row is being removed.
            int pos = getAbsoluteAdapterPosition();
            if (listener != null && pos >= 0 && pos < backgrounds.size()) {
                listener.onBackgroundSelected(backgrounds.get(pos));
            }
        }
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    public void setSelectedPath(String selectedPath) {
        this.selectedPath = selectedPath;
        notifyDataSetChanged();
    }

    /**
     * Returns the first row whose file name equals selectedPath, using the same last-slash rule as
     * updateOverlay. Returns -1 when nothing matches, the path is null or the list is empty.
     */
    public int getSelectedIndex() {
        if (selectedPath != null && !backgrounds.isEmpty()) {
            for (int i = 0; i < backgrounds.size(); i++) {
                String path = backgrounds.get(i).path;
                int index = path.lastIndexOf("/");
                String fileName = path.substring(index + 1);
                if (selectedPath.equals(fileName)) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    public void setBackgrounds(List<Background> backgrounds) {
        // Copies into the same list without notifying. The notifyDataSetChanged in setSelectedPath
        // also redraws rows after this.
        this.backgrounds.clear();
        this.backgrounds.addAll(backgrounds);
    }
}

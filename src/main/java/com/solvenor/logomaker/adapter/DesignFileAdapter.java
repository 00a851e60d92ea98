/*
 * Lists design entries, each showing a preview image and the entry's name. A tap reports the entry
 * to the listener, and a long press reports both the entry and its index. removeAt takes an entry
 * out of the list and animates its row away.
 */
package com.solvenor.logomaker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvenor.three.logomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DesignFileAdapter extends RecyclerView.Adapter<DesignFileAdapter.DesignFileHolder> {
    /**
     * After setFiles this is the caller's own list, so removeAt also removes items from the
     * caller's list.
     */
    private List<File> files;
    private DesignFileListener listener;

    public DesignFileAdapter() {
        this.files = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DesignFileHolder holder, int position) {
        File file = files.get(position);
        String name = file.getName();
        // The preview is looked up as preview.png inside each entry, so each entry is treated as a
        // directory.
        File preview = new File(file, "preview.png");

        Glide.with(holder.itemView.getContext().getApplicationContext())
                .load(preview)
                .into(holder.imageView);
        holder.nameView.setText(name);
    }

    @NonNull
    @Override
    public DesignFileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_design_file, parent, false);
        return new DesignFileHolder(view);
    }

    /**
     * Removes the item and notifies a single removal, so the rows after it shift up with an
     * animation instead of a full rebind.
     */
    public void removeAt(int index) {
        files.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Keeps the list reference and does not notify, so a notify call is needed before the rows
     * show the new list.
     */
    public void setFiles(List<File> files) {
        this.files = files;
    }

    public void setListener(DesignFileListener listener) {
        this.listener = listener;
    }

    public interface DesignFileListener {
        void onItemClick(File file);

        void onItemLongClick(int index, File file);
    }

    public class DesignFileHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameView;

        public DesignFileHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            nameView = itemView.findViewById(R.id.textView);

            itemView.setOnClickListener((v) -> handleClick(v));
            itemView.setOnLongClickListener((v) -> handleLongClick(v));
        }

        private void handleClick(View v) {
            int position = getAbsoluteAdapterPosition();
            // A position of -1 (row pending or removed) or one past the end of the current list
            // drops the tap.
            if (listener != null && position >= 0 && position < files.size()) {
                listener.onItemClick(files.get(position));
            }
        }

        private boolean handleLongClick(View v) {
            int position = getAbsoluteAdapterPosition();
            if (listener != null && position >= 0 && position < files.size()) {
                listener.onItemLongClick(position, files.get(position));
            }
            // Returns true even when nothing was reported, so a long press never also fires the
            // click.
            return true;
        }
    }
}

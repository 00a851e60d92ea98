/*
 * Lists images picked by the user, each showing the picture loaded from its path, its name, and
 * one shared grid bitmap drawn behind or over every row. A tap reports the image, and a long press
 * reports the image with its index. setImages and setListener are needed before the adapter is
 * attached or tapped.
 */
package com.solvenor.logomaker.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.darsh.multipleimageselect.models.Image;
import com.solvenor.three.logomaker.R;

import java.util.List;

public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.ImageHolder> {
    /**
     * Null until setImages runs, and getItemCount reads it without a check, so setImages has to
     * come first.
     */
    private List<Image> images;
    private ImageListener listener;
    /**
     * One bitmap shared by every row. A null value leaves each row's grid view empty.
     */
    private Bitmap gridBitmap = null;

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        Image image = images.get(position);
        String name = image.name;

        Glide.with(holder.itemView.getContext().getApplicationContext()).load(image.path).into(holder.imageView);
        holder.nameView.setText(name);
        // Takes the bitmap as it is at bind time, so setGridBitmap only affects rows bound after
        // the call.
        holder.gridView.setImageBitmap(gridBitmap);
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the design file row layout, which also provides the imageTransparentGrid view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_design_file, parent, false);
        return new ImageHolder(view);
    }

    public void removeAt(int index) {
        images.remove(index);
        notifyItemRemoved(index);
    }

    public void setImages(List<Image> images) {
        // Keeps the caller's list itself, so removeAt also removes the item from that list.
        this.images = images;
    }

    public void setListener(ImageListener listener) {
        this.listener = listener;
    }

    public void setGridBitmap(Bitmap gridBitmap) {
        this.gridBitmap = gridBitmap;
    }

    public interface ImageListener {
        void onImageClick(Image image);

        void onImageLongClick(int index, Image image);
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView gridView;
        TextView nameView;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            nameView = itemView.findViewById(R.id.textView);
            gridView = itemView.findViewById(R.id.imageTransparentGrid);

            itemView.setOnClickListener((v) -> handleClick(v));
            itemView.setOnLongClickListener((v) -> handleLongClick(v));
        }

        private void handleClick(View v) {
            // The listener must be set before any click, because it is called without a null
            // check. A row with no adapter position (being removed, or before layout) ignores the tap.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.onImageClick(images.get(getAdapterPosition()));
        }

        private boolean handleLongClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return true;
            // Reads the position again for each use, and a true result stops the normal click from
            // also firing.
            listener.onImageLongClick(getAdapterPosition(), images.get(getAdapterPosition()));
            return true;
        }
    }
}

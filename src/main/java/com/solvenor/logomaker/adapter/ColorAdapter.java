/*
 * Fills a RecyclerView with color swatches from a list of color strings and reports the string of
 * a tapped swatch to the listener. The stored context inflates each row, and each string is parsed
 * to a color when its row binds.
 */
package com.solvenor.logomaker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorHolder> {
    /**
     * Starts empty and is filled only by setColors, which copies the items in.
     */
    private List<String> colors;
    private ColorListener listener;
    private Context context;

    public ColorAdapter(Context context) {
        this.colors = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return colors == null ? 0 : colors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ColorHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public ColorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor, not the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.item_color_cell, parent, false);
        return new ColorHolder(view);
    }

    public void setListener(ColorListener listener) {
        this.listener = listener;
    }

    /**
     * This does not notify the RecyclerView, so a notify call is needed before new swatches
     * appear.
     */
    public void setColors(List<String> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    public interface ColorListener {
        void onColorSelected(String color);
    }

    class ColorHolder extends RecyclerView.ViewHolder {
        ImageView swatchView;

        private ColorHolder(@NonNull View itemView) {
            super(itemView);
            swatchView = itemView.findViewById(R.id.img);
            // Only the swatch view takes taps, not the whole row.
            swatchView.setOnClickListener((v) -> handleClick(v));
        }

        private void handleClick(View v) {
            notifyColorSelected();
        }

        private void bind(int position) {
            applyColor(position);
        }

        private void applyColor(int position) {
            // The position passed to onBindViewHolder: the holder's own adapter position is unknown
            // while the list has pending updates.
            String color = colors.get(position);
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for a string it cannot parse, so every entry must be in
            // such a form.
            swatchView.setBackgroundColor(Color.parseColor(color));
        }

        private void notifyColorSelected() {
            // A tap while the list is being updated has no position and is dropped.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Reports the string exactly as stored, not the parsed color.
                listener.onColorSelected(colors.get(getAdapterPosition()));
            }
        }
    }
}

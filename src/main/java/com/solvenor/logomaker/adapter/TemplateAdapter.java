/*
 * Shows template previews and highlights the one the user last tapped with the accent color. A tap
 * moves selectedPosition, reports the template to the listener and rebinds the old and new rows so
 * that only one row stays highlighted. setTemplates replaces the list and clears the selection.
 */
package com.solvenor.logomaker.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.logomaker.model.LogoTemplate;
import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateHolder> {
    /**
     * The adapter owns this list, and setTemplates copies items into it.
     */
    List<LogoTemplate> templates = new ArrayList<>();
    private TemplateListener listener;
    /**
     * Index of the highlighted row. NO_POSITION (-1) means none, which is the state at start and
     * after setTemplates.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    @Override
    public int getItemCount() {
        return templates.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateHolder holder, int position) {
        holder.imageView.setImageBitmap(templates.get(position).preview);

        // The background is set on both branches, so a recycled row never keeps an old highlight.
        if (selectedPosition == position) {
            holder.rootView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorAccent));
        } else {
            holder.rootView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @NonNull
    @Override
    public TemplateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_preview, parent, false);
        return new TemplateHolder(view);
    }

    public class TemplateHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ConstraintLayout rootView;

        public TemplateHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            rootView = itemView.findViewById(R.id.rootView);
            itemView.setOnClickListener((v) -> onItemClick(v));
        }

        private void onItemClick(View v) {
            // A tap while the row's position is unknown (pending update) selects nothing.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            int previousSelected = selectedPosition;
            selectedPosition = getAdapterPosition();
            // The listener is called without a null check, so it has to be set before any tap.
            listener.onTemplateSelected(templates.get(selectedPosition));
            // Example: with row 2 selected, tapping row 5 rebinds rows 5 and 2, so row 5 gains the
            // accent and row 2 goes transparent.
            notifyItemChanged(selectedPosition);
            if (previousSelected != RecyclerView.NO_POSITION)
                notifyItemChanged(previousSelected);
        }
    }

    public void setListener(TemplateListener listener) {
        this.listener = listener;
    }

    /**
     * No notify happens here. The selection is cleared with the old list.
     */
    public void setTemplates(List<LogoTemplate> templates) {
        selectedPosition = RecyclerView.NO_POSITION;
        this.templates.clear();
        this.templates.addAll(templates);
    }

    public interface TemplateListener {
        void onTemplateSelected(LogoTemplate template);
    }
}

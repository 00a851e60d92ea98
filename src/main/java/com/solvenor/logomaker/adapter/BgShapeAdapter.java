/*
 * Lists background shapes as preview images, with a check mark on the selected one. Each row's
 * preview is either a drawable for the TRANSPARENT shape or a bitmap drawn by ShapeBitmapUtils.
 * Binding, clicks, selectIndex and getSelectedShape all share the selection in selectedIndex. A
 * tap updates the index, reports the shape to the listener and rebinds every row so the old check
 * mark disappears.
 */
package com.solvenor.logomaker.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.logomaker.model.BGShape;
import com.solvenor.logomaker.utils.ShapeBitmapUtils;
import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

public class BgShapeAdapter extends RecyclerView.Adapter<BgShapeAdapter.ShapeViewHolder> {
    public List<BGShape> shapes = new ArrayList<>();
    /**
     * Starts at 1, so the second shape shows the check mark and is returned by getSelectedShape
     * before any tap or selectIndex call. With fewer than two shapes, nothing is selected.
     */
    private int selectedIndex = 1;
    private OnShapeSelectedListener listener;

    public interface OnShapeSelectedListener{
        void onShapeSelected(BGShape shape);
    }

    @Override
    public int getItemCount() {
        return shapes.size();
    }

    @NonNull
    @Override
    public ShapeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_bg_shape,parent,false);
        return new ShapeViewHolder(view);
    }

    public BGShape getSelectedShape() {
        // The bounds check covers an empty list and the -1 a tap can store, and returns null in
        // both cases.
        if (selectedIndex>=0&&selectedIndex<shapes.size()){
            return shapes.get(selectedIndex);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ShapeViewHolder holder, int position) {
        // INVISIBLE rather than GONE keeps the icon's space, so checked and unchecked rows lay out
        // the same.
        if (selectedIndex == position) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }

        Bitmap bitmap = null;
        // The transparent shape gets a drawable resource. Every other shape is drawn at size 64 in
        // the black_a70 color.
        if (shapes.get(position).getShape() == com.xiaopo.flying.sticker.StyleOptions.BackgroundShape.TRANSPARENT) {
            bitmap = BitmapFactory.decodeResource(holder.itemView.getResources(), R.drawable.caro);
        } else {
            bitmap = ShapeBitmapUtils.createBitmap(shapes.get(position), 64, ContextCompat.getColor(holder.itemView.getContext(), R.color.black_a70));
        }
        holder.shapeImage.setImageBitmap(bitmap);

    }

    public void setShapes(List<BGShape> shapes) {
        // Copies the items into the same list instance without a notify call, so selectedIndex
        // keeps its number even if it now points at a different shape.
        this.shapes.clear();
        this.shapes.addAll(shapes);
    }

        public void setListener(OnShapeSelectedListener listener) {
            this.listener = listener;
        }

        class ShapeViewHolder extends RecyclerView.ViewHolder {
        ImageView shapeImage;
        ImageView checkIcon;

        public ShapeViewHolder(@NonNull View itemView) {
            super(itemView);
            shapeImage=itemView.findViewById(R.id.imgShape);
            checkIcon=itemView.findViewById(R.id.imgCheck);
            itemView.setOnClickListener(v -> onItemClicked(v));
        }

        private void onItemClicked(View v) {
            // Stores the position even when it is NO_POSITION (-1). The range check below then
            // skips the listener, and getSelectedShape returns null.
            selectedIndex = getAdapterPosition();
            if (listener!=null&&selectedIndex>=0&&selectedIndex<shapes.size()){
                listener.onShapeSelected(shapes.get(selectedIndex));
            }
            // A full refresh is needed because both the old and the new row change their check
            // mark.
            notifyDataSetChanged();

        }
    }

    /**
     * Out-of-range indexes are ignored, leaving the current selection and views untouched.
     */
    public void selectIndex(int index) {
        if (index >= 0 && index < shapes.size()) {
            selectedIndex = index;
            notifyDataSetChanged();
        }
    }
}

/*
 * Feeds a RecyclerView with one row per sticker layer, using a text row for TextSticker and an
 * image row for every other sticker. Each row reports clicks on itself and on its lock icon to a
 * LayerActionListener, and a touch-down on its handle asks the DragStarter to begin a drag. During
 * a drag, onItemMove swaps entries in the adapter's own list, keeps the highlighted position on
 * the same sticker, and forwards the move to the listener with indices mirrored from the end.
 * setStickers, clear and setSelectedSticker call no notify method, so the view changes only when
 * the caller refreshes it.
 */
package com.solvenor.logomaker.widget;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.logomaker.helper.DragStarter;
import com.solvenor.logomaker.helper.ItemTouchCallback;
import com.solvenor.logomaker.helper.ItemTouchViewHolder;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.BitmapSticker;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StickerLayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchCallback {

    /**
     * View type codes: getItemViewType returns them and onCreateViewHolder switches on them to
     * pick a layout.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_STICKER = 1;

    /**
     * Host callbacks for row actions. onItemMoved receives indices counted from the end of the
     * list, not adapter positions.
     */
    public interface LayerActionListener {
        void onLockClicked(Sticker sticker);

        void onItemMoved(int fromIndex, int toIndex);

        void onRowClicked(Sticker sticker);
    }

    /**
     * The adapter owns this list, and its order is the row order. setStickers fills it by copying,
     * and drags swap entries in place.
     */
    private List<Sticker> stickers = new ArrayList<>();
    /**
     * -1 means no row is highlighted. It is also what indexOf gives for a sticker that is not in
     * the list.
     */
    private int selectedPosition = -1;
    private LayerActionListener listener;
    /**
     * Receives the touched view holder when a handle is pressed, so it can start the drag.
     */
    private final DragStarter dragStarter;

    public StickerLayerAdapter(DragStarter dragStarter) {
        this.dragStarter = dragStarter;
    }


    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only TextSticker gets TYPE_TEXT. DrawableSticker, BitmapSticker and any other kind share
        // TYPE_STICKER.
        Sticker sticker = stickers.get(position);
        if(sticker instanceof TextSticker){
            return TYPE_TEXT;
        }
        return TYPE_STICKER;

    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries, then reports the move both to RecyclerView and, mirrored, to the
        // listener. With 5 stickers, a move from 0 to 1 reaches the listener as 4 to 3. The
        // listener is not null-checked here, so setListener must have been called before any drag.
        Collections.swap(stickers, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // The listener receives indices counted from the end of the list
        listener.onItemMoved(stickers.size() - 1 - fromPosition, stickers.size() - 1 - toPosition);
        // Keeps the highlight on the same sticker. If 2 is selected and 1 moves to 2, the selected
        // sticker now sits at 1, so it drops to 1. If 3 moves to 2, it rises to 3.
        if (fromPosition == selectedPosition) {
            selectedPosition = toPosition;
        } else if (fromPosition < selectedPosition && toPosition >= selectedPosition) {
            selectedPosition -= 1;
        } else if (fromPosition > selectedPosition && toPosition <= selectedPosition) {
            selectedPosition += 1;
        }
        return true;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    /**
     * Returns true when every sticker's isLocked() is true, and also for an empty list.
     */
    public boolean isAllLocked(){
        for (Sticker sticker : stickers){
            if(!sticker.isLocked()){
                return false;
            }
        }
        return true;
    }


    /**
     * Row for image stickers. Its listeners are wired once in the constructor and read the current
     * adapter position on each event.
     */
    public class StickerViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        ImageView handleView, lockView, imageView;

        @SuppressLint("ClickableViewAccessibility")
        public StickerViewHolder(View itemView) {
            super(itemView);
            handleView = itemView.findViewById(R.id.imageViewHandle);
            lockView = itemView.findViewById(R.id.imageViewLock);
            imageView = itemView.findViewById(R.id.imageView);
            itemView.setOnClickListener(this::onRowClick);
            handleView.setOnTouchListener(this::onHandleTouch);
            lockView.setOnClickListener(this::onLockClick);
        }

        private void onRowClick(View view) {
            // getAdapterPosition can be -1 (NO_POSITION) while the row is being removed or relaid
            // out. The range check skips the callback then, and also when no listener is set.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0 && adapterPosition < stickers.size() && listener != null) {
                listener.onRowClicked(stickers.get(adapterPosition));
            }
        }

        private boolean onHandleTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN starts a drag. Returning true consumes every handle touch, so the
            // handle never produces a click.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                dragStarter.onStartDrag(StickerViewHolder.this);
            }
            return true;
        }

        private void onLockClick(View view) {
            notifyLockClick();
        }


        private void notifyLockClick() {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0 && adapterPosition < stickers.size() && listener != null) {
                listener.onLockClicked(stickers.get(adapterPosition));
            }
        }

        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {

        }
    }

    /**
     * Text row. It differs from StickerViewHolder only in showing the sticker's text instead of an
     * image.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        ImageView handleView, lockView;
        TextView textView;

        @SuppressLint("ClickableViewAccessibility")
        public TextViewHolder(View itemView) {
            super(itemView);
            handleView = itemView.findViewById(R.id.imageViewHandle);
            lockView = itemView.findViewById(R.id.imageViewLock);
            textView = itemView.findViewById(R.id.textView);
            itemView.setOnClickListener(this::onRowClick);
            handleView.setOnTouchListener(this::onHandleTouch);
            lockView.setOnClickListener(this::onLockClick);
        }

        private void onRowClick(View view) {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0 && adapterPosition < stickers.size() && listener != null) {
                listener.onRowClicked(stickers.get(adapterPosition));
            }
        }

        private boolean onHandleTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                dragStarter.onStartDrag(TextViewHolder.this);
            }
            return true;
        }

        private void onLockClick(View view) {
            notifyLockClick();
        }


        private void notifyLockClick() {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0 && adapterPosition < stickers.size() && listener != null) {
                listener.onLockClicked(stickers.get(adapterPosition));
            }
        }

        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {

        }
    }

    /**
     * Empties the list without notifying RecyclerView and leaves selectedPosition unchanged.
     */
    public void clear(){
        stickers.clear();
    }

    public void setListener(LayerActionListener layerActionListener) {
        this.listener = layerActionListener;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The TextSticker cast holds because TextViewHolder is only built for TYPE_TEXT, which
        // getItemViewType returns only for TextSticker.
        if (holder instanceof TextViewHolder) {
            TextViewHolder textViewHolder = (TextViewHolder) holder;
            textViewHolder.textView.setText(((TextSticker) stickers.get(position)).getText());
            if (stickers.get(position).isLocked()) {
                textViewHolder.lockView.setImageResource(R.drawable.ic_lock_outline_white_36dp);
            } else {
                textViewHolder.lockView.setImageResource(R.drawable.ic_lock_open_white_36dp);
            }
        } else if (holder instanceof StickerViewHolder) {
            Sticker sticker = stickers.get(position);
            StickerViewHolder viewHolder = (StickerViewHolder) holder;
            // DrawableSticker shows its thumbnail and BitmapSticker its bitmap. Any other kind
            // leaves imageView as the recycled view had it.
            if (sticker instanceof DrawableSticker) {
                viewHolder.imageView.setImageBitmap(((DrawableSticker) sticker).getThumbnail());
            }else if (sticker instanceof BitmapSticker) {
                viewHolder.imageView.setImageBitmap(((BitmapSticker) sticker).getBitmap());
            }
            if (sticker.isLocked()) {
                ((StickerViewHolder)viewHolder).lockView.setImageResource(R.drawable.ic_lock_outline_white_36dp);
            } else {
                ((StickerViewHolder)viewHolder).lockView.setImageResource(R.drawable.ic_lock_open_white_36dp);
            }
        }

        // Both branches set a background because a recycled row keeps its previous one. Without
        // the transparent reset, stale highlights would show.
        if (position == selectedPosition) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorAccent));
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The default branch builds the same image row as TYPE_STICKER.
        switch (viewType){
            case TYPE_TEXT:
                View inflateTextView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layer_text, parent, false);
                viewHolder = new TextViewHolder(inflateTextView);
                break;
            case TYPE_STICKER:
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layer_sticker, parent, false);
                viewHolder = new StickerViewHolder(inflate);
                break;
            default:
                View inflater = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layer_sticker, parent, false);
                viewHolder = new StickerViewHolder(inflater);

        }

        return viewHolder;
    }

    /**
     * Copies the given stickers into the adapter's list. Later changes to the caller's list are
     * not seen, and drags do not reorder the caller's list. selectedPosition is not reset.
     */
    public void setStickers(List<Sticker> newStickers) {
        stickers.clear();
        stickers.addAll(newStickers);
    }

    public void setSelectedSticker(Sticker sticker) {
        // indexOf matches by equals. A sticker not in the list gives -1, which removes the
        // highlight on the next bind.
        this.selectedPosition = stickers.indexOf(sticker);
    }
}

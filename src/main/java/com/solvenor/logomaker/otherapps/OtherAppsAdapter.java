/*
 * Binds a list of OtherApp entries, each an icon and a name, into item_our_app rows and reports
 * the tapped entry's package name to an optional listener. updateItems copies the caller's entries
 * into the adapter's own list. Each view holder reads that list by adapter position, both when
 * binding and when tapped.
 */
package com.solvenor.logomaker.otherapps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

public class OtherAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<OtherApp> items;
    private OnAppClickListener listener;

    public OtherAppsAdapter( Context context) {
        this.context = context;
        // Starts empty, so getItemCount is 0 until updateItems is called.
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
    public void setListener( OnAppClickListener listener){
        this.listener = listener;
    }
    /**
     * Copies the entries, so later changes to the caller's list don't reach the adapter. A null
     * list throws only after the old items have been cleared.
     */
    public void updateItems(List<OtherApp> list){
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates OtherAppViewHolder, so every holder from this adapter
        // passes this check.
        if (holder instanceof OtherAppViewHolder){
            ((OtherAppViewHolder) holder).bindItem();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_our_app, parent, false);
        return new OtherAppViewHolder(view);
    }
 /**
  * Receives only the package name of the tapped entry.
  */
 public interface OnAppClickListener{
        void onAppSelected( String packageName);
 }
    class OtherAppViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        OtherAppViewHolder( View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgAppIcon);
            name = itemView.findViewById(R.id.tvAppName);
            // The listener field is read at tap time, so a listener set after rows were bound
            // still applies.
            itemView.setOnClickListener(this::onItemClick);
        }
        private void onItemClick(View v) {
            // Reads the item at tap time, so the reported package is the entry currently shown in
            // this row. A row with no adapter position (update pending, or being removed) ignores the tap.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            OtherApp item = items.get(getAdapterPosition());
            if (item != null && listener != null){
                listener.onAppSelected(item.getPackageName());
            }
        }

        private void bindItem(){
            // Uses the holder's adapter position rather than the position argument. A null entry
            // leaves the row showing whatever was bound before.
            OtherApp item = items.get(getAdapterPosition());
            if (item != null){
                icon.setImageResource(item.getIconRes());
                name.setText(item.getName());
            }
        }
    }
}

/*
 * Shows font names, each drawn in its own typeface, and highlights one selected row with a
 * background and white text. Two parallel lists feed it: fontNames gives the count and labels, and
 * typefaces gives the typeface at the same position, so both must match in length and order.
 * Selection can come from a tap, an index, a Typeface or a font file name. The file name is kept
 * in pendingFontName and applied again whenever setFontNames replaces the names, so a name chosen
 * before the list loads takes effect later.
 */
package com.solvenor.logomaker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.logomaker.model.FontCatalog;
import com.solvenor.logomaker.utils.LocaleUtils;
import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

    List<Typeface> typefaces=new ArrayList<>();
    List<String> fontNames = new ArrayList<>();

    /**
     * -1 means no row is highlighted.
     */
    private int selectedIndex=-1;

    private OnFontSelectedListener listener;

    /**
     * The last name passed to selectFontByName, kept so setFontNames can reapply it.
     */
    private String pendingFontName;

    /**
     * Uses FontCatalog's name for the app's language when it is non-empty; otherwise it falls back
     * to the file name without its extension.
     */
    private String getDisplayName(Context context, String fileName) {
        String languageCode = LocaleUtils.INSTANCE.getAppLanguageTag(context);
        String localizedName = FontCatalog.Companion.getFontSpecificName(languageCode, fileName);
        if (localizedName != null && !localizedName.isEmpty()) {
            return localizedName;
        }
        return stripExtension(fileName);
    }

    /**
     * Cuts at the last dot, e.g. "Bold.Serif.ttf" gives "Bold.Serif". A name without a dot is
     * returned as is.
     */
    private String stripExtension(String name) {
        int dotIndex = name.lastIndexOf(".");
        if (dotIndex == -1) return name;
        return name.substring(0, dotIndex);
    }

    public interface OnFontSelectedListener{
        void onFontSelected(Typeface typeface, int position);
    }



    public void setOnFontSelectedListener(OnFontSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_font_item, parent, false);
        return new FontViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FontViewHolder holder, int position) {
        holder.fontText.setTypeface(typefaces.get(position));
        holder.fontText.setText(getDisplayName(holder.itemView.getContext(), fontNames.get(position)));
        if (selectedIndex == position) {
            holder.fontText.setBackgroundResource(R.drawable.bg_font_selected);
            holder.fontText.setTextColor(Color.WHITE);
        } else {
            holder.fontText.setBackground(null);
            holder.fontText.setTextColor(Color.BLACK);
        }
        // Reset on every bind, so the lambda calls this adapter's onItemClicked with the position
        // the holder reads at click time.
        holder.setClickListener((view, clickedPosition) -> onItemClicked(view,clickedPosition));

    }

    private void onItemClicked(View view, int position){
        selectedIndex=position;
        // A full refresh redraws both the previously highlighted row and the new one.
        notifyDataSetChanged();
        if (selectedIndex == RecyclerView.NO_POSITION) return;
        if(listener!=null){
            listener.onFontSelected(typefaces.get(position),position);
        }
    }

    @Override
    public int getItemCount() {
        return fontNames.size();
    }

    /**
     * These getters return the live lists, so changes made through them reach the adapter without
     * a notify call.
     */
    public List<String> getFontNames() {
        return fontNames;
    }

    public List<Typeface> getTypefaces() {
        return typefaces;
    }

    public void setFontNames(List<String> fontNames) {
        // Replaces the list reference rather than copying it, and sends no notify unless a pending
        // name is reapplied.
        this.fontNames = fontNames;
        if (pendingFontName != null && !pendingFontName.isEmpty()) {
            selectFontByName(pendingFontName);
        }
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    public void setSelectedTypeface(Typeface typeface) {
        // indexOf compares with equals. A typeface not in the list yields -1, which clears the
        // highlight.
        this.selectedIndex = typefaces.indexOf(typeface);
        notifyDataSetChanged();
    }
    public void selectFontByName(String fontName) {
        pendingFontName = fontName;
        // With no names loaded yet, only the pending name is stored, and setFontNames applies it
        // later.
        if (fontNames.isEmpty()) return;
        int prePos = this.selectedIndex;
        boolean foundIndex = false;
        for (int i = 0; i < fontNames.size(); i++) {
            if (fontNames.get(i).equals(fontName)) {
                this.selectedIndex = i;
                foundIndex = true;
                break;
            }
        }
        // Example: with the highlight at 2 and the name found at 5, rows 2 and 5 get updates. If
        // the name is found at 2 again, nothing changes and no update is sent.
        if (this.selectedIndex != prePos) {
            if (prePos != -1) {
                notifyItemChanged(prePos);
            }
            if (this.selectedIndex != -1) {
                notifyItemChanged(this.selectedIndex);
            }
        } else if (!foundIndex) {
            this.selectedIndex = -1;
            notifyItemChanged(prePos);
        }
    }
    public void setTypefaces(List<Typeface> typefaces) {
        // Unlike setFontNames, this refreshes every row.
        this.typefaces = typefaces;
        notifyDataSetChanged();
    }

    class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView fontText;
        private OnItemClickListener clickListener;
        FontViewHolder(View itemView) {
            super(itemView);
            fontText=itemView.findViewById(R.id.tvText);
            itemView.setOnClickListener(this);
        }

        public void setClickListener(OnItemClickListener itemClickListener) {
            clickListener = itemClickListener;
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // Passes on the adapter position, possibly NO_POSITION, without a check.
                // onItemClicked returns before calling the listener in that case.
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}

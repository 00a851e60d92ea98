/*
 * Offers a fixed list of twelve aspect ratios as rows, where the selected row shows its icon and
 * accent-colored text. The list is built once in the constructor and never changes. Position 0 is
 * the 0,0 entry labelled with the free string, and the rest show Ratio.toString(). A tap records
 * the row, rebinds every row and reports the position to the listener given at construction. Each
 * bind runs an animated constraint change that moves the select icon into or out of place.
 */
package com.solvenor.logomaker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

import listener.OnRatioSelectedListener;

public class RatioAdapter  extends RecyclerView.Adapter<RatioAdapter.RatioViewHolder> {
    private List<Ratio> ratios=new ArrayList<>();

    /**
     * One ConstraintSet is reused for every row. Each bind first clones the row's constraints into
     * it, so no state carries over between rows.
     */
    private ConstraintSet constraintSet =new ConstraintSet();
    private OnRatioSelectedListener listener;
    /**
     * Set to 0 in the constructor, which selects the free entry.
     */
    private int selectedPosition;

    public RatioAdapter(OnRatioSelectedListener listener) {
        this.listener = listener;
        initRatios();
        selectedPosition=0;
    }

    private void initRatios(){
        // Order matters, because the positions handed to the listener and to getRatio index into
        // this list.
        ratios.add(new Ratio(0,0));
        ratios.add(new Ratio(1,1));
        ratios.add(new Ratio(4,3));
        ratios.add(new Ratio(16,9));
        ratios.add(new Ratio(3,2));
        ratios.add(new Ratio(5,4));
        ratios.add(new Ratio(7,5));

        ratios.add(new Ratio(3,4));
        ratios.add(new Ratio(9,16));
        ratios.add(new Ratio(2,3));
        ratios.add(new Ratio(4,5));
        ratios.add(new Ratio(5,7));
    }

    public Ratio getRatio(int i) {
        return ratios.get(i);
    }

    @NonNull
    @Override
    public RatioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ratio_item,parent,false);
        return new RatioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RatioViewHolder holder, int position) {
        Ratio ratio=ratios.get(position);
        if (position == 0){
            holder.ratioText.setText(R.string.free);
        } else {
            holder.ratioText.setText(ratio.toString());
        }
        // Runs on every bind, so a recycled row gets its icon position and text color reset to the
        // state of its new position.
        updateItemState(position==selectedPosition,holder);

    }

    private void updateItemState(boolean isSelected, RatioViewHolder holder){

        constraintSet.clone(holder.rootView);
        if (isSelected) {
            // When selected, the icon loses its top constraint and settles on its remaining
            // constraints from the layout.
            constraintSet.clear(holder.selectIcon.getId(),ConstraintSet.TOP);
            holder.ratioText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorAccent));
        } else {
            // When unselected, the icon's top is tied to the parent's bottom, placing it just
            // below the row's lower edge.
            constraintSet.connect(holder.selectIcon.getId(),ConstraintSet.TOP,ConstraintSet.PARENT_ID,ConstraintSet.BOTTOM);
            holder.ratioText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), android.R.color.black));
        }

        // animation
        Transition changeBounds = new ChangeBounds();
        changeBounds.setDuration(350);
        changeBounds.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        // beginDelayedTransition must run before applyTo, so ChangeBounds captures the old bounds
        // and animates the move over 350 ms.
        TransitionManager.beginDelayedTransition(holder.rootView, changeBounds);

        constraintSet.applyTo(holder.rootView);
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }


    class RatioViewHolder extends RecyclerView.ViewHolder{
        ImageView selectIcon;
        TextView ratioText;
        ConstraintLayout rootView;

        RatioViewHolder(View itemView) {
            super(itemView);
            selectIcon=itemView.findViewById(R.id.imgSelect);
            ratioText=itemView.findViewById(R.id.tvRatio);
            rootView=itemView.findViewById(R.id.rootView);
            itemView.setOnClickListener(v -> onItemClicked(v));
        }

        private void onItemClicked(View v) {
            // The ratios never change, so the row's place in the last layout is its ratio, also
            // while the previous tap's rebind is pending and the adapter position is unknown.
            selectedPosition = getLayoutPosition();
            if (selectedPosition == RecyclerView.NO_POSITION) return;
            // Rebinds every row, so the old row loses its highlight and the new one gains it.
            notifyDataSetChanged();
            // Notify listener
            listener.onRatioSelected(selectedPosition);
        }

    }

    /**
     * Same result as getRatio.
     */
    public Ratio getRatioAt(int position) {
        return ratios.get(position);
    }
}

/*
 * Binds a list of onboarding items to RecyclerView pages. Each page shows the item's title and
 * description as text and loads its image with Glide. The list is fixed at construction and read
 * by position, and its size is the item count.
 */
package com.lanbenix.languagepicker.onboarding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanbenix.languagepicker.model.OnboardingItem
import com.bumptech.glide.Glide
import databinding.ItemOnboardingBinding

class OnboardingAdapter(private var mListIntro: List<OnboardingItem>) :
    RecyclerView.Adapter<OnboardingAdapter.OnboardingViewHolder>() {

    inner class OnboardingViewHolder(val binding: ItemOnboardingBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = mListIntro.size

    override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int) {
        holder.binding.tvTitle.text = mListIntro[position].title
        holder.binding.tvDescription.text = mListIntro[position].description
        // Glide ties the load to the view's context and replaces any earlier load on this reused
        // image view.
        Glide.with(holder.itemView.context)
            .load(mListIntro[position].image)
            .into(holder.binding.ivImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingViewHolder {
        val binding = ItemOnboardingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OnboardingViewHolder(binding)
    }
}

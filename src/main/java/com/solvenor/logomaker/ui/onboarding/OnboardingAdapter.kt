/*
 * Binds each OnboardingPage to an item_onboarding_feature view for the ViewPager2. Each page is
 * one item, and every view comes from a binding inflated in onCreateViewHolder.
 */
package com.solvenor.logomaker.ui.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.binding.ItemOnboardingFeatureBinding

class OnboardingAdapter(
    val data: List<OnboardingPage>
) :
    RecyclerView.Adapter<OnboardingAdapter.ViewHolder>() {

    inner class ViewHolder(private val binding: ItemOnboardingFeatureBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): ItemOnboardingFeatureBinding {
            return binding
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.getBinding()) {
        // Glide loads the drawable resource into the image view, and the request is tied to the
        // item's root view.
        Glide.with(root)
            .load(data[position].imageRes)
            .into(image)
        // The title and description are string resource ids, so setText resolves them in the
        // current locale.
        title.setText(data[position].titleRes)
        description.setText(data[position].descriptionRes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemOnboardingFeatureBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )
}

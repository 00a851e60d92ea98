/*
 * Shows template categories as tappable text badges and reports each tap to the caller with the
 * tapped category, its lock state, the badge's TextView and its position. The list lives in
 * categories and is swapped wholesale through updateList, which redraws every row.
 */
package com.solvenor.logomaker.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanbenix.languagepicker.extensions.capitalizeFirstChar
import app.binding.CategoryBadgeBinding
import com.solvenor.logomaker.model.template.TemplateCategory
import java.util.Locale

class CategoryTextAdapter(
    data: List<TemplateCategory>,
    val isLock: (TemplateCategory) -> Boolean,
    val onItemClick: (TemplateCategory, Boolean, TextView, position: Int) -> Unit,
) : RecyclerView.Adapter<CategoryTextAdapter.CategoryTextViewHolder>() {

    var categories: List<TemplateCategory> = data

    inner class CategoryTextViewHolder(val binding: CategoryBadgeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryTextViewHolder {
        val binding = CategoryBadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryTextViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(list: List<TemplateCategory>) {
        this.categories = list
        // A full refresh rebinds every visible row, which also replaces each click listener with
        // one that holds the row's current position.
        notifyDataSetChanged()
    }

    private fun notifyItemClicked(position: Int, binding: CategoryBadgeBinding, view: View) {
        // isLock is asked at tap time, not at bind time, so a change in lock state shows up on the
        // next tap without a rebind.
        onItemClick(categories[position], isLock.invoke(categories[position]), binding.tvCategory, position)
    }

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: CategoryTextViewHolder, position: Int) {
        val binding = holder.binding
        binding.tvCategory.text = categories[position].title.capitalizeFirstChar(Locale.getDefault())
        binding.tvCategory.setOnClickListener {
            notifyItemClicked(position, binding,it)
        }
    }
}

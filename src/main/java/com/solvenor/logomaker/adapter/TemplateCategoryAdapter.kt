/*
 * Lists template categories as rows, each with a title, an underlined see-all link and a
 * horizontal strip of that category's templates driven by a nested ListTemplateAdapter. The caller
 * supplies lookups for a category's templates, its lock state and the downloaded file of a cloud
 * template. The caller also assigns the click callbacks after construction, and until then clicks
 * do nothing. updateData replaces the whole list and redraws every row.
 */
package com.solvenor.logomaker.adapter

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemListTemplateCategoryBinding
import com.solvenor.logomaker.model.template.CloudTemplate
import com.solvenor.logomaker.model.template.Template
import com.solvenor.logomaker.model.template.TemplateCategory
import com.solvenor.three.logomaker.R
import java.io.File

class TemplateCategoryAdapter(
    data: List<TemplateCategory>,
    val getListTemplates: (TemplateCategory) -> List<Template>,
    val isLock: (TemplateCategory) -> Boolean,
    val checkTemplateDownloaded: (CloudTemplate) -> File?,
) :
    RecyclerView.Adapter<TemplateCategoryAdapter.CategoryViewHolder>() {
    var categories: List<TemplateCategory> = data
    /**
     * The nested adapter's lambdas read this property and onCategoryClick only when a click
     * happens, so assigning them after rows are bound still takes effect.
     */
    var onTemplateClick: (TemplateCategory, Template) -> Unit =
        this::noopTemplateClick
    var onCategoryClick: (TemplateCategory, Boolean, View) -> Unit =
        this::noopCategoryClick
    var onSeeAllClick: () -> Unit = this::emptyAction

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = ItemListTemplateCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CategoryViewHolder(binding)
    }

    fun updateData(newData: List<TemplateCategory>) {
        this.categories = newData
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        val binding = holder.binding
        // Category title with its first letter upper-cased
        binding.tvCategory.text = category.title!!.run {
            // A null title throws here through !!, and an empty one throws from first(). For
            // example, "logos" becomes "L" plus "ogos".
            this.first().uppercaseChar().toString() + this.removeRange(0, 1)
        }
        // See all
        val spannableString =
            SpannableString(binding.root.context.getString(R.string.see_all))
        spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
        binding.tvSeeAll.text = spannableString
        // Template List
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        // A new nested adapter and layout manager are made on every bind, so nothing in the strip
        // carries over from the category the row showed before. buyVisible takes the lock state
        // once, at bind time, while see-all taps ask isLock again when they happen.
        val adapter = ListTemplateAdapter(
            getListTemplates.invoke(category),
            downloadChecker = { checkTemplateDownloaded.invoke(it) },
            onTemplateClick = { onTemplateClick(category, it) },
            onSeeAllClick = {
                onCategoryClick(
                    category,
                    isLock.invoke(category),
                    binding.tvCategory
                )
            }
        ).apply {
            buyVisible = isLock.invoke(category)
        }
        binding.recyclerView.adapter = adapter
        binding.tvSeeAll.setOnClickListener {
            onCategoryClick(category, isLock.invoke(category), binding.tvCategory)
        }
    }

    inner class CategoryViewHolder(val binding: ItemListTemplateCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun noopCategoryClick(
        category: TemplateCategory,
        isLocked: Boolean,
        view: View
    ) {
    }

    private fun noopTemplateClick(
        category: TemplateCategory,
        template: Template
    ) {
    }

    private fun emptyAction() {}
}

/*
 * Shows template categories as clickable text rows. setSuggestions swaps in a whole new list and
 * redraws every row. Each row shows the category title, capitalized for the device's default
 * locale. Tapping a row passes that row's category to the callback given to the constructor.
 */
package com.solvenor.logomaker.template.searchtemplate

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanbenix.languagepicker.extensions.StringExtensions
import com.solvenor.logomaker.model.template.TemplateCategory
import java.util.Locale
import app.binding.CategorySuggestionBinding

class SearchSuggestionsAdapter(private val onSuggestionClick: (TemplateCategory) -> Unit) :
    RecyclerView.Adapter<SearchSuggestionsAdapter.SuggestionViewHolder>() {
    /**
     * Starts empty, so no rows appear until setSuggestions is called. It is only ever replaced as
     * a whole, never edited in place.
     */
    private var suggestions: List<TemplateCategory> = emptyList()

    override fun getItemCount(): Int = suggestions.size
    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        holder.bind(suggestions[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val binding =
            CategorySuggestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SuggestionViewHolder(binding.root, onSuggestionClick)
    }

    fun setSuggestions(newSuggestions: List<TemplateCategory>) {
        suggestions = newSuggestions
        // The new list is not compared with the old one, so every visible row is rebound.
        notifyDataSetChanged()
    }

    class SuggestionViewHolder(private val textView: TextView, private val onClick: (TemplateCategory) -> Unit) : RecyclerView.ViewHolder(textView) {
        fun bind(suggestion: TemplateCategory) {
            textView.text = StringExtensions.capitalize(suggestion.title, Locale.getDefault())
            // The listener is set again on each bind, so a recycled view reports the category it
            // shows now rather than an earlier one.
            textView.setOnClickListener { onClick(suggestion) }
        }
    }
}

/*
 * Holds the template-search screen state: the chosen categories, the templates merged from them,
 * and whether the search field is focused, each exposed as read-only LiveData. setCategories
 * stores the categories and rebuilds the template list. Asset categories get their templates from
 * TemplateTreeRepository, and cloud categories get theirs from a JSON tree file, matched by
 * category title. search then filters the cached lists by a case-insensitive substring of category
 * titles, and an empty query restores them unfiltered.
 */
package com.solvenor.logomaker.template.searchtemplate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.solvenor.logomaker.model.template.AssetTemplate
import com.solvenor.logomaker.model.template.AssetTemplateCategory
import com.solvenor.logomaker.model.template.CloudTemplate
import com.solvenor.logomaker.model.template.CloudTemplateCategory
import com.solvenor.logomaker.model.template.GSONCategory
import com.solvenor.logomaker.model.template.Template
import com.solvenor.logomaker.model.template.TemplateCategory
import com.solvenor.logomaker.utils.AssetTemplateLoader
import com.solvenor.logomaker.utils.TemplateTreeRepository
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader

class SearchTemplateViewModel(application: Application) : AndroidViewModel(application) {
    private val mutableCategories = MutableLiveData<List<TemplateCategory>>(emptyList())
    val categories: LiveData<List<TemplateCategory>> = mutableCategories
    private val mutableTemplates = MutableLiveData<List<Template>>(emptyList())
    val templates: LiveData<List<Template>> = mutableTemplates
    private val mutableSearchFocused = MutableLiveData<Boolean>(false)
    val searchFocused: LiveData<Boolean> = mutableSearchFocused

    /**
     * Unfiltered source lists that search filters on each call; the LiveData only ever hold views
     * derived from these.
     */
    private var currentCategories: List<TemplateCategory> = emptyList()
    private var currentTemplates: List<Template> = emptyList()

    /**
     * At construction currentCategories is still empty, so this publishes an empty template list
     * until setCategories is called.
     */
    init {
        loadInitialData()
    }

    private fun loadInitialData() {
        val mergedTemplates = mutableListOf<Template>()
        // Templates are appended in category order, so the merged list keeps the order of the
        // given categories.
        for (category in currentCategories) {
            if (category is AssetTemplateCategory) {
                val assetTemplates = TemplateTreeRepository.getInstance(getApplication<Application>()).getTemplates(category)
                mergedTemplates.addAll(assetTemplates)
            } else if (category is CloudTemplateCategory) {
                val assetLoader = AssetTemplateLoader.getInstance(getApplication<Application>())
                // The tree file is read from assetLoader.rootDir and parsed again for every cloud
                // category; if it is absent, that category contributes no templates.
                if (assetLoader.isFileExists("cloud_template_tree.json")) {
                    val gson = Gson()
                    try {
                        val jsonReader =
                            JsonReader(
                                FileReader(File(assetLoader.rootDir, "cloud_template_tree.json")),
                            )
                        // An empty tree file parses to null and adds nothing.
                        val gsonCategories: List<GSONCategory>? = jsonReader.use { gson.fromJson(it, object : TypeToken<List<GSONCategory>>() {}.type) }
                        for (gsonCategory in gsonCategories.orEmpty()) {
                            // Titles must match exactly, case included, and each tree entry with
                            // that title adds all of its templates.
                            if (gsonCategory.title == category.title) {
                                gsonCategory.templates.forEach {
                                    mergedTemplates.add(
                                        CloudTemplate(
                                            category,
                                            it,
                                        ),
                                    )
                                }
                            }
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: JsonParseException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        currentTemplates = mergedTemplates
        // Publishes a separate read-only copy, so the value observers see is not the list being
        // built here.
        mutableTemplates.value = mergedTemplates.toList()
    }

    /**
     * Matches on the template's category title, not on the template itself, and any other Template
     * subtype never matches; e.g. "log" matches every template in category "Logos".
     */
    private fun matchesQuery(
        template: Template,
        query: String,
    ): Boolean =
        when (template) {
            is CloudTemplate -> template.category.title.contains(query, ignoreCase = true)
            is AssetTemplate -> template.category.title.contains(query, ignoreCase = true)
            else -> false
        }

    fun search(query: String) {
        if (query.isEmpty()) {
            mutableCategories.value = currentCategories
            mutableTemplates.value = currentTemplates.toList()
        } else {
            // Categories and templates are filtered on their own, so query "food" keeps category
            // "Fast Food" and every template whose category is "Fast Food".
            val filteredCategories = currentCategories.filter { it.title.contains(query, ignoreCase = true) }
            mutableCategories.value = filteredCategories
            val filteredTemplates = currentTemplates.filter { matchesQuery(it, query) }
            mutableTemplates.value = filteredTemplates
        }
    }

    /**
     * This does not publish the categories LiveData; that stream changes only when search runs.
     */
    fun setCategories(categories: List<TemplateCategory>) {
        currentCategories = categories
        loadInitialData()
    }

    fun setSearchFocused(focused: Boolean) {
        mutableSearchFocused.value = focused
    }
}

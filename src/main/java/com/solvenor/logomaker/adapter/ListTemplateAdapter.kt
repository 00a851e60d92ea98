/*
 * Feeds one gallery row. getItemViewType splits positions at templates.size, and
 * onCreateViewHolder inflates the matching binding. TemplateHolder.bind picks the preview source:
 * the bundled preview.webp for asset templates, a downloaded file for cloud templates that
 * downloadChecker resolves, and Firebase Storage otherwise. Taps go straight to the caller's
 * lambdas.
 */
package com.solvenor.logomaker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TemplateSmallBinding
import app.binding.TemplateSmallMoreBinding
import com.bumptech.glide.Glide
import com.google.firebase.storage.FirebaseStorage
import com.solvenor.logomaker.model.template.AssetTemplate
import com.solvenor.logomaker.model.template.CloudTemplate
import com.solvenor.logomaker.model.template.Template
import com.solvenor.logomaker.utils.GlideHelper
import com.solvenor.three.logomaker.R
import java.io.File

/**
 * One category's row in the gallery: a thumbnail per template (with the pro badge while the
 * category is locked) and a last "see all" cell.
 */
class ListTemplateAdapter(
    private val templates: List<Template>,
    private val downloadChecker: (CloudTemplate) -> File?,
    private val onTemplateClick: (Template) -> Unit,
    private val onSeeAllClick: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read only in TemplateHolder.bind, and nothing here calls notify, so a change shows only on
     * rows bound afterwards.
     */
    var buyVisible: Boolean = false

    /**
     * One more than templates, for the see-all cell. With 4 templates, positions 0 to 3 are
     * thumbnails and 4 is see-all, and an empty list still yields that single cell.
     */
    override fun getItemCount(): Int = templates.size + 1

    override fun getItemViewType(position: Int): Int = if (position < templates.size) TYPE_TEMPLATE else TYPE_SEE_ALL

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_TEMPLATE) {
            TemplateHolder(TemplateSmallBinding.inflate(inflater, parent, false))
        } else {
            SeeAllHolder(TemplateSmallMoreBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TemplateHolder) {
            holder.bind(templates[position])
        } else {
            holder.itemView.setOnClickListener { onSeeAllClick() }
        }
    }

    inner class TemplateHolder(private val binding: TemplateSmallBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(template: Template) {
            binding.root.setOnClickListener { onTemplateClick(template) }
            // INVISIBLE rather than GONE keeps the badge's space, so cells keep the same size
            // whether or not it shows.
            binding.imgBuy.visibility = if (buyVisible) View.VISIBLE else View.INVISIBLE
            val context = binding.root.context
            when (template) {
                is AssetTemplate -> Glide.with(context).load(File(template.assetPath, "preview.webp")).into(binding.imageView)
                is CloudTemplate -> {
                    val folder = downloadChecker(template)
                    // preview.webp wins over preview.png. The result is null when there is no
                    // folder or neither file exists.
                    val preview = folder?.let { f -> listOf("preview.webp", "preview.png").map { File(f, it) }.firstOrNull { it.exists() } }
                    // A downloaded folder holding neither preview file also falls through to the
                    // Storage load.
                    if (preview != null) {
                        Glide.with(context).load(preview).into(binding.imageView)
                    } else {
                        // The path is the fixed prefix plus template.previewPath. The placeholder
                        // shows while loading, and the error icon shows if the fetch fails.
                        val reference = FirebaseStorage.getInstance().reference
                            .child("logo-3d-template/templates/" + template.previewPath)
                        GlideHelper.getRequestManager(context).load(reference)
                            .placeholder(R.drawable.ic_cloud_computing)
                            .error(R.drawable.ic_error_outline_white_48dp)
                            .into(binding.imageView)
                    }
                }
            }
        }
    }

    class SeeAllHolder(binding: TemplateSmallMoreBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        const val TYPE_TEMPLATE = 0
        const val TYPE_SEE_ALL = 1
    }
}

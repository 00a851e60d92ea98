/*
 * Shows search results as template preview tiles. Any template whose category is not free gets a
 * pro badge. For a cloud template, the getDownloadedFolder callback decides the image source: a
 * downloaded folder gives a local preview.webp, or preview.png if the webp file is missing; no
 * folder means the preview is fetched from a Firebase Storage path. An asset template loads
 * preview.webp under its asset path. A tap is resolved through the holder's current adapter
 * position into the adapter's templates list. setTemplates replaces that list and redraws, and it
 * ignores null.
 */
package com.solvenor.logomaker.template.searchtemplate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.storage.FirebaseStorage
import com.solvenor.logomaker.model.template.AssetTemplate
import com.solvenor.logomaker.model.template.CloudTemplate
import com.solvenor.logomaker.model.template.Template
import com.solvenor.logomaker.utils.EdgeToEdgeUtils
import com.solvenor.logomaker.utils.GlideHelper
import com.solvenor.three.logomaker.R
import app.binding.ItemTemplateBinding
import java.io.File

class SearchTemplatesResultAdapter(
    private var templates: List<Template>,
    private val onTemplateClick: (Template) -> Unit,
    private val getDownloadedFolder: (CloudTemplate) -> File?,
) : RecyclerView.Adapter<SearchTemplatesResultAdapter.ItemViewHolder>() {
    /**
     * The holder is inner so its click listener reads the adapter's current templates list, which
     * setTemplates may have replaced since the holder was created.
     */
    inner class ItemViewHolder(private val binding: ItemTemplateBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.run {
                EdgeToEdgeUtils.applyEdgeToEdge(this)
                this.setOnClickListener {
                    // The position is NO_POSITION while the item is removed or its layout is
                    // pending. Indexing templates with it would be out of range, so the tap is
                    // dropped.
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        onTemplateClick(templates[bindingAdapterPosition])
                    }
                }
            }
        }

        fun bind(template: Template) {
            // The badge is hidden first so that a recycled tile never keeps an earlier template's
            // badge; each branch below then decides it again.
            binding.imgBuy.isVisible = false
            if (template is CloudTemplate) {
                binding.imgBuy.isVisible = !template.category.isFreeCategory
                if (binding.imgBuy.isVisible) binding.imgBuy.setImageResource(R.drawable.ic_pro)
                // Cancels any load still pending from this view's previous bind, so a late result
                // cannot overwrite this tile. The cloud icon shows until the new load finishes.
                Glide.with(itemView.context).clear(binding.imageView)
                binding.imageView.setImageResource(R.drawable.ic_cloud_computing)

                // Use the downloaded local preview if present, otherwise load it from Firebase Storage
                val downloadedDir = getDownloadedFolder(template)
                if (downloadedDir != null) {
                    val webpPreview = File(downloadedDir, "preview.webp")
                    // webp is preferred over png. If neither file exists, the tile keeps the cloud
                    // icon set above.
                    if (webpPreview.exists()) {
                        Glide.with(itemView.context).load(webpPreview)
                            .placeholder(R.drawable.ic_cloud_computing)
                            .error(R.drawable.ic_error_outline_white_48dp)
                            .into(binding.imageView)
                    } else {
                        val pngPreview = File(downloadedDir, "preview.png")
                        if (pngPreview.exists()) {
                            Glide.with(itemView.context).load(pngPreview)
                                .placeholder(R.drawable.ic_cloud_computing)
                                .error(R.drawable.ic_error_outline_white_48dp)
                                .into(binding.imageView)
                        }
                    }
                } else {
                    val storageRef = FirebaseStorage.getInstance().reference
                    // For example, a previewPath of "a/preview.webp" resolves to
                    // "logo-3d-template/templates/a/preview.webp".
                    val storagePath = "logo-3d-template/templates/${template.previewPath}"
                    val requestManager = GlideHelper.getRequestManager(itemView.context)
                    requestManager.load(storageRef.child(storagePath))
                        .placeholder(R.drawable.ic_cloud_computing)
                        .error(R.drawable.ic_error_outline_white_48dp)
                        .into(binding.imageView)
                }
            } else if (template is AssetTemplate) {
                binding.imgBuy.isVisible = !template.category.isFreeCategory
                if (binding.imgBuy.isVisible) binding.imgBuy.setImageResource(R.drawable.ic_pro)
                val glideRequest = Glide.with(binding.root.context)
                // For example, an assetPath of "templates/x" gives "templates/x/preview.webp".
                // This load sets no placeholder or error image and does not clear the previous
                // request first.
                val previewPath = "${template.assetPath}/preview.webp"
                glideRequest.load(previewPath).into(binding.imageView)
            }
        }
    }

    override fun getItemCount(): Int = templates.size
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(templates[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            ItemTemplateBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    /**
     * A null list leaves the current results and the display unchanged. Otherwise every row is
     * rebound, because the lists are not compared.
     */
    fun setTemplates(newTemplates: List<Template>?) {
        newTemplates?.let {
            templates = it
            notifyDataSetChanged()
        }
    }
}

/*
 * Fills a grid of template previews and forwards taps to an OnTemplateListener. onBindViewHolder
 * splits by type: bundled templates load preview.webp from their asset folder. Cloud templates
 * first reset the cell, then load a downloaded preview from the folder the listener returns or,
 * failing that, fetch the image from Firebase Storage. The badge on cloud cells follows
 * showProBadge, and a tap records the template in selectedTemplate before notifying the listener.
 */
package com.solvenor.logomaker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.solvenor.logomaker.model.template.AssetTemplate;
import com.solvenor.logomaker.model.template.CloudTemplate;
import com.solvenor.logomaker.model.template.Template;
import com.solvenor.logomaker.utils.EdgeToEdgeUtils;
import com.solvenor.logomaker.utils.GlideHelper;
import com.solvenor.three.logomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Template grid mixing bundled and cloud templates. The listener must be set before binding, since
 * cloud rows ask it for cached files.
 */
public class TemplateGridAdapter extends RecyclerView.Adapter<TemplateGridAdapter.TemplateViewHolder> {
    /**
     * Package-private and starts empty, so the grid has no rows until setTemplates swaps in a
     * list.
     */
    List<Template> templates = new ArrayList<>();
    private OnTemplateListener listener;
    private Template selectedTemplate;
    /**
     * Applies only to cloud templates; bundled ones always get their badge image cleared.
     */
    private boolean showProBadge;

    public TemplateGridAdapter(boolean showProBadge) {
        this.showProBadge = showProBadge;
    }

    @NonNull
    @Override
    public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template, parent, false);
        return new TemplateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateViewHolder holder, int position) {
        Template template = templates.get(position);

        // Any template that is not an AssetTemplate is cast to CloudTemplate below, so another
        // subtype would throw ClassCastException.
        if(template instanceof AssetTemplate){
            AssetTemplate assetTemplate = (AssetTemplate) template;
            Glide.with(holder.itemView.getContext())
                    .load(new File(assetTemplate.assetPath+"/preview.webp"))
                    .into(holder.previewImage);
            // Bundled templates get no badge image, so a recycled holder does not keep a pro icon.
            holder.buyBadge.setImageDrawable(null);
        }
        else{
            // Hiding with INVISIBLE keeps the badge's space.
            if (showProBadge){
                holder.buyBadge.setImageResource(R.drawable.ic_pro);
                holder.buyBadge.setVisibility(View.VISIBLE);
            }else{
                holder.buyBadge.setVisibility(View.INVISIBLE);
            }
            CloudTemplate cloudTemplate = (CloudTemplate) template;
            // Reset to the cloud icon first, so a recycled holder never shows the previous row's
            // preview while loading.
            Glide.with(holder.itemView.getContext()).clear(holder.previewImage);
            holder.previewImage.setImageResource(R.drawable.ic_cloud_computing);
            // A non-null result is treated as a folder holding the downloaded preview files.
            File downloadedFile = listener.getCachedFile(cloudTemplate);
                // A cached folder is tried for preview.webp, then preview.png. If neither exists,
                // the cloud icon stays.
                if (downloadedFile != null) {
                    File webpFile = new File(downloadedFile,"preview.webp");
                    if (webpFile.exists()){
                        Glide.with(holder.itemView.getContext())
                                .load(webpFile)
                                .placeholder(R.drawable.ic_cloud_computing)
                                .error(R.drawable.ic_error_outline_white_48dp)
                                .into(holder.previewImage);
                    }else{
                        File png =  new File(downloadedFile,"preview.png");
                        if(png.exists()){
                            Glide.with(holder.itemView.getContext())
                                    .load(png)
                                    .placeholder(R.drawable.ic_cloud_computing)
                                    .error(R.drawable.ic_error_outline_white_48dp)
                                    .into(holder.previewImage);
                        }
                    }
                } else {
                    // Not cached: the preview loads from Firebase Storage under
                    // "logo-3d-template/templates/" plus the template's preview path, through
                    // GlideHelper's request manager.
                    StorageReference storageReference = FirebaseStorage.getInstance().getReference();
                    String previewPath = "logo-3d-template/templates/" + cloudTemplate.getPreviewPath();
                    StorageReference pathReference = storageReference.child(previewPath);
                    GlideHelper.getRequestManager(holder.itemView.getContext())
                            .load(pathReference)
                            .placeholder(R.drawable.ic_cloud_computing)
                            .error(R.drawable.ic_error_outline_white_48dp)
                            .into(holder.previewImage);
                }
        }

    }

    @Override
    public int getItemCount() {
        // Reads the current list each time, so a list swapped in by setTemplates counts at once,
        // even before any notify.
        return templates.size();
    }

    /**
     * Keeps the caller's list without copying or notifying.
     */
    public void setTemplates(List<Template> templates) {
        // The same list object is kept, so later edits by the caller reach the grid on the next
        // bind.
        this.templates = templates;
    }

    public void setListener(OnTemplateListener listener) {
        this.listener = listener;
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        ImageView previewImage;
        ImageView buyBadge;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            EdgeToEdgeUtils.applyEdgeToEdge(itemView);
            previewImage = itemView.findViewById(R.id.imageView);
            buyBadge = itemView.findViewById(R.id.imgBuy);
            // Set once per holder. The row is resolved at tap time, so recycling never leaves the
            // click tied to an old template.
            itemView.setOnClickListener(v -> onItemClicked(v));
        }

        private void onItemClicked(View v) {
            // NO_POSITION means the holder no longer maps to a row, for example during a pending
            // update, so the tap is dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            selectedTemplate = templates.get(position);
            // listener must be set by the time of a tap, or this throws NullPointerException.
            listener.onTemplateSelected(selectedTemplate);
        }
    }

    /**
     * onTemplateSelected receives tapped rows, and getCachedFile returns a cloud template's
     * download folder, or null when it has none.
     */
    public interface OnTemplateListener {
        void onTemplateSelected(Template template);

        File getCachedFile(CloudTemplate template);
    }

    /**
     * Rebinds all rows, because the badge is only decided at bind time.
     */
    public void setShowProBadge(boolean showProBadge) {
        this.showProBadge = showProBadge;
        notifyDataSetChanged();
    }
}

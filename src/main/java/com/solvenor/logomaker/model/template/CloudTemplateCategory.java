package com.solvenor.logomaker.model.template;

/** A category of the cloud tree; its templates are downloaded as zips. */
public class CloudTemplateCategory extends TemplateCategory {
    public long position;
    public boolean isPro;

    public CloudTemplateCategory(String title, long position, String productId, boolean isPro) {
        super(title);
        this.position = position;
        this.productId = productId;
        this.isPro = isPro;
    }

    @Override
    public boolean isFreeCategory() {
        return !isPro;
    }
}

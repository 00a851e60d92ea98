package com.solvenor.logomaker.model.template;

/** A bundled template; assetPath is the absolute path of its copied folder. */
public class AssetTemplate extends Template {
    public String assetPath;
    private AssetTemplateCategory category;

    public AssetTemplate(String assetPath) {
        this.assetPath = assetPath;
    }

    public AssetTemplateCategory getCategory() {
        return category;
    }

    public void setCategory(AssetTemplateCategory category) {
        this.category = category;
    }
}

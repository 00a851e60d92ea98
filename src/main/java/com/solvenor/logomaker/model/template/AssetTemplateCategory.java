package com.solvenor.logomaker.model.template;

/** A category bundled in the app; assetPath is "template/<key>". */
public class AssetTemplateCategory extends TemplateCategory {
    public String assetPath;

    public AssetTemplateCategory(String title, String assetPath) {
        super(title);
        this.assetPath = assetPath;
    }
}

package com.solvenor.logomaker.model.template;

/**
 * A template of the cloud tree, named by its folder name: stored as "<category title>/<name>.zip"
 * with the preview "<category title>/<name>.webp" under logo-3d-template/templates/.
 */
public class CloudTemplate extends Template {
    private final CloudTemplateCategory category;
    private final String name;

    public CloudTemplate(CloudTemplateCategory category, String name) {
        this.category = category;
        this.name = name;
    }

    public CloudTemplateCategory getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getZipName() {
        return name + ".zip";
    }

    public String getPreviewPath() {
        return category.title + "/" + name + ".webp";
    }
}

package com.solvenor.logomaker.model.template;

import java.util.List;

/** One entry of the cloud template tree (cloud_3d_logo_collection.json), read with Gson. */
public class GSONCategory {
    private String title;
    private List<String> templates;
    private long position;
    private String productId;
    private boolean isPro;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getTemplates() {
        return templates;
    }

    public void setTemplates(List<String> templates) {
        this.templates = templates;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isPro() {
        return isPro;
    }
}

/*
 * Forwards the export-size dialog's choices to the editor. A custom size is exported at once to
 * the stored path, while a premium size goes to requestPremiumExport without the path.
 */
package com.solvenor.logomaker.design;

/**
 * Export-size dialog -> editor, for sizes that have no button listener of their own: a custom
 * size, and a premium size chosen by a free user (exported once the purchase went through).
 */
public class ExportCallback {

    private final LogoDesignActivity activity;
    private final String path;

    public ExportCallback(LogoDesignActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    public void onCustomSizeChosen(int size) {
        activity.exportImage(path, size);
    }

    public void onPremiumSizeChosen(int size) {
        activity.requestPremiumExport(size);
    }
}

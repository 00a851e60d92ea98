/*
 * Builds the folder path where a downloaded cloud template is expected, from the asset loader's
 * root directory, the category title and the template name, and returns it only if that folder
 * exists on disk.
 */
package com.solvenor.logomaker.utils;

import android.content.Context;

import com.solvenor.logomaker.model.template.CloudTemplate;

import java.io.File;

/** Finds the downloaded copy of a cloud template. */
public class CloudTemplateFiles {
    /** The folder <root>/template/<category title>/<name> when it exists, else null. */
    public static File getCachedFile(Context context, CloudTemplate template) {
        File folder = new File(AssetTemplateLoader.getInstance(context).getRootDir(),
                "template/" + template.getCategory().title + "/" + template.getName());
        // A missing path and a plain file with the same name both give null, so a caller can read
        // null as "not downloaded yet".
        return folder.isDirectory() ? folder : null;
    }
}

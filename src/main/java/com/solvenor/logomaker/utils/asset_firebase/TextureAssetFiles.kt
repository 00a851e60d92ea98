/*
 * Resolves a texture's path in the app-private Firebase asset cache, creating the texture folder
 * first; the file itself is never created.
 */
package com.solvenor.logomaker.utils.asset_firebase

import android.content.Context
import java.io.File

const val TEXTURE_DIR = "texture"

fun getTextureFile(context: Context, bgName: String): File {
    val root = File(context.filesDir, AssetBackgroundPaths.FIREBASE_ASSET_FOLDER)
    val textureDir = File(root, TEXTURE_DIR)
    if (!textureDir.exists()) {
        textureDir.mkdirs()
    }
    return File(textureDir, bgName)
}

/*
 * Base class for loaders that keep one asset type's JSON manifest and files in an app-private
 * cache mirrored from Firebase Storage. Local paths are filesDir/<firebase asset
 * folder>/<assetType>/…, and remote paths are 3d_logo_maker/assets/<assetType>/…, built from the
 * same names, so a local file and its reference line up. loadJson prefers the cached manifest and
 * downloads it only when it is absent, then hands the text to the subclass's parseJson. Results
 * reach callers through callbacks, which run later whenever a download is involved.
 */
package com.solvenor.logomaker.utils.asset_firebase

import android.content.Context
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.gson.JsonSyntaxException
import java.io.File

abstract class JsonAssetLoader<T>(
    protected val context: Context,
    protected val assetType: String,
    protected val jsonFileName: String
) {
    // Root cache directory
    protected val rootDir: File = File(context.filesDir, AssetBackgroundPaths.FIREBASE_ASSET_FOLDER)

    // Subdirectory for this asset type
    protected val assetDir: File = File(rootDir, assetType).apply {
        // This runs during construction, so assetDir exists before any download or file lookup.
        if (!exists()) mkdirs()
    }

    protected val jsonFile: File = File(assetDir, jsonFileName)

    /**
     * Subclasses turn the manifest text into T and may throw; loadJson turns any exception into
     * onFailure.
     */
    protected abstract fun parseJson(jsonString: String): T

    fun downloadAsset(assetName: String, onSuccess: (File) -> Unit, onFailure: () -> Unit) {
        val assetFile = File(assetDir, assetName).apply {
            // Asset names may contain subfolders such as category/art, so the parent directory is
            // created before the download writes into it.
            parentFile?.mkdirs()
        }
        val storageRef = FirebaseStorage.getInstance().reference
        storageRef.child("3d_logo_maker")
            .child("assets")
            .child(assetType)
            .child(assetName)
            .getFile(assetFile)
            .addOnSuccessListener { onSuccess(assetFile) }
            .addOnFailureListener { onFailure() }
    }


    protected fun downloadJson(onSuccess: (File) -> Unit, onFailure: (String) -> Unit) {
        val storageRef = FirebaseStorage.getInstance().reference
        storageRef.child("3d_logo_maker")
            .child("assets")
            .child(assetType)
            .child(jsonFileName)
            .getFile(jsonFile)
            .addOnSuccessListener { onSuccess(jsonFile) }
            .addOnFailureListener { exception ->
                onFailure(exception.message ?: "Failed to download JSON file")
            }
    }

    fun loadJson(onSuccess: (T) -> Unit, onFailure: (String) -> Unit) {
        // An existing file is used as it is and never refreshed here, so only its absence triggers
        // a download.
        if (jsonFile.exists()) {
            val jsonString = jsonFile.readText()
            try {
                val result = parseJson(jsonString)
                onSuccess(result)
            } catch (exception: JsonSyntaxException) {
                onFailure(exception.message ?: "JSON parsing error")
            } catch (exception: Exception) {
                onFailure(exception.message ?: "An error occurred while parsing JSON")
            }
        } else {
            downloadJson(
                onSuccess = { file ->
                    val jsonString = file.readText()
                    try {
                        val result = parseJson(jsonString)
                        onSuccess(result)
                    } catch (exception: JsonSyntaxException) {
                        onFailure(exception.message ?: "JSON parsing error")
                    } catch (exception: Exception) {
                        onFailure(exception.message ?: "An error occurred while parsing JSON")
                    }
                },
                onFailure = { errorMessage ->
                    onFailure(errorMessage)
                }
            )
        }
    }

    fun getAssetFile(assetName: String): File {
        return File(assetDir, assetName)
    }

    /**
     * Builds the same remote path that downloadAsset uses, without fetching anything.
     */
    fun getAssetReference(assetName: String): StorageReference {
        return FirebaseStorage.getInstance().reference
            .child("3d_logo_maker")
            .child("assets")
            .child(assetType)
            .child(assetName)
    }
}

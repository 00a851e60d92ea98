/*
 * Serves art categories and art files for the art asset type on top of JsonAssetLoader. Categories
 * come from the names AssetFileReader returns, each with an empty art list, and the parsed
 * manifest is used only when there are none. loadArtCategories wraps that lookup in an RxJava
 * Single. Art files are addressed as category/art both in the local cache and in remote storage.
 */
package com.solvenor.logomaker.utils.asset_firebase

import android.content.Context
import com.google.firebase.storage.StorageReference
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.solvenor.logomaker.model.Art
import com.solvenor.logomaker.utils.AssetFileReader
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.io.File

class ArtAssetUtil(context: Context) :
    JsonAssetLoader<List<FirebaseArtCategory>>(
        context, AssetArtPaths.ART_FOLDER, "3d_art_category.json"
    ) {

    companion object {
        fun create(context: Context): ArtAssetUtil {
            return ArtAssetUtil(context)
        }
    }

    override fun parseJson(jsonString: String): List<FirebaseArtCategory> {
        // The TypeToken keeps the generic element type, so Gson builds FirebaseArtCategory objects
        // rather than plain maps.
        val categoryType = object : TypeToken<List<FirebaseArtCategory>>() {}.type
        return Gson().fromJson(jsonString, categoryType)
    }

    private fun emitArtCategories(emitter: SingleEmitter<List<FirebaseArtCategory>>) {
        val categoryNames = AssetFileReader.getInstance(context).getArtCategories()
        val categories = categoryNames.map { categoryName ->
            FirebaseArtCategory(categoryName, emptyList())
        }
        if (categories.isNotEmpty()) {
            emitter.onSuccess(categories)
        } else {
            // This runs only when the asset list is empty. loadJson may finish after a download,
            // so the Single completes from that callback.
            loadJson(
                onSuccess = { categories ->
                    emitter.onSuccess(categories)
                },
                onFailure = {
                    emitter.onError(Throwable("Failed to load art categories"))
                }
            )
        }
    }

    fun downloadArt(category: String, art: String, onSuccess: (File) -> Unit, onFailure: () -> Unit) {
        // For example, category "animals" and art "cat.png" map to assetDir/animals/cat.png
        // locally and to the same relative path under the remote asset folder.
        downloadAsset("$category/$art", onSuccess, onFailure)
    }

    fun getArtReference(category: String, art: String): StorageReference {
        return getAssetReference("$category/$art")
    }

    fun getArtFile(category: String, art: String): File {
        return getAssetFile("$category/$art")
    }

    fun loadArtCategories(): Single<List<FirebaseArtCategory>> {
        return Single.create {
            emitArtCategories(it)
        }
    }

    fun getArtsForCategory(category: String): List<Art> {
        // This expects the manifest to be on disk already, because readText sits outside the try
        // and a missing file throws to the caller.
        val jsonString = jsonFile.readText()
        try {
            val categories = parseJson(jsonString)
            val arts = mutableListOf<Art>()
            // An unknown category, or one with no arts, yields an empty list.
            val matchingCategory = categories.find { it.category == category }
            matchingCategory?.arts?.forEach {
                // The path is the local copy, which exists once downloadArt has run.
                arts.add(Art(it, getArtFile(category, it).path))
            }
            return arts
        } catch (exception: JsonSyntaxException) {
            return emptyList()
        } catch (exception: Exception) {
            return emptyList()
        }
    }
}

/*
 * Loads the texture index through JsonAssetLoader and turns each item's relative path into a file
 * under the loader's root directory. The two top-level helpers are shared with the background
 * store, and loadSingle turns the loader's success and failure callbacks into a Single that runs
 * loadJson again on each subscribe, wrapping a failure in a new Throwable.
 */
package com.solvenor.logomaker.utils.asset_firebase

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solvenor.logomaker.AppConfig
import com.solvenor.logomaker.model.Background
import io.reactivex.rxjava3.core.Single
import java.io.File

/**
 * The texture store: the index 3d_texture.json and its images under texture/ in storage. The
 * editor's text backgrounds are these textures too.
 */
class AssetFirebase(context: Context) :
    JsonAssetLoader<List<Background>>(context, TEXTURE_DIR, AppConfig.TEXTURE_FILE) {

    companion object {
        private var instance: AssetFirebase? = null

        fun getInstance(context: Context): AssetFirebase {
            // Built on the application context, so the process-wide instance does not hold on to
            // an activity.
            return instance ?: AssetFirebase(context.applicationContext).also { instance = it }
        }
    }

    override fun parseJson(jsonString: String): List<Background> = parseBackgrounds(jsonString, rootDir)

    fun getTextures(): Single<List<Background>> = loadSingle()
}

/**
 * Index items carry a name and a path relative to the asset root (e.g. "texture/t1.png"), which
 * becomes the local cache file, the same one getAssetFile(name) gives.
 */
internal fun parseBackgrounds(jsonString: String, rootDir: File): List<Background> {
    val type = object : TypeToken<List<Background>>() {}.type
    // Gson fills each Background's name and path from the matching JSON fields.
    val items: List<Background> = Gson().fromJson(jsonString, type)
    // The objects are rebuilt so that path becomes rootDir joined with the relative path; for
    // example, "texture/t1.png" becomes <root>/texture/t1.png.
    return items.map { Background(it.name, File(rootDir, it.path).path) }
}

/** The index, from the cache or downloaded, once per subscription. */
internal fun <T : Any> JsonAssetLoader<T>.loadSingle(): Single<T> = Single.create { emitter ->
    loadJson(onSuccess = { emitter.onSuccess(it) }, onFailure = { emitter.onError(Throwable(it)) })
}

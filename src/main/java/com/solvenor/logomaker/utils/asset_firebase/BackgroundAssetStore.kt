/*
 * Mirrors the texture store for backgrounds: the same JsonAssetLoader base, the same
 * parseBackgrounds mapping under the loader's root, and getBackgrounds exposing the load as a
 * Single.
 */
package com.solvenor.logomaker.utils.asset_firebase

import android.content.Context
import com.solvenor.logomaker.AppConfig
import com.solvenor.logomaker.model.Background
import io.reactivex.rxjava3.core.Single

/**
 * The background image store: the index 3d_background.json and its images under background/ in
 * storage, cached locally.
 */
class BackgroundAssetStore(context: Context) :
    JsonAssetLoader<List<Background>>(context, AssetBackgroundPaths.BACKGROUND_FOLDER, AppConfig.BACKGROUND_FILE) {

    companion object {
        private var instance: BackgroundAssetStore? = null

        fun getInstance(context: Context): BackgroundAssetStore {
            // A single instance per process, once created, built on the application context.
            return instance ?: BackgroundAssetStore(context.applicationContext).also { instance = it }
        }
    }

    override fun parseJson(jsonString: String): List<Background> = parseBackgrounds(jsonString, rootDir)

    fun getBackgrounds(): Single<List<Background>> = loadSingle()
}

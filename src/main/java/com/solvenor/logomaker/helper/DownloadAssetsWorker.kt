/*
 * Runs the three index loads in order on the worker thread, blocking on each. A load that throws
 * ends the work as a failure at once, and the later loads never run. After each success, progress
 * is published as the percentage of loads done.
 */
package com.solvenor.logomaker.helper

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.solvenor.logomaker.utils.asset_firebase.ArtAssetUtil
import com.solvenor.logomaker.utils.asset_firebase.AssetFirebase
import com.solvenor.logomaker.utils.asset_firebase.BackgroundAssetStore

/**
 * Brings the art, texture and background indexes into the local cache (downloading those not yet
 * there), reporting the percentage done as progress under KEY_PROGRESS. Fails when one is
 * unavailable.
 */
class DownloadAssetsWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    companion object {
        const val KEY_PROGRESS = "progress"
    }

    override fun doWork(): Result {
        // Lambdas, so each store is created and queried only when its turn comes.
        val indexes = listOf(
            { ArtAssetUtil.create(applicationContext).loadArtCategories().blockingGet() },
            { AssetFirebase.getInstance(applicationContext).getTextures().blockingGet() },
            { BackgroundAssetStore.getInstance(applicationContext).getBackgrounds().blockingGet() }
        )
        indexes.forEachIndexed { index, load ->
            try {
                load()
            } catch (e: RuntimeException) {
                return Result.failure()
            }
            // Integer percentage: with three loads this gives 33, 66, then 100.
            setProgressAsync(workDataOf(KEY_PROGRESS to (index + 1) * 100 / indexes.size))
        }
        return Result.success()
    }
}

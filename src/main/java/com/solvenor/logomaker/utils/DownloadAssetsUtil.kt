/*
 * Enqueues a one-time DownloadAssetsWorker job and passes each of that job's WorkInfo updates to
 * the caller's handler, tied to a lifecycle owner.
 */
package com.solvenor.logomaker.utils

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.solvenor.logomaker.helper.DownloadAssetsWorker

object DownloadAssetsUtil {
    fun observeDownloadAssets(context: Context, lifecycleOwner: LifecycleOwner, handle: ((WorkInfo) -> Unit)) {
        // Each call builds and enqueues a new request, so calling twice starts two separate
        // download jobs.
        val downloadAsset = OneTimeWorkRequestBuilder<DownloadAssetsWorker>()
            .addTag("download assets")
            .build()
        WorkManager.getInstance(context)
            .enqueue(downloadAsset)

        val data = WorkManager.getInstance(context).getWorkInfoByIdLiveData(downloadAsset.id)
        data.observe(lifecycleOwner, Observer(function = { if (it != null) handle.invoke(it) }))
    }
}

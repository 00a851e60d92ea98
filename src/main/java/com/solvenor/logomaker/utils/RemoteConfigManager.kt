package com.solvenor.logomaker.utils

import android.app.Activity
import com.lanbenix.adsmodule.AdsManager
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.solvenor.three.logomaker.R

object RemoteConfigManager {
    private const val TAG = "RemoteConfigUtil"

    /**
     * Both flags stay false until a fetch succeeds. A failed fetch leaves earlier values
     * untouched.
     */
    var showDiscount = false
    var showAdsOnExit = false

    fun fetchRemoteConfig(activity: Activity) {
        // Fetched values are cached for 3600 s. Calls inside that window activate the cached
        // values instead of contacting the server.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setConfigSettingsAsync(configSettings)

        // Set default values
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).apply {
            // apply runs at once, so the fetch starts without waiting for the defaults task. The
            // listener is not bound to the activity, so a fetch that ends after the splash is still applied.
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                    onFetchComplete(remoteConfig, activity, task)
                }

        }
    }

    /**
     * handle result from fetching remote config
     */
    private fun onFetchComplete(
        remoteConfig: FirebaseRemoteConfig,
        activity: Activity,
        task: Task<Boolean>
    ) {
        // On failure nothing is applied, and the ad timings, template version and flags keep what
        // they held.
        if (task.isSuccessful) {
            val timeShowAds =
                remoteConfig.getLong("threelogo_time_show_ads")
            val timeShowDialog =
                remoteConfig.getLong("threelogo_time_show_dialog")
            // The version is read as a Long and narrowed to Int.
            val logo3dVersion =
                remoteConfig.getLong("logo_3d_template_version")
                    .toInt()
            TemplateTreeRepository.getInstance(activity).setTreeVersion(logo3dVersion)
            AdsManager.getInstance().setTimeShowAds(timeShowAds)
            AdsManager.getInstance().setTimeShowDialog(timeShowDialog)

            // show ads on exit
            showAdsOnExit = remoteConfig.getBoolean("threelogo_show_ads_exit_v28")

            showDiscount = remoteConfig.getBoolean("show_discount_2024")
        }
    }
}

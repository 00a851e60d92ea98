// Stand-in for the maker's ads SDK initializer (com.lanbenix.adsmodule): starts no SDK, reports done at once.
package com.lanbenix.adsmodule

import android.content.Context
import android.os.SystemClock

object AdsInitializer {
    fun initialize(
        context: Context,
        testMode: Boolean,
        debug: Boolean,
        firstLaunch: Boolean,
        onInitialized: (String, Long) -> Unit,
    ) {
        val start = SystemClock.elapsedRealtime()
        onInitialized(context.packageName, SystemClock.elapsedRealtime() - start)
    }
}

package com.solvenor.logomaker.helper

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs the template events to Firebase Analytics.
 */
object FirebaseAnalysisHelper {

    fun logTemplateOpen(context: Context, source: String) {
        val bundle = Bundle()
        bundle.putString("source", source)
        FirebaseAnalytics.getInstance(context).logEvent("template_open", bundle)
    }

    fun logTemplateSave(context: Context, source: String, name: String) {
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putString("name", name)
        FirebaseAnalytics.getInstance(context).logEvent("template_save", bundle)
    }
}

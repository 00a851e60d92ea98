/*
 * Returns the app's language tags from the first non-empty source, checked in order: AppCompat
 * per-app locales, then LocaleManager's app locales on Android 13 and up, then the device
 * configuration. For example, an AppCompat setting of "fr" wins over an English system locale.
 */
package com.solvenor.logomaker.utils

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate

object LocaleUtils {

    fun getAppLanguageTag(context: Context): String {
        val appLocales = AppCompatDelegate.getApplicationLocales()
        if (!appLocales.isEmpty) {
            return appLocales.toLanguageTags()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val localeManager = context.getSystemService(LocaleManager::class.java)
            val systemAppLocales: LocaleList? = localeManager?.applicationLocales
            if (systemAppLocales != null && !systemAppLocales.isEmpty) {
                return systemAppLocales.toLanguageTags()
            }
        }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales.toLanguageTags()
        } else {
            @Suppress("DEPRECATION")
            context.resources.configuration.locale.toLanguageTag()
        }
    }
}

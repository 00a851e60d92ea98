// Stand-in for the maker's language picker dialog (com.lanbenix.languagepicker.dialog): picks one of the app's languages
// and applies it as the per-app locale.
package com.lanbenix.languagepicker.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.DialogFragment
import com.solvenor.three.logomaker.R
import java.util.Locale

class LanguagePickerDialog : DialogFragment() {
    private var onSelected: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val tags = languageTags(requireContext())
        val current = AppCompatDelegate.getApplicationLocales()[0]?.language
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.lb_choose_language)
            .setSingleChoiceItems(tags.map(::displayName).toTypedArray(), tags.indexOf(current)) { _, which ->
                applyLanguage(tags[which])
                onSelected()
                dismiss()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        fun newInstance(onSelected: () -> Unit) = LanguagePickerDialog().apply { this.onSelected = onSelected }

        internal fun languageTags(context: Context): List<String> =
            context.resources.getStringArray(R.array.lb_language_tags).toList()

        /** The language's own name for itself, e.g. "vi" -> "Tiếng Việt". */
        internal fun displayName(tag: String): String {
            val locale = Locale.forLanguageTag(tag)
            return locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }
        }

        internal fun applyLanguage(tag: String) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag))
        }
    }
}

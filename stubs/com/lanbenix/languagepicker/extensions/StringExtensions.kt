// Stand-in for the maker's string extensions (com.lanbenix.languagepicker.extensions).
package com.lanbenix.languagepicker.extensions

import java.util.Locale

object StringExtensions {
    /** The text with its first character in title case for the locale, e.g. "abstract logo" -> "Abstract logo". */
    @JvmStatic
    fun capitalize(text: String, locale: Locale): String =
        text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
}

fun String.capitalizeFirstChar(locale: Locale): String = StringExtensions.capitalize(this, locale)

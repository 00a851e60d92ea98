package com.solvenor.logomaker.model

import java.util.Locale

/**
 * Catalog of fonts dedicated to specific locales, indexed by normalized locale tag.
 * Entries keep their declaration order.
 */
class FontCatalog(items: List<LocaleFonts>) {
    private val items: List<LocaleFonts> = items
    /**
     * Keys are normalized tags. If two entries normalize to the same tag, associate keeps the
     * later entry's files.
     */
    private val index: Map<String, List<String>> =
        items.associate { localeFonts ->
            normalize(localeFonts.localeTag) to
                localeFonts.fontFiles.map { it.fontFile }
        }

    /**
     * This keeps the language of the first tag so lookups ignore case and region, e.g. "VI" and
     * "vi-VN,en-US" become "vi".
     */
    private fun normalize(localeTag: String): String = Locale.forLanguageTag(localeTag).language

    /** Font files supporting the language, in declaration order; empty when unknown. */
    fun fontsFor(localeTag: String): List<String> = index[normalize(localeTag)] ?: emptyList()

    /** Normalized locale tags that have a dedicated font. */
    fun locales(): Set<String> = index.keys

    fun supports(
        localeTag: String,
        fontFile: String,
    ): Boolean = fontsFor(localeTag).any { it == fontFile }

    companion object {
        /**
         * This shared catalog backs the companion helpers below. Each locale here has exactly one
         * dedicated font.
         */
        val specificFonts =
            FontCatalog(
                listOf(
                    LocaleFonts(
                        "vi",
                        listOf(
                            FontConfig("Vietnamese Font.ttf", "Font Tiếng Việt"),
                        ),
                    ),
                    LocaleFonts(
                        "ko",
                        listOf(
                            FontConfig("Korean Font.ttf", "한국어 글꼴"),
                        ),
                    ),
                    LocaleFonts(
                        "ja",
                        listOf(
                            FontConfig("Japanese Font.ttf", "日本語フォント"),
                        ),
                    ),
                ),
            )

        /** Supported beats unsupported, then case-insensitive by file name. */
        private fun compareFonts(
            localeTag: String,
            leftFont: String,
            rightFont: String,
        ): Int {
            // Both lookups run on every comparison the sort makes, so the cost grows with the
            // number of comparisons.
            val leftSpecific = specificFonts.supports(localeTag, leftFont)
            val rightSpecific = specificFonts.supports(localeTag, rightFont)
            return when {
                leftSpecific && !rightSpecific -> -1
                !leftSpecific && rightSpecific -> 1

                // Equal support (both specific or neither): order by file name, ignoring case.
                else -> leftFont.compareTo(rightFont, ignoreCase = true)
            }
        }

        fun getFontSpecificName(
            localeTag: String,
            fontFile: String,
        ): String? {
            val normalizedLocale = Locale.forLanguageTag(localeTag).language
            return specificFonts.items
                .find { it.localeTag == normalizedLocale }
                ?.fontFiles
                ?.find { it.fontFile == fontFile }
                ?.fontSpecificName
        }

        /**
         * Sorts font files so that those supporting the language come first, then by file
         * name, case-insensitive. The sort is stable, so full ties keep their input order.
         */
        fun sortedFontsSupportToTop(
            localeTag: String,
            fontFiles: Array<String>,
        ): Array<String> {
            val normalizedLocale = Locale.forLanguageTag(localeTag).language
            // For "ko", ["b.ttf", "Korean Font.ttf", "A.ttf"] becomes ["Korean Font.ttf", "A.ttf",
            // "b.ttf"].
            return fontFiles
                .sortedWith { left, right -> compareFonts(normalizedLocale, left, right) }
                .toTypedArray()
        }
    }
}

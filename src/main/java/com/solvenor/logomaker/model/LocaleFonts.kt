package com.solvenor.logomaker.model

/** The fonts dedicated to one locale (a BCP 47 tag), used by FontCatalog. */
data class LocaleFonts(val localeTag: String, val fontFiles: List<FontConfig>)

/** A font file under assets/fonts/ and the name shown for it in its locale. */
data class FontConfig(val fontFile: String, val fontSpecificName: String)

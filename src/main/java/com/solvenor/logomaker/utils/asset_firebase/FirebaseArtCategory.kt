package com.solvenor.logomaker.utils.asset_firebase

/**
 * One entry of the art index 3d_art_category.json: a category and the file names of its arts.
 */
data class FirebaseArtCategory(val category: String, val arts: List<String>?)

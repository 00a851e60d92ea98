/*
 * Saves a bitmap as a PNG in the shared Pictures collection and returns its MediaStore Uri, or
 * null on failure. With scoped storage (as PurchaseHelper reports it), it inserts a MediaStore row
 * first and streams the image into it. Otherwise it writes a file under public Pictures through
 * FileHelper and then registers that path.
 */
package com.solvenor.logomaker.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException
import kotlin.io.use

object ImageSaver {

    /**
     * Save image
     */
    fun saveBitmap(context: Context, bitmap: Bitmap, fileName : String, folder : String? = null): Uri? {
        return if (PurchaseHelper.isScopedStorageEnabled()) {
            // Android 10+
            val resolver = context.contentResolver
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                // RELATIVE_PATH puts the image in Pictures/<folder>, for example
                // Pictures/LogoMaker when no folder is given.
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + File.separator + (folder ?: "LogoMaker")
                )
            }

            // A null insert means no row was created, so nothing is written and null is returned.
            val uri = resolver.insert(MediaStore.Images.Media.getContentUri("external"), values) ?: return null
            try {
                resolver.openOutputStream(uri)?.use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    stream.flush()
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                return null
            }
            uri
        } else {
            //Android 9-
            val publicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val folder = File(publicDirectory, folder ?: "LogoMaker").apply {
                // make sure the folder exists
                if (!exists()) mkdirs()
            }
            val imageFile = File(folder, fileName)
            try {
                FileHelper.getInstance(context).writeBitmap(imageFile, bitmap)

                val values = ContentValues().apply {
                    // DATA holds the absolute path, which is how MediaStore indexes a file this
                    // branch has already written to disk.
                    put(MediaStore.MediaColumns.DATA, imageFile.absolutePath)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                }
                context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}

/*
 * Returns the text after the last slash, or the whole path if there is none.
 */
package com.solvenor.logomaker.utils

class PathUtils {
    companion object{
         fun getFileName(path: String): String {
             return path.substringAfterLast("/")
         }
    }
}

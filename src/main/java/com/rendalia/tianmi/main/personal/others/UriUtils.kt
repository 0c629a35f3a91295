/*
 * Turns a picker uri into a readable file path. File uris give their path. Content uris first try
 * the media store data column and otherwise copy the stream into cacheDir/uri_files. The queries
 * catch exceptions and return null, so callers only need to check for null.
 */
package com.rendalia.tianmi.main.personal.others

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File

object UriUtils {

    /**
     * The file behind [uri]: a file uri gives its path; a content uri the media store path when
     * the file is readable there, otherwise a copy in the cache directory. Null when nothing can
     * be read.
     */
    fun getRealPathFromUri(context: Context, uri: Uri): String? {
        when (uri.scheme) {
            // A uri without a scheme is read as a plain path.
            null, ContentResolver.SCHEME_FILE -> return uri.path
            ContentResolver.SCHEME_CONTENT -> {
                // The data column is used only when that file can be read from here; if it is
                // absent or unreadable, a copy is made instead.
                queryDataColumn(context, uri)?.let { path ->
                    if (File(path).canRead()) return path
                }
                return copyToCache(context, uri)
            }
        }
        // Any other scheme, such as http, gives null.
        return null
    }

    @Suppress("DEPRECATION")
    private fun queryDataColumn(context: Context, uri: Uri): String? {
        return try {
            // use closes the cursor; a null cursor gives null.
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun displayName(context: Context, uri: Uri): String? {
        return try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun copyToCache(context: Context, uri: Uri): String? {
        return try {
            // Slashes are replaced so the name stays one file name, for example "a/b.jpg" becomes
            // "a_b.jpg". A missing name falls back to the current time.
            val name = displayName(context, uri)?.replace('/', '_') ?: "${System.currentTimeMillis()}"
            val dir = File(context.cacheDir, "uri_files").apply { mkdirs() }
            // The time prefix keeps two copies of the same name apart; copies are not deleted
            // here.
            val file = File(dir, "${System.currentTimeMillis()}_$name")
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            } ?: return null
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}

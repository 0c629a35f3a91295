package com.rendalia.tianmi.tools.file

import android.content.Context
import java.io.File
import java.util.Locale

/**
 * The app's cache: its size for the settings screen, and clearing it.
 */
object DataClearUtil {

    private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    /**
     * Total size of the cache directories, e.g. "0.0B", "512.0KB", "12.34MB".
     */
    fun getTotalCacheSize(context: Context): String {
        return formatSize(cacheDirs(context).sumOf { sizeOf(it) })
    }

    fun clearAllCache(context: Context) {
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun sizeOf(file: File): Long {
        if (!file.exists()) return 0L
        return if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()
    }

    private fun formatSize(size: Long): String {
        val kb = size / 1024.0
        return when {
            kb < 1 -> "${size}B"
            kb < 1024 -> String.format(Locale.US, "%.1fKB", kb)
            kb < 1024 * 1024 -> String.format(Locale.US, "%.2fMB", kb / 1024)
            else -> String.format(Locale.US, "%.2fGB", kb / 1024 / 1024)
        }
    }
}

/*
 * Writes a bitmap to a file in the given format; quality starts at 100 and can be changed by
 * chaining quality() before saveToFile.
 */
package com.rendalia.tianmi.basic

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class Compress(private val bitmap: Bitmap, private val format: Bitmap.CompressFormat) {

    /**
     * Passed unchanged to Bitmap.compress, with no range check here.
     */
    private var quality = 100

    fun quality(quality: Int): Compress {
        this.quality = quality
        return this
    }

    @Throws(IOException::class)
    fun saveToFile(file: File) {
        val outputStream = FileOutputStream(file)
        bitmap.compress(format, quality, outputStream)
        outputStream.close()
    }

    @Throws(IOException::class)
    fun saveToFile(path: String) = saveToFile(File(path))
}

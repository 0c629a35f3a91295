/*
 * Writes a blank bitmap of the given size as a JPEG into the file and returns the file.
 */
package com.rendalia.tianmi.testing

import android.graphics.Bitmap
import java.io.File

/** A [width] × [height] JPEG written to [file], as a photo that the system picker hands back. */
internal fun pickedPhoto(file: File, width: Int, height: Int): File = file.apply {
    // Quality 90; use closes the stream even if compressing throws.
    outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
}

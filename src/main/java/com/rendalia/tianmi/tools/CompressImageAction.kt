/*
 * Picks a handling path from a bounds-only decode of the image header. GIF and animated WebP files
 * are copied unchanged into the external cache dir. Every other image is decoded, rotated by its
 * EXIF orientation, shrunk to fit within 1440 on the short edge and 2560 on the long edge, and
 * written as a JPEG at the given quality. On success the new file goes to CompressImageResult
 * through Util.runOnUIThread together with the callback. Cache file names join the current
 * millisecond time with a random number below 100.
 */
package com.rendalia.tianmi.tools

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import com.rendalia.tianmi.basic.App
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.random.Random

/**
 * Compresses the image at [path] into a JPEG in the external cache dir; animated GIF/WebP files are copied as they are.
 */
internal class CompressImageAction(private val path: String, private val callback: (newPath: String) -> Unit, quality: Int) : () -> Unit {

    /**
     * Passed straight to Bitmap.compress as the JPEG quality, which that API reads on a 0 to 100
     * scale.
     */
    private val quality: Int

    init {
        this.quality = quality
    }

    /**
     * Runs on the calling thread; every branch, GIF and animated WebP included, posts callback to
     * the UI thread.
     */
    override fun invoke() {
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds set, decodeFile fills outMimeType without allocating pixels, so
        // choosing the branch costs no bitmap memory.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        if ("image/gif" == options.outMimeType) {
            //GIF
            val newFile = File(App.getInstance().externalCacheDir, "__temp_" + System.currentTimeMillis() + '_' + Random.nextInt(100) + ".gif")
            val oldFile = File(path)
            oldFile.copyTo(newFile, true)

            Util.runOnUIThread(CompressImageResult(callback, newFile))
        } else if ("image/webp" == options.outMimeType) {
            // 跳过动态webp
            val fi = FileInputStream(path)
            // Only the first 64 bytes are read, so the ANIM or ANMF chunk tags are detected only
            // when they appear in that header.
            val buf = ByteArray(64)
            val read = fi.read(buf)
            fi.close()
            // Builds a string from the header bytes only to search for the ASCII chunk names.
            val str = String(buf, 0, read)
            if (str.contains("ANIM") || str.contains("ANMF")) {
                // webp动图
                val newFile = File(App.getInstance().externalCacheDir, "__temp_" + System.currentTimeMillis() + '_' + Random.nextInt(100) + ".webp")
                val oldFile = File(path)
                oldFile.copyTo(newFile, true)

                Util.runOnUIThread(CompressImageResult(callback, newFile))
                return
            }

            // A null bitmap means the platform could not decode the file; this path shows a toast
            // and returns without posting the callback.
            val decodedBitmap = BitmapFactory.decodeFile(path)
            if (decodedBitmap == null) {
                Util.showToast("图片压缩失败.请尝试换一张图片")
                return
            }

            val matrix = Matrix()
            val exif = ExifInterface(path)
            // Comes from the EXIF orientation tag; rotating by it makes the saved JPEG upright.
            val rotation = exif.rotationDegrees
            //执行图片的旋转动作
            matrix.postRotate(rotation.toFloat())
            val bitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.width, decodedBitmap.height, matrix, false)
            var newBitmap: Bitmap? = null
            val minEdge = kotlin.math.min(bitmap.width, bitmap.height)
            // Subtracting the shorter edge from the sum of both edges leaves the longer edge, so
            // the limits apply in either orientation.
            val maxEdge = bitmap.width + bitmap.height - minEdge
            // Scaling by the smaller ratio keeps the aspect ratio and fits both limits; for
            // example, 3000x4000 gives ratios 0.48 and 0.64, so scale 0.48 yields 1440x1920.
            if (minEdge > 1440 || maxEdge > 2560) {
                val scale_w = 1440.0f / minEdge
                val scale_h = 2560.0f / maxEdge
                val scale = Math.min(scale_w, scale_h)
                // toInt truncates, so each scaled edge can end up one pixel below the exact
                // product; filter=false means no smoothing is applied.
                newBitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), false)
            }

            val newFile = File(App.getInstance().externalCacheDir, "__temp_" + System.currentTimeMillis() + '_' + Random.nextInt(100) + ".jpg")
            val stream = FileOutputStream(newFile)
            if (newBitmap != null) {
                newBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            }
            stream.close()
            // Recycled only after compress has written the file; when rotation is 0, createBitmap
            // may return decodedBitmap itself, so bitmap and decodedBitmap can be the same object.
            newBitmap?.recycle()
            bitmap.recycle()
            decodedBitmap.recycle()

            Util.runOnUIThread(CompressImageResult(callback, newFile))
        } else {
            // Repeats the still-WebP steps, so a change to rotation, scaling or output must be
            // made in both branches.
            val decodedBitmap = BitmapFactory.decodeFile(path)
            if (decodedBitmap == null) {
                Util.showToast("图片压缩失败.请尝试换一张图片")
                return
            }

            val matrix = Matrix()
            val exif = ExifInterface(path)
            val rotation = exif.rotationDegrees
            //执行图片的旋转动作
            matrix.postRotate(rotation.toFloat())
            val bitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.width, decodedBitmap.height, matrix, false)
            var newBitmap: Bitmap? = null
            val minEdge = kotlin.math.min(bitmap.width, bitmap.height)
            val maxEdge = bitmap.width + bitmap.height - minEdge
            if (minEdge > 1440 || maxEdge > 2560) {
                val scale_w = 1440.0f / minEdge
                val scale_h = 2560.0f / maxEdge
                val scale = Math.min(scale_w, scale_h)
                newBitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), false)
            }

            val newFile = File(App.getInstance().externalCacheDir, "__temp_" + System.currentTimeMillis() + '_' + Random.nextInt(100) + ".jpg")
            val stream = FileOutputStream(newFile)
            if (newBitmap != null) {
                newBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            }
            stream.close()
            newBitmap?.recycle()
            bitmap.recycle()
            decodedBitmap.recycle()

            Util.runOnUIThread(CompressImageResult(callback, newFile))
        }
    }
}

/*
 * Image file helpers. They build paths under files/tempImages next to the external cache
 * directory, rotate and save bitmaps, copy files, read EXIF rotation and delete lists of paths.
 * readPictureDegree returns 0, 90, 180 or 270, which is the angle form rotateBitmap takes.
 * Failures are printed rather than thrown, except where a null reaches an unchecked call.
 */
package com.rendalia.tianmi.tools.file

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface

import com.rendalia.tianmi.tools.Util

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object ImageFileUtil {

    fun newAppLocalFile(folder: String, fileName: String): File {
        // If externalCacheDir is null, the parent is null too, and File then treats
        // "files/tempImages" as a relative path.
        val filesDir = File(Util.appContext.externalCacheDir?.parent,"files/tempImages")
        val folderDir = File(filesDir, folder)
        if (!folderDir.exists()) {
            // mkdirs creates every missing level. Its result is not checked, so the returned File
            // may sit in a folder that does not exist.
            folderDir.mkdirs()
        }
        return File(folderDir,fileName)
    }

    /**
     * 旋转处理
     */
    fun rotateBitmap(angle: Int, bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        // 创建新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun saveBitmap(bitmap: Bitmap, file: File) {
        // An existing file is removed first, so the new PNG replaces it.
        if (file.exists()) {
            file.delete()
        }
        try {
            val out = FileOutputStream(file)
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun copy(input: File?, output: File?) {
        try {
            // A null input or output makes the stream constructor throw NullPointerException,
            // which neither catch handles.
            val fis = FileInputStream(input)
            val fos = FileOutputStream(output)
            var len: Int
            //由于不知道文件的大小，定义1Kb的缓冲区，每次读取1Kb
            val buf = ByteArray(1024)
            //循环读取文件，如果读取的长度不是-1，源文件还没读完，需要继续读
            while (fis.read(buf).also { len = it } != -1) {
                //每次读完1Kb 后，就写入到目标文件中，并且是从零开始写，写len长度
                fos.write(buf, 0, len)
            }
            //关闭资源
            fis.close()
            fos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    /**
     * 读取图片的旋转的角度
     *
     * @param path 图片绝对路径
     * @return 图片的旋转角度
     */
    fun readPictureDegree(path: String?): Int {
        var degree = 0
        try {
            // A null path throws NullPointerException here, which the IOException catch does not
            // handle.
            val exifInterface = ExifInterface(path!!)
            val orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            // Any other EXIF orientation, including flips and transposes, leaves the angle at 0.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return degree
    }

    fun deleteImage(pathList: List<String>) {
        for (path in pathList) {
            val file = File(path)
            // Paths that do not exist are skipped. The result of delete is ignored, so a failed
            // delete goes unreported.
            if (file.exists()) {
                file.delete()
            }
        }
    }
}

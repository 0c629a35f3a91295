/*
 * Stream helpers that copy a file, read a whole file as UTF-8 text, write or append text, and save
 * a Bitmap as JPEG. Each helper catches any Throwable, prints it and closes its streams through
 * Util.closeQuietly in finally. The writing helpers delete their target on failure, so callers
 * never get an exception back. They must instead check the result or the file itself.
 */
package com.rendalia.tianmi.tools.file

import android.graphics.Bitmap

import com.rendalia.tianmi.tools.Util

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets

object FileUtil {

    fun copyFile(sourceFile: File, targetFilePath: String): File? {
        var targetFile: File? = null
        var fis: FileInputStream? = null
        var fos: FileOutputStream? = null
        try {
            fis = FileInputStream(sourceFile.absolutePath)

            targetFile = File(targetFilePath)
            // Missing parent directories are created. A path with no parent is used relative to
            // the working directory.
            if ((targetFile.parentFile == null || !targetFile.parentFile!!.exists())) {
                targetFile.parentFile?.mkdirs()
            }
            if (!targetFile.exists()) {
                targetFile.createNewFile()
            }

            fos = FileOutputStream(targetFilePath)
            val bytes = ByteArray(8192)
            var read = -1
            // The loop copies one chunk per pass until read returns -1 at end of stream. A
            // 20000-byte file goes in chunks of 8192, 8192 and 3616.
            while (fis.read(bytes, 0, bytes.size).also { read = it } > 0) {
                fos.write(bytes, 0, read)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // The partial copy is deleted, yet targetFile is still returned, so a non-null result
            // does not prove the copy worked. It is null only when opening the source failed.
            targetFile?.delete()
        } finally {
            Util.closeQuietly(fis)
            Util.closeQuietly(fos)
        }
        return targetFile
    }

    fun read(file: File): String? {
        if (!file.exists()) {
            return null
        }
        var fis: FileInputStream? = null
        var reader: InputStreamReader? = null
        var bufferReader: BufferedReader? = null
        try {
            fis = FileInputStream(file)
            reader = InputStreamReader(fis, StandardCharsets.UTF_8)
            bufferReader = BufferedReader(reader)
            val sb = StringBuffer()
            // readLine strips line terminators and nothing adds them back, so "a\nb" comes back as
            // "ab".
            var str = bufferReader.readLine()
            while (str != null) {
                sb.append(str)
                str = bufferReader.readLine()
            }
            return sb.toString()
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            Util.closeQuietly(bufferReader)
            Util.closeQuietly(reader)
            Util.closeQuietly(fis)
        }
        // Reached when opening or reading threw. Together with the missing-file check, null means
        // "no content".
        return null
    }

    fun write(file: File, data: String, append: Boolean) {
        var fos: FileOutputStream? = null
        var writer: OutputStreamWriter? = null
        var bufferWriter: BufferedWriter? = null
        try {
            if (!file.exists()) {
                file.createNewFile()
            }
            // With append true the data goes after the existing bytes. With false the file is
            // truncated first.
            fos = FileOutputStream(file, append)
            writer = OutputStreamWriter(fos, StandardCharsets.UTF_8)
            bufferWriter = BufferedWriter(writer)
            bufferWriter.append(data)
        } catch (e: Throwable) {
            e.printStackTrace()
            // On failure the whole file is deleted, including content that was there before an
            // append.
            file.delete()
        } finally {
            // Closing the BufferedWriter flushes its buffer to the stream, so it is closed before
            // the writer and stream beneath it.
            Util.closeQuietly(bufferWriter)
            Util.closeQuietly(writer)
            Util.closeQuietly(fos)
        }
    }


    //将Bitmap写入磁盘
    fun writeBitmapToDisk(file: File, data: Bitmap, quality: Int = 100) {
        var fos: FileOutputStream? = null
        try {
            if (!file.exists()) {
                file.createNewFile()
            }
            fos = FileOutputStream(file)
            // The output is always JPEG whatever the file name, so any transparency is lost.
            // Quality runs from 0 to 100 and defaults to 100.
            data.compress(Bitmap.CompressFormat.JPEG, quality, fos)
        } catch (e: Throwable) {
            e.printStackTrace()
            file.delete()
        } finally {
            Util.closeQuietly(fos)
        }
    }


}

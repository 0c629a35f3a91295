/*
 * Extracts a zip archive into a folder and packs a flat list of files into a new archive; both
 * refuse to run on the main thread via require. unzip streams each entry to disk, creating parent
 * folders first, and calls the completion callback only when every entry was processed without an
 * exception. zip writes each file under its bare name, and a file that fails is logged and left
 * out while the rest are still added.
 */
package com.rendalia.tianmi.tools

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

object ZipUtil {
    fun unzip(zipFileString: String, outPathString: String, completedCallback: () -> Unit) {
        Util.log("ZipUtil unzip [${Util.isMainThread()}] $zipFileString $outPathString")
        // Throws IllegalArgumentException on the main thread; this is before the try, so it
        // reaches the caller and the callback is not run.
        require(!Util.isMainThread())
        var input: ZipInputStream? = null
        var output: FileOutputStream? = null
        try {
            input = ZipInputStream(FileInputStream(zipFileString))
            var entry: ZipEntry? = input.nextEntry
            while (entry != null) {
                Util.log("ZipUtil unzip process $entry")
                // Entries with "../" anywhere in their name are skipped and never written.
                if (entry.name.contains("../")) {
                    entry = input.nextEntry
                    continue
                }
                if (entry.isDirectory) {
                    // process folder
                    val folderName = entry.name.substring(0, entry.name.length - 1)
                    val folder = File("${outPathString}${File.separator}$folderName")
                    Util.log("ZipUtil unzip create folder $folderName")
                    if (folder.exists()) {
                        folder.delete()
                        Util.log("ZipUtil unzip create folder delete dirty file")
                    }
                    if (!folder.exists()) {
                        Util.log("ZipUtil unzip create folder ${folder.mkdirs()} ${folder.absolutePath}")
                    } else {
                        Util.log("ZipUtil unzip create folder already exists ${folder.absolutePath}")
                    }
                } else {
                    // process file, need mkdir before create
                    val file = File(
                        "${outPathString}${File.separator}${entry.name}"
                    )
                    Util.log("ZipUtil unzip create file ${entry.name}")
                    // Parents are created for file entries too, because an archive need not list a
                    // directory entry before the files inside it.
                    if (file.parentFile?.exists() != true) {
                        Util.log("ZipUtil unzip create file parent ${file.parentFile?.mkdirs()} ${file.parentFile?.absolutePath}")
                    }
                    if (!file.exists()) {
                        Util.log("ZipUtil unzip create file ${file.createNewFile()} ${file.absolutePath}")
                    } else {
                        Util.log("ZipUtil unzip create file already exists ${file.absolutePath}")
                    }
                    try {
                        // FileOutputStream truncates, so an existing file is overwritten; reading
                        // until -1 consumes only the current entry's data, not the rest of the
                        // archive.
                        output = FileOutputStream(file)
                        val buffer = ByteArray(8192)
                        var len = input.read(buffer)
                        while (len != -1) {
                            output.write(buffer, 0, len)
                            output.flush()
                            len = input.read(buffer)
                        }
                    } finally {
                        Util.closeQuietly(output)
                    }
                }
                entry = input.nextEntry
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        } finally {
            Util.closeQuietly(input)
        }
        Util.log("ZipUtil unzip completed $zipFileString $outPathString")
        completedCallback()
    }

    @Throws(FileNotFoundException::class)
    fun zip(zipOutputPath: String, fileList: List<File>?) {
        Util.log("ZipUtil zip start [fileSize: ${fileList?.size}] output $zipOutputPath")
        // A null list creates no archive and raises no error.
        if (fileList == null) {
            return
        }
        require(!Util.isMainThread())
        val outputZipFile = File(zipOutputPath)
        // Opening the output can throw FileNotFoundException, as declared above; it sits outside
        // any catch, so it reaches the caller.
        val zipOutputStream = ZipOutputStream(FileOutputStream(outputZipFile))
        fileList.forEach { singleFile ->
            Util.log("ZipUtil zip file [${singleFile.absolutePath}]")
            var inputStream: FileInputStream? = null
            try {
                // Entries use only the file name, so folder structure is flattened; a second file
                // with the same name makes putNextEntry throw ZipException, and that file is
                // skipped.
                zipOutputStream.putNextEntry(ZipEntry(singleFile.name))
                inputStream = FileInputStream(singleFile)
                inputStream.also { input ->
                    val body = ByteArray(81960)
                    var length = input.read(body)
                    while (length != -1) {
                        zipOutputStream.write(body, 0, length)
                        length = input.read(body)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                Util.closeQuietly(inputStream)
            }
        }
        // The archive is complete only once this stream is closed, when ZipOutputStream writes the
        // central directory that readers need.
        Util.closeQuietly(zipOutputStream)
        Util.log("ZipUtil zip completed [fileSize: ${fileList.size}] output $zipOutputPath")
    }
}

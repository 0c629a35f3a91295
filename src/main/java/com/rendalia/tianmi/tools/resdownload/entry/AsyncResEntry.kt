/*
 * Describes one downloadable resource and works out its progress stage from its flags and from the
 * files under asyncResDir.
 */
package com.rendalia.tianmi.tools.resdownload.entry

import com.rendalia.tianmi.tools.resdownload.AsyncResApiUtil
import com.rendalia.tianmi.tools.resdownload.asyncResDir
import java.io.File

/**
 * One resource and how far it got: downloaded to localMirrorZipFile, unpacked to
 * localMirrorFileDir, then prepared (loaded). Entries are the same resource when their type is
 * the same, whatever their progress flags.
 */
data class AsyncResEntry(
    val type: String,
    val fileName: String,
    val remoteUrl: String,
    val downloading: Boolean = false,
    val unzipping: Boolean = false,
    val preparing: Boolean = false,
    val prepared: Boolean = false
) {

    companion object {
        /**
         * Server info carries no progress, so every flag starts false.
         */
        fun from(info: AsyncResApiUtil.AsyncResInfo): AsyncResEntry = AsyncResEntry(info.type, info.fileName, info.url)
    }

    val localMirrorZipFile: File
        get() = File(asyncResDir, "$fileName.zip")

    val localMirrorFileDir: File
        get() = File(asyncResDir, fileName)

    /**
     * 0 to download, 1 downloading, 2 to unpack, 3 unpacking, 4 to prepare, 5 preparing,
     * 6 ready.
     */
    val state: Int
        get() = when {
            // Flags for work in progress win over the files on disk; e.g. an entry with unzipping
            // set reports 3 even if its folder already exists.
            prepared -> 6
            preparing -> 5
            unzipping -> 3
            downloading -> 1
            // The folder is checked before the zip, so a resource that is unpacked while its zip
            // remains reports 4, not 2.
            localMirrorFileDir.isDirectory -> 4
            localMirrorZipFile.isFile -> 2
            else -> 0
        }

    /**
     * Only type is compared, so copy(downloading = true) equals the original and finds it in sets
     * and maps; hashCode also uses only type, to match.
     */
    override fun equals(other: Any?): Boolean = other is AsyncResEntry && other.type == type

    override fun hashCode(): Int = type.hashCode()
}

/*
 * Loads the .so files of an unpacked resource into the process, using an ABI folder when the
 * resource has one.
 */
package com.rendalia.tianmi.tools.resdownload.faceunity

import android.os.Build
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.resdownload.entry.AsyncResEntry
import java.io.File

/**
 * Loads the native libraries of an unpacked resource, those of the device's ABI when the resource
 * has a folder per ABI. True when there were libraries and all of them loaded.
 */
fun prepare(entry: AsyncResEntry): Boolean {
    val dir = entry.localMirrorFileDir
    // SUPPORTED_ABIS lists the preferred ABI first, so the first one that has a folder wins; if
    // none has a folder, the whole resource folder is searched.
    val abiDir = Build.SUPPORTED_ABIS.map { File(dir, it) }.firstOrNull { it.isDirectory } ?: dir
    val libraries = abiDir.walkTopDown().filter { it.isFile && it.name.endsWith(".so") }.toList()
    if (libraries.isEmpty()) return false
    return try {
        // Libraries load in walk order; the first link error stops the rest and the function
        // returns false.
        libraries.forEach { System.load(it.absolutePath) }
        true
    } catch (e: UnsatisfiedLinkError) {
        Util.log("prepare ${entry.type} failed: $e")
        false
    }
}

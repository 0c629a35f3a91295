/*
 * Lazily resolves the asyncRes folder beside the external cache directory, replacing any plain
 * file there and creating missing directories.
 */
package com.rendalia.tianmi.tools.resdownload

import com.rendalia.tianmi.tools.Util
import java.io.File

val asyncResDir: File by lazy {
    val cacheDir = Util.appContext.externalCacheDir
    val target = File(cacheDir?.parent, "files/asyncRes")

    if (target.exists() && !target.isDirectory) {
        target.delete()
    }

    if (!target.exists()) {
        target.mkdirs()
    }

    target
}

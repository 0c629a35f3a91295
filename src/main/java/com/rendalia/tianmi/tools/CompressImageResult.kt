/*
 * A callable that, when invoked, passes the file's absolute path to the stored callback.
 */
package com.rendalia.tianmi.tools

import java.io.File

/**
 * Hands the compressed file's path to the callback of CompressImageAction.
 */
internal class CompressImageResult(private val callback: (newPath: String) -> Unit, private val file: File) : () -> Unit {
    override fun invoke() {
        callback(file.absolutePath)
    }
}

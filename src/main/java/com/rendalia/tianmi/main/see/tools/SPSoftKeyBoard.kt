/*
 * Keeps the keyboard height in memory and in Util's store, under a fixed folder and key.
 */
package com.rendalia.tianmi.main.see.tools

import com.rendalia.tianmi.tools.Util

object SPSoftKeyBoard {
    private const val spFolder = "softKeyBoards"
    private const val spKey = "height"

    private var height : Int? = null

    fun getSoftKeyBoardHeight() : Int {
        return height ?: Util.spReadInt(spKey, 0, spFolder).also { height = it }
    }

    fun saveHeight(data : Int) {
        // The write is skipped only when the cached value equals data. While the cache is null,
        // every value is written.
        height?.let {
            if (it == data){
                return
            }
        }
        Util.spWrite(spKey, data, spFolder)
        height = data
    }
}

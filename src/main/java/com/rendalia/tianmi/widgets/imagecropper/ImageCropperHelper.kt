/*
 * Holds at most one close action; tryCloseCropper runs it and forgets it.
 */
package com.rendalia.tianmi.widgets.imagecropper

/**
 * The image cropper shown over a screen, if any: the back key closes it before the screen itself.
 */
object ImageCropperHelper {

    /**
     * Closes the cropper that is showing; null when none is.
     */
    private var closeCropper: (() -> Unit)? = null

    /**
     * True when a cropper was showing and is now closed, so the back key is used up.
     */
    fun tryCloseCropper(): Boolean {
        val close = closeCropper ?: return false
        // Cleared before close() runs, so a second back press or a re-entrant call cannot close
        // twice.
        closeCropper = null
        close()
        return true
    }
}

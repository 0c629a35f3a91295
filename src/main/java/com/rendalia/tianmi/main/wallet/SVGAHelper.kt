/*
 * Wraps the shared SVGAParser so callers get one nullable result instead of two callbacks. That
 * result is dropped if the owner's lifecycle is destroyed by the time it arrives.
 */
package com.rendalia.tianmi.main.wallet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

object SVGAHelper {

    /**
     * Decodes the SVGA at [url] through the shared parser. The callback gets null when the url is
     * blank or invalid or decoding fails, and is skipped once [owner] (if any) is destroyed.
     */
    fun decodeFromURL(owner: LifecycleOwner?, url: String, callback: (SVGAVideoEntity?) -> Unit) {
        val deliver: (SVGAVideoEntity?) -> Unit = {
            if (owner == null || owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                callback(it)
            }
        }
        val parsedUrl = try {
            // A blank string, or one the URL constructor rejects by throwing, becomes null.
            if (url.isBlank()) null else URL(url)
        } catch (e: Exception) {
            null
        }
        if (parsedUrl == null) {
            // Invalid input is reported at once on the calling thread, before any parsing starts.
            deliver(null)
            return
        }
        SVGAParser.shareParser().decodeFromURL(parsedUrl, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                deliver(videoItem)
            }

            override fun onError() {
                deliver(null)
            }
        })
    }
}

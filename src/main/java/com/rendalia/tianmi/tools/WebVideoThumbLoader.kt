/*
 * Loads a preview frame for a video URL and hands it to the caller on the main thread, backed by a
 * memory cache in front of a disk cache. A call to load checks the cache on one pool. On a miss it
 * moves to a second pool, where a lock-guarded map of pending callbacks lets only the first
 * request for a URL start a frame grab while later requests wait on it. When the grab ends, every
 * waiting callback gets the bitmap, or null on failure, and a successful frame is stored in both
 * cache levels.
 */
package com.rendalia.tianmi.tools

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import com.rendalia.tianmi.basic.App
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object WebVideoThumbLoader {
    private val thumbCache: ThumbCache = ThumbCache()
    /**
     * Cache lookups, which may decode files from disk, run on this pool, apart from the slower
     * frame grabs on the next one.
     */
    private val loadCacheThreadPool: ExecutorService = Executors.newFixedThreadPool(4)
    private val loadThumbThreadPool: ExecutorService = Executors.newFixedThreadPool(4)

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Maps each URL being fetched to the callbacks waiting for it, guarded by the object's
     * monitor; an entry exists only from the first request until the main-thread delivery of the
     * result.
     */
    private val loadingUrls = HashMap<String, HashSet<(Bitmap?)->Unit>>()

    /**
     * Adapts load for callers that share one callback across many URLs by passing the URL back
     * with the result.
     */
    fun load2(url: String, callback: (String, Bitmap?)->Unit) {
        load(url) {bmp->
            callback(url, bmp)
        }
    }

    /**
     * The callback runs on the main thread through the handler, with null if the frame could not
     * be read.
     */
    fun load(url: String, callback: (Bitmap?)->Unit) {
        loadCacheThreadPool.execute {
            val thumb = thumbCache.getCache(url)
            if (thumb != null) {
                // pick exists cache
                handler.post {
                    callback(thumb)
                }
            } else {
                // thumb not exists, check loading status
                loadThumbThreadPool.execute {
                    // Check-and-register must be atomic: without the lock, two misses for the same
                    // URL could both see no entry, both start a grab, and one set of callbacks
                    // would be overwritten.
                    val loading = synchronized(this) {
                        if (loadingUrls.containsKey(url)) {
                            // loading is going
                            loadingUrls[url]!!.add(callback)
                            true
                        } else {
                            // start loading
                            loadingUrls[url] = HashSet<(Bitmap?) -> Unit>().apply {
                                add(callback)
                            }
                            false
                        }
                    }
                    if (!loading) {
                        // do call loading
                        loadThumbFromUrl(url)
                    }
                }
            }
        }
    }

    private fun loadThumbFromUrl(url: String) {
        val retriever = MediaMetadataRetriever()
        try {
            // An empty header map is passed; any exception from connecting or decoding lands in
            // the catch and reports null.
            retriever.setDataSource(url, HashMap())
            // OPTION_NEXT_SYNC at time 0 takes the first sync frame at or after the start of the
            // video.
            loadFromUrlResult(url, retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC))
        } catch (_: Throwable) {
            loadFromUrlResult(url, null)
        } finally {
            try {
                // The retriever is released even on failure, and errors from release are ignored
                // so they cannot disturb the result already posted.
                retriever.release()
            } catch (_: Throwable) {
            }
        }
    }

    private fun loadFromUrlResult(url: String, bmp: Bitmap?) {
        // Delivery and removal run together on the main thread under the lock, so a request that
        // registers after removal starts a new grab instead of joining a set that is no longer
        // read.
        handler.post {
            synchronized(this) {
                // waiting callbacks receive null when loading failed
                loadingUrls[url]?.forEach {
                    it(bmp)
                }
                loadingUrls.remove(url)
            }
        }
        if (bmp != null) {
            thumbCache.putCache(url, bmp)
        }
    }

    /**
     * The cache size is counted in kilobytes of bitmap memory, so the limit is one eighth of
     * maxMemory. For a 256 MB heap that is 32 MB of thumbnails.
     */
    private class ThumbCache: LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()) {
        private val diskCache = DiskCache()

        /**
         * Weighs each entry in kilobytes to match the limit; for example, a 200x100 ARGB_8888
         * frame of 80000 bytes counts as 78.
         */
        override fun sizeOf(key: String, value: Bitmap): Int {
            return value.byteCount / 1024
        }

        /**
         * Memory is checked first, then disk; a disk hit is promoted into memory so the next
         * lookup skips decoding the file.
         */
        @Synchronized
        fun getCache(key: String): Bitmap? {
            val thumbCache = get(key)
            if (thumbCache != null) {
                return thumbCache
            }
            val thumbDisk = diskCache.get(key)
            if (thumbDisk != null) {
                put(key, thumbDisk)
                return thumbDisk
            }
            return null
        }

        @Synchronized
        fun putCache(key: String, value: Bitmap) {
            put(key, value)
            diskCache.put(key, value)
        }

        private class DiskCache {
            private val cacheDir: File = File(App.getInstance().externalCacheDir, "videoThumb")

            @Synchronized
            fun get(key: String): Bitmap? {
                val cacheFile = File(cacheDir, encodeKey(key))
                if (!cacheFile.exists()) return null
                return try {
                    BitmapFactory.decodeFile(cacheFile.absolutePath, BitmapFactory.Options().apply {
                        // Disk hits decode as RGB_565, two bytes per pixel instead of four, which
                        // halves their weight in the memory cache; the stored JPEG has no alpha to
                        // lose.
                        inPreferredConfig = Bitmap.Config.RGB_565
                    })
                } catch (_: Throwable) {
                    null
                }
            }

            @Synchronized
            fun put(key: String, value: Bitmap) {
                cacheDir.mkdirs()
                val cacheFile = File(cacheDir, encodeKey(key))
                // Any existing file is removed before rewriting, and write errors are swallowed,
                // so the memory copy stays valid even when the disk copy fails.
                if (cacheFile.exists()) cacheFile.delete()
                var output: FileOutputStream? = null
                try {
                    output = FileOutputStream(cacheFile)
                    value.compress(Bitmap.CompressFormat.JPEG, 60, output)
                } catch (_: Throwable) {
                } finally {
                    try {
                        output?.close()
                    } catch (_: Throwable) {
                    }
                }
            }

            private fun encodeKey(key: String): String {
                // MD5 turns any URL into a fixed 32-character hex filename with no path
                // separators; each byte is masked to 0..255 and padded, so 0x0A becomes "0a".
                val digest = MessageDigest.getInstance("MD5").digest(key.toByteArray())
                return StringBuilder().apply {
                    digest.forEach {
                        val hex = Integer.toHexString(it.toInt() and 0xFF)
                        if (hex.length < 2) append(0)
                        append(hex)
                    }
                }.toString()
            }
        }
    }
}

/*
 * Blurs bitmaps on a fixed pool of high-priority threads using RenderScript: each source is shrunk
 * onto a small canvas, blurred by an intrinsic, scaled back to full size and handed to a callback.
 * allocationResource must run before blurring; it builds one Resource per parallel slot, tagged
 * with a key made from width, height and sampleFactor, and queues full-size output bitmaps on a
 * single preload thread. blurBitmapAsync borrows a Resource from the shared pool, fills a
 * preloaded bitmap with the result, then returns the Resource. RESOURCE_LOCK guards the pool and
 * the active flag, PRELOAD_BITMAPS_LOCK guards the preloaded bitmaps.
 */
package com.rendalia.tianmi.tools.blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Process
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.renderscript.ScriptIntrinsicResize
import android.util.Log
import androidx.renderscript.RSInvalidStateException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

/**
 * The constructor is private, so instances come from createEngine; saturation is read only while
 * building the paint.
 */
class BlurEngine private constructor(
    private val context: Context, private val parallelCount: Int, saturation: Float
) {
    companion object {
        /**
         * While false, blurring scales up with ScriptIntrinsicResize; when true, it skips that
         * intrinsic and scales with Bitmap.createScaledBitmap instead.
         */
        private const val ENABLE_COMPATIBILITY_MODE = false

        /**
         * 创建一个模糊引擎，包含一个高优模糊线程池和一个位图预加载线程，根据需求定制并发量
         * @param parallelCount 并行绘制的图片数量，可适当修改
         * @param context Context
         * @return 模糊引擎
         */
        fun createEngine(context: Context, parallelCount: Int): BlurEngine {
            // A saturation of 1 leaves colors unchanged by the ColorMatrix.
            return createEngine(context, parallelCount, 1f)
        }

        fun createEngine(context: Context, parallelCount: Int, saturation: Float): BlurEngine {
            return BlurEngine(context, parallelCount, saturation)
        }
    }

    /**
     * Taken before PRELOAD_BITMAPS_LOCK whenever both are held, as in releaseAllResources.
     */
    private val RESOURCE_LOCK = Object()
    private val PRELOAD_BITMAPS_LOCK = Object()

    /**
     * One thread per parallel slot, matching the number of Resources allocated, so concurrent jobs
     * normally each find an idle Resource.
     */
    private val blurThreadPool: ExecutorService =
        Executors.newFixedThreadPool(parallelCount, MaxPriorityThreadFactory())
    private val createPreloadBitmapsThreadPool = Executors.newSingleThreadExecutor(MaxPriorityThreadFactory())

    private val resources = ArrayList<Resource>()
    /**
     * Full-size ARGB_8888 bitmaps waiting to receive output; once taken, a bitmap belongs to the
     * callback and is no longer recycled here.
     */
    private val preloadBitmaps = ArrayList<Bitmap>()

    private val paint: Paint

    private var width = 0
    private var height = 0
    private var scale = 0F
    private var active = false
    /**
     * Key of the current allocation, copied into each Resource so that Resources from an older
     * allocation can be recognised on return.
     */
    private var hash = ""
    private var matrix = Matrix()

    init {
        paint = Paint()
        // With filtering off, the downscaled copy of the source uses nearest-neighbour sampling.
        paint.isFilterBitmap = false
        val colorMatrix = ColorMatrix()
        // Applied while the source is drawn onto the sample canvas: 0 gives grayscale, 1 leaves
        // colors unchanged.
        colorMatrix.setSaturation(saturation)
        paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
    }

    /**
     * 分配绘图资源，此方法可以重复分配，不同缩放比例会先清除资源再重新分配。
     * @param width 原始图片的宽度
     * @param height 原始图片的高度
     * @param sampleFactor 缩放比例（百分比），根据性能以及视觉来决定保留的比例，100为原图大小
     */
    fun allocationResource(width: Int, height: Int, sampleFactor: Int) {
        // For example 1080, 1920 and 25 give "[1080,1920,25]".
        val newHash = "[${width},${height},${sampleFactor}]"
        synchronized(RESOURCE_LOCK) {
            // Same key on an active engine means nothing to rebuild; a new size, a new factor or
            // an earlier release rebuilds everything.
            if (newHash == hash && active) {
                return
            }
        }
        // The fields below must be set before createResource runs, because it reads width, height,
        // scale and hash.
        releaseAllResources()
        this.width = width
        this.height = height
        scale = sampleFactor / 100f
        hash = newHash
        // A fresh Matrix stops the new postScale from compounding on the previous one; a factor of
        // 25 gives a scale of 0.25.
        matrix = Matrix()
        matrix.postScale(scale, scale)
        synchronized(RESOURCE_LOCK) {
            // With parallelCount 3 this creates 3 Resources and queues 6 bitmap allocations.
            repeat(parallelCount) {
                resources.add(createResource())
                //每份资源预加载两张位图
                asyncPreloadBitmap()
                asyncPreloadBitmap()
            }
            active = true
        }
    }

    /**
     * 释放所有绘图资源和位图资源
     */
    fun releaseAllResources() {
        synchronized(RESOURCE_LOCK) {
            // Clearing active first makes jobs still running destroy their Resource in
            // giveBackResource instead of returning it.
            active = false
            resources.forEach {
                it.blurAfterOutput.destroy()
                it.blurOutput.destroy()
                it.blurBeforeSampleInput.destroy()
                it.scriptIntrinsicResize?.destroy()
                it.scriptIntrinsicBlur.destroy()
                it.renderScript.destroy()
            }
            resources.clear()
            synchronized(PRELOAD_BITMAPS_LOCK) {
                preloadBitmaps.forEach {
                    it.recycle()
                }
                preloadBitmaps.clear()
            }
        }
    }

    /**
     * 异步模糊位图，使用时需调用BlurEngine.allocationResource方法提前分配相应比例的资源基元
     * @param source 原始图片（需要和allocationResource方法的width,height一致）
     * @param blurRadius 模糊半径，取值范围(0, 25]
     * @param callback 返回模糊后的图片（与原图同尺寸），失败时返回null
     */
    fun blurBitmapAsync(source: Bitmap, blurRadius: Float, callback: (Bitmap?) -> Unit) {
        // Read without the lock; an inactive engine answers null at once on the caller's thread.
        if (!active) {
            callback.invoke(null)
            return
        }
        blurThreadPool.execute {
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)
            // On a size mismatch only a warning is logged and the callback is not invoked.
            if (source.width != width || source.height != height) {
                Log.w(javaClass.simpleName, "the bitmap size does not match the allocated resource size, ignore...")
                return@execute
            }
            // If the pool is empty this builds a new Resource instead of waiting.
            val resource: Resource = getResource()
            val startTs = System.currentTimeMillis()
            try {
                // The white fill means transparent source pixels blur against white rather than
                // the previous frame left in the reused bitmap.
                resource.blurBeforeSampleCanvas.drawColor(Color.WHITE)
                // The matrix shrinks the source into the sample bitmap, for example 1080x1920 at
                // 0.25 into 270x480.
                resource.blurBeforeSampleCanvas.drawBitmap(source, matrix, paint)
                resource.blurBeforeSampleInput.copyFrom(resource.blurBeforeSampleBitmap)
                // The documented radius range is (0, 25]; blurOutput has the same type as the
                // sample allocation.
                resource.scriptIntrinsicBlur.run {
                    setRadius(blurRadius)
                    setInput(resource.blurBeforeSampleInput)
                    forEach(resource.blurOutput)
                }
                if (!ENABLE_COMPATIBILITY_MODE) {
                    // Bicubic resize from the sample size up to blurAfterOutput, which was built
                    // from a full width-by-height bitmap.
                    resource.scriptIntrinsicResize!!.run {
                        setInput(resource.blurOutput)
                        forEach_bicubic(resource.blurAfterOutput)
                    }
                    try {
                        // Taking a bitmap also schedules a replacement, so the preload queue
                        // refills itself.
                        val bitmap = getPreloadBitmap()
                        resource.blurAfterOutput.copyTo(bitmap)
                        callback.invoke(bitmap)
                    } catch (e: Throwable) {
                        callback.invoke(null)
                    } finally {
                        // Runs whether the copy succeeded or not, so the Resource goes back to the
                        // pool or is destroyed.
                        giveBackResource(resource)
                        val costTs = System.currentTimeMillis() - startTs
                        // Only a log threshold: a frame over 24 ms is reported.
                        if (costTs > 24) {
                            Log.w(
                                javaClass.simpleName, "low performance!!! processing 1 frame takes:${costTs}ms"
                            )
                        }
                    }
                } else { //兼容模式处理
                    try {
                        // The blurred pixels overwrite the Resource's own sample bitmap, so any
                        // image passed out must be a new bitmap.
                        resource.blurOutput.copyTo(resource.blurBeforeSampleBitmap)
                        val afterBmp: Bitmap
                        // Below a scale of 0.42 the stored sizes differ, so 1080 wide is first
                        // filtered up to 453, then stretched without filtering.
                        afterBmp = if (resource.blurAfterScaleWidth != width || resource.blurAfterScaleHeight != height) {
                            Bitmap.createScaledBitmap(
                                resource.blurBeforeSampleBitmap, resource.blurAfterScaleWidth, resource.blurAfterScaleHeight, true
                            )
                        } else {
                            resource.blurBeforeSampleBitmap
                        }
                        // Compatibility mode creates a new bitmap per call and does not use the
                        // preload queue.
                        val resizeBmp = Bitmap.createScaledBitmap(afterBmp, width, height, false)
                        callback.invoke(resizeBmp)
                    } catch (e: Throwable) {
                        callback.invoke(null)
                    } finally {
                        giveBackResource(resource)
                        val costTs = System.currentTimeMillis() - startTs
                        if (costTs > 24) {
                            Log.w(
                                javaClass.simpleName, "low performance!!! processing 1 frame takes:${costTs}ms(compatibility mode)"
                            )
                        }
                    }
                }
            } catch (e: android.renderscript.RSInvalidStateException) {
                // Both the platform and the androidx RSInvalidStateException are reported to the
                // callback as null.
                callback.invoke(null)
            } catch (e: RSInvalidStateException) {
                callback.invoke(null)
            }
        }
    }

    /**
     * Used by both executors; tasks lower their thread priority setting further with
     * Process.setThreadPriority once running.
     */
    private inner class MaxPriorityThreadFactory : ThreadFactory {
        override fun newThread(r: Runnable): Thread {
            return Thread(r).apply {
                priority = Thread.MAX_PRIORITY
            }
        }
    }

    /**
     * Takes the oldest preloaded bitmap, always queues another, and allocates one synchronously
     * when the queue is empty.
     */
    private fun getPreloadBitmap(): Bitmap {
        var bitmap = synchronized(PRELOAD_BITMAPS_LOCK) {
            if (preloadBitmaps.isNotEmpty()) preloadBitmaps.removeAt(0) else null
        }
        asyncPreloadBitmap()
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }
        return bitmap!!
    }

    /**
     * Builds one RenderScript context with its scripts and buffers from the current width, height,
     * scale and hash.
     */
    private fun createResource(): Resource {
        val rs = RenderScript.create(context.applicationContext)
        // Sizes truncate toward zero, for example 1080 times 0.25 gives 270.
        val bitmap = Bitmap.createBitmap((width * scale).toInt(), (height * scale).toInt(), Bitmap.Config.ARGB_8888)
        val allocation = Allocation.createFromBitmap(rs, bitmap)
        val output = Allocation.createTyped(rs, allocation.type)
        // Full-size target for the bicubic resize, read back into the output bitmap.
        val input = Allocation.createFromBitmap(rs, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))
        var afterScaleWidth = width
        var afterScaleHeight = height
        // afterScaleWidth/afterScaleHeight are read only in compatibility mode. Below a 0.42 scale the blurred sample
        // is first upscaled to 42% of the original. For example, a width of 1080 gives 453, and
        // the result is then stretched to full size.
        if (scale < 0.42F) {
            afterScaleWidth = (afterScaleWidth * 0.42).toInt()
            afterScaleHeight = (afterScaleHeight * 0.42F).toInt()
        }
        val scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        // The resize intrinsic exists only outside compatibility mode, matching the non-null
        // assertion when blurring.
        val scriptIntrinsicResize = if (!ENABLE_COMPATIBILITY_MODE) ScriptIntrinsicResize.create(rs) else null
        return Resource(
            rs, scriptIntrinsicBlur, scriptIntrinsicResize, bitmap, Canvas(bitmap), allocation, output, input, afterScaleWidth, afterScaleHeight, hash
        )
    }

    /**
     * Width and height are read when the task runs, not when it is queued.
     */
    private fun asyncPreloadBitmap() {
        createPreloadBitmapsThreadPool.execute {
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)
            synchronized(PRELOAD_BITMAPS_LOCK) {
                preloadBitmaps.add(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))
            }
        }
    }

    /**
     * Takes the oldest idle Resource; a Resource built here carries the current hash, so on return
     * it stays in the pool and the pool grows by one.
     */
    private fun getResource(): Resource {
        var resource: Resource? = null
        synchronized(RESOURCE_LOCK) {
            if (resources.isNotEmpty()) {
                resource = resources.removeAt(0)
            }
        }
        if (resource == null) {
            Log.w(
                javaClass.simpleName, "insufficient resources have been temporarily allocated. please check if an exception is thrown..."
            )
        }
        return resource ?: createResource()
    }

    private fun giveBackResource(resource: Resource) {
        synchronized(RESOURCE_LOCK) {
            // A Resource is kept only while the engine is active and its key matches the current
            // allocation; otherwise it is destroyed and any error from destroying it is ignored.
            if (active && resource.hash == hash) {
                resources.add(resource)
            } else {
                try {
                    resource.blurAfterOutput.destroy()
                    resource.blurOutput.destroy()
                    resource.blurBeforeSampleInput.destroy()
                    resource.scriptIntrinsicResize?.destroy()
                    resource.scriptIntrinsicBlur.destroy()
                    resource.renderScript.destroy()
                } catch (e: Throwable) {
                }
            }
        }
    }

    /**
     * Holds everything one blur job needs; a Resource is used by one job at a time, having been
     * removed from the pool while in use.
     */
    private inner class Resource constructor(
        val renderScript: RenderScript,
        val scriptIntrinsicBlur: ScriptIntrinsicBlur,
        var scriptIntrinsicResize: ScriptIntrinsicResize? = null,
        val blurBeforeSampleBitmap: Bitmap,
        val blurBeforeSampleCanvas: Canvas,
        val blurBeforeSampleInput: Allocation,
        val blurOutput: Allocation,
        val blurAfterOutput: Allocation,
        val blurAfterScaleWidth: Int,
        val blurAfterScaleHeight: Int,
        val hash: String,
    )
}

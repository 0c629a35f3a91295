/*
 * Watches a one-to-one call for a single-coloured picture. process1v1Status schedules one check
 * ten seconds after a status of 3 and cancels it on status 0, using a main-looper handler. The
 * check reads both render views' bitmaps on an IO thread and samples five pixels of each. If
 * either bitmap looks single-coloured, it saves both as files, sends a report message to the peer
 * and silently uploads a log entry.
 */
package com.rendalia.tianmi.tools

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import com.rendalia.tianmi.bean.im.IMAppLogInfo
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.t1v1.message.T1v1MessageUtil
import com.rendalia.tianmi.tools.Util.Companion.appContext
import com.rendalia.tianmi.tools.Util.Companion.log
import com.rendalia.tianmi.tools.Util.Companion.runOnIOThread
import com.rendalia.tianmi.tools.Util.Companion.self
import com.rendalia.tianmi.tools.file.FileUtil
import com.rendalia.tianmi.tools.logger.LogRecordUtil
import java.io.File

object BlackScreenChecker {
    /**
     * The what-code of the only message this handler sends, used both to schedule and to cancel
     * the check.
     */
    private const val msgCheckTask = 234

    private val handler by lazy {
        // Every message delivered here runs check and is marked handled by returning true.
        Handler(Looper.getMainLooper()){
            check()
            true
        }
    }
    fun process1v1Status(status: T1v1StatusInfo?) {
        if (status?.callStatus == 3) {
            // Removing first keeps at most one check pending, so repeated status-3 updates restart
            // the ten-second wait. A null or any other status leaves a pending check in place.
            handler.removeMessages(msgCheckTask)
            handler.sendEmptyMessageDelayed(msgCheckTask, 10 * 1000L)
        } else if (status?.callStatus == 0) {
            handler.removeMessages(msgCheckTask)
        }
    }

    private fun check() {
        // The view references are taken on the calling thread, and their bitmaps are read later on
        // the IO thread.
        val selfRenderView = T1v1Controller.selfRenderHolder.zegoStreamView
        val otherRenderView = T1v1Controller.otherRenderHolder.zegoStreamView
        runOnIOThread {
            val selfRenderBitmap = selfRenderView.bitmap
            val otherRenderBitmap = otherRenderView.bitmap
            log("BlackScreenChecker check [自身图像:${selfRenderBitmap?.byteCount}][对方图像:${otherRenderBitmap?.byteCount}] ")
            if (selfRenderBitmap != null && otherRenderBitmap != null) {
                val selfBlack = isSingleColorBitmap(selfRenderBitmap)
                val otherBlack = isSingleColorBitmap(otherRenderBitmap)
                log("BlackScreenChecker selfBlack $selfBlack otherBlack $otherBlack")
                if (selfBlack || otherBlack) {
                    saveAndUpload(selfRenderBitmap, otherRenderBitmap)
                }
            }
        }
    }

    private fun saveAndUpload(selfRenderBitmap: Bitmap, otherRenderBitmap: Bitmap) {
        log("BlackScreenChecker saveAndUpload")
        val externalCacheDir = appContext.externalCacheDir
        val folder = File(externalCacheDir?.parent, "files/appLog1v1Capture")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        // Truncates to whole seconds, so 12,345,678 ms becomes 12,345,000 and both files share one
        // HH_mm_ss suffix.
        val now = System.currentTimeMillis() / DateUtils.SECOND_IN_MILLIS * DateUtils.SECOND_IN_MILLIS
        val nowFormat = TimeDateUtil.timeDesc(now, "HH_mm_ss")
        val info = T1v1Controller.t1v1Status.value
        val selfFile = File(folder, "selfR_${self().id}_${nowFormat}.png")
        if (!selfFile.exists()) {
            selfFile.createNewFile()
        }
        FileUtil.writeBitmapToDisk(selfFile,selfRenderBitmap, 30)
        val otherFile = File(folder, "otherR_${info?.memberId}_${nowFormat}.png")
        if (!otherFile.exists()) {
            otherFile.createNewFile()
        }
        FileUtil.writeBitmapToDisk(otherFile,otherRenderBitmap, 30)
        log("BlackScreenChecker saveAndUpload bitmap saved")
        T1v1MessageUtil.sendReportMessage(info?.memberId, "blackScreen")
        LogRecordUtil.silentlyUploadToService(IMAppLogInfo("api#1v1#zego", "blackScreen"))
        log("BlackScreenChecker saveAndUpload invoke LogRecordUtil silentlyUploadToService")
    }

    private fun isSingleColorBitmap(bitmap: Bitmap): Boolean {
        if (bitmap.width > 0 && bitmap.height > 0) {
            // Samples points 10 px in from each corner plus the centre. On a 720×1280 bitmap these
            // are (10,10), (10,1270), (710,10), (710,1270) and (360,640). Equal values at all five
            // count as single-coloured, whatever the colour.
            val pixel1 = bitmap.getPixel(10, 10)
            val pixel2 = bitmap.getPixel(10, bitmap.height - 10)
            val pixel3 = bitmap.getPixel(bitmap.width - 10, 10)
            val pixel4 = bitmap.getPixel(bitmap.width - 10, bitmap.height - 10)
            val pixel5 = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
            val isSingleColor = pixel1 == pixel2 && pixel1 == pixel3 && pixel1 == pixel4 && pixel1 == pixel5
            log("BlackScreenChecker 图片为纯色[${isSingleColor}]")
            return isSingleColor
        }
        // A bitmap with zero width or height is treated as not single-coloured.
        return false
    }
}

/*
 * Each share returns early when there is no QR url or the target app is missing. Otherwise it
 * loads the image with Glide on an IO thread and acts on the UI thread. WeChat gets the bitmap
 * plus a small JPEG thumbnail through its SDK. QQ gets a cached copy of the downloaded file
 * through a FileProvider URI in an ACTION_SEND intent. A failed load only shows a toast.
 */
package com.rendalia.tianmi.main.home.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.rendalia.tianmi.BuildConfig
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.bean.ShareInvitationBean
import com.rendalia.tianmi.tools.Util
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File

/**
 * Shares the invitation QR code image to WeChat (chat or moments) or QQ.
 */
object ShareInvitationUtil {

    /**
     * Used both for the install check and to address the share intent to that app.
     */
    private const val QQ_PACKAGE = "com.tencent.mobileqq"

    fun shareWx(context: Context, bean: ShareInvitationBean, timeline: Boolean) {
        val url = bean.qrCodeUrl
        if (url.isNullOrEmpty()) return
        // The api is created and registered before the install check.
        val api = WXAPIFactory.createWXAPI(context, BuildConfig.WX_APP_ID, true)
        api.registerApp(BuildConfig.WX_APP_ID)
        if (!api.isWXAppInstalled) {
            Util.showToast("您还没有安装微信")
            return
        }
        // The background load uses the application context, not the caller's.
        val appContext = context.applicationContext
        Util.runOnIOThread {
            val bitmap = try {
                // submit().get() blocks this IO thread until the image arrives. Any exception
                // becomes null.
                Glide.with(appContext).asBitmap().load(url).submit().get()
            } catch (e: Exception) {
                null
            }
            Util.runOnUIThread {
                if (bitmap == null) {
                    Util.showToast("分享失败，请稍后重试")
                    return@runOnUIThread
                }
                val message = WXMediaMessage(WXImageObject(bitmap))
                message.thumbData = thumbData(bitmap)
                val req = SendMessageToWX.Req()
                // The current time keeps each request's transaction distinct.
                req.transaction = "img" + System.currentTimeMillis()
                req.message = message
                // timeline true posts to moments, false to a chat.
                req.scene = if (timeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
                api.sendReq(req)
            }
        }
    }

    fun shareQQ(activity: Activity, bean: ShareInvitationBean) {
        val url = bean.qrCodeUrl
        if (url.isNullOrEmpty()) return
        if (activity.packageManager.getLaunchIntentForPackage(QQ_PACKAGE) == null) {
            Util.showToast("您还没有安装QQ")
            return
        }
        Util.runOnIOThread {
            val file = try {
                // This downloads the image to Glide's cache as a file. Any exception becomes null.
                Glide.with(activity.applicationContext).downloadOnly().load(url).submit().get()
            } catch (e: Exception) {
                null
            }
            Util.runOnUIThread {
                // A finishing activity is treated like a failed load, so no activity is started
                // from it.
                if (file == null || activity.isFinishing) {
                    Util.showToast("分享失败，请稍后重试")
                    return@runOnUIThread
                }
                // The file has one fixed name in the cache dir and is overwritten on every share.
                val shared = File(activity.cacheDir, "share_invitation.jpg")
                file.copyTo(shared, true)
                val uri = FileProvider.getUriForFile(activity, Constants.FILE_PROVIDER, shared)
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("image/*")
                    .setPackage(QQ_PACKAGE)
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * WeChat takes a thumbnail of at most 32 KB.
     */
    private fun thumbData(bitmap: Bitmap): ByteArray {
        // The thumbnail is 150 px wide and keeps the aspect ratio: 600x900 gives 150x225. The
        // width is taken as at least 1, so a zero width can't divide by zero.
        val thumb = Bitmap.createScaledBitmap(bitmap, 150, 150 * bitmap.height / bitmap.width.coerceAtLeast(1), true)
        val out = java.io.ByteArrayOutputStream()
        // The thumbnail is compressed as JPEG at quality 80.
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, out)
        return out.toByteArray()
    }
}

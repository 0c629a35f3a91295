/*
 * Shows a high-priority notification for a real 1v1 call invite and keeps that invite so it can be
 * replayed when the user comes back to the app. displayNotification stores the invite fields
 * first. requestUserInfo then fetches the caller on the main thread, prepareNotificationImage
 * loads the avatar on the IO thread, and showNotification posts it under a new id.
 * tryProcessT1v1InviteWhenUserEnterApp reads the stored fields and starts T1v1Activity if the
 * invite is at most 29 seconds old. clearT1v1Notification resets the fields and cancels every id
 * posted since the last clear.
 */
package com.rendalia.tianmi.main.t1v1.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.logger.LogRecordUtil

object T1v1BeInvitedHelper {

    // 1v1
    const val channelT1v1 = "t1v1"
    const val channelT1v1Name = "1v1来电提醒"

    /**
     * Starts at t1v1Id and is incremented before each post, so the first notification uses id
     * 1101, the next 1102, and so on until a clear resets it.
     */
    private var idx = t1v1Id
    private const val t1v1Id: Int = 1_100
    /**
     * Every id posted since the last clear, kept so clearT1v1Notification can cancel each of them.
     */
    private val t1v1Ids = mutableListOf<Int>()


    /**
     * The pending invite: all five fields are set together in displayNotification and nulled
     * together in clearT1v1Notification, and a replay needs every one of them non-null.
     */
    private var timestamp: Long? = null
    private var uid: Int? = null
    private var callType: Int? = null
    private var launchType: Int? = null
    private var source: Int? = null

    /**
     * Builds an ongoing, max-priority notification with sound whose tap opens IndexActivity; each
     * call posts under a fresh id, so earlier invite notifications stay until cleared.
     */
    internal fun showNotification(title: String, content: String, largeIcon: Bitmap?, extraMap: Map<String, String>) {

        Util.log("showNotification t1v1 $title $content")

        val mBuilder = NotificationCompat.Builder(Util.appContext, channelT1v1)

        mBuilder.setSmallIcon(R.mipmap.ic_launcher)

        if (largeIcon != null) mBuilder.setLargeIcon(largeIcon)

        mBuilder.setContentTitle(title)
        mBuilder.setContentText(content)
        mBuilder.setSubText("")
        mBuilder.setAutoCancel(true)
        mBuilder.setTicker(content)
        mBuilder.priority = NotificationCompat.PRIORITY_MAX
        mBuilder.setWhen(System.currentTimeMillis() + 1000)
        mBuilder.setOngoing(true) // 常驻通知
        mBuilder.setDefaults(Notification.DEFAULT_SOUND) // 设置声音
        val mainIntentTarget = Intent(Util.appContext, IndexActivity::class.java)
        // CLEAR_TASK together with NEW_TASK discards the existing task so IndexActivity opens as
        // its root.
        mainIntentTarget.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        val mainPendingIntentTarget = PendingIntent.getActivity(
            Util.appContext,
            0,
            mainIntentTarget,
            PendingIntent.FLAG_IMMUTABLE
        )
        mBuilder.setContentIntent(mainPendingIntentTarget)

        val mNotificationManager =
            Util.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O; creating a channel whose id already exists does not
        // add a second one, so calling this on every post is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelT1v1,
                channelT1v1Name,
                NotificationManager.IMPORTANCE_HIGH
            )
            mNotificationManager.createNotificationChannel(channel)
        }
        idx += 1
        t1v1Ids.add(idx)
        mNotificationManager.notify(idx, mBuilder.build())
    }

    /**
     * Glide's submit().get() blocks, so it runs on the IO thread, and the callback also fires
     * there; a failed load calls back with null, as the large icon is optional.
     */
    internal fun prepareNotificationImage(imageUrl: String, callback: (bmp: Bitmap?) -> Unit) {
        Util.runOnIOThread {
            val bmp = try {
                Glide.with(Util.appContext).asBitmap().load(imageUrl).submit().get()
            } catch (e: Exception) {
                null
            }
            callback(bmp)
        }
    }


    /**
     * The fields are nulled even when no notification was ever posted, so this also drops a
     * pending replay.
     */
    fun clearT1v1Notification() {
        timestamp = null
        source = null
        uid = null
        callType = null
        launchType = null


        // Returning here skips resetting idx, which only moves when an id is added to t1v1Ids.
        if (t1v1Ids.isEmpty()) return
        val mNotificationManager =
            Util.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        for (id in t1v1Ids) {
            mNotificationManager.cancel(id)
        }
        idx = t1v1Id
        t1v1Ids.clear()
    }

    /**
     * Throws if launchType is not LAUNCH_TYPE_INVITE, silently ignores a null callType, and during
     * a busy call clears any existing invite instead of showing one.
     */
    fun displayNotification(source: Int, memberId: Int, callType: Int?, launchType: Int) {


        if (launchType != T1v1Activity.LAUNCH_TYPE_INVITE) {
            throw IllegalStateException("只有真邀请显示通知")
        }

        if (callType == null) {
            return
        }
        // 在1v1通话中 不显示
        if (T1v1Controller.isBusy()) {
            clearT1v1Notification()
            return
        }
        LogRecordUtil.record("appLog1v1", "1v1 显示通知 $memberId callType $callType launchType $launchType")

        // Stored before the network fetch, so the invite can still be replayed even if the
        // user-info request fails and no notification appears.
        timestamp = System.currentTimeMillis()
        uid = memberId
        this.callType = callType
        this.launchType = launchType
        this.source = source

        // showNotification ends up running on the IO thread. A null nickname or picture becomes an
        // empty string, and a failed image load posts without a large icon.
        requestUserInfo(memberId) { user ->
            prepareNotificationImage(user.profilePicture ?: "") { bmp ->
                showNotification(user.nickName ?: "", "邀请你进行1v1通话", bmp, mapOf())
            }
        }

    }

    /**
     * Returns without calling back for a null id, and it must be called on the main thread.
     * onFailure is empty, so the callback runs only on success.
     */
    private fun requestUserInfo(t1v1MemberId: Int?, callback: (user: UserInfo) -> Unit) {
        if (t1v1MemberId == null) return
        require(Util.isMainThread())
        api2.memberDetail(t1v1MemberId, object : ApiRespListener<UserInfo>() {
            override fun onSuccess(t: UserInfo) {
                callback(t)
            }

            override fun onFailure(e: Throwable) {
            }
        })
    }





    /**
     *  app全局监听可操作聊天通话框， 尝试处理接到了The1v1邀请 但未成功发起通话的情况
     */
    fun tryProcessT1v1InviteWhenUserEnterApp() {
        require(Util.isMainThread())

        // 在1v1通话中 不显示
        if (T1v1Controller.isBusy()) return


        // The cutoff is 29 s before now. An invite stored at T and checked at T+30000 gives
        // fetchTime T+1000, which is greater than T, so it is treated as expired.
        val fetchTime = System.currentTimeMillis() - 29_000L

        val mLast1v1Source = T1v1BeInvitedHelper.source
        val mLast1v1FetchTime = T1v1BeInvitedHelper.timestamp
        val t1v1MemberId = T1v1BeInvitedHelper.uid
        val t1v1CallType = T1v1BeInvitedHelper.callType
        val t1v1LaunchType = T1v1BeInvitedHelper.launchType
        // A missing field means no invite is pending.
        if (mLast1v1FetchTime == null || t1v1MemberId == null || t1v1CallType == null || t1v1LaunchType == null || mLast1v1Source == null) return

        // This expired path returns before clearing, so the stale fields stay until the next clear
        // or display.
        if (mLast1v1FetchTime < fetchTime) {
            LogRecordUtil.record("appLog1v1", "1v1 app恢复到前台. 但时间过期 t1v1MemberId $t1v1MemberId")
            return
        }
        LogRecordUtil.record("appLog1v1", "1v1 app恢复到前台. 尝试启动1v1. t1v1LaunchType $t1v1LaunchType t1v1MemberId $t1v1MemberId t1v1CallType $t1v1CallType")
        if (t1v1LaunchType == T1v1Activity.LAUNCH_TYPE_INVITE) {
            // Only a positive member id with call type 1 or 2 starts the call. The top activity is
            // used as the context when there is one.
            if (t1v1MemberId > 0 && (t1v1CallType == 2 || t1v1CallType == 1)) {
                T1v1Activity.startForBeInvited(Activities.get().top ?: Util.appContext, mLast1v1Source, t1v1MemberId, t1v1CallType)
            }
        }
        // Clearing after the launch attempt means a stored invite is replayed at most once.
        clearT1v1Notification()
    }

}

/*
 * Helpers shared by the call code: the server clock offset, bringing the task to the front, the
 * real-person prompt and error feedback. The offset changes only through syncT1v1ServerTimeOffset
 * and stays 0 until a valid server time arrives.
 */
package com.rendalia.tianmi.main.t1v1

import android.app.ActivityManager
import android.content.Context
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.AppLifecycle
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.main.authv2.RealPersonAuthActivity
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import org.json.JSONObject

object T1v1Util {

    /**
     * Local clock minus the server's, from the last call reply; used to work out the call time
     * from server timestamps.
     */
    var t1v1ServerTimeOffset = 0L
        private set

    fun syncT1v1ServerTimeOffset(serverTime: Long?) {
        // Null, zero or negative times are ignored and the last offset is kept. Example: local
        // 1000500 and server 1000000 give 500.
        if (serverTime == null || serverTime <= 0L) return
        t1v1ServerTimeOffset = System.currentTimeMillis() - serverTime
    }

    /**
     * Brings the app's task to the front, so the call screen about to open is seen even when the
     * app is in the background.
     */
    fun stackKeepTop() {
        // Does nothing when the app is already in front; any exception from moving the task is
        // only logged.
        if (AppLifecycle.isForeground()) return
        val am = Util.appContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return
        try {
            am.appTasks.firstOrNull()?.moveToFront()
        } catch (e: Exception) {
            Util.log("T1v1Util stackKeepTop failed $e")
        }
    }

    /**
     * Calls need the real-person check (server code 13003).
     */
    fun toAuth() {
        // With no activity on top there is nowhere to show the dialog, so nothing happens.
        val top = Activities.get().top ?: return
        AlertDialog.Builder(top)
            .setTitle("需通过真人认证才可以视频通话哦~")
            .setNegativeButton("取消") { _, _ -> }
            .setPositiveButton("去认证") { _, _ -> RealPersonAuthActivity.to(top) }
            .create()
            .show()
    }

    /**
     * Reports an unexpected call state to the server's feedback list.
     */
    fun feedback(remark: String) {
        // The remark is itself a JSON object nested in the body, carrying the text and the user's
        // id.
        val body = JSONObject()
            .put("title", "1v1异常")
            .put("remark", JSONObject().put("content", remark).put("memberId", Util.self().id))
            .put("contactInfo", "")
            .put("abnormalUrl", "")
        api2.feedback(body.toString(), object : ApiRespListener<Any?>() {})
    }
}

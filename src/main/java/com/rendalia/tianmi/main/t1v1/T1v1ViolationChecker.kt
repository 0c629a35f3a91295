/*
 * Watches a call-status LiveData and, only while callStatus is 3, callType is 2 and the local
 * user's gender is 2, listens to face-detection callbacks from the live SDK. When a callback
 * reports zero faces, a main-looper countdown of the configured length starts, and it is cancelled
 * as soon as a face is reported again. If the countdown runs out, the object posts to
 * "call/monitor" and, depending on the returned error code, shows a dialog or closes the call and
 * then shows one. The `checking` flag decides whether callbacks are acted on, and a non-null
 * `handler` means a countdown is pending.
 */
package com.rendalia.tianmi.main.t1v1

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.logger.LogRecordUtil
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester

object T1v1ViolationChecker {

    /**
     * Payload of the monitor reply; errorCode selects the reaction in handleViolation, and the
     * title and message fill the dialog.
     */
    data class CallMonitorRespData(
        val errorCode: Int,
        val errorMsg: String,
        val errorTitle: String
    )

    class CallMonitorRespBean : BaseResponseBean<CallMonitorRespData>()

    /**
     * Non-null exactly while a countdown message is pending or about to fire; it is cleared on
     * cancel, on fire and on leaving the monitored state.
     */
    private var handler: Handler? = null
    /**
     * When false, face callbacks are ignored; it stays false from a report until the server reply,
     * or the user's dialog tap, turns it back on.
     */
    private var checking = true

    fun register(t1v1StatusInfo: LiveData<T1v1StatusInfo>) {
        // A zero or negative configured time turns monitoring off entirely, because the status
        // LiveData is never observed.
        if (AppConfigs.get().t1v1ViolationCheckTimeMs <= 0) {
            return
        }
        // The same handler instance is reused so the exact object registered can later be
        // unregistered.
        val liveEventHandler = object : LiveEventHandler() {
            override fun onFaceCallback(faceCount: Int, rect: Rect?) {
                setFaceCount(faceCount)
            }
        }
        // Only female video calls in the connected state are monitored
        t1v1StatusInfo.observeForever {
            if (it != null && it.callStatus == 3 && Util.self().gender == 2 && it.callType == 2) {
                checking = true
                T1v1Controller.liveSDKManager.registerEventHandler(liveEventHandler)
            } else {
                // Any other status stops checking and drops a pending countdown, so a timer never
                // outlives the monitored call.
                checking = false
                handler?.removeMessages(200)
                handler = null
                T1v1Controller.liveSDKManager.unRegisterEventHandler(liveEventHandler)
            }
        }
    }

    private fun setFaceCount(faceCount: Int) {
        Log.d("T1v1ViolationChecker", "faceCount:$faceCount, checking:$checking")
        if (!checking) {
            return
        }
        // Only the first zero-face report arms the timer; later zero reports leave it alone, so
        // with 10000 ms a loss at t=0 fires at t=10s despite another zero at t=3s.
        if (faceCount == 0) {
            if (handler == null) {
                // The callback clears the handler before reporting, so a later zero-face report
                // can arm a fresh countdown.
                handler = Handler(Looper.getMainLooper()) {
                    handler?.removeMessages(200)
                    handler = null
                    Log.d("T1v1ViolationChecker", "结束计时, 上报违规")
                    this.handleViolation()
                    true
                }
                Log.d(
                    "T1v1ViolationChecker",
                    "开始计时:${AppConfigs.get().t1v1ViolationCheckTimeMs / 1000}s"
                )
                handler?.sendEmptyMessageDelayed(200, AppConfigs.get().t1v1ViolationCheckTimeMs.toLong())
            }
        } else {
            // Any non-zero face count cancels the pending countdown.
            if (handler != null) {
                Log.d("T1v1ViolationChecker", "结束计时, 人脸恢复")
            }
            handler?.removeMessages(200)
            handler = null
        }
    }

    private fun handleViolation() {
        // Stops new countdowns while the report is in flight.
        checking = false
        Requester.post("call/monitor", this).start(CallMonitorRespBean::class.java) {
            Log.d("T1v1ViolationChecker", "上报结果:${it.responseData}")
            if (it.requestErrorCode == ErrorCode.NO_ERROR && it.parsedData.code == 0 && it.parsedData.data != null) {
                it.parsedData.data?.let { data ->
                    when (data.errorCode) {
                        // The dialog cannot be cancelled, so checking stays off until the user
                        // taps the button.
                        13013 -> {
                            Activities.get().top?.let { top ->
                                AlertDialog.Builder(top)
                                    .setTitle(data.errorTitle)
                                    .setMessage(data.errorMsg)
                                    .setCancelable(false)
                                    .setPositiveButton("知道了") { _, _ ->
                                        checking = true
                                    }.create().show()
                            }
                        }
                        13014 -> {
                            kotlin.run {
                                LogRecordUtil.record("appLog1v1", "1v1 13014主动挂断")
                                // Closes the call first, then shows the dialog after 1000 ms on
                                // the main looper, on whichever activity is then on top.
                                T1v1Controller.requestClose(1)
                                checking = true
                                Handler(Looper.getMainLooper()).postDelayed({
                                    Activities.get().top?.let { top ->
                                        AlertDialog.Builder(top)
                                            .setTitle(data.errorTitle)
                                            .setMessage(data.errorMsg)
                                            .setCancelable(false)
                                            .setPositiveButton("知道了") { _, _ -> checking = true }
                                            .create().show()
                                    }
                                }, 1000)
                            }
                        }
                        else -> checking = true
                    }
                }
            } else {
                // A network error, a non-zero code or missing data re-enables checking without any
                // dialog.
                checking = true
            }
        }
    }
}

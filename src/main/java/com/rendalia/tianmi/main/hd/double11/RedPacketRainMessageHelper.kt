/*
 * Listens for IM messages of one type, parses their JSON into rain info and, on the main thread,
 * overlays a full-screen PacketRainView on the top activity's decor view. rainView holds the
 * single overlay in progress. It is cleared when the view reports its end or when
 * clearDataAndEndAnim runs. isRainShow counts a detached view as no rain.
 */
package com.rendalia.tianmi.main.hd.double11

import android.app.Activity
import android.view.ViewGroup
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.bean.hd.double11.RedPacketRainInfo
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.live.LiveActivity
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.PacketRainView

/**
 * The 双11 red packet rain: a rain command from IM covers the top screen with a PacketRainView
 * until the rain ends or the user backs out of it.
 */
object RedPacketRainMessageHelper {

    private const val METHOD_RED_PACKET_RAIN = "app:redPacketRain"

    private var initialized = false
    private var rainView: PacketRainView? = null

    fun initialize() {
        // Repeat calls return here, so the receiver is registered once.
        if (initialized) return
        initialized = true
        IMMessageHelper.registerMsgReceiver(msgReceiver)
    }

    private val msgReceiver = { type: String, data: String ->
        if (type == METHOD_RED_PACKET_RAIN) {
            // Messages of other types are ignored, and a null parse result is dropped before
            // touching the UI.
            Util.fromJson(data, RedPacketRainInfo::class.java)?.let { info ->
                Util.runOnUIThread { startRain(info) }
            }
        }
    }

    private fun startRain(info: RedPacketRainInfo) {
        if (AppUpdateUtil.appPureMode) return
        // An expired rain, or one arriving while another is shown, is dropped.
        val expireTime = info.expireTime ?: 0L
        // A null or zero expireTime means no expiry. For example, expireTime 1000 with a current
        // time of 2000 is dropped.
        if (expireTime > 0 && expireTime < System.currentTimeMillis()) return
        if (isRainShow()) return
        // With no top activity the rain is dropped.
        val top = Activities.get().top ?: return
        // The rain is not shown on the 1v1 or live screens, nor while a 1v1 is busy.
        if (ignore(top)) return
        val view = PacketRainView(top)
        view.setEndRainListener(object : PacketRainView.OnEndRainListener {
            override fun onEndRain() {
                (view.parent as? ViewGroup)?.removeView(view)
                // The identity check keeps a late end callback of an old view from clearing a
                // newer rain.
                if (rainView === view) rainView = null
            }

            override fun onAnimEnd() {
            }
        })
        (top.window.decorView as? ViewGroup)?.addView(
            view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        ) ?: return
        // Set only after the view is attached, so isRainShow is true from here on.
        rainView = view
        view.startRain(info)
    }

    private fun ignore(activity: Activity): Boolean {
        return activity is T1v1Activity || T1v1Controller.isBusy() || activity is LiveActivity
    }

    /**
     * A view that has left its window counts as not showing, even while rainView still refers to
     * it.
     */
    fun isRainShow(): Boolean = rainView?.isAttachedToWindow == true

    fun clearDataAndEndAnim() {
        val view = rainView ?: return
        // Cleared before rainEnd, so an end callback raised from it finds rainView already null
        // and leaves it alone.
        rainView = null
        view.rainEnd()
        (view.parent as? ViewGroup)?.removeView(view)
    }
}

/*
 * After a successful exit request, replaces TpCenter's status with TpRoomStatusInfo.none built
 * from statusVersion.inc(), then broadcasts a local finishGroup intent carrying the roomId.
 */
package com.rendalia.tianmi.triple.room

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.bean.tproom.TpRoomStatusInfo
import com.rendalia.tianmi.tools.Util

class ExitRoomFinishListener(private val roomId: Int?) : ApiRespListener<Any>() {
    override fun onSuccess(t: Any?) {
        TpCenter.updateStatus(TpRoomStatusInfo.none(TpCenter.statusVersion.inc()))
        // roomId is nullable in the constructor, but !! here throws if it is null when success
        // arrives.
        LocalBroadcastManager.getInstance(Util.getAppContext())
            .sendBroadcast(Intent("com.rendalia.tianmi.finishGroup")
                .putExtra("roomId", roomId!!))
    }
}

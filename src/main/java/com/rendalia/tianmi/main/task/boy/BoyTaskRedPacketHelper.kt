/*
 * Listens to IM commands once initialize() registers msgReceiver. An "app:boyTaskReward" command
 * is parsed into a BoyTaskRewardInfo and handed to onReward on the UI thread. onReward queues the
 * info for the tip float and for the red packet view, then asks the single red packet view to show
 * the next queued item.
 */
package com.rendalia.tianmi.main.task.boy

import com.rendalia.tianmi.main.task.widgets.BoyTaskRedPacketView
import com.rendalia.tianmi.main.task.widgets.BoyTaskTipsFloatHelper
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.Util

/**
 * A boy's finished task arrives as an IM command: a tip slides in on the current page and the
 * red packet to claim the reward opens (one after the other when several arrive).
 */
object BoyTaskRedPacketHelper {

    private const val METHOD_TASK_REWARD = "app:boyTaskReward"

    /**
     * Makes initialize() register the receiver only once, however often it is called.
     */
    private var initialized = false

    private val redPacketView by lazy { BoyTaskRedPacketView(Util.appContext) }

    private val msgReceiver: (String, String) -> Unit = { method, dataJson ->
        if (method == METHOD_TASK_REWARD) {
            val info = Util.fromJson(dataJson, BoyTaskRewardInfo::class.java)
            if (info != null) {
                // Views are touched only on the UI thread, whatever thread delivers the message. A
                // body that does not parse is dropped.
                Util.runOnUIThread { onReward(info) }
            }
        }
    }

    fun initialize() {
        if (initialized) {
            return
        }
        initialized = true
        IMMessageHelper.registerMsgReceiver(msgReceiver)
    }

    fun onReward(info: BoyTaskRewardInfo) {
        // Users whose gender is not 1 drop the reward without queueing it.
        if (Util.self().gender != 1) {
            return
        }
        BoyTaskTipsFloatHelper.addBoyTaskRewardInfo(info)
        BoyTaskRedPacketView.addData(info)
        redPacketView.showNextInfo()
    }

    fun clearBoyTaskRewardInfoData() {
        BoyTaskRedPacketView.clearData()
    }
}

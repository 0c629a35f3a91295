package com.rendalia.tianmi.main.t1v1.invite

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util

/**
 * 接收方拒绝 1v1 后，弹出勿扰提示的助手。
 *
 * 仅在远程开关开启、本地尚未提示过且 gender 为 1 时，延迟弹出提示页。
 */
object T1v1ReceiverRefuseHelper {

    private const val KEY_HAS_RECV_REMIND = "receiverRefuseRemind"
    private const val SP_TAG = "t1v1"

    /** 是否启用此提示：远程开关 */
    private val enable: Boolean get() = AppConfigs.get().callRefuseRemindWuRaoEnable
    /**
     * Read from the "t1v1" preference group; defaults to false, so the tip counts as unshown until
     * markReminded writes true.
     */
    private val hasRemind: Boolean get() = Util.spReadBoolean(KEY_HAS_RECV_REMIND, false, SP_TAG)

    /** 标记本地用户已经收到过提示——避免重复弹 */
    fun markReminded() {
        Util.spWrite(KEY_HAS_RECV_REMIND, true, SP_TAG)
    }

    /**
     * Never sets the reminded flag itself, so each call that passes the checks schedules the tip
     * again until markReminded runs.
     */
    fun tryShowWuRaoRemindAfterRefuse() {
        if (!enable || hasRemind) return
        if (Util.self().gender != 1) return
        // The top activity is looked up when the 300 ms delay ends, not at call time.
        Handler(Looper.getMainLooper()).postDelayed({
            T1v1WuRaoTipDialogActivity.start(Activities.get().top as Context)
        }, 300L)
    }

}

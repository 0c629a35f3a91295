/*
 * Turns a launch request into a one-shot ReplaceTypeAction that T1v1ReceiverFragment observes, and
 * ignores requests with no launchType and invite requests with no memberId.
 */
package com.rendalia.tianmi.main.t1v1

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.tools.Util

class T1v1ReplaceTypeViewModel : ViewModel() {

    /**
     * 在主线程中
     */
    fun process(launchType: Int?, memberId: Int?, selfSender: Int?, callType: Int?) {
        require(Util.isMainThread())
        if (launchType == null) {//类型不对 直接忽略
            return
        }

        if (launchType == T1v1Activity.LAUNCH_TYPE_INVITE && memberId == null) {//类型不对 直接忽略
            return
        }

        // Null ids become 0. Resetting to null right after lets current observers react once, and
        // later observers only see null, which the fragment ignores.
        replaceAction.value = ReplaceTypeAction(launchType, memberId ?: 0, selfSender ?: 0, callType ?: 0)
        replaceAction.value = null
    }

    val replaceAction = MutableLiveData<ReplaceTypeAction>()

}

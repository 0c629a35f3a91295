/*
 * After a successful unmute request, shows a toast and republishes the user card bean as a copy
 * with isMute set to 0. A null bean stays null.
 */
package com.rendalia.tianmi.main.live.roominfo.personal

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.tools.Util

class CancelMuteUserListener : ApiRespListener<Any?>() {
    override fun onSuccess(t: Any?) {
        Util.showToast("取消禁言")
        LiveRoomUserCardController.liveUserInfoBean.value = LiveRoomUserCardController.liveUserInfoBean.value?.copy(
            isMute = 0
        )
    }
}

/*
 * After a successful mute request, shows a toast and republishes the user card bean as a copy with
 * isMute set to 1. A null bean stays null.
 */
package com.rendalia.tianmi.main.live.roominfo.personal

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.tools.Util

class MuteUserListener : ApiRespListener<Any?>() {
    override fun onSuccess(t: Any?) {
        Util.showToast("禁言成功")
        LiveRoomUserCardController.liveUserInfoBean.value = LiveRoomUserCardController.liveUserInfoBean.value?.copy(
            isMute = 1
        )
    }
}

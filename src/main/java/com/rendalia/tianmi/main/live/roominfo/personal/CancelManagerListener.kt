/*
 * After a successful cancel-manager request, shows a toast and republishes the user card bean as a
 * copy with isManager set to 0. A null bean stays null.
 */
package com.rendalia.tianmi.main.live.roominfo.personal

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.tools.Util

class CancelManagerListener : ApiRespListener<Any>() {
    override fun onSuccess(t: Any?) {
        Util.showToast("已取消管理员")
        LiveRoomUserCardController.liveUserInfoBean.value = LiveRoomUserCardController.liveUserInfoBean.value?.copy(
            isManager = 0
        )
    }
}

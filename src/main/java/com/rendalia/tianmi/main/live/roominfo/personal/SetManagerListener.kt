/*
 * Response listener for making a member manager. On success it shows a toast and sets isManager to
 * 1 on LiveRoomUserCardController's shared card.
 */
package com.rendalia.tianmi.main.live.roominfo.personal

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.tools.Util

class SetManagerListener : ApiRespListener<Any>() {
    override fun onSuccess(t: Any?) {
        Util.showToast("设置管理员成功")
        // Only the manager flag is set on a copy; a null card stays null.
        LiveRoomUserCardController.liveUserInfoBean.value = LiveRoomUserCardController.liveUserInfoBean.value?.copy(
            isManager = 1
        )
    }
}

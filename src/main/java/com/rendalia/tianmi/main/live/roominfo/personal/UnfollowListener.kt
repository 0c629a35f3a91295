/*
 * Response listener for unfollowing a member. On success it shows a toast, sets isFollowMember to
 * 0 on the shared card, and announces the unfollow inside the app through LocalBroadcastManager.
 */
package com.rendalia.tianmi.main.live.roominfo.personal

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.tools.Util

/**
 * memberId must be the member the request was sent for. It is used only as the broadcast extra.
 */
class UnfollowListener(private val memberId: Int) : ApiRespListener<Any>() {
    override fun onSuccess(t: Any?) {
        Util.showToast("已取消关注")
        // The user card is updated first, then a local broadcast tells other screens that this
        // memberId was unfollowed.
        LiveRoomUserCardController.liveUserInfoBean.value = LiveRoomUserCardController.liveUserInfoBean.value?.copy(
            isFollowMember = 0
        )
        // Receivers match on this exact action string and the "unfollow" value.
        LocalBroadcastManager.getInstance(Util.appContext)
            .sendBroadcast(Intent("com.rendalia.tianmi.actionUserFollow")
                .putExtra("memberId", memberId)
                .putExtra("action", "unfollow"))
    }
}

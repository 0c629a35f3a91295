/*
 * Keeps one member card shared by every screen and sends the actions a viewer can take on that
 * member. roomMemberDetail fills liveUserInfoBean. The follow, manager and mute calls pass their
 * responses to listener classes, and the ones shown here write a copy of the current card with one
 * flag changed. Kicking a member out only shows a toast.
 */
package com.rendalia.tianmi.main.live.roominfo.personal

import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.live.LiveUserInfoBean
import com.rendalia.tianmi.tools.Util

/**
 * The user card of a live room member and what the card can do to that member: follow, make
 * manager, mute, kick out. Each action updates the shown card when it succeeds.
 */
object LiveRoomUserCardController {

    /**
     * Null while a card loads or after a failed load. Because this is an object, all observers see
     * the same value.
     */
    val liveUserInfoBean = MutableLiveData<LiveUserInfoBean>()

    fun roomMemberDetail(roomNo: String, memberId: Int) {
        // Cleared before the request, so the previous member's card is not shown while this one
        // loads. It stays null if the load fails.
        liveUserInfoBean.value = null
        api2.roomMemberDetail(roomNo, memberId, object : ApiRespListener<LiveUserInfoBean>() {
            override fun onSuccess(t: LiveUserInfoBean) {
                liveUserInfoBean.value = t
            }
        })
    }

    fun requestFollow(memberId: Int, roomNo: String) {
        api2.roomFollow2(memberId, roomNo, FollowListener(memberId))
    }

    fun requestUnfollow(memberId: Int) {
        // UnfollowListener also puts memberId into its broadcast, so it is given the id as well as
        // the request.
        api2.roomCancelFollow2(memberId, UnfollowListener(memberId))
    }

    fun setManager(memberId: Int) {
        api2.setManager(memberId, SetManagerListener())
    }

    fun cancelManager(memberId: Int) {
        api2.cancelManager(memberId, CancelManagerListener())
    }

    fun muteUser(roomNo: String, memberId: Int) {
        api2.muteUser(roomNo, memberId, MuteUserListener())
    }

    fun cancelMuteUser(roomNo: String, memberId: Int) {
        api2.cancelMuteUser(roomNo, memberId, CancelMuteUserListener())
    }

    fun kickOutRoom(roomNo: String, memberId: Int) {
        api2.kickOutRoom(roomNo, memberId, object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                Util.showToast("已踢出房间")
            }
        })
    }
}

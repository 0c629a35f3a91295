/*
 * Keeps the state of one profile page in LiveData and runs the server calls that change how the
 * viewer relates to the shown member. Each call goes through api2 with an ApiRespListener. On
 * success it shows a toast and writes into userInfoBean a copy of the current UserInfo with one
 * flag changed. Follow, blacklist and invisibility changes also send a local broadcast. On failure
 * each call runs the listener's own onFailure and then showError. The flag updates copy whatever
 * userInfoBean holds when the reply arrives, so if no profile has been delivered yet they leave it
 * null.
 */
package com.rendalia.tianmi.main.personal.profile

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.personal.BlackListBean
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.bean.t1v1.T1v1FreeTimeInfo
import com.rendalia.tianmi.main.chatup.ChatupHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.AlertDialog

/**
 * The profile page of a user: the profile, the user's relation to it (follow, blacklist,
 * invisibility, chat-up), the user's own free video minutes and the photo/video being shown.
 */
class UserInfoViewModel : ViewModel() {

    companion object {
        /** blackType of the user blacklist (room lists use their own types) */
        private const val BLACK_TYPE_MEMBER = "1"
    }

    /**
     * Latest profile from requestUserInfo. The relation calls replace it with copies, so observers
     * get each flag change as a new value.
     */
    val userInfoBean = MutableLiveData<UserInfo?>()
    /**
     * Filled only by requestSelfFreeVideoInformation.
     */
    val memberFreeVideoInformation = MutableLiveData<T1v1FreeTimeInfo?>()

    /** Page of the photo/video pager on screen. */
    val selectedPosition = MutableLiveData<Int>()

    /** Set when a page starts playing a video, so the others stop theirs. */
    val stopPlayVideo = MutableLiveData<Boolean>()

    /**
     * A null reply is stored as it is and clears the shown profile. On failure only the base
     * listener runs, so the last profile stays.
     */
    fun requestUserInfo(memberId: Int) {
        api2.memberDetail(memberId, object : ApiRespListener<UserInfo?>() {
            override fun onSuccess(t: UserInfo?) {
                userInfoBean.value = t
            }
        })
    }

    fun requestSelfFreeVideoInformation() {
        api2.memberFreeVideoInformation(object : ApiRespListener<T1v1FreeTimeInfo>() {
            override fun onSuccess(t: T1v1FreeTimeInfo) {
                memberFreeVideoInformation.value = t
            }
        })
    }

    fun reqFollow(activity: Activity, memberId: Int) {
        api2.roomFollow2(memberId, null, object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                Util.showToast("关注成功")
                // Copying instead of mutating gives LiveData a new object. A null profile stays
                // null, but the broadcast below is still sent.
                userInfoBean.value = userInfoBean.value?.copy(isFollowMember = 1)
                notifyFollowChanged(memberId, "followed")
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                showError(e)
            }
        })
    }

    fun reqUnFollow(activity: Activity, memberId: Int) {
        api2.roomCancelFollow2(memberId, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                Util.showToast("已取消关注")
                userInfoBean.value = userInfoBean.value?.copy(isFollowMember = 0)
                notifyFollowChanged(memberId, "unfollowed")
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                showError(e)
            }
        })
    }

    /**
     * Receivers get the member id as an Int and the action string "followed" or "unfollowed". One
     * action name carries both directions.
     */
    private fun notifyFollowChanged(memberId: Int, action: String) {
        LocalBroadcastManager.getInstance(Util.getAppContext()).sendBroadcast(
            Intent("com.rendalia.tianmi.actionUserFollow")
                .putExtra("memberId", memberId)
                .putExtra("action", action)
        )
    }

    /**
     * Asks first; a blacklisted user can no longer message or call the user.
     */
    fun requestBlack(activity: Activity, nickName: String, memberId: String) {
        // Nothing is sent until the positive button is pressed; the negative button only closes
        // the dialog.
        AlertDialog.Builder(activity)
            .setTitle("确定要拉黑${nickName}吗？")
            .setMessage("拉黑后对方将无法给你发消息和打电话")
            .setNegativeButton("取消") { _, _ -> }
            .setPositiveButton("拉黑") { _, _ ->
                api2.roomBlackUser(null, memberId, BLACK_TYPE_MEMBER, object : ApiRespListener<BlackListBean.ContentBean>() {
                    // memberId is a String here, unlike the Int of the follow calls, so the
                    // broadcast carries it as a String extra.
                    override fun onSuccess(t: BlackListBean.ContentBean) {
                        Util.showToast("已拉黑")
                        userInfoBean.value = userInfoBean.value?.copy(blackT2u = 1)
                        LocalBroadcastManager.getInstance(Util.getAppContext()).sendBroadcast(
                            Intent("com.rendalia.tianmi.actionBlackUser").putExtra("memberId", memberId)
                        )
                    }

                    override fun onFailure(e: Throwable) {
                        super.onFailure(e)
                        showError(e)
                    }
                })
            }
            .create()
            .show()
    }

    /**
     * Unlike requestBlack, this sends at once without asking.
     */
    fun requestUnBlack(memberId: String) {
        api2.roomUnBlackUser(null, memberId, BLACK_TYPE_MEMBER, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                Util.showToast("已取消拉黑")
                userInfoBean.value = userInfoBean.value?.copy(blackT2u = 0)
                LocalBroadcastManager.getInstance(Util.getAppContext()).sendBroadcast(
                    Intent("com.rendalia.tianmi.actionBlackCancelUser").putExtra("memberId", memberId)
                )
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                showError(e)
            }
        })
    }

    /**
     * Both invisibility calls broadcast the same action with no extras. A receiver cannot tell
     * from the intent which member changed or in which direction.
     */
    fun setInvisible(memberId: Int) {
        api2.setInvisible(memberId, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                Util.showToast("已对他隐身")
                userInfoBean.value = userInfoBean.value?.copy(onlineInvisibleEnable = 1)
                LocalBroadcastManager.getInstance(Util.getAppContext()).sendBroadcast(Intent("com.rendalia.tianmi.actionUserOnlineInvisibleEnable"))
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                showError(e)
            }
        })
    }

    fun cancelInvisible(memberId: Int) {
        api2.cancelInvisible(memberId, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                Util.showToast("已取消隐身")
                userInfoBean.value = userInfoBean.value?.copy(onlineInvisibleEnable = 0)
                LocalBroadcastManager.getInstance(Util.getAppContext()).sendBroadcast(Intent("com.rendalia.tianmi.actionUserOnlineInvisibleEnable"))
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                showError(e)
            }
        })
    }

    /**
     * A boy greets a girl from her profile.
     */
    fun chatUp(memberId: Int) {
        api2.chatUp(memberId, object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                Util.showToast("搭讪成功~")
                // The member is recorded in ChatupHelper first, and then the loaded profile's
                // chat-up flag is set.
                ChatupHelper.mark(memberId)
                updateChatUpStateTrue(memberId)
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                // Only a ServerException carries a code for ChatupHelper. Every failure still ends
                // in showError.
                if (e is ServerException) ChatupHelper.processChatUpError(e.code, memberId)
                showError(e)
            }
        })
    }

    /**
     * The user has been greeted; the chat-up button turns off.
     */
    fun updateChatUpStateTrue(memberId: Int) {
        val user = userInfoBean.value ?: return
        // The given id is compared with both memberId and id of the profile. A call for another
        // member, or a call made before a profile is loaded, changes nothing.
        if (user.memberId == memberId || user.id == memberId) {
            userInfoBean.value = user.copy(chatUpStatus = 1)
        }
    }

    private fun showError(e: Throwable) {
        // Network errors, other non-server errors and server errors without a tip show nothing.
        if (e is ServerException && !e.respTip.isNullOrEmpty()) Util.showToast(e.respTip)
    }
}

/*
 * Holds the LiveData that the private chat layers observe and fills it from api2 calls. Every
 * success handler writes its result into the matching LiveData, and a failed call leaves the old
 * value in place. Actions on the other user (follow, invisibility, blacklist) patch the cached
 * profile with copy instead of reloading it. Follow and blacklist changes also go out as local
 * broadcasts, so other screens can update. Values are set with value, which LiveData allows only
 * on the main thread.
 */
package com.rendalia.tianmi.main.letter.privatechat

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ApiService2
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.conversation.PrivateDetailBean
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.bean.personal.BlackListBean
import com.rendalia.tianmi.bean.t1v1.T1v1FreeTimeInfo
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Data of an open private chat, shared by its layers: the chat detail with the other user
 * (intimacy, tip, background), both users' profiles and the free video minutes of the user.
 */
class PrivateChatViewModel : ViewModel() {

    /**
     * BLACK_TYPE_MEMBER is passed as blackType to both the blacklist and the un-blacklist call, so
     * both address the same kind of entry.
     */
    companion object {
        /** blackType of the user blacklist */
        private const val BLACK_TYPE_MEMBER = "1"
    }

    /**
     * Null until the first detail arrives; while it is null, updatePrivateDetailPercent and
     * updatePrivateDetailBackground do nothing.
     */
    val privateDetail = MutableLiveData<PrivateDetailBean?>()
    /**
     * Profile of the other user. The follow, invisibility and blacklist handlers copy it, so while
     * it is still null they leave it null.
     */
    val userInfo = MutableLiveData<UserInfo?>()
    /**
     * Profile of the current user, loaded with the same memberDetail call as userInfo but kept
     * apart.
     */
    val selfUserInfo = MutableLiveData<UserInfo?>()
    val memberFreeVideoInformation = MutableLiveData<T1v1FreeTimeInfo?>()

    /**
     * Only a success replaces the detail; a failed request keeps the last detail shown.
     */
    fun requestPrivateDetail(memberId: Int) {
        api2.privateDeatil(memberId, object : ApiRespListener<PrivateDetailBean>() {
            override fun onSuccess(t: PrivateDetailBean) {
                privateDetail.value = t
            }
        })
    }

    fun requestUserInfo(memberId: Int) {
        api2.memberDetail(memberId, object : ApiRespListener<UserInfo?>() {
            override fun onSuccess(t: UserInfo?) {
                userInfo.value = t
            }
        })
    }

    fun requestSelfUserInfo(selfId: Int) {
        api2.memberDetail(selfId, object : ApiRespListener<UserInfo?>() {
            override fun onSuccess(t: UserInfo?) {
                selfUserInfo.value = t
            }
        })
    }

    /**
     * After a follow, invisibility or alias change both the detail and the profile are reloaded.
     */
    fun refreshPrivateChatUserInfo(memberId: Int) {
        // The two requests run independently, so either LiveData may update first.
        requestPrivateDetail(memberId)
        requestUserInfo(memberId)
    }

    fun requestSelfFreeVideoInformation() {
        api2.memberFreeVideoInformation(object : ApiRespListener<T1v1FreeTimeInfo>() {
            override fun onSuccess(t: T1v1FreeTimeInfo) {
                memberFreeVideoInformation.value = t
            }
        })
    }

    /**
     * Tells the server the chat tip was closed; callback runs once it is accepted.
     */
    fun closeRemindReport(api: ApiService2, memberId: Int, callback: () -> Unit) {
        // Uses the passed api instead of api2. Only onSuccess is overridden, so a failed report
        // never runs the callback.
        api.closeRemind(memberId, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                callback()
            }
        })
    }

    fun requestFollow(memberId: Int) {
        api2.roomFollow2(memberId, null, object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                Util.showToast("关注成功")
                // copy keeps every other field. If no profile is loaded yet, the value stays null,
                // but the broadcast is still sent.
                userInfo.value = userInfo.value?.copy(isFollowMember = 1)
                notifyFollowChanged(memberId, "followed")
            }
        })
    }

    fun requestUnfollow(memberId: Int) {
        api2.roomCancelFollow2(memberId, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                Util.showToast("已取消关注")
                userInfo.value = userInfo.value?.copy(isFollowMember = 0)
                notifyFollowChanged(memberId, "unfollowed")
            }
        })
    }

    /**
     * Goes through LocalBroadcastManager with the app context, so only receivers registered in
     * this process see it. action is "followed" or "unfollowed", and memberId is put as an Int.
     */
    private fun notifyFollowChanged(memberId: Int, action: String) {
        LocalBroadcastManager.getInstance(Util.getAppContext()).sendBroadcast(
            Intent("com.rendalia.tianmi.actionUserFollow").putExtra("memberId", memberId).putExtra("action", action)
        )
    }

    fun setInvisible(memberId: Int) {
        api2.setInvisible(memberId, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                Util.showToast("已对他隐身")
                // Patched locally like the follow state; no broadcast is sent for invisibility
                // changes.
                userInfo.value = userInfo.value?.copy(onlineInvisibleEnable = 1)
            }
        })
    }

    fun cancelInvisible(memberId: Int) {
        api2.cancelInvisible(memberId, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                Util.showToast("已取消隐身")
                userInfo.value = userInfo.value?.copy(onlineInvisibleEnable = 0)
            }
        })
    }

    /**
     * Starts the chat with a virtual user over, after its messages were deleted.
     */
    fun aiResetting(memberId: Int) {
        api2.aiResetting(memberId, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                // After the reset only the detail is reloaded, not the profile.
                requestPrivateDetail(memberId)
            }
        })
    }

    /**
     * Asks first; once blacklisted the user can no longer message or call.
     */
    fun requestBlackUser(context: Context, memberId: Int) {
        // The request is sent only from the positive button; the negative button just closes the
        // dialog.
        AlertDialog.Builder(context)
            .setTitle("确定要拉黑对方吗？")
            .setMessage("拉黑后对方将无法给你发消息和打电话")
            .setNegativeButton("取消") { _, _ -> }
            .setPositiveButton("拉黑") { _, _ ->
                api2.roomBlackUser(null, memberId.toString(), BLACK_TYPE_MEMBER, object : ApiRespListener<BlackListBean.ContentBean>() {
                    override fun onSuccess(t: BlackListBean.ContentBean) {
                        Util.showToast("已拉黑")
                        // Sets blackT2u to 1 locally. This broadcast carries memberId as a String,
                        // while the follow broadcast carries an Int, so each receiver must read
                        // the matching type.
                        userInfo.value = userInfo.value?.copy(blackT2u = 1)
                        LocalBroadcastManager.getInstance(Util.getAppContext()).sendBroadcast(
                            Intent("com.rendalia.tianmi.actionBlackUser").putExtra("memberId", memberId.toString())
                        )
                    }
                })
            }
            .create()
            .show()
    }

    fun requestUnBlackUser(memberId: Int) {
        // Unlike requestBlackUser, this asks for no confirmation. Success sets blackT2u back to 0
        // and sends the cancel broadcast, again with memberId as a String.
        api2.roomUnBlackUser(null, memberId.toString(), BLACK_TYPE_MEMBER, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                Util.showToast("已取消拉黑")
                userInfo.value = userInfo.value?.copy(blackT2u = 0)
                LocalBroadcastManager.getInstance(Util.getAppContext()).sendBroadcast(
                    Intent("com.rendalia.tianmi.actionBlackCancelUser").putExtra("memberId", memberId.toString())
                )
            }
        })
    }

    fun updatePrivateDetailPercent(percent: Float) {
        // Example: with a detail loaded, passing 0.5f sets a copy with intimacyPercent 0.5, so
        // observers get a new object. With no detail loaded, the percent is dropped.
        privateDetail.value?.let { privateDetail.value = it.copy(intimacyPercent = percent) }
    }

    fun updatePrivateDetailBackground(background: String) {
        privateDetail.value?.let { privateDetail.value = it.copy(privateChatBackground = background) }
    }

    /**
     * A newer detail of the relationship came from elsewhere (the intimacy dialog).
     */
    fun updatePrivateDetail(bean: PrivateDetailBean?) {
        // A null bean is ignored, so a missing result never clears the detail already shown.
        bean ?: return
        privateDetail.value = bean
    }
}

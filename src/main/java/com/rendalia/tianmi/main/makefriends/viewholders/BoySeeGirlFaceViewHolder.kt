/*
 * Binds a HomeFriendsBean to a friends-list row and turns taps on the row, the video button and
 * the letter button into opening the profile, a call invite or a private chat. bind stores the
 * bean in itemView.tag, and every click handler reads it back from there, so the handlers work on
 * whichever item was last bound. Each handler first logs an analytics event carrying the current
 * user's id. A separate chat-up path shows a loading dialog, calls the API, and on success
 * broadcasts a local refresh intent and shows a toast.
 */
package com.rendalia.tianmi.main.makefriends.viewholders

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ApiService2
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.HomeFriendsBean
import com.rendalia.tianmi.databinding.ItemBoySeeGirlFaceBinding
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.makefriends.ItemType
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.VipUtil
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

class BoySeeGirlFaceViewHolder(parent: ViewGroup,
                               val viewType: Int,
                               private val binding: ItemBoySeeGirlFaceBinding = ItemBoySeeGirlFaceBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    : RecyclerView.ViewHolder(binding.root) {

    init {
        ViewUtil.setOnClickCallback(binding.item) { v ->
            val params = mutableMapOf<String, String>(
                "id" to Util.self().id.toString()
            )
            DataRangerHelper.analytics("homeBeautyFaceInfo", params)
            // If the tag is not a HomeFriendsBean, the analytics event is still logged and start
            // receives a null memberId.
            UserInfoNewActivity.start(v.context, (itemView.tag as? HomeFriendsBean)?.memberId)
        }
        ViewUtil.setOnClickCallback(binding.videoButton) { v ->
            val params = mutableMapOf<String, String>(
                "id" to Util.self().id.toString()
            )
            DataRangerHelper.analytics("homeBeautyFaceVideo", params)
            (itemView.tag as? HomeFriendsBean)?.run {
                T1v1Activity.startToInvite(ViewUtil.getFragmentActivity(v), this.memberId, 2, 0)
            }
        }
        ViewUtil.setOnClickCallback(binding.letterButton) { v ->
            val params = mutableMapOf<String, String>(
                "id" to Util.self().id.toString()
            )
            DataRangerHelper.analytics("homeBeautyFaceChat", params)
            (itemView.tag as? HomeFriendsBean)?.run {
                ConversationActivity.startPrivateChat(v.context, this.memberId, this.nickName)
            }
        }
    }

    /**
     * Maps the viewType given at construction to a short label, with the final branch as the
     * fallback for any unlisted type.
     */
    private fun getViewTypeDesc(): String {
        return when {
            viewType == ItemType.boySeeGirlFace -> "颜值"
            viewType == ItemType.boySeeGirlNew -> "新人"
            viewType == ItemType.boySeeGirlTalked -> "聊过"
            viewType == ItemType.boySeeGirlRecommend -> "推荐"
            viewType == ItemType.boySeeGirl -> "在线"
            else -> "未知"
        }
    }

    fun bind(item: HomeFriendsBean) {
        // Must come before any click, since all three handlers look the item up through this tag.
        itemView.tag = item
        ViewUtil.load(binding.imgFriendsGirlHead, item.profilePicture)
        binding.txtFriendsGirlName.text = item.nickName
        VipUtil.setVipPrivilegeNameColor(item.vipFlag, binding.txtFriendsGirlName)
        binding.baseText.text = "${item.age}·${item.job}·${item.moodState}"
        // A null or zero picCount hides the badge; the text is still set, so a hidden badge may
        // read "null" or "0".
        binding.facePicCount.visibility = if (Util.isNullOrZero(item.picCount)) View.GONE else View.VISIBLE
        binding.facePicCount.text = "${item.picCount}"
        setChatUpIcon(item)
    }

    private fun setChatUpIcon(item: HomeFriendsBean) {
        // Visibility depends only on the global pure-mode flag, not on the bound item.
        if (AppUpdateUtil.appPureMode) {
            binding.letterButton.visibility = View.VISIBLE
        } else {
            binding.letterButton.visibility = View.GONE
        }
    }

    /**
     * Returns before the dialog is created when either the context or memberId is null, so no
     * request is made.
     */
    private fun boyChatUpRequestChatUp(context: Context?, apiService: ApiService2, memberId: Int?) {
        if (context == null) return
        if (memberId == null) return

        val loadingDialog = LoadingDialog.Builder(context).create()
        loadingDialog.show()
        apiService.chatUp(memberId, object : ApiRespListener<Any>() {
            override fun onSuccess(data: Any?) {
                // The dialog is dismissed first in both callbacks so it cannot stay on screen
                // after the request ends.
                loadingDialog.dismiss()
                DataRangerHelper.analytics("chatup")
                // Lets the home list refresh the chatted-up member
                LocalBroadcastManager.getInstance(Util.getAppContext())
                    .sendBroadcast(Intent("com.rendalia.tianmi.actionChatupHomeRefresh").putExtra("memberId", memberId))
                Util.showToast("搭讪成功")
            }

            override fun onFailure(e: Throwable) {
                loadingDialog.dismiss()
                // After dismissing, failure handling is passed on to the base listener.
                super.onFailure(e)
            }
        })
    }

    private fun boyChatUp(data: HomeFriendsBean?) {
        // A null data gives a null memberId, which makes the request method return early.
        boyChatUpRequestChatUp(itemView.context, itemView.getApi2(), data?.memberId)
    }

}

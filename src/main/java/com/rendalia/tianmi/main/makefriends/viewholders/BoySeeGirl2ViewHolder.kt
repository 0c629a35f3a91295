/*
 * Binds a HomeFriendsBean into an ItemBoySeeGirl2Binding row and handles its three click targets.
 * bind stores the bean in itemView.tag. The listeners, set once in init, read it back from there,
 * so they always act on the item bound most recently. A tap on the row opens the profile, the
 * chat-up button sends a chat-up request, and the letter button opens a private chat.
 * setChatUpIcon picks which of the two buttons shows, based on the bean's status, a local hide
 * mark and pure mode.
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
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.HomeFriendsBean
import com.rendalia.tianmi.databinding.ItemBoySeeGirl2Binding
import com.rendalia.tianmi.main.chatup.ChatupHelper
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.personal.profile.NickNameUtil
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

class BoySeeGirl2ViewHolder(
        parent: ViewGroup,
        val viewType: Int,
        private val binding: ItemBoySeeGirl2Binding = ItemBoySeeGirl2Binding.inflate(LayoutInflater.from(parent.context), parent, false))
    : RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickCallback {
            // If the tag is not a HomeFriendsBean, a null memberId is passed as it is.
            UserInfoNewActivity.start(it.context, (itemView.tag as? HomeFriendsBean)?.memberId)
        }

        binding.chatUpButton.setOnClickCallback {
            (itemView.tag as? HomeFriendsBean)?.let { data ->
                boyChatUp(data)
            }
        }

        binding.letterButton.setOnClickCallback {
            (itemView.tag as? HomeFriendsBean)?.let { data ->
                ConversationActivity.startPrivateChat(it.context, data.memberId, data.nickName)
            }
        }
    }

    fun bind(item: HomeFriendsBean) {
        itemView.tag = item
        binding.imgFriendsGirlHead.load(item.profilePicture)

        // This is the width left after subtracting 300 dp. On a 1080 px screen at 3x density that
        // is 1080 − 900 = 180 px, which is passed with the text paint to NickNameUtil.calc.
        val spaceW = Util.getScreenWidth() - Util.dpToPx(300)

        // A null nickname becomes an empty string.
        binding.txtFriendsGirlName.text = NickNameUtil.calc(spaceW, item.nickName
                ?: "", binding.txtFriendsGirlName.paint)

        binding.tvSexBoy.text = item.age.toString()
        // When realPersonStatus is not 1, the Spanny stays empty, which clears any icon left from
        // a recycled row. When it is 1, the "[real]" text is drawn as an image span.
        binding.realTv.text = Spanny().apply {
            if (item.realPersonStatus == 1) {
                append("[real]", VerticalImageSpan(binding.realTv.context, UserInfoSpanUtil.provideRealPersonSpan()))
            }
        }
        binding.priceTv.text = "${item.videoPrice} 甜豆/分钟"
        binding.txtJianjie.text = item.memberDescribe

        setChatUpIcon(item)
    }

    private fun setChatUpIcon(item: HomeFriendsBean) {
        // A member marked hidden by ChatupHelper is treated as status 2. For example, status 0
        // plus the mark shows the letter button instead of the chat-up button.
        val chatUpStatus = if (ChatupHelper.isMarkHide(item.memberId)) 2 else item.chatUpStatus
        // Exactly one button is visible: status 0 shows chat-up, and any other value shows letter.
        binding.chatUpButton.visibility = if (chatUpStatus == 0) View.VISIBLE else View.GONE
        binding.letterButton.visibility = if (chatUpStatus == 0) View.GONE else View.VISIBLE

        // Pure mode overrides the status and always leaves only the letter button.
        if (AppUpdateUtil.appPureMode) {
            binding.chatUpButton.visibility = View.GONE
            binding.letterButton.visibility = View.VISIBLE
        }
    }

    private fun boyChatUp(data: HomeFriendsBean?) {
        // This is a local extension on a nullable Context. It returns quietly, with no dialog and
        // no request, when the context or memberId is null.
        fun Context?.requestChatUp(service: ApiService2, memberId: Int?) {
            this ?: return
            memberId ?: return
            // The loading dialog is shown before the request and dismissed on both success and
            // failure.
            val loadingDialog = LoadingDialog.Builder(this).create()
            loadingDialog.show()
            service.chatUp(memberId, object : ApiRespListener<Any?>() {
                override fun onSuccess(t: Any?) {
                    loadingDialog.dismiss()
                    DataRangerHelper.analytics("chatup")
                    // Sends a local broadcast through the app context, carrying memberId as an
                    // extra, to receivers of that action.
                    LocalBroadcastManager.getInstance(Util.getAppContext())
                            .sendBroadcast(Intent("com.rendalia.tianmi.actionChatupHomeRefresh").putExtra("memberId", memberId))
                    Util.showToast("搭讪成功")
                }

                override fun onFailure(e: Throwable) {
                    loadingDialog.dismiss()
                    // Calling super keeps the base listener's default failure handling after the
                    // dialog is dismissed.
                    super.onFailure(e)
                }
            })
        }

        // The request goes through the ApiService2 that itemView.api2 gives.
        itemView.context.requestChatUp(itemView.api2, data?.memberId)
    }
}

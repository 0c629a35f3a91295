/*
 * Renders one friend card in a RecyclerView from a HomeFriendsBean and sends the card's taps to
 * the profile, chat-up, private letter and video invite screens. bind stores the bean in
 * itemView.tag, and the click handlers, set once in init, read it back from there, so bind must
 * run before a click can act on a row. A chat-up goes from boyChatUp to requestChatUp to
 * api.chatUp behind a loading dialog. On success, RequestChatUpListener records the action and
 * reruns setChatUpIcon, which swaps the chat-up button for the letter button and reports the
 * holder to MakeFriendsHelper.
 */
package com.rendalia.tianmi.main.makefriends.viewholders

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.LoadImage
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.ApiService2
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.basic.getDp
import com.rendalia.tianmi.bean.CommonResponse
import com.rendalia.tianmi.bean.HomeFriendsBean
import com.rendalia.tianmi.databinding.ItemBoySeeGirlBinding
import com.rendalia.tianmi.main.chatup.ChatupHelper
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.makefriends.ItemType
import com.rendalia.tianmi.main.makefriends.MakeFriendsHelper
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.ToastUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.VipUtil
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import okhttp3.Call
import java.text.DecimalFormat
import java.util.HashMap

/**
 * viewType only selects the analytics label in getViewTypeDesc; binding defaults to a newly
 * inflated item layout that is not attached to parent.
 */
class BoySeeGirlViewHolder(parent: ViewGroup, val viewType: Int, val binding: ItemBoySeeGirlBinding = ItemBoySeeGirlBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The listeners are shared by every row this holder is later bound to, so they look up the
     * current row through itemView.tag; if the tag is not a HomeFriendsBean, the profile opens
     * with a null id and the other buttons do nothing.
     */
    init {
        with(ViewUtil) {
            itemView.setOnClickCallback {
                val bean = itemView.tag as? HomeFriendsBean
                UserInfoNewActivity.start(it.context, bean?.memberId)
            }
            binding.chatUpButton.setOnClickCallback {
                // The analytics event is sent before the bean check, so a tap on a holder with no
                // bean is still counted.
                val map = HashMap<String, String>()
                map["type"] = getViewTypeDesc()
                map["id"] = Util.self().id.toString()
                DataRangerHelper.analytics("chatUpHomeBoy", map)

                val bean = itemView.tag as? HomeFriendsBean ?: return@setOnClickCallback
                boyChatUp(bean)
            }
            binding.letterButton.setOnClickCallback {
                val bean = itemView.tag as? HomeFriendsBean ?: return@setOnClickCallback
                ConversationActivity.startPrivateChat(it.context, bean.memberId, bean.nickName)
            }
            binding.videoButton.setOnClickCallback {
                // Like the chat-up event, this is logged even when no bean is bound and nothing
                // opens.
                val map = HashMap<String, String>()
                map["time"] = System.currentTimeMillis().toString()
                map["id"] = Util.self().id.toString()
                DataRangerHelper.analytics("homeVideoClick", map)

                val bean = itemView.tag as? HomeFriendsBean ?: return@setOnClickCallback
                T1v1Activity.startToInvite(ViewUtil.getFragmentActivity(it), bean.memberId, 2, 0)
            }
        }
    }

    /**
     * Gives the label sent as "type" with the chatUpHomeBoy event; any viewType not listed gets
     * the fallback label.
     */
    private fun getViewTypeDesc(): String {
        return when (viewType) {
            ItemType.boySeeGirlFace -> "颜值"
            ItemType.boySeeGirlNew -> "新人"
            ItemType.boySeeGirlTalked -> "聊过"
            ItemType.boySeeGirlRecommend -> "推荐"
            ItemType.boySeeGirl -> "在线"
            else -> "未知"
        }
    }

    fun bind(item: HomeFriendsBean) {
        itemView.tag = item
        // With no picture the image view is reset to the placeholder, so a recycled holder does
        // not show the previous row's image.
        item.profilePicture?.apply {
            LoadImage.with(binding.imgFriendsGirlHead)
                .from(this)
                .resize(85.getDp())
                .placeHolder(R.drawable.shape_f2f3fe_7)
                .roundedCorners(7.getDp())
                .to(binding.imgFriendsGirlHead)
        } ?: run {
            Glide.with(binding.imgFriendsGirlHead).clear(binding.imgFriendsGirlHead)
            binding.imgFriendsGirlHead.setImageResource(R.drawable.shape_f2f3fe_7)
        }

        // The config flag picks the icon set: variant 3 icons with the video button shown, or
        // variant 2 icons with the video button removed from layout.
        if (AppConfigs.get().homeVideoButtonEnable) {
            binding.chatUpButton.setImageResource(R.mipmap.home_chatup_icon_3)
            binding.letterButton.setImageResource(R.mipmap.home_letter_icon_3)
            binding.videoButton.visibility = View.VISIBLE
        } else {
            binding.chatUpButton.setImageResource(R.mipmap.home_chatup_icon_2)
            binding.letterButton.setImageResource(R.mipmap.home_letter_icon_2)
            binding.videoButton.visibility = View.GONE
        }

        // Only vipFlag values above 2 add the privilege icon after the name, so 3 does and 2 does
        // not; the name colour is set from vipFlag in either case.
        val forVip = (item.vipFlag > 2)

        VipUtil.setVipPrivilegeNameColor(item.vipFlag, binding.txtFriendsGirlName)
        binding.txtFriendsGirlName.text = Spanny().apply {
            append("${item.nickName ?: ""}")
            append(" ")
            // A noble badge is added only for a positive level for which the span util returns an
            // image; the bracketed text is what the image span covers.
            if (item.nobleLevel != null && item.nobleLevel > 0) {
                UserInfoSpanUtil.provideUserVipLvSpan(item.nobleLevel)?.let {
                    append("[noble${item.nobleLevel}]", VerticalImageSpan(binding.txtFriendsGirlName.context, it))
                    append(" ")
                }
            }
            if (item.realPersonStatus == 1) {
                append("[real]", VerticalImageSpan(binding.txtFriendsGirlName.context, UserInfoSpanUtil.provideRealPersonSpan()))
            }
            if (forVip) {
                append(" ")
                VipUtil.setVipPrivilegeIconSpan(this, item.vipFlag, binding.txtFriendsGirlName)
            }
        }


        val positionText = if (!item.position.isNullOrEmpty()) {
            item.position
        } else {
            ""
        }

        val userPosition = if (!item.memberDescribe.isNullOrEmpty()) {
            item.memberDescribe.toString()
        } else ""

        // The description view is always made visible, even when its text is empty.
        binding.userPosition.visibility = View.VISIBLE
        binding.userPosition.text = userPosition


        // For example, age 24, height 170, an empty moodState and job "保密" give "24岁 | 170cm"; a
        // height of 0 and the value "保密" are left out like empty fields.
        val spannyLeft = Spanny().append("${item.age}岁")
        if (item.height != null && item.height > 0) {
            spannyLeft.append(" | ${item.height}cm")
        }
        if (!item.moodState.isNullOrEmpty() && item.moodState != "保密") {
            spannyLeft.append(" | ${item.moodState}")
        }

        if (!item.job.isNullOrEmpty() && item.job != "保密") {
            spannyLeft.append(" | ${item.job}")
        }
        binding.txtSignature.visibility = View.VISIBLE
        binding.txtSignature.text = spannyLeft
        setChatUpIcon(item)
        // Only an onlineStatus of 0 hides the indicator; any other value shows it.
        binding.onlineStatus.visibility = if (item.onlineStatus == 0) View.GONE else View.VISIBLE

        // The floating tip image is loaded again from the same fixed remote address on every bind.
        Glide.with(binding.floatTip.context)
            .load("https://static.cdn.example/make_friends_float_tip.webp")
            .into(binding.floatTip)
    }

    private fun formatDistance(distance: Double): String {
        return if (distance < 1000) {
            "<1000米"
        } else if (distance <= 100000) {
            "${DecimalFormat("0.0").format((distance / 1000))}公里"
        } else {
            ">100公里"
        }
    }

    /**
     * The button shows only for an effective status of 0, and a member that ChatupHelper marks
     * hidden counts as status 2. For example, chatUpStatus 0 shows chat-up, but once marked hidden
     * it shows the letter button, and pure mode always shows the letter button.
     */
    private fun setChatUpIcon(item: HomeFriendsBean) {
        val status = if (ChatupHelper.isMarkHide(item.memberId)) 2 else item.chatUpStatus
        binding.chatUpButton.visibility = if (status == 0) View.VISIBLE else View.GONE
        binding.letterButton.visibility = if (status == 0) View.GONE else View.VISIBLE

        if (AppUpdateUtil.appPureMode) {
            binding.chatUpButton.visibility = View.GONE
            binding.letterButton.visibility = View.VISIBLE
        }

        // This runs after the pure-mode override, so MakeFriendsHelper is told the final
        // visibility, both on bind and after a successful chat-up.
        if (binding.chatUpButton.visibility == View.VISIBLE) {
            MakeFriendsHelper.onViewAttachedToWindow(this)
        } else {
            MakeFriendsHelper.onViewDetachedFromWindow(this)
        }
    }

    /**
     * Carries the dialog and holder so the response can close the dialog and refresh this holder's
     * buttons.
     */
    private class RequestChatUpListener(private val dialog: Dialog?, private val memberId: Int, private val viewHolder: BoySeeGirlViewHolder) : ApiRespListener<CommonResponse>() {

        override fun onSuccess(t: CommonResponse?) {
            dialog?.dismiss()
            ChatupHelper.markChatupAction(memberId)
            // The buttons are recomputed from the bean the holder carries now, which may belong to
            // another row if it was recycled during the request; with no bean tagged, only the
            // mark is recorded.
            viewHolder.setChatUpIcon(viewHolder.itemView.tag as? HomeFriendsBean
                    ?: return)
        }

        override fun onFailure(e: Throwable) {
            dialog?.dismiss()
            // An error that is not a ServerException gets code -1 and an empty tip, so it shows
            // the generic failure toast. Code 20022 gets its own fixed message, and any other
            // server error shows its tip when that is not empty.
            val code = (e as? ServerException)?.code ?: -1
            val error = (e as? ServerException)?.respTip.orEmpty()
            if (code == 20022) {
                ToastUtil.showToast("应对方要求发起打招呼失败")
            } else {
                ToastUtil.showToast(if (error.isEmpty()) "打招呼失败" else error)
            }
        }
    }

    /**
     * It returns silently with no dialog when context or memberId is null; otherwise the dialog
     * stays open until the listener dismisses it on success or failure.
     */
    private fun requestChatUp(viewHolder: BoySeeGirlViewHolder, context: Context?, api: ApiService2, memberId: Int?) {
        if (context == null) {
            return
        }
        if (memberId == null) {
            return
        }
        val dialog = LoadingDialog.Builder(context).create()
        dialog.show()
        api.chatUp(memberId, RequestChatUpListener(dialog, memberId, viewHolder))
    }

    private fun boyChatUp(data: HomeFriendsBean?) {
        requestChatUp(this, itemView.context, itemView.getApi2(), data?.memberId)
    }
}

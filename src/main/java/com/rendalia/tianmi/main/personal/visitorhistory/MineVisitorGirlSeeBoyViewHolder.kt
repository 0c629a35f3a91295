/*
 * Fills one list row from a visitor record: avatar, trimmed nickname, VIP, level and noble badges,
 * age and gender plate, visit time, repeat-visit and intimacy flags, plus either a chat-up or a
 * letter button. bind stores the record in itemView.tag, and the click handlers set once in init
 * read it back from there, so every click acts on the record most recently bound. If the tag is
 * not a MineVisitorInfo, the button handlers do nothing. setChatUpIcon decides which button shows.
 */
package com.rendalia.tianmi.main.personal.visitorhistory

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.personal.MineVisitorInfo
import com.rendalia.tianmi.databinding.ItemMineVisitorGirlSeeBoyBinding
import com.rendalia.tianmi.main.chatup.ChatupDialog
import com.rendalia.tianmi.main.chatup.ChatupHelper
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.personal.profile.NickNameUtil
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.ServerParam
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.VipUtil
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan

/**
 * The callback gets "adapter_item_clicked" for whole-row clicks; the default binding is inflated
 * against parent without attaching to it.
 */
class MineVisitorGirlSeeBoyViewHolder(parent: ViewGroup,
                                      private val callback: (name: String, data: Any?) -> Unit,
                                      private val binding: ItemMineVisitorGirlSeeBoyBinding = ItemMineVisitorGirlSeeBoyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    : RecyclerView.ViewHolder(binding.root) {
    /**
     * Lazy, so the switch is read once per holder, on the first setChatUpIcon call; later changes
     * do not reach holders already created.
     */
    private val chatUpV3Enable by lazy { ServerParam.readChatUpV3Enable() }

    init {
        ViewUtil.setOnClickCallback(itemView) {
            // The tag is passed as is, so it is null if the row is clicked before any bind.
            callback("adapter_item_clicked", itemView.tag)
        }

        ViewUtil.setOnClickCallback(binding.chatUpButton) {
            val data = itemView.tag as? MineVisitorInfo ?: return@setOnClickCallback

            // Status 2 or a local mark means already chatted up today; any other value, including
            // ones the icon switch hides, still attempts a chat-up.
            if (data.chatUpStatus != 2 && !ChatupHelper.isMarkHide(data.memberId)) {
                // The quick path sends the user's stored quick chat-up info without a dialog; both
                // paths pass the same 7 and member id.
                if (ChatupHelper.isQuickChatUp(Util.self())) {
                    ChatupHelper.sendQuickChatUp(Util.self().quickChatUpInfo, 7, data.memberId) { chatUpSucceed ->
                        if (chatUpSucceed) {
                            // Sent only on success, with the member id as an extra so receivers
                            // can refresh that visitor.
                            LocalBroadcastManager.getInstance(Util.getAppContext()).sendBroadcast(Intent("com.rendalia.tianmi.actionChatUpViewedRefresh").putExtra("memberId", data.memberId))
                        }
                    }
                } else {
                    ChatupDialog(it.context, 7).show(data.memberId) { chatUpSucceed ->
                        if (chatUpSucceed) {
                            LocalBroadcastManager.getInstance(Util.getAppContext()).sendBroadcast(Intent("com.rendalia.tianmi.actionChatUpViewedRefresh").putExtra("memberId", data.memberId))
                        }
                    }
                }
            } else {
                Util.showToast("今日已经搭讪过他了哦~请耐心等待回复")
            }
        }

        ViewUtil.setOnClickCallback(binding.letterButton) {
            val data = itemView.tag as? MineVisitorInfo ?: return@setOnClickCallback
            ConversationActivity.startPrivateChat(it.context, data.memberId, data.nickName)
        }
    }

    fun bind(item: MineVisitorInfo) {
        itemView.tag = item

        // Clearing the avatar when there is no picture stops a recycled row from showing the
        // previous visitor's image.
        if (item.profilePicture == null) ViewUtil.load(binding.avatar, null)
        item.profilePicture?.let {
            ViewUtil.loadThumbnails(binding.avatar, it, Util.dpToPx(47), transformation = ViewUtil.transformCropCircle)
        }

        // Reserves 255dp for the rest of the row, plus 30dp when vipFlag is non-zero; e.g. a
        // 1080px screen at 3x density leaves 1080 - 765 = 315px, or 225px for a VIP.
        val nickNameWidth =  (Util.getScreenWidth() - Util.dpToPx(255 + if (item.vipFlag != 0) 30 else 0))
        // 昵称
        binding.nickname.text = NickNameUtil.calc(nickNameWidth, item.nickName ?: "", binding.nickname.paint)
        VipUtil.setVipPrivilegeIcon(item.vipFlag, binding.vipFlag)
        VipUtil.setVipPrivilegeNameColor(item.vipFlag, binding.nickname)

        setAgeSex(item)
        binding.userAge.text = "${item.age}"
        binding.time.text = TimeDateUtil.getTimeState(item.viewTime)

        binding.tvLevel.text = Spanny().append("[lv]", VerticalImageSpan(
                binding.tvLevel.context,
                UserInfoSpanUtil.provideMemberLevelSpan(item.financeLevel ?:0)))

        // A null nobleLevel counts as 0 and hides the badge, but the bitmap below is still
        // requested with the raw value.
        binding.nobleLevelFlag.visibility = if ((item.nobleLevel ?: 0) > 0) View.VISIBLE else View.GONE

        binding.nobleLevelFlag.setImageBitmap(
            UserInfoSpanUtil.provideUserVipLvSpan(item.nobleLevel))

        // 多次观看
        binding.mineVisitorSeeCountIv.visibility = if (item.manyTimesViewFlag == 1)  View.VISIBLE else View.GONE

        // 亲密
        binding.mineVisitorCloseFriend.visibility = if(item.intimacyFriendFlag == 1) View.VISIBLE else View.GONE

        setChatUpIcon(item)
    }

    @SuppressLint("SetTextI18n")
    private fun setAgeSex(item: MineVisitorInfo) {
        // An age of 0 hides the whole plate, icon included.
        binding.userAge.visibility = if (item.age != 0) View.VISIBLE else View.GONE
        // gender 1 is a boy, anything else is shown as a girl
        val drawable = Util.getDrawable(if (item.gender == 1) R.mipmap.icon_boy else R.mipmap.icon_girl)?.apply {
            // setCompoundDrawables draws nothing without bounds, so they are set from the
            // drawable's minimum size.
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
        binding.userAge.setCompoundDrawables(drawable, null, null, null)
        binding.userAge.setBackgroundResource(if (item.gender == 1) R.drawable.shape_boy_plate else R.drawable.shape_girl_plate)
        binding.userAge.text = "${item.age}"
    }

    private fun setChatUpIcon(item: MineVisitorInfo) {
        // A local mark shows the chatted-up icon whatever the server status is: 0 shows the
        // chat-up icon, 2 the chatted-up icon, and any other value swaps in the letter button.
        when (if(ChatupHelper.isMarkHide(item.memberId)) 2 else item.chatUpStatus) {
            0 -> {
                binding.chatUpButton.setImageResource(R.mipmap.home_chatup_icon_2)
                binding.chatUpButton.visibility = View.VISIBLE
                binding.letterButton.visibility = View.GONE
            }

            2 -> {
                binding.chatUpButton.setImageResource(R.mipmap.home_chatuped_icon_2)
                binding.chatUpButton.visibility = View.VISIBLE
                binding.letterButton.visibility = View.GONE
            }

            else -> {
                binding.chatUpButton.visibility = View.GONE
                binding.letterButton.visibility = View.VISIBLE
            }
        }
        // These two checks come after the status switch, so either one forces the letter button
        // regardless of status.
        if (chatUpV3Enable) {
            binding.chatUpButton.visibility = View.GONE
            binding.letterButton.visibility = View.VISIBLE
        }
        if (AppUpdateUtil.appPureMode) {
            binding.chatUpButton.visibility = View.GONE
            binding.letterButton.visibility = View.VISIBLE
        }

    }

}

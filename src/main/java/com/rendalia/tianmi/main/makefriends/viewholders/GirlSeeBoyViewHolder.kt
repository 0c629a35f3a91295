/*
 * Shows one boy's card in a girl's friend list, with separate handlers for chat-up, private letter
 * and profile taps. bind stores the item in itemView.tag and fills the views, and the click
 * handlers set in init read the item back from that tag, so taps before bind find no item.
 * viewType sets the analytics label, whether the new-member badge shows and whether the intimacy
 * views show. Chat-up state comes from the item's chatUpStatus, which ChatupHelper's local mark
 * overrides. After a successful chat-up, a local broadcast carries the member id.
 */
package com.rendalia.tianmi.main.makefriends.viewholders

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.HomeFriendsBean
import com.rendalia.tianmi.databinding.ItemGirlSeeBoyBinding
import com.rendalia.tianmi.main.chatup.ChatupDialog
import com.rendalia.tianmi.main.chatup.ChatupHelper
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.makefriends.ItemType
import com.rendalia.tianmi.main.personal.profile.NickNameUtil
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil.appendUserNickNameSpan
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.VipUtil
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan
import java.text.DecimalFormat
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class GirlSeeBoyViewHolder(parent: ViewGroup, val viewType: Int, private val binding: ItemGirlSeeBoyBinding = ItemGirlSeeBoyBinding.inflate(
    LayoutInflater.from(parent.context), parent, false)): RecyclerView.ViewHolder(binding.root){

    /**
     * This value is always false, so the check at the end of setChatUpIcon never changes the
     * buttons.
     */
    private val chatUpV3Enable by lazy { false }

    /**
     * The label is sent as the analytics "type" of a chat-up tap; any viewType not listed gives
     * the fallback label.
     */
    private fun getViewTypeDesc(): String {
        return when{
            viewType == ItemType.girlSeeBoyNew -> "新人"
            viewType == ItemType.girlSeeBoyTalked -> "聊过"
            viewType == ItemType.girlSeeBoyRecommend -> "推荐"
            viewType == ItemType.girlSeeBoy -> "在线"
            else -> "未知"
        }
    }

    init {
        binding.chatUpButton.setOnClickCallback {
            // The event is logged before the tag and status checks, so refused taps and taps on
            // unbound rows are counted too.
            DataRangerHelper.analytics("chatUpHomeGirl", hashMapOf("type" to getViewTypeDesc(), "id" to Util.self().id.toString()))

            val homeFriendsBean = itemView.tag as? HomeFriendsBean ?: return@setOnClickCallback
            // Status 2 or a local mark means already chatted up today, so the request is not sent again.
            if(homeFriendsBean.chatUpStatus == 2 || ChatupHelper.isMarkHide(homeFriendsBean.memberId)){
                Util.showToast("今日已经搭讪过他了哦~请耐心等待回复")
                return@setOnClickCallback
            }
            // Both paths pass the same 5 and broadcast the member id only when the callback
            // reports success, so receivers of the refresh action learn which member was chatted
            // up.
            if( ChatupHelper.isQuickChatUp(Util.self()) ){
                ChatupHelper.sendQuickChatUp(Util.self().quickChatUpInfo, 5, homeFriendsBean.memberId){
                    if (it){
                        LocalBroadcastManager.getInstance(Util.getAppContext())
                            .sendBroadcast(Intent("com.rendalia.tianmi.actionChatupHomeRefresh")
                                .putExtra("memberId", homeFriendsBean.memberId))
                    }
                }
            }else{
                ChatupDialog(it.context,5).show(homeFriendsBean.memberId){
                    if (it){
                        LocalBroadcastManager.getInstance(Util.getAppContext())
                            .sendBroadcast(Intent("com.rendalia.tianmi.actionChatupHomeRefresh")
                                .putExtra("memberId", homeFriendsBean.memberId))
                    }
                }
            }
        }
        // A tap on an unbound row does nothing; the nickname is passed as stored, null included.
        binding.letterButton.setOnClickCallback {
            (itemView.tag as? HomeFriendsBean)?.let{ homeFriendsBean ->
                ConversationActivity.startPrivateChat( it.context,homeFriendsBean.memberId, homeFriendsBean.nickName)
            }
        }
        // 查看TA信息
        itemView.setOnClickCallback {
            // The member id is null when the tag holds no HomeFriendsBean, and it is passed on
            // unchanged.
            UserInfoNewActivity.start(it.context, (itemView.tag as? HomeFriendsBean)?.memberId)
        }
    }
    fun bind(item: HomeFriendsBean){
        // The tag must be set here because every click handler in init reads the item from it.
        itemView.tag = item

        binding.imgFriendsBoyHead.loadThumbnails(
            item.profilePicture,
            Util.dpToPx(85),
            placeHolder = R.drawable.shape_f2f3fe_7,
            transformation = RoundedCornersTransformation( Util.dpToPx(8), 0),
            format = "jpg"
           )

        // The new-member badge only appears in the recommend list, even when isNewMember is 1
        // elsewhere.
        val isNewMemberFlag = (item.isNewMember == 1) && (viewType == ItemType.girlSeeBoyRecommend)
        val noble = (item.nobleLevel != null && item.nobleLevel > 0)
        binding.nobleLevelFlag.visibility = if (noble) View.VISIBLE else View.GONE
        binding.nobleLevelFlag.setImageBitmap(UserInfoSpanUtil.provideUserVipLvSpan(item.nobleLevel))

        val HasVipFlag = item.vipFlag != 0
        // The name width is the screen width minus 202 dp plus room for each shown badge; for
        // example, VIP and noble without new-member subtracts 202+30+46 = 278 dp.
        val WIDTH = Util.getScreenWidth() - Util.dpToPx(
            202 +
                    (if ( isNewMemberFlag ) 27 else 0) +
                    (if ( HasVipFlag ) 30 else 0) +
                    ( if (noble) 46 else 0 )
        )
        // A null nickname becomes an empty string before it is fitted to WIDTH with the name
        // view's paint.
        binding.txtFriendsBoyName.text = Spanny().appendUserNickNameSpan(
            NickNameUtil.calc(
                WIDTH,
                item.nickName ?: "",
                binding.txtFriendsBoyName.paint
            ),
            item.nobleLevel
        )
        VipUtil.setVipPrivilegeIcon(item.vipFlag, binding.vipFlag)
        VipUtil.setVipPrivilegeNameColor(item.vipFlag, binding.txtFriendsBoyName)

        // The text is set even when the view is hidden, so an age of 0 is simply not shown.
        binding.userAge.visibility = if (item.age != 0) View.VISIBLE else View.GONE
        binding.userAge.text = item.age.toString()

        // The level icon is always present, and the real-person icon follows after a space only
        // when realPersonStatus is 1.
        binding.tvLevel.text = Spanny().run {
            append(
                "[lv]",
                VerticalImageSpan(binding.tvLevel.context, UserInfoSpanUtil.provideMemberLevelSpan(item.financeLevel))
                )
            if (item.realPersonStatus == 1) {
                append(" ")
                append(
                    "[real]",
                    VerticalImageSpan(binding.tvLevel.context, UserInfoSpanUtil.provideRealPersonSpan()))
            }
            this
        }

        //搭讪按钮设置
        setChatUpIcon(item)

        binding.onlineStatus.visibility = if (item.onlineStatus != 0) View.VISIBLE else View.GONE
        binding.isNewMemberImg.visibility = if (isNewMemberFlag) View.VISIBLE else View.GONE
        binding.userPosition.visibility =
            if (!item.position.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.userPosition.text = item.position ?: ""
        binding.userDistance.visibility =
            if (item.distance != null) View.VISIBLE else View.GONE
        // When a position is shown, the distance is prefixed with " , " so that both read as one
        // line; position non-empty and distance 2500 give " , 2.5公里".
        item.distance?.apply {
            binding.userDistance.text =
                if (!item.position.isNullOrEmpty()) " , " + formatDistance(this.toDouble())
                else formatDistance(this.toDouble())
        }


        // The location icon is hidden only when both position and distance are missing.
        binding.userIcon.visibility = if( item.position.isNullOrEmpty() && item.distance == null)View.GONE else View.VISIBLE
        binding.scoreLevel.visibility = if (viewType == ItemType.girlSeeBoyTalked) View.VISIBLE else View.GONE

        // A null score becomes 0 and the fraction is dropped, so 3.7 shows as "Lv.3".
        binding.scoreLevel.text = "Lv."+ ((item.intimacyScore ?: 0f).toInt())

        binding.bottomLayout.visibility = View.GONE
        binding.todayAddIntimacy.visibility = if (viewType == ItemType.girlSeeBoyTalked) View.VISIBLE else View.GONE
        binding.todayAddIntimacy.text = "今日亲密度："+ item.todayAddIntimacy
    }

    /**
     * Values under 1000 get a fixed label, values from 1000 to 100000 are divided by 1000 to one
     * decimal (1000 gives "1.0公里", 100000 gives "100.0公里"), and anything larger gets a capped
     * label.
     */
    private fun formatDistance(distance: Double): String {
        return when {
            distance < 1000 -> "<1000米"
            distance <= 100000 -> DecimalFormat("0.0").format(distance / 1000) + "公里"
            else -> ">100公里"
        }
    }


    /**
     * 0， 显示搭扰按钮
     * 1， 隐藏
     * 2， 显示已搭扰按钮
     * 3， 隐藏
     */
    private fun setChatUpIcon(item: HomeFriendsBean) {

        //搭讪按钮获取状态
        val chatUpStatus = if(ChatupHelper.isMarkHide(item.memberId)) 2 else item.chatUpStatus
        // The local mark forces status 2 even when the server still reports 0; any status other
        // than 0 or 2 swaps in the letter button.
        when(chatUpStatus){
            0 ->{
                binding.chatUpButton.setImageResource(R.mipmap.home_chatup_icon_2)
                binding.chatUpButton.visibility = View.VISIBLE
                binding.letterButton.visibility = View.GONE
            }
            2 ->{
                binding.chatUpButton.setImageResource(R.mipmap.home_chatuped_icon_2)
                binding.chatUpButton.visibility = View.VISIBLE
                binding.letterButton.visibility = View.GONE
            }
            else -> {
                binding.chatUpButton.visibility = View.GONE
                binding.letterButton.visibility = View.VISIBLE
            }
        }

        if (chatUpV3Enable){
            binding.chatUpButton.visibility = View.GONE
            binding.letterButton.visibility = View.VISIBLE
        }

        // This check comes after the status switch, so pure mode always wins: the chat-up button
        // is hidden and the letter button is shown whatever the status.
        if(  AppUpdateUtil.appPureMode ){
            binding.chatUpButton.visibility = View.GONE
            binding.letterButton.visibility = View.VISIBLE
        }
    }

}

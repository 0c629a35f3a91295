/*
 * Binds one followed-contact row: avatar, width-limited nickname with VIP styling, gender and age
 * badge, signature, follow button and live-remind switch. The three click listeners are registered
 * once in init. bind stores the current RankingForInvitationBean in itemView.tag, so after
 * recycling those listeners report the item the view shows now. Clicks reach the adapter only
 * through callback, keyed by a string event name.
 */
package com.rendalia.tianmi.main.personal.relationship.follow

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.personal.RankingForInvitationBean
import com.rendalia.tianmi.databinding.ItemContactFollowBinding
import com.rendalia.tianmi.main.personal.profile.NickNameUtil
import com.rendalia.tianmi.tools.OSSImageUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.VipUtil
import androidx.recyclerview.widget.RecyclerView

class ContactFriendViewHolder(
    parent: ViewGroup,
    private val callback: (String, Any?) -> Unit,
    private val binding: ItemContactFollowBinding = ItemContactFollowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {
    private var drawableSex: Drawable? = null

    init {
        ViewUtil.setOnClickCallback(binding.clRoot) {
            // Row clicks send only memberId. If bind has not run yet, the tag is null and null is
            // sent.
            callback.invoke("item_follow_item_click", (itemView.tag as RankingForInvitationBean?)?.memberId)
        }

        ViewUtil.setOnClickCallback(binding.btnLaunch) {
            // Switch and follow-button clicks send the whole bound bean, so the receiver can read
            // livingRemind or isFollowMember from it.
            callback.invoke("item_follow_switch_click", itemView.tag)
        }

        ViewUtil.setOnClickCallback(binding.followButton) {
            callback.invoke("item_follow_button_click", itemView.tag)
        }
    }

    fun bind(item: RankingForInvitationBean) {
        // This must be set for clicks to work, because the init listeners read the item from the
        // tag instead of capturing it.
        itemView.tag = item
        ViewUtil.loadThumbnails(binding.avatar, item.profilePicture, OSSImageUtil.dp2px(55), 0, 0, 0, null, null, ViewUtil.transformCropCircle)

        val isVip = item.vipFlag != 0
        // The nickname gets the screen width minus 214dp, or minus 244dp when vipFlag is non-zero,
        // which leaves room for the VIP icon. A null nickName becomes an empty string.
        binding.nickname.text = NickNameUtil.calc(Util.getScreenWidth() - Util.dpToPx(214 + if (isVip) 30 else 0), item.nickName ?: "", binding.nickname.paint)
        VipUtil.setVipPrivilegeIcon(item.vipFlag, binding.vipFlag)
        VipUtil.setVipPrivilegeNameColor(item.vipFlag, binding.nickname)
        setSex(item)
        // Shared live-remind switch visibility flag declared in MineFollowsAdapter.kt
        if(showLiveRemindSwitch){
            binding.btnLaunch.visibility=View.VISIBLE
        }else{
            binding.btnLaunch.visibility=View.GONE
        }
        // Only an isFollowMember value of 1 shows the followed style. Any other value shows the
        // follow style.
        if (item.isFollowMember == 1) {
            binding.followButton.background = Util.getDrawable(R.drawable.follow_bg)
            binding.followButton.text = "取消关注"
            binding.followButton.setTextColor(0xFF939393.toInt())
        } else {
            binding.followButton.background = Util.getDrawable(R.drawable.follow_un_bg)
            binding.followButton.text = "关注"
            binding.followButton.setTextColor(0xFFFF5475.toInt())
        }
        if (TextUtils.isEmpty(item.memberDescribe)) {
            binding.sign.visibility = View.GONE
        } else {
            binding.sign.visibility = View.VISIBLE
            binding.sign.text = item.memberDescribe
        }
       // The switch image follows livingRemind even while the switch is hidden. Only 1 means open.
       if(item.livingRemind==1){
           binding.btnLaunch.background=Util.getDrawable(R.mipmap.img_switchopen)
       }else{
           binding.btnLaunch.background=Util.getDrawable(R.mipmap.img_switchclose)
       }
    }

    private fun setSex(item: RankingForInvitationBean) {
        // An age of 0 hides the badge, but its icon, background and text are still set.
        binding.txtFollowGender.visibility = if (item.age != 0) View.VISIBLE else View.GONE
        drawableSex = Util.getDrawable(if (item.gender == 1) R.mipmap.icon_boy else R.mipmap.icon_girl)
        // The bounds must be set here because setCompoundDrawables draws each drawable with the
        // bounds it already has.
        drawableSex?.setBounds(0, 0, drawableSex!!.minimumWidth, drawableSex!!.minimumHeight)
        binding.txtFollowGender.setCompoundDrawables(drawableSex, null, null, null)
        binding.txtFollowGender.setBackgroundResource(if (item.gender == 1) R.drawable.shape_boy_plate else R.drawable.shape_girl_plate)
        binding.txtFollowGender.text = item.age.toString()
    }


}

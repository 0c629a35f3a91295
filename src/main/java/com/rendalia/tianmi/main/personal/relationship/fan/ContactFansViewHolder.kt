/*
 * Binds one fan entry in a RecyclerView list: the avatar, a gender and age badge, a width-limited
 * nickname with VIP styling, the follow button state and the signature. bind stores the entry in
 * itemView.tag. The two click listeners are set once in init and read the entry back from there,
 * so a recycled holder reports the entry it currently shows. Clicks go out through callback as a
 * key and a value.
 */
package com.rendalia.tianmi.main.personal.relationship.fan

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.personal.RankingForInvitationBean
import com.rendalia.tianmi.databinding.ItemContactFansBinding
import com.rendalia.tianmi.main.personal.profile.NickNameUtil
import com.rendalia.tianmi.tools.OSSImageUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.VipUtil

class ContactFansViewHolder(
    parent: ViewGroup,
    private val callback: (key: String, value: Any?) -> Unit,
    private val binding: ItemContactFansBinding = ItemContactFansBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    init {
        ViewUtil.setOnClickCallback(binding.fanButton) {
            // The follow button sends the whole entry, and does nothing if no entry has been bound
            // yet.
            val fan = itemView.tag as? RankingForInvitationBean ?: return@setOnClickCallback
            callback.invoke("item_fans_follow_click", fan)
        }

        ViewUtil.setOnClickCallback(binding.clRoot2) {
            // A row click sends only memberId, which is null when nothing is bound.
            val fan = (itemView.tag as RankingForInvitationBean?)
            callback.invoke("item_fans_item_click", fan?.memberId)
        }
    }

    fun bind(item: RankingForInvitationBean) {
        itemView.tag = item
        ViewUtil.loadThumbnails(
            binding.avatar,
            item.profilePicture,
            OSSImageUtil.dp2px(55),
            transformation = ViewUtil.transformCropCircle
        )
        setSex(item)

        // 214dp is kept for the other row content, plus 30dp more for any nonzero vipFlag. A VIP
        // entry therefore has 244dp taken off the screen width before the nickname is fitted.
        val maxNickNameWidth =
            Util.screenWidth - Util.dpToPx(214 + if (item.vipFlag != 0) 30 else 0)
        binding.nickname.text = NickNameUtil.calc(
            maxNickNameWidth,
            item.nickName ?: "",
            binding.nickname.paint
        )

        VipUtil.setVipPrivilegeIcon(item.vipFlag, binding.vipFlag)
        VipUtil.setVipPrivilegeNameColor(item.vipFlag, binding.nickname)

        // Only 1 counts as followed; any other value shows the unfollowed style.
        if (item.isFollowMember == 1) {
            binding.fanButton.background = Util.getDrawable(R.drawable.follow_bg)
            binding.fanButton.text = "已关注"
            binding.fanButton.setTextColor(0xff939393.toInt())
        } else {
            binding.fanButton.background = Util.getDrawable(R.drawable.follow_un_bg)
            binding.fanButton.text = "关注"
            binding.fanButton.setTextColor(0xffff5475.toInt())
        }
        // Both branches set visibility because a recycled holder may still show a previous entry's
        // state. A null or empty description hides the signature.
        if (TextUtils.isEmpty(item.memberDescribe)) {
            binding.sign.visibility = View.GONE
        } else {
            binding.sign.visibility = View.VISIBLE
            binding.sign.text = item.memberDescribe
        }

    }

    private var drawableSex: Drawable? = null
    private fun setSex(item: RankingForInvitationBean) {
        // An age of 0 hides the badge, but the icon, background and text below are still set.
        binding.txtFollowGender.visibility = if (item.age == 0) View.GONE else View.VISIBLE
        // Gender 1 gets the boy icon and plate; any other value, including 0, gets the girl ones.
        if (item.gender == 1) {
            drawableSex = Util.getDrawable(R.mipmap.icon_boy)
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size here. Without bounds the icon would not appear.
            drawableSex?.setBounds(
                0,
                0,
                drawableSex?.minimumWidth ?: 0,
                drawableSex?.minimumHeight ?: 0
            )
        } else {
            drawableSex = Util.getDrawable(R.mipmap.icon_girl)
            drawableSex?.setBounds(
                0,
                0,
                drawableSex?.minimumWidth ?: 0,
                drawableSex?.minimumHeight ?: 0
            )
        }
        binding.txtFollowGender.setCompoundDrawables(drawableSex, null, null, null)
        binding.txtFollowGender.setBackgroundResource(
            if (item.gender == 1) R.drawable.shape_boy_plate else R.drawable.shape_girl_plate
        )
        binding.txtFollowGender.text = item.age.toString()
    }
}

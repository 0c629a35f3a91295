/*
 * Binds one highlighted rank entry: background image, nickname with noble badge, a line of VIP,
 * gender/age and member level icons, and a framed avatar. Every part comes from one RankUserInfo,
 * which is also kept in itemView.tag. The constructor callback is not attached to any view here.
 */
package com.rendalia.tianmi.main.rank.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.rank.RankUserInfo
import com.rendalia.tianmi.databinding.CellRankCellFengyunTopBinding
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.VipUtil
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan

class RankCellFengYunTopViewHolder(parent: ViewGroup, callback: (String, Any)->Unit, private val binding: CellRankCellFengyunTopBinding = CellRankCellFengyunTopBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: RankUserInfo, position: Int) {
        itemView.tag = item
        // Loads backgroundUrl into the card background.
        ViewUtil.load(binding.bg, item.backgroundUrl)
        binding.nickname.text = Spanny().also {
            UserInfoSpanUtil.appendUserNickNameSpan(it, item.nickName, item.nobleLevel)
            it.append(" ")
            // The badge is added only for a positive nobleLevel with a non-null span from
            // provideUserVipLvSpan; otherwise the name is followed by a single space.
            if (item.nobleLevel != null && item.nobleLevel!! > 0) {
                val lvSpan = UserInfoSpanUtil.provideUserVipLvSpan(item.nobleLevel)
                if(lvSpan != null) {
                    it.append("[noble${item.nobleLevel}]", VerticalImageSpan(this.binding.nickname.context, lvSpan))
                    it.append(" ")
                }
            }
        }
        VipUtil.setVipPrivilegeNameColor(item.vipFlag, binding.nickname)

        binding.reward.text = Spanny().also {
            VipUtil.setVipPrivilegeIconSpan(it, item.vipFlag, binding.reward)
            // Missing values fall back to gender 0 and age 18 before the icon is built; the
            // placeholder text still uses the raw gender, so it may read "gender[null]".
            val gender = item.gender ?: 0
            val age = item.age ?: 18
            val genderAgeLvlSpan = UserInfoSpanUtil.provideGenderAgeSpan2(gender, age)
            it.append("gender[${item.gender}]", VerticalImageSpan(this.binding.reward.context, genderAgeLvlSpan)).append(" ")
            // The member level icon is appended with no null check, unlike the badge above.
            it.append("memberLevel", VerticalImageSpan(this.binding.nickname.context, UserInfoSpanUtil.provideMemberLevelSpan(item.memberLevel)))
        }

        // The avatar is drawn at 104dp with the optional head frame.
        binding.avatar.bind(item.profilePicture, item.headframeUrl, Util.dpToPx(104))
        // The plain border shows only when there is no head frame URL, so the frame and the border
        // never appear together.
        binding.avatarBorder.visibility = if (item.headframeUrl == null) View.VISIBLE else View.GONE
    }

}

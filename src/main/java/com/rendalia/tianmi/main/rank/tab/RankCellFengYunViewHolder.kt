/*
 * Binds one ordinary rank row: a rank marker, noble badge, gender/age and member level icons, a
 * nickname fitted to the free width, VIP icon and avatar. The nickname width is the screen width
 * minus fixed dp amounts, plus extra space for the noble badge and VIP icon when they show. The
 * row's RankUserInfo is stored in itemView.tag.
 */
package com.rendalia.tianmi.main.rank.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.rank.RankUserInfo
import com.rendalia.tianmi.databinding.CellRankCellFengyunBinding
import com.rendalia.tianmi.main.personal.profile.NickNameUtil
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.VipUtil
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan

class RankCellFengYunViewHolder(parent: ViewGroup, callback: (String, Any)->Unit, private val binding: CellRankCellFengyunBinding = CellRankCellFengyunBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: RankUserInfo, position: Int) {
        itemView.tag = item

        // Position 1 shows the rank_top2 image and position 2 shows rank_top3. Every other
        // position shows position + 1 as text, so position 0 reads "1" and position 5 reads "6".
        val rankNo = position + 1
        when (position) {
            1 -> {
                binding.posImage.visibility = View.VISIBLE
                binding.posImage.setImageResource(R.mipmap.rank_top2)
                binding.posText.visibility = View.GONE
            }
            2 -> {
                binding.posImage.visibility = View.VISIBLE
                binding.posImage.setImageResource(R.mipmap.rank_top3)
                binding.posText.visibility = View.GONE
            }
            else -> {
                binding.posImage.visibility = View.GONE
                binding.posText.visibility = View.VISIBLE
                binding.posText.text = "$rankNo"
            }
        }

        val nickName = item.nickName ?: ""
        // A null nobleLevel counts as 0, so the badge is hidden. The bitmap is still set either
        // way.
        val hasNobleLevel = (item.nobleLevel ?: 0) > 0
        binding.nobleLevelFlag.visibility = if (hasNobleLevel) View.VISIBLE else View.GONE
        binding.nobleLevelFlag.setImageBitmap(UserInfoSpanUtil.provideUserVipLvSpan(item.nobleLevel))

        val spanny = Spanny()
        val gender = item.gender ?: 0
        val age = item.age ?: 18
        val genderAgeLvlSpan = UserInfoSpanUtil.provideGenderAgeSpan2(gender, age)
        // If provideGenderAgeSpan2 returns null, neither the gender/age icon nor the member level
        // icon is added, and the field shows an empty text.
        if (genderAgeLvlSpan != null) {
            spanny.append("gender[${item.gender}]Age[${item.age}]", VerticalImageSpan(this.binding.nickname.context, genderAgeLvlSpan)).append(" ")
            spanny.append("memberLevel", VerticalImageSpan(this.binding.nickname.context, UserInfoSpanUtil.provideMemberLevelSpan(item.memberLevel)))
        }
        binding.genderAgeFlag.text = spanny

        val hasVipPrivilege = item.vipFlag != 0
        //昵称
        val maxNickNameWidth = Util.getScreenWidth() - Util.dpToPx(74 + 40 + (if (hasNobleLevel) 46 else 0) + (if (hasVipPrivilege) 30 else 0) + 33 + 16 + 29 + 6)
        // The name is measured with the nickname view's own paint, so the result matches the font
        // the view draws with.
        val nickSpan = NickNameUtil.calc(maxNickNameWidth, nickName, binding.nickname.paint)
        val nickSb = UserInfoSpanUtil.appendUserNickNameSpan(Spanny(), nickSpan, item.nobleLevel)
        binding.nickname.text = nickSb

        VipUtil.setVipPrivilegeIcon(item.vipFlag, binding.vipFlag)
        VipUtil.setVipPrivilegeNameColor(item.vipFlag, binding.nickname)

        // The avatar is drawn at 47dp, with the head frame when headframeUrl is set.
        binding.avatar.bind(item.profilePicture, item.headframeUrl, Util.dpToPx(47))
    }

}

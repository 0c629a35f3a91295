/*
 * Binds one ordinary ranking row: the position picks a place image or a number, followed by the
 * gender and age badge, a width-limited nickname with VIP icon and colour, the award, the charm
 * gap and a 47dp framed avatar. Clicks forward "onClick" together with the tag, which bind sets to
 * the current user.
 */
package com.rendalia.tianmi.main.rank.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.rank.RankUserInfo
import com.rendalia.tianmi.databinding.CellRankCellBinding
import com.rendalia.tianmi.main.personal.profile.NickNameUtil
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.VipUtil
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan

class RankCellViewHolder(parent: ViewGroup, callback: (String, Any) -> Unit, private val binding: CellRankCellBinding = CellRankCellBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
)) : RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickCallback {
            callback("onClick", it.tag)
        }
    }

    fun bind(item: RankUserInfo, position: Int) {
        itemView.tag = item

        // Positions are zero-based: 1 and 2 get the second- and third-place images, and every
        // other position, including 0, shows its value plus one, so position 5 reads 6.
        when(position) {
            1 -> {
                binding.posImage.visibility = View.VISIBLE
                binding.posImage.setImageResource(R.mipmap.rank_top2)
                binding.posText.visibility = View.GONE
            }
            2 ->  {
                binding.posImage.visibility = View.VISIBLE
                binding.posImage.setImageResource(R.mipmap.rank_top3)
                binding.posText.visibility = View.GONE
            }
            else -> {
                binding.posImage.visibility = View.GONE
                binding.posText.visibility = View.VISIBLE
                binding.posText.text = "${position + 1}"
            }
        }

        val nickname = item.nickName ?: ""

        binding.genderAgeFlag.text = Spanny().apply {
            val bitmap = UserInfoSpanUtil.provideGenderAgeSpan2(item.gender?:0, item.age?:18)
            // With no bitmap the badge text stays empty; the bracketed text is only the run of
            // characters that the image span covers.
            if (bitmap != null) {
                val text = "gender[${item.gender}]Age[${item.age}]"
                append(text, VerticalImageSpan(binding.nickname.context, bitmap))
            }

        }

        // Width taken by the rest of the row, plus the VIP icon when it is shown
        val reservedWidth = 114 + 33 + 6 + 100 + if (item.vipFlag == 0) 0 else 30
        // reservedWidth is in dp and is converted to pixels here: a vipFlag of 0 gives 253dp, and
        // any other value, null included, gives 283dp. What is left of the screen width caps the
        // nickname.
        val maxWidth = Util.getScreenWidth() - Util.dpToPx(reservedWidth)
        binding.nickname.text = NickNameUtil.calc(maxWidth, nickname, binding.nickname.paint)
        VipUtil.setVipPrivilegeIcon(item.vipFlag, binding.vipFlag)
        VipUtil.setVipPrivilegeNameColor(item.vipFlag, binding.nickname)

        binding.reward.text = item.awardGift
        // The desc line places charmDifference inside fixed text.
        binding.desc.text = "距离上一名${item.charmDifference}魅力"
        binding.avatar.bind(item.profilePicture, item.headframeUrl, Util.dpToPx(47))
    }

}

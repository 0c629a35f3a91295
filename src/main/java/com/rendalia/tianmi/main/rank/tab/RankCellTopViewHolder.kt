/*
 * Binds a top-ranked user's header cell: a background image, a nickname line built from spans, the
 * award text and an avatar with a head frame. The click listener set up in init reads
 * itemView.tag, so bind must have run before a click can report a user.
 */
package com.rendalia.tianmi.main.rank.tab

import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.rank.RankUserInfo
import com.rendalia.tianmi.databinding.CellRankCellTopBinding
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.VipUtil
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan
import android.view.LayoutInflater

class RankCellTopViewHolder(parent: ViewGroup, callback: (String, Any) -> Unit, private val binding: CellRankCellTopBinding = CellRankCellTopBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
)) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The listener sits on binding.item, and the bound user is the tag of itemView.
        binding.item.setOnClickCallback {
            callback("onClick", itemView.tag)
        }
    }

    fun bind(item: RankUserInfo, position: Int) {
        itemView.tag = item

        binding.bg.load(item.backgroundUrl)

        binding.nickname.text = Spanny().apply {
            // A null nickname becomes empty text, and one space separates it from the VIP icon and
            // the gender badge that follow.
            append(item.nickName?:"")

            append(" ")

            VipUtil.setVipPrivilegeIconSpan(this, item.vipFlag?:0, binding.nickname)

            // A missing gender or age falls back to 0 and 18 before the badge bitmap is requested.
            val bitmap = UserInfoSpanUtil.provideGenderAgeSpan2(item.gender?:0, item.age?:18)

            val text = "gender[${item.gender}]"
            append(text, VerticalImageSpan(binding.nickname.context, bitmap))
        }

        binding.reward.text = item.awardGift
        binding.avatar.bind(item.profilePicture, item.headframeUrl, Util.dpToPx(104))
        // The plain border shows only when there is no head frame URL, so the border and the frame
        // never appear together.
        binding.avatarBorder.isGone = item.headframeUrl != null
    }

}

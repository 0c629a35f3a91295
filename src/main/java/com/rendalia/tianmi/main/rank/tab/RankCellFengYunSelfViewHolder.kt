/*
 * Shows the current user's own row in a rank list: position, nickname with noble badge, total
 * count and avatar. The init block installs a click handler that reports the row's RankListInfo,
 * which bind stores in itemView.tag. So bind must run before a click produces a callback. Most of
 * the row is visible only for one gender value of Util.self().
 */
package com.rendalia.tianmi.main.rank.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.rank.RankListInfo
import com.rendalia.tianmi.databinding.CellRankCellFengyunSelfBinding
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.VipUtil
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan

class RankCellFengYunSelfViewHolder(parent: ViewGroup, callback: (String, Any)->Unit, private val binding: CellRankCellFengyunSelfBinding = CellRankCellFengyunSelfBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The tag is null until bind runs, so a click on an unbound holder calls nothing; after bind
     * the callback gets "click" and the bound RankListInfo.
     */
    init {
        ViewUtil.setOnClickCallback(itemView, callback = {
            itemView.tag?.let { tag -> callback("click", tag) }
        })
    }

    fun bind(item: RankListInfo, position: Int) {
        itemView.tag = item
        // The user info, avatar, nickname and rank views show only when the gender of Util.self()
        // equals 1; any other value, including 0, hides all four.
        val gender = Util.self().gender
        arrayOf(binding.userInfo, binding.avatar, binding.nickname, binding.desc1).forEach {
            it.visibility = if (gender == 1) View.VISIBLE else View.GONE
        }
        binding.nickname.text = Spanny().also {
            UserInfoSpanUtil.appendUserNickNameSpan(it, item.nickName, item.nobleLevel)
            it.append(" ")
            // A null or non-positive nobleLevel, or a null span from provideUserVipLvSpan, leaves
            // the nickname without a badge. The "[nobleN]" text only backs the image span.
            if (item.nobleLevel != null && item.nobleLevel!! > 0) {
                val lvSpan = UserInfoSpanUtil.provideUserVipLvSpan(item.nobleLevel)
                if(lvSpan != null) {
                    it.append("[noble${item.nobleLevel}]", VerticalImageSpan(this.binding.nickname.context, lvSpan))
                    it.append(" ")
                }
            }
        }
        VipUtil.setVipPrivilegeNameColor(item.vipFlag, binding.nickname)
        // Shows the numeric ranking only when the user is in the list; otherwise it shows the
        // rank_failure string.
        binding.desc1.text = if(item.isSelfInRankingList) "${item.ranking}" else Util.getString(R.string.rank_failure)
        // totalCount is turned into a string and placed into the _rank_count format, so that
        // string needs a %s style slot.
        binding.count.text = "${String.format(Util.getString(R.string._rank_count), item.totalCount.toString())}"
        // The avatar is loaded at 36dp and cropped to a circle.
        ViewUtil.loadThumbnails(binding.avatar, item.profilePicture, Util.dpToPx(36), transformation = ViewUtil.transformCropCircle)
    }

}

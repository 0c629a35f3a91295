/*
 * Two paged-list holders for the ranking part of the sign-in page, each with a Provider that
 * creates it for a parent. The row holder binds a BestFriendRankInfo into the shared rank-cell
 * layout. The empty holder is a fixed grey message row built in code and ignores its data.
 */
package com.rendalia.tianmi.main.closefriend.rank.viewholders

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.adapters.paging2.PagedListViewHolder
import com.rendalia.tianmi.basic.adapters.paging2.PagedViewHolderProvider
import com.rendalia.tianmi.bean.BestFriendRankInfo
import com.rendalia.tianmi.databinding.CellRankCellBinding
import com.rendalia.tianmi.tools.Util

/**
 * A row of the best-friend sign-in ranking: place, user and sign-in count.
 */
class BestFriendRankViewHolder(
    parent: ViewGroup,
    private val binding: CellRankCellBinding = CellRankCellBinding.inflate(LayoutInflater.from(parent.context), parent, false),
) : PagedListViewHolder(binding.root) {

    class Provider : PagedViewHolderProvider {
        override fun provide(parent: ViewGroup) = BestFriendRankViewHolder(parent)
    }

    override fun bind(data: Any?) {
        // Data of any other type leaves the row as it was last bound.
        val info = data as? BestFriendRankInfo ?: return
        // Rankings 2 and 3 show an image. Any other ranking shows its number as text, e.g. ranking
        // 7 shows "7".
        when (info.ranking) {
            2 -> showPosImage(R.mipmap.rank_top2)
            3 -> showPosImage(R.mipmap.rank_top3)
            else -> {
                binding.posImage.visibility = View.GONE
                binding.posText.visibility = View.VISIBLE
                binding.posText.text = info.ranking.toString()
            }
        }
        binding.nickname.text = info.nickName.orEmpty()
        // These slots are cleared on every bind, so a reused holder never keeps earlier content in
        // them.
        binding.genderAgeFlag.text = ""
        binding.vipFlag.visibility = View.GONE
        // A null sign-in count shows as empty text.
        binding.reward.text = info.signNumber.orEmpty()
        binding.desc.text = ""
        binding.avatar.bind(info.profilePicture, null, Util.dpToPx(47))
    }

    /**
     * Both position views are set each time, so the image and the number never show together.
     */
    private fun showPosImage(resId: Int) {
        binding.posImage.visibility = View.VISIBLE
        binding.posImage.setImageResource(resId)
        binding.posText.visibility = View.GONE
    }
}

/**
 * Shown instead of the ranking while nobody is on it.
 */
class BestFriendRankEmptyViewHolder(parent: ViewGroup) : PagedListViewHolder(
    TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dpToPx(120))
        gravity = Gravity.CENTER
        textSize = 14f
        setTextColor(0xFF999999.toInt())
        text = "当前还没有排行榜数据"
    }
) {

    class Provider : PagedViewHolderProvider {
        override fun provide(parent: ViewGroup) = BestFriendRankEmptyViewHolder(parent)
    }

    // Nothing to bind, because the message is fixed.
    override fun bind(data: Any?) {
    }
}

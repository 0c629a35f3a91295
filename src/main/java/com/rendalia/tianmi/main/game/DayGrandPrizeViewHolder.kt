/*
 * Binds one rank-prize row with its winner count, gift name, gift count, rank name and icon. The
 * first three adapter positions also get a medal image and a rank colour. The layout's starting
 * image and text colours are saved when the holder is built, so a recycled holder can put them
 * back.
 */
package com.rendalia.tianmi.main.game

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.game.DayGrandPrizeBean
import com.rendalia.tianmi.databinding.GrandprizeDayItemBinding
import com.rendalia.tianmi.tools.ViewUtil.Companion.load

/**
 * The default argument inflates against the parent for layout params without attaching, because
 * RecyclerView adds the item view itself.
 */
class DayGrandPrizeViewHolder(parent: ViewGroup
                              ,private val viewBinding:GrandprizeDayItemBinding = GrandprizeDayItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    : RecyclerView.ViewHolder(viewBinding.root) {
    /**
     * Captured before any bind changes them. The else branch restores these, so a holder reused
     * from positions 0–2 doesn't keep a medal or colour.
     */
    private val defaultTopImage = viewBinding.itemTopImage.drawable
    private val defaultRankColors = viewBinding.prizeRankName.textColors
    fun bind(data: DayGrandPrizeBean.RankPrizeBean) {
        // For example, prizeUserCount 5 gives "5人" and prizeGiftCount 3 gives "x3".
        viewBinding.prizeUserCount.text = data.prizeUserCount.toString()+"人"
        viewBinding.prizeUserName.text = data.giftName.toString()
        viewBinding.GiftCount.text = "x"+data.prizeGiftCount.toString()
        viewBinding.prizeRankName.text = data.prizeRankName.toString()
        viewBinding.prizeGiftIcon.load(data.prizeGiftIcon)
        // Only the first three positions get a top image and rank colour. Other positions get
        // the layout's original image and colour back.
        when (absoluteAdapterPosition) {
            0 -> {
                viewBinding.itemTopImage.setImageResource(R.mipmap.day_top_1)
                viewBinding.prizeRankName.setTextColor(0xFFFFED5B.toInt())
            }
            1 -> {
                viewBinding.itemTopImage.setImageResource(R.mipmap.day_top_2)
                viewBinding.prizeRankName.setTextColor(0xFFF4F1FF.toInt())
            }
            2 -> {
                viewBinding.itemTopImage.setImageResource(R.mipmap.day_top_3)
                viewBinding.prizeRankName.setTextColor(0xFFFFB18F.toInt())
            }
            else -> {
                viewBinding.itemTopImage.setImageDrawable(defaultTopImage)
                viewBinding.prizeRankName.setTextColor(defaultRankColors)
            }
        }
    }
}

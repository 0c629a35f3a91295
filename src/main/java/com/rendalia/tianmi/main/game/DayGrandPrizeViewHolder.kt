package com.rendalia.tianmi.main.game

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.game.DayGrandPrizeBean
import com.rendalia.tianmi.databinding.GrandprizeDayItemBinding
import com.rendalia.tianmi.tools.ViewUtil.Companion.load

/**
 * Row for one rank in the day grand prize list.
 */
class DayGrandPrizeViewHolder(parent: ViewGroup
                              ,private val viewBing:GrandprizeDayItemBinding = GrandprizeDayItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    : RecyclerView.ViewHolder(viewBing.root) {
    private val defaultTopImage = viewBing.itemTopImage.drawable
    private val defaultRankColors = viewBing.prizeRankName.textColors
    fun bind(data: DayGrandPrizeBean.RankPrizeBean) {
        viewBing.prizeUserCount.text = data.prizeUserCount.toString()+"人"
        viewBing.prizeUserName.text = data.giftName.toString()
        viewBing.GiftCount.text = "x"+data.prizeGiftCount.toString()
        viewBing.prizeRankName.text = data.prizeRankName.toString()
        viewBing.prizeGiftIcon.load(data.prizeGiftIcon)
        // Only the first three positions get a top image and rank colour. Other positions get
        // the layout's original image and colour back.
        when (absoluteAdapterPosition) {
            0 -> {
                viewBing.itemTopImage.setImageResource(R.mipmap.day_top_1)
                viewBing.prizeRankName.setTextColor(0xFFFFED5B.toInt())
            }
            1 -> {
                viewBing.itemTopImage.setImageResource(R.mipmap.day_top_2)
                viewBing.prizeRankName.setTextColor(0xFFF4F1FF.toInt())
            }
            2 -> {
                viewBing.itemTopImage.setImageResource(R.mipmap.day_top_3)
                viewBing.prizeRankName.setTextColor(0xFFFFB18F.toInt())
            }
            else -> {
                viewBing.itemTopImage.setImageDrawable(defaultTopImage)
                viewBing.prizeRankName.setTextColor(defaultRankColors)
            }
        }
    }
}

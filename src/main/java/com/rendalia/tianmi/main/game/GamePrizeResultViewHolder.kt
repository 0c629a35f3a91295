/*
 * Binds one prize entry into a list row: the count is shown with an "x" prefix, so a count of 3
 * reads "x3", and the icon is loaded with the `load` extension. The row is inflated against the
 * parent without attaching, because the RecyclerView attaches it itself.
 */
package com.rendalia.tianmi.main.game

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.game.GamePrizeResultBean
import com.rendalia.tianmi.databinding.GamePrizeResultItemBinding
import com.rendalia.tianmi.tools.ViewUtil.Companion.load

class GamePrizeResultViewHolder(
    parent: ViewGroup,
    private val viewBinding: GamePrizeResultItemBinding = GamePrizeResultItemBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(data: GamePrizeResultBean.PrizeBean) {
        viewBinding.giftCount.text = "x" + data.prizeGiftCount
        viewBinding.giftIcon.load(data.prizeGiftIcon)
    }
}

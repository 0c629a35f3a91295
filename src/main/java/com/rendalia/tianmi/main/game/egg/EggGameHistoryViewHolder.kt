/*
 * Fills one game history row with the record's title, formatted time, gift icon and gift count.
 */
package com.rendalia.tianmi.main.game.egg

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.game.GameHistoryBean
import com.rendalia.tianmi.databinding.GameHistoryLootItemBinding
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import java.text.SimpleDateFormat
import java.util.Date

/**
 * parent is used only to inflate the row without attaching it; the RecyclerView attaches it later.
 */
class EggGameHistoryViewHolder(
    parent: ViewGroup,
    private val viewBinding: GameHistoryLootItemBinding =
        GameHistoryLootItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(data: GameHistoryBean) {
        viewBinding.title.text = data.titleName.toString()
        // time is read as epoch milliseconds and formatted in the default locale and time zone,
        // with a new formatter on each bind.
        viewBinding.time.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            .format(Date(data.time))
        viewBinding.prizeGiftIcon.load(data.giftIcon)
        // The count gets an x prefix, so 3 shows as "x3".
        viewBinding.GiftCount.text = "x${data.giftCount}"
    }



}

package com.rendalia.tianmi.main.game.egg

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.game.GameHistoryBean
import com.rendalia.tianmi.databinding.GameHistoryLootItemBinding
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import java.text.SimpleDateFormat
import java.util.Date

class EggGameHistoryViewHolder(
    parent: ViewGroup,
    private val viewBing: GameHistoryLootItemBinding =
        GameHistoryLootItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
) : RecyclerView.ViewHolder(viewBing.root) {

    fun bind(data: GameHistoryBean) {
        // toString keeps a null title from failing, though it shows as the text null.
        viewBing.title.text = data.titleName.toString()
        // Time is treated as epoch milliseconds and formatted in the device's default time zone
        // and locale.
        viewBing.time.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            .format(Date(data.time))
        viewBing.prizeGiftIcon.load(data.giftIcon)
        viewBing.GiftCount.text = "x${data.giftCount}"
    }



}

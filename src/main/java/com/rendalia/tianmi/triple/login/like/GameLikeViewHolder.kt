/*
 * One row of the game list, showing a name and an icon. bind stores the bean in itemView.tag and
 * switches the text color and background on isChecked, and a tap anywhere on the layout reports
 * that tag as GAME_CARD_ITEM_CLICK.
 */
package com.rendalia.tianmi.triple.login.like

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.triple.gameCard.UserGameCardBean
import com.rendalia.tianmi.databinding.ItemInputGameLikeBinding
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class GameLikeViewHolder(
    parent: ViewGroup,
    callback: ((type: String, data: Any?) -> Unit),
    private val viewBinding: ItemInputGameLikeBinding = ItemInputGameLikeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(viewBinding.root) {

    init {
        viewBinding.gameLikeLayout.setOnClickCallback {
            callback.invoke("GAME_CARD_ITEM_CLICK", itemView.tag)
        }
    }

    fun bind(item: UserGameCardBean) {
        // Kept in the tag so the listener, built once per holder in init, sends the bean that is
        // currently bound.
        super.itemView.tag = item
        viewBinding.gameName.text = item.gameName
        viewBinding.gameIcon.load(item.gameIcon)
        if (item.isChecked) {
            // This hex literal is larger than Int allows, so Kotlin types it as a Long, and
            // toInt() turns it into the ARGB int that setTextColor expects.
            viewBinding.gameName.setTextColor(0xFF0075FF.toInt())
            viewBinding.gameLikeLayout.setBackgroundResource(R.drawable.game_like_bg)
        } else {
            viewBinding.gameName.setTextColor(0xFF0B0A10.toInt())
            viewBinding.gameLikeLayout.setBackgroundResource(R.drawable.game_like_un_bg)
        }
    }

}

/*
 * One row of the level list. bind stores the bean in itemView.tag and styles the name as checked
 * or unchecked, and the click listener set once in init reports whichever bean the tag holds at
 * tap time.
 */
package com.rendalia.tianmi.triple.login.like

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.triple.gameCard.UserGameCardBean
import com.rendalia.tianmi.databinding.ItemGameLikeLevelBinding
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class GameLikeLevelViewHolder(
    parent: ViewGroup,
    callback: ((type: String, data: Any?) -> Unit),
    private val viewBinding: ItemGameLikeLevelBinding = ItemGameLikeLevelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(viewBinding.root) {

    init {
        // Reads the tag at click time instead of capturing an item, so a recycled holder reports
        // its current bean. Before any bind it sends null.
        viewBinding.gameName.setOnClickCallback {
            callback.invoke("GAME_CARD_LEVEL_ITEM_CLICK", itemView.tag)
        }
    }

    fun bind(item: UserGameCardBean) {
        super.itemView.tag = item
        viewBinding.gameName.text = item.gameName
        if (item.isChecked) {
            viewBinding.gameName.setTextColor(0xFF0075FF.toInt())
            viewBinding.gameName.setBackgroundResource(R.drawable.game_like_bg)
        } else {
            viewBinding.gameName.setTextColor(0xFF0B0A10.toInt())
            viewBinding.gameName.setBackgroundResource(R.drawable.game_like_un_bg)
        }
    }

}

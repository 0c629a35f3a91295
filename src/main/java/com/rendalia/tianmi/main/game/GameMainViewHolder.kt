/*
 * Binds one game entry to a grid cell by setting its name and loading its picture from pictureUrl.
 * A tap passes the tag GAME_MAIN_ITEM_CLICK and the whole GameMainBean to the callback given at
 * construction.
 */
package com.rendalia.tianmi.main.game

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.game.GameMainBean
import com.rendalia.tianmi.databinding.GameMainItemBinding
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * The item layout is inflated against parent but not attached, as RecyclerView expects for view
 * holders.
 */
class GameMainViewHolder(private val callback: (String, Any?) -> Unit, parent: ViewGroup, private val viewBinding: GameMainItemBinding = GameMainItemBinding.inflate(
    LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(data: GameMainBean) {
        viewBinding.apply {
            gameText.text = data.gameName
            gameIcon.load( data.pictureUrl)
            root.setOnClickCallback {callback("GAME_MAIN_ITEM_CLICK", data)}
        }
    }
}

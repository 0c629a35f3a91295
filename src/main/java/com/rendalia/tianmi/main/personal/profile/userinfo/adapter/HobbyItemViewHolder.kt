/*
 * Renders one hobby category that has entries: an icon chosen by hobbyType and a wrapping grid of
 * the entries, shown by a nested HobbyItemItemAdapter. The nested adapter and its layout are wired
 * once in init, and bind then updates the icon, the entries and the clicks for each item. A row
 * click reports "RIGHT_CLICK" with the item through the callback, which is also handed to the
 * nested adapter.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.UserHobbyListInfo
import com.rendalia.tianmi.databinding.UserBaseHobbyItemBinding
import com.rendalia.tianmi.main.personal.edit.UserEditLabelsActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

class HobbyItemViewHolder(
    private val callback: (String, Any?) -> Unit,
    parent: ViewGroup,
    private val viewBinding: UserBaseHobbyItemBinding = UserBaseHobbyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(viewBinding.root) {

    private val adapter = HobbyItemItemAdapter()

    init {
        // Row direction with wrapping lets entries flow left to right and break onto new lines
        // instead of scrolling in one line.
        val flexManager = FlexboxLayoutManager(viewBinding.hobbyRecy.context)
        flexManager.flexWrap = FlexWrap.WRAP
        flexManager.flexDirection = FlexDirection.ROW
        viewBinding.hobbyRecy.layoutManager = flexManager
        viewBinding.hobbyRecy.adapter = adapter
    }

    fun bind(data: UserHobbyListInfo) {
        when (data.hobbyType) {
            UserEditLabelsActivity.PAGE_TYPE_SPORT -> {
                viewBinding.hobbyImage.setImageResource(R.mipmap.user_base_sport_icon)
            }
            UserEditLabelsActivity.PAGE_TYPE_MUSIC -> {
                viewBinding.hobbyImage.setImageResource(R.mipmap.user_base_music_icon)
            }
            UserEditLabelsActivity.PAGE_TYPE_FOOD -> {
                viewBinding.hobbyImage.setImageResource(R.mipmap.user_base_eat_icon)
            }
            UserEditLabelsActivity.PAGE_TYPE_BOOK -> {
                viewBinding.hobbyImage.setImageResource(R.mipmap.user_base_read_icon)
            }
            UserEditLabelsActivity.PAGE_TYPE_TRAVEL -> {
                viewBinding.hobbyImage.setImageResource(R.mipmap.user_base_travel_icon)
            }
            UserEditLabelsActivity.PAGE_TYPE_MOVIE -> {
                viewBinding.hobbyImage.setImageResource(R.mipmap.user_basee_movie_icon)
            }
        }
        // The nested list is replaced only when hobbyList is non-null.
        data.hobbyList?.let {
            adapter.set(it)
        }
        adapter.listener = callback
        // Set on each bind so the lambda captures the item this recycled holder now shows.
        viewBinding.root.setOnClickCallback {
            callback("RIGHT_CLICK", data)
        }
    }
}

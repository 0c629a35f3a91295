/*
 * Renders the empty state of a hobby category, with a fixed caption and icon for each hobbyType
 * and the whole row clickable. HobbyitemAdapter sends items here when their hobbyList is null or
 * empty, so nothing from that list is shown. A click reports "RIGHT_CLICK" with the bound item
 * through the callback from the owning adapter.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.UserHobbyListInfo
import com.rendalia.tianmi.databinding.UserBaseNoHobbyItemBinding
import com.rendalia.tianmi.main.personal.edit.UserEditLabelsActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class NoHobbyItemViewHolder (
    private val callback: (String, Any) -> Unit,
    parent: ViewGroup,
    private val viewBinding: UserBaseNoHobbyItemBinding = UserBaseNoHobbyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(data: UserHobbyListInfo) {
        // Set on each bind so the click reports the item this recycled holder currently shows.
        viewBinding.root.setOnClickCallback {
            callback("RIGHT_CLICK", data)
        }
        // Each case sets both the caption and the icon from the same hobbyType, and a type that
        // matches none of the six cases changes neither.
        when (data.hobbyType) {
            UserEditLabelsActivity.PAGE_TYPE_SPORT -> {
                viewBinding.hobbyValue.text = "我喜欢的运动"
                viewBinding.hobbyImage.setImageResource(R.mipmap.user_base_sport_icon)
            }
            UserEditLabelsActivity.PAGE_TYPE_MUSIC -> {
                viewBinding.hobbyValue.text = "我喜欢的音乐"
                viewBinding.hobbyImage.setImageResource(R.mipmap.user_base_music_icon)
            }
            UserEditLabelsActivity.PAGE_TYPE_FOOD -> {
                viewBinding.hobbyValue.text = "我喜欢的美食"
                viewBinding.hobbyImage.setImageResource(R.mipmap.user_base_eat_icon)
            }
            UserEditLabelsActivity.PAGE_TYPE_BOOK -> {
                viewBinding.hobbyValue.text = "我喜欢的书籍"
                viewBinding.hobbyImage.setImageResource(R.mipmap.user_base_read_icon)
            }
            UserEditLabelsActivity.PAGE_TYPE_TRAVEL -> {
                viewBinding.hobbyValue.text = "我的旅行足迹"
                viewBinding.hobbyImage.setImageResource(R.mipmap.user_base_travel_icon)
            }
            UserEditLabelsActivity.PAGE_TYPE_MOVIE -> {
                viewBinding.hobbyValue.text = "我喜欢的影视剧"
                viewBinding.hobbyImage.setImageResource(R.mipmap.user_basee_movie_icon)
            }
        }
    }
}

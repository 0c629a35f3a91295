package com.rendalia.tianmi.main.personal.profile.userinfo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.UserHobbyListInfo
import com.rendalia.tianmi.databinding.UserBaseNoHobbyItemBinding
import com.rendalia.tianmi.main.personal.edit.UserEditLabelsActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * Placeholder row for a hobby category with no entries; it still reports "RIGHT_CLICK" with the
 * category so the user can fill it in.
 */
class NoHobbyItemViewHolder (
    private val callback: (String, Any) -> Unit,
    parent: ViewGroup,
    private val viewBing: UserBaseNoHobbyItemBinding = UserBaseNoHobbyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(viewBing.root) {

    fun bind(data: UserHobbyListInfo) {
        // The click handler is reset on every bind so it carries this binding's data, not the data
        // of the row's earlier use.
        viewBing.root.setOnClickCallback {
            callback("RIGHT_CLICK", data)
        }
        // Title and icon follow the same type-to-icon mapping as HobbyItemViewHolder; unknown
        // types keep whatever the reused view last showed.
        when (data.hobbyType) {
            UserEditLabelsActivity.PAGE_TYPE_SPORT -> {
                viewBing.hobbyValue.text = "我喜欢的运动"
                viewBing.hobbyImage.setImageResource(R.mipmap.user_base_sport_icon)
            }
            UserEditLabelsActivity.PAGE_TYPE_MUSIC -> {
                viewBing.hobbyValue.text = "我喜欢的音乐"
                viewBing.hobbyImage.setImageResource(R.mipmap.user_base_music_icon)
            }
            UserEditLabelsActivity.PAGE_TYPE_FOOD -> {
                viewBing.hobbyValue.text = "我喜欢的美食"
                viewBing.hobbyImage.setImageResource(R.mipmap.user_base_eat_icon)
            }
            UserEditLabelsActivity.PAGE_TYPE_BOOK -> {
                viewBing.hobbyValue.text = "我喜欢的书籍"
                viewBing.hobbyImage.setImageResource(R.mipmap.user_base_read_icon)
            }
            UserEditLabelsActivity.PAGE_TYPE_TRAVEL -> {
                viewBing.hobbyValue.text = "我的旅行足迹"
                viewBing.hobbyImage.setImageResource(R.mipmap.user_base_travel_icon)
            }
            UserEditLabelsActivity.PAGE_TYPE_MOVIE -> {
                viewBing.hobbyValue.text = "我喜欢的影视剧"
                viewBing.hobbyImage.setImageResource(R.mipmap.user_basee_movie_icon)
            }
        }
    }
}

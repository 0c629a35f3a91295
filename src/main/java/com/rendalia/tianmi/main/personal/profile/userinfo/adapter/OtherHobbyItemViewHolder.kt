package com.rendalia.tianmi.main.personal.profile.userinfo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.UserHobbyInfo
import com.rendalia.tianmi.databinding.UserBaseItemLayoutBinding
import com.rendalia.tianmi.main.personal.edit.UserEditLabelsActivity
import com.rendalia.tianmi.tools.Util

/**
 * Hobby chip whose background and text color depend on the hobby type.
 */
class OtherHobbyItemViewHolder(
    parent: ViewGroup,
    private val viewBing: UserBaseItemLayoutBinding = UserBaseItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(viewBing.root) {

    fun bind(data: UserHobbyInfo) {
        viewBing.userBaseItemValue.text = data.name
        // The colors are packed ARGB ints written as signed values; types outside 0 to 5 keep the
        // styling from the view's earlier binding.
        when (data.hobbyType) {
            UserEditLabelsActivity.PAGE_TYPE_SPORT -> {
                viewBing.userBaseItemValue.background = Util.getDrawable(R.drawable.user_base_item_background2)
                // For example, -31364 is 0xFFFF857C, a fully opaque color.
                viewBing.userBaseItemValue.setTextColor(-31364)
            }
            UserEditLabelsActivity.PAGE_TYPE_MUSIC -> {
                viewBing.userBaseItemValue.background = Util.getDrawable(R.drawable.user_base_item_background1)
                viewBing.userBaseItemValue.setTextColor(-217569)
            }
            UserEditLabelsActivity.PAGE_TYPE_FOOD -> {
                viewBing.userBaseItemValue.background = Util.getDrawable(R.drawable.user_base_item_background3)
                viewBing.userBaseItemValue.setTextColor(-30904)
            }
            UserEditLabelsActivity.PAGE_TYPE_BOOK -> {
                viewBing.userBaseItemValue.background = Util.getDrawable(R.drawable.user_base_item_background5)
                viewBing.userBaseItemValue.setTextColor(-9587836)
            }
            UserEditLabelsActivity.PAGE_TYPE_TRAVEL -> {
                viewBing.userBaseItemValue.background = Util.getDrawable(R.drawable.user_base_item_background6)
                viewBing.userBaseItemValue.setTextColor(-9848069)
            }
            UserEditLabelsActivity.PAGE_TYPE_MOVIE -> {
                viewBing.userBaseItemValue.background = Util.getDrawable(R.drawable.user_base_item_background7)
                viewBing.userBaseItemValue.setTextColor(-7957030)
            }
        }
    }
}

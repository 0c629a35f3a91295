/*
 * Shows one hobby entry as a colored chip: the entry's name, with a background drawable and a text
 * color chosen by its hobbyType so that each category has its own look. The holder takes no
 * callback and sets no click listener.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.UserHobbyInfo
import com.rendalia.tianmi.databinding.UserBaseItemLayoutBinding
import com.rendalia.tianmi.main.personal.edit.UserEditLabelsActivity
import com.rendalia.tianmi.tools.Util

class OtherHobbyItemViewHolder(
    parent: ViewGroup,
    private val viewBinding: UserBaseItemLayoutBinding = UserBaseItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(data: UserHobbyInfo) {
        // The name is set before the switch, so it shows even when hobbyType matches none of the
        // cases.
        viewBinding.userBaseItemValue.text = data.name
        // Each case pairs a background from Util.getDrawable with a text color passed as a raw
        // packed color Int. Both are set together so a recycled chip does not mix one category's
        // background with another category's color.
        when (data.hobbyType) {
            UserEditLabelsActivity.PAGE_TYPE_SPORT -> {
                viewBinding.userBaseItemValue.background = Util.getDrawable(R.drawable.user_base_item_background2)
                viewBinding.userBaseItemValue.setTextColor(-31364)
            }
            UserEditLabelsActivity.PAGE_TYPE_MUSIC -> {
                viewBinding.userBaseItemValue.background = Util.getDrawable(R.drawable.user_base_item_background1)
                viewBinding.userBaseItemValue.setTextColor(-217569)
            }
            UserEditLabelsActivity.PAGE_TYPE_FOOD -> {
                viewBinding.userBaseItemValue.background = Util.getDrawable(R.drawable.user_base_item_background3)
                viewBinding.userBaseItemValue.setTextColor(-30904)
            }
            UserEditLabelsActivity.PAGE_TYPE_BOOK -> {
                viewBinding.userBaseItemValue.background = Util.getDrawable(R.drawable.user_base_item_background5)
                viewBinding.userBaseItemValue.setTextColor(-9587836)
            }
            UserEditLabelsActivity.PAGE_TYPE_TRAVEL -> {
                viewBinding.userBaseItemValue.background = Util.getDrawable(R.drawable.user_base_item_background6)
                viewBinding.userBaseItemValue.setTextColor(-9848069)
            }
            UserEditLabelsActivity.PAGE_TYPE_MOVIE -> {
                viewBinding.userBaseItemValue.background = Util.getDrawable(R.drawable.user_base_item_background7)
                viewBinding.userBaseItemValue.setTextColor(-7957030)
            }
        }
    }
}

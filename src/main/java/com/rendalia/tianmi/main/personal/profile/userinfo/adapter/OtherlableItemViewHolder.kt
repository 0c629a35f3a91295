/*
 * Shows one user label as a chip with its labelName. Unlike OtherHobbyItemViewHolder, it gives
 * every label the same background and text color.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.UserLabelInfo
import com.rendalia.tianmi.databinding.UserBaseItemLayoutBinding
import com.rendalia.tianmi.tools.Util

class OtherlableItemViewHolder(
    parent: ViewGroup,
    private val viewBinding: UserBaseItemLayoutBinding = UserBaseItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(data: UserLabelInfo) {
        viewBinding.userBaseItemValue.text = data.labelName
        viewBinding.userBaseItemValue.background = Util.getDrawable(R.drawable.user_base_item_background4)
        // parseColor reads a six-digit hex string as a fully opaque RGB color.
        viewBinding.userBaseItemValue.setTextColor(Color.parseColor("#719CFD"))
    }
}

/*
 * Renders one reward cell for an item whose stateReward is non-zero, showing its gift count and a
 * gift thumbnail. The centre block gets fresh constraint layout params on every bind, sized from
 * the screen width.
 */
package com.rendalia.tianmi.main.home.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.SignRewardInfo
import com.rendalia.tianmi.databinding.UserSignInItemLayoutBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails

class UserSignInViewHolder constructor(
    parent: ViewGroup,
    private val binding: UserSignInItemLayoutBinding = UserSignInItemLayoutBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: SignRewardInfo) {
        // Six items share the screen width, each at least 47dp wide
        val sharedWidth = (Util.screenWidth - Util.dpToPx(60)) / 6
        val itemWidth = if (sharedWidth <= Util.dpToPx(47)) Util.dpToPx(47) else sharedWidth
        val layCenterParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            width = itemWidth - Util.dpToPx(3)
            height = Util.dpToPx(62)
            topToBottom = R.id.signDayRewardTv
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = Util.dpToPx(7)
            // Only the cell at position 0 goes without the 7dp start gap.
            if (absoluteAdapterPosition != 0) {
                marginStart = Util.dpToPx(7)
            }
        }
        binding.layCenter.layoutParams = layCenterParams

        binding.signDayRewardCountTv.text = "+${data.giftCount}"

        binding.signUnInHeartIv.loadThumbnails(data.giftImg, Util.dpToPx(30))
    }
}

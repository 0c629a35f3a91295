/*
 * Renders one reward cell for an item whose stateReward is zero. It sizes the centre block the
 * same way as UserSignInViewHolder and shows the gift count, day label and thumbnail. It also
 * shows a reward caption whose text depends on whether the user has already signed. The adapter
 * passes in the progress state, and it decides which single cell shows the caption.
 */
package com.rendalia.tianmi.main.home.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.SignRewardInfo
import com.rendalia.tianmi.databinding.UserSignUninItemLayoutBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails

class UserUnSignInViewHolder constructor(
    parent: ViewGroup,
    private val binding: UserSignUninItemLayoutBinding = UserSignUninItemLayoutBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: SignRewardInfo,signedDayNum: Int, signed :Boolean,totalSize:Int) {
        // Six items share the screen width, each at least 47dp wide
        val sharedWidth = (Util.screenWidth - Util.dpToPx(60)) / 6
        // On narrow screens the floor keeps the block from shrinking, so six cells can overflow
        // the screen width.
        val itemWidth = if (sharedWidth <= Util.dpToPx(47)) Util.dpToPx(47) else sharedWidth

        val layCenterParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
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


        // The day number comes from data.signDay and is formatted into the string resource.
        binding.signDayTv.text = Util.appContext.getString(R.string._sign_in_day_msg, data.signDay)

        binding.signUnInHeartIv.loadThumbnails(data.giftImg, Util.dpToPx(30))

        // Once signed is true, the caption switches to the tomorrow-reward text.
        if (signed) {
            binding.signDayRewardTv.text = Util.getString(R.string.sign_in_tomorrow_reward_msg)
        } else {
            binding.signDayRewardTv.text = Util.getString(R.string.sign_in_day_reward_msg)
        }

        // Example: with signedDayNum 8 and totalSize 6, 8 % 6 = 2, so only position 2 shows the
        // caption. INVISIBLE keeps its space on the other cells so their rows stay aligned.
        if (signedDayNum % totalSize == absoluteAdapterPosition) {
            binding.signDayRewardTv.visibility = View.VISIBLE
        } else {
            binding.signDayRewardTv.visibility = View.INVISIBLE
        }
    }
}

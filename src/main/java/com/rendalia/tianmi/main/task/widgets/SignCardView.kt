/*
 * Binds one sign-in reward to a card layout: an icon, a "name+count" label, a day label, a details
 * text and a status button. The button's look depends on whether the reward was claimed and how
 * the card's day compares with today's sign day. Clipping is turned off, so children may draw
 * outside the card's bounds.
 */
package com.rendalia.tianmi.main.task.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.SignRewardInfo
import com.rendalia.tianmi.databinding.SignContentDetailsCardItemBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class SignCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding = SignContentDetailsCardItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        clipToPadding = false
        clipChildren = false
    }


    fun set(data: SignRewardInfo, todaySignDay: Int) {

        ViewUtil.load(binding.signIcon, data.giftImg)
        binding.signDesc.text = data.giftName + "+" + data.giftCount
        binding.signDay.text = "第" + data.signDay + "天"
        binding.signDetails.text = data.giftDetailsDesc.toString()
        val reward = data.stateReward
        // Only stateReward == 1 counts as claimed, which shows the check icon, the "claimed" label
        // and a transparent background. A null value or any other value falls through to the
        // unclaimed branch.
        if (reward != null && reward == 1) {
            binding.signStatusButton.setCompoundDrawables(
                Util.getDrawable(R.mipmap.sign_card_ok_icon),
                null, null, null
            )
            binding.signStatusButton.setTextColor(-8026747)
            binding.signStatusButton.text = "已领取"
            binding.signStatusButton.setBackground(Util.getDrawable(R.drawable.bg_transparent))
        } else {
            // The icon is cleared here so a card that was earlier bound as claimed does not keep
            // it.
            binding.signStatusButton.setCompoundDrawables(null, null, null, null)
            // Example with todaySignDay 3: day 3 gets the highlighted background and the "not
            // claimed" label, day 4 shows "claim tomorrow", and days 1, 2 and 5 show empty text.
            if (data.signDay == todaySignDay) {
                binding.signStatusButton.setText("未领取")
                binding.signStatusButton.setTextColor(-1286)
                binding.signStatusButton.setBackground(Util.getDrawable(R.drawable.sign_un_bg))
            } else if (data.signDay == todaySignDay + 1) {
                binding.signStatusButton.setBackground(Util.getDrawable(R.drawable.bg_transparent))
                binding.signStatusButton.text = "明天领"
                binding.signStatusButton.setTextColor(-5220608)
            } else {
                binding.signStatusButton.setBackground(Util.getDrawable(R.drawable.bg_transparent))
                binding.signStatusButton.setText("")
            }

        }
    }
}

/*
 * Binds one sign-in reward day into an item of the sign task list, using the same rules as the
 * dialog holder but with the sign_task backgrounds and its own item layout. Each bind sets the
 * image, the HTML gift text, the day label, the check icon chosen from Util.self() flags, the
 * opacity and the border. This keeps recycled holders free of the previous item's state.
 */
package com.rendalia.tianmi.main.signv2.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.SignRewardInfo
import com.rendalia.tianmi.databinding.SignContentViewItemBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.Util.Companion.getDrawable
import com.rendalia.tianmi.tools.ViewUtil.Companion.load

class SignContentViewHolder(
    private val viewGroup: ViewGroup,
    private val viewBinding: SignContentViewItemBinding = SignContentViewItemBinding.inflate(LayoutInflater.from(viewGroup.context))
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(data: SignRewardInfo, todaySignDay: Int) {
        viewBinding.contentIcon.load(data.giftImg)
        // If giftMoney is null, the text is parsed from an empty string.
        viewBinding.contentDesc.text = HtmlCompat.fromHtml(data.giftMoney ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
        viewBinding.contentDay.text = "第${data.signDay}天"

        // The svip check icon appears only when vipFlag equals 2 and freeVip equals 0. Every other
        // case gets the regular icon.
        if (Util.self().vipFlag == 2) {
            if (Util.self().freeVip == 0) {
                viewBinding.contentSignIcon.setImageResource(R.mipmap.sign_svip_v2_select_icon)
            } else {
                viewBinding.contentSignIcon.setImageResource(R.mipmap.sign_v2_select_icon)
            }
        } else {
            viewBinding.contentSignIcon.setImageResource(R.mipmap.sign_v2_select_icon)
        }
        // Only stateReward 1 counts as claimed here. It shows the mark and halves the opacity of
        // the three views, while other values reset them to fully opaque.
        viewBinding.contentSignIcon.visibility = if(data.stateReward == 1) View.VISIBLE else View.GONE
        if (data.stateReward == 1) {
            viewBinding.contentIcon.alpha = 0.5f
            viewBinding.contentDesc.alpha = 0.5f
            viewBinding.contentDay.alpha = 0.5f
        } else {
            viewBinding.contentIcon.alpha = 1f
            viewBinding.contentDesc.alpha = 1f
            viewBinding.contentDay.alpha = 1f
        }

        // The border is chosen in priority order: today's day first, then claimed, then unclaimed.
        // For example, signDay 5 on todaySignDay 5 uses the day background even when unclaimed.
        if (todaySignDay == data.signDay) {
            viewBinding.border.background = getDrawable(R.drawable.sign_task_day_reward_bg)
        } else {
            if (data.stateReward == 1) {
                viewBinding.border.background = getDrawable(R.drawable.sign_task_reward_bg)
            } else {
                viewBinding.border.background = getDrawable(R.drawable.sign_task_un_reward_bg)
            }
        }
    }
}

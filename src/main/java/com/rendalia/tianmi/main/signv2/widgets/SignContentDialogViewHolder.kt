/*
 * Binds one sign-in reward day into an item of the sign dialog list: it loads the gift image,
 * shows the gift text as HTML, labels the day number, and styles the cell by claim state and by
 * whether it is today's day. The icon choice reads flags from Util.self() on each bind, so it
 * follows the user's state at that moment. RecyclerView reuses holders, so every visual property
 * is set in both branches.
 */
package com.rendalia.tianmi.main.signv2.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.SignRewardInfo
import com.rendalia.tianmi.databinding.SignDialogContentViewItemBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.Util.Companion.getDrawable
import com.rendalia.tianmi.tools.ViewUtil.Companion.load

class SignContentDialogViewHolder(
    private val viewGroup: ViewGroup,
    private val viewBinding: SignDialogContentViewItemBinding = SignDialogContentViewItemBinding.inflate(LayoutInflater.from(viewGroup.context)),
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Sets every bound view on each call. Nothing is carried over from the previous item, so a
     * recycled holder never shows stale alpha, icon or background.
     */
    fun bind(data: SignRewardInfo, todaySignDay: Int) {
        viewBinding.contentIcon.load(data.giftImg)
        // A null giftMoney shows as empty text, not the string "null".
        viewBinding.contentDesc.text = HtmlCompat.fromHtml(data.giftMoney ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
        viewBinding.contentDay.text = "第${data.signDay}天"
        // The svip check icon is used only when vipFlag is 2 and freeVip is 0. Any other
        // combination falls back to the standard check icon.
        if (Util.self().vipFlag == 2) {
            if (Util.self().freeVip == 0) {
                viewBinding.contentSignIcon.setImageResource(R.mipmap.sign_svip_v2_select_icon)
            } else {
                viewBinding.contentSignIcon.setImageResource(R.mipmap.sign_v2_select_icon)
            }
        } else {
            viewBinding.contentSignIcon.setImageResource(R.mipmap.sign_v2_select_icon)
        }
        // stateReward 1 shows the check mark and dims the icon and texts to half opacity. Any
        // other value hides the mark and restores full opacity.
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
        // Matching today's day takes priority over claim state. For example, todaySignDay 3 with
        // signDay 3 and stateReward 1 still gets the day-reward background.
        if (todaySignDay == data.signDay) {
            viewBinding.border.background = getDrawable(R.drawable.sign_dialog_day_reward_bg)
        } else {
            if (data.stateReward == 1) {
                viewBinding.border.background = getDrawable(R.drawable.sign_dialog_reward_bg)
            } else {
                viewBinding.border.background = getDrawable(R.drawable.sign_dialog_un_reward_bg)
            }
        }
    }
}

/*
 * Renders one couple row: two avatars, nicknames, a balloon count and message and details buttons.
 * bind first applies remote style images, nine-patch backgrounds and text colors, but only when
 * nationalDayInfoBean is non-null. It then writes the pair's own data, which happens on every
 * bind. The message button is shown only when the 1v1 controller is not busy, and tapping it opens
 * a private chat with the pair's memberId.
 */
package com.rendalia.tianmi.main.hd.guoqing.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rendalia.tianmi.bean.hd.nationalDay.NationalDayCpBean
import com.rendalia.tianmi.bean.hd.nationalDay.NationalDayInfoBean
import com.rendalia.tianmi.databinding.ActivityNationaldayHomeCpItemBinding
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.tools.NinePatchImageLoader
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * The default inflates without attaching to the parent, because RecyclerView attaches the item
 * view itself.
 */
class NationalDayHomeViewHolder(
    parent: ViewGroup,
    private val viewBinding: ActivityNationaldayHomeCpItemBinding = ActivityNationaldayHomeCpItemBinding.inflate(
        LayoutInflater.from(
            parent.context
        ),
        parent,
        false
    )
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(data: NationalDayCpBean, nationalDayInfoBean: NationalDayInfoBean?) {
        // 样式配置
        nationalDayInfoBean?.let {
            viewBinding.boyUserHeadBg.load(it.styleInfo?.cpItemBoyHeadBg)
            viewBinding.girlUserHeadBg.load(it.styleInfo?.cpItemGirlHeadBg)
            viewBinding.boyUserNameImage.load(it.styleInfo?.cpItemBoyNickBg)
            viewBinding.girlUserNameImage.load(it.styleInfo?.cpItemGirlNickBg)
            // Both nicknames share one color setting, with "#FFFFFF" as the fallback.
            viewBinding.boyUserName.setTextColor(Util.getColor(it.styleInfo?.cpItemNickColor ?: "#FFFFFF"))
            viewBinding.girlUserName.setTextColor(Util.getColor(it.styleInfo?.cpItemNickColor ?: "#FFFFFF"))
            viewBinding.userHeadContentIcon.load(it.styleInfo?.cpItemIcon)


            // Each nine-patch background is applied only when its URL is non-null and non-empty. A
            // blank value leaves that view's layout background untouched.
            it.styleInfo?.cpItemDetailsButtonBg?.let {
                if (!it.isNullOrEmpty()) {
                    NinePatchImageLoader.displayNinePatchBackground(
                        nationalDayInfoBean.styleInfo?.cpItemDetailsButtonBg,
                        viewBinding.goDetails
                    )
                }
            }
            it.styleInfo?.cpItemLetterButtonBg?.let {
                if (!it.isNullOrEmpty()) {
                    NinePatchImageLoader.displayNinePatchBackground(
                        nationalDayInfoBean.styleInfo?.cpItemLetterButtonBg,
                        viewBinding.goMessage
                    )
                }
            }
            it.styleInfo?.cpItemBg?.let {
                if (!it.isNullOrEmpty()) {
                    NinePatchImageLoader.displayNinePatchBackground(
                        nationalDayInfoBean.styleInfo?.cpItemBg,
                        viewBinding.contentView
                    )
                }
            }
            it.styleInfo?.cpItemRewardBg?.let {
                if (!it.isNullOrEmpty()) {
                    NinePatchImageLoader.displayNinePatchBackground(
                        nationalDayInfoBean.styleInfo?.cpItemRewardBg,
                        viewBinding.balloonCountLayout
                    )
                }
            }
            // The two button texts fall back to "#FFFFFF", and the reward count falls back to
            // "#84787E".
            viewBinding.goDetails.setTextColor(Util.getColor(it.styleInfo?.cpItemDetailsButtonTextColor ?: "#FFFFFF"))
            viewBinding.goMessage.setTextColor(Util.getColor(it.styleInfo?.cpItemLetterButtonTextColor ?: "#FFFFFF"))
            viewBinding.balloonCount.setTextColor(Util.getColor(it.styleInfo?.cpItemRewardTextColor ?: "#84787E"))
            viewBinding.itemIcon.load(it.styleInfo?.cpItemRewardIcon)

        }

        // Avatars are cropped to circles through ViewUtil.transformCropCircle.
        viewBinding.boyUserHead.load(data.boyProfilePicture, transform = ViewUtil.transformCropCircle)
        viewBinding.girlUserHead.load(data.girlProfilePicture, transform = ViewUtil.transformCropCircle)
        viewBinding.boyUserName.text = data.boyNickName
        viewBinding.girlUserName.text = data.girlNickName

        // The count gets the 个 unit appended, so a balloonCount of 12 shows "12个".
        viewBinding.balloonCount.text = "${data.balloonCount}个"
        // Busy state is checked only at bind time, so the button keeps that visibility until the
        // row is bound again.
        viewBinding.goMessage.visibility = if (T1v1Controller.isBusy()) View.GONE else View.VISIBLE

        // The click opens a private chat with this bind's memberId and passes null as the third
        // argument.
        viewBinding.goMessage.setOnClickCallback {
            ConversationActivity.startPrivateChat(it.context, data.memberId, null)
        }

        viewBinding.goDetails.setOnClickCallback {
        }


    }
}

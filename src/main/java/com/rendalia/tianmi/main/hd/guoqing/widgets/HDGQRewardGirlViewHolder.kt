/*
 * Binds one reward row of a vertical list: it loads the gift icon, shows balloon progress as
 * "current/needed", picks a status icon from the box status, and draws a connector line whose
 * nine-patch depends on the row's position and status. Colours, icons and line images come from
 * the shared HDStyleHelper.hdStyle, read again on every bind, with bundled mipmaps or a fixed
 * colour when no style is set. Taps on the status icon are passed up through adapterCallback with
 * the tag "HDGQReward" and the row's data.
 */
package com.rendalia.tianmi.main.hd.guoqing.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.hd.GqMoonCakeInfo
import com.rendalia.tianmi.databinding.ViewHdGqRewardGirlItemBinding
import com.rendalia.tianmi.main.hd.guoqing.HDStyleHelper
import com.rendalia.tianmi.tools.NinePatchImageLoader
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * The default binding is inflated with attachToRoot false because RecyclerView attaches the row
 * view itself; adapterCallback receives an action tag and its payload.
 */
class HDGQRewardGirlViewHolder(parent: ViewGroup,
                               val adapterCallback: (String, Any?) -> Unit,
                               private val viewBinding: ViewHdGqRewardGirlItemBinding = ViewHdGqRewardGirlItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)):
    RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Every field and the click callback are set again on each call, so a recycled holder shows
     * nothing from the row it held before, except where the style has no line image.
     */
    fun bind(data: GqMoonCakeInfo, currentBalloonCount: Int, maxPosition: Int) {
        data.apply {
            ViewUtil.load(viewBinding.viewIcon, giftDescIcon)
            // For example, a currentBalloonCount of 3 and a balloonCount of 5 show "3/5".
            viewBinding.viewText.text = "$currentBalloonCount/${balloonCount}"
            viewBinding.viewText.setTextColor(Util.getColor(HDStyleHelper.hdStyle?.taskTextColor ?: "#9D5E7A"))
            // A null boxStatus is passed on as 0, so the line uses the "Un" images.
            itemLines(boxStatus ?: 0, maxPosition)
            // Status 1 is the only case that leaves the status icon enabled; 2, any other value
            // and null disable it.
            when (boxStatus) {
                1 -> {
                    viewBinding.viewStatusIcon.isEnabled = true
                    if (HDStyleHelper.hdStyle?.taskStatus2Icon.isNullOrEmpty()) {
                        ViewUtil.load(viewBinding.viewStatusIcon, R.mipmap.hd_guoqing_status2)
                    } else {
                        ViewUtil.load(viewBinding.viewStatusIcon, HDStyleHelper.hdStyle?.taskStatus2Icon)
                    }
                }
                2 -> {
                    viewBinding.viewStatusIcon.isEnabled = false
                    if (HDStyleHelper.hdStyle?.taskStatus2Icon.isNullOrEmpty()) {
                        ViewUtil.load(viewBinding.viewStatusIcon, R.mipmap.hd_guoqing_status1)
                    } else {
                        ViewUtil.load(viewBinding.viewStatusIcon, HDStyleHelper.hdStyle?.taskStatus1Icon)
                    }
                }
                else -> {
                    viewBinding.viewStatusIcon.isEnabled = false
                    if (HDStyleHelper.hdStyle?.taskStatus2Icon.isNullOrEmpty()) {
                        ViewUtil.load(viewBinding.viewStatusIcon, R.mipmap.hd_guoqing_status3)
                    } else {
                        ViewUtil.load(viewBinding.viewStatusIcon, HDStyleHelper.hdStyle?.taskStatus3Icon)
                    }
                }
            }
            // Inside apply, this is the bound GqMoonCakeInfo, so the callback always reports the
            // item from the latest bind.
            viewBinding.viewStatusIcon.setOnClickCallback {
                adapterCallback("HDGQReward", this)
            }
        }
    }

    /**
     * The first row uses the 1 image, the row equal to maxPosition uses the 3 image, and all other
     * rows use the 2 image; status 0 picks the "Un" set. With 5 rows and a maxPosition of 4, row 0
     * gets Line1, row 4 gets Line3 and rows 1 to 3 get Line2.
     */
    private fun itemLines(boxStatus: Int, maxPosition: Int) {
        if (boxStatus == 0) {
            // Branch 0 is tested first, so when maxPosition is 0 the only row takes the first-row
            // image.
            when(absoluteAdapterPosition) {
                0 -> {
                    // An empty style value returns early and leaves whatever background viewLine
                    // already has.
                    if (HDStyleHelper.hdStyle?.taskLineUn1Bg9.isNullOrEmpty()) return
                    NinePatchImageLoader.displayNinePatchBackground(
                        HDStyleHelper.hdStyle?.taskLineUn1Bg9 ?: "",
                        viewBinding.viewLine
                    )
                }
                maxPosition -> {
                    if (HDStyleHelper.hdStyle?.taskLineUn3Bg9.isNullOrEmpty()) return
                    NinePatchImageLoader.displayNinePatchBackground(
                        HDStyleHelper.hdStyle?.taskLineUn3Bg9 ?: "",
                        viewBinding.viewLine
                    )
                }
                else -> {
                    if (HDStyleHelper.hdStyle?.taskLineUn2Bg9.isNullOrEmpty()) return
                    NinePatchImageLoader.displayNinePatchBackground(
                        HDStyleHelper.hdStyle?.taskLineUn2Bg9 ?: "",
                        viewBinding.viewLine
                    )
                }
            }
        } else {
            when(absoluteAdapterPosition) {
                0 -> {
                    if (HDStyleHelper.hdStyle?.taskLine1Bg9.isNullOrEmpty()) return
                    NinePatchImageLoader.displayNinePatchBackground(
                        HDStyleHelper.hdStyle?.taskLine1Bg9 ?: "",
                        viewBinding.viewLine
                    )
                }
                maxPosition -> {
                    if (HDStyleHelper.hdStyle?.taskLine3Bg9.isNullOrEmpty()) return
                    NinePatchImageLoader.displayNinePatchBackground(
                        HDStyleHelper.hdStyle?.taskLine3Bg9 ?: "",
                        viewBinding.viewLine
                    )
                }
                else -> {
                    if (HDStyleHelper.hdStyle?.taskLine2Bg9.isNullOrEmpty()) return
                    NinePatchImageLoader.displayNinePatchBackground(
                        HDStyleHelper.hdStyle?.taskLine2Bg9 ?: "",
                        viewBinding.viewLine
                    )
                }
            }
        }
    }
}

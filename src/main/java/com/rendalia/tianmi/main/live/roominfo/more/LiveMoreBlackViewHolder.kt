/*
 * Fills one blocked-user row: sets the button label, the avatar with its frame, a nickname fitted
 * to a computed width with VIP icon and colour, and a second line built from image spans. Both
 * click targets report to the owner through the callback as an action string plus the bound entry,
 * which leaves all blocking logic to the caller.
 */
package com.rendalia.tianmi.main.live.roominfo.more

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rendalia.tianmi.bean.personal.BlackListBean
import com.rendalia.tianmi.databinding.ItemLiveMoreBinding
import com.rendalia.tianmi.main.personal.profile.NickNameUtil
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.VipUtil
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan

/**
 * The binding defaults to a new inflation against parent without attaching it, because
 * RecyclerView attaches item views itself; a caller may pass its own binding instead.
 */
class LiveMoreBlackViewHolder(
    private val callback: (String, Any) -> Unit,
    parent: ViewGroup,
    private val viewBinding: ItemLiveMoreBinding = ItemLiveMoreBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(data: BlackListBean.ContentBean) {
        viewBinding.moreButton.text = "取消拉黑"
        viewBinding.userHeadIv.bind(
            headSrc = data.profilePicture,
            headFrameSrc = data.headframeUrl,
            imageSize = Util.dpToPx(43)
        )
        run {
            // The space for the name shrinks by an extra 30 dp for VIP users. With vipFlag 0 it is
            // the screen width minus dpToPx(85) and dpToPx(100); with any non-zero flag it is
            // minus dpToPx(115) and dpToPx(100).
            val width = Util.getScreenWidth() -
                    Util.dpToPx(59 + (if (data.vipFlag != 0) 30 else 0) + 6 + 20) -
                    Util.dpToPx(100)
            // A null nickname is replaced by an empty string before the width-limited text is
            // computed.
            viewBinding.nickName.text = NickNameUtil.calc(width, data.nickName ?: "", viewBinding.nickName.paint)
            VipUtil.setVipPrivilegeIcon(data.vipFlag, viewBinding.vipFlag)
            VipUtil.setVipPrivilegeNameColor(data.vipFlag, viewBinding.nickName)
        }
        val spanny = Spanny()
        val genderSpan = UserInfoSpanUtil.provideGenderAgeSpan2(data.gender, data.age)
        // If no gender/age drawable is provided, no level badge is added either, and the second
        // line is set to an empty Spanny.
        if (genderSpan != null) {
            spanny.append(
                "gender[${data.gender}]",
                VerticalImageSpan(viewBinding.userOther.context, genderSpan)
            )
            spanny.append("  ")
            // Gender 2 shows the streamer-level badge from memberLevel; any other value shows the
            // member-level badge from financeLevel.
            if (data.gender == 2) {
                spanny.append(
                    "memberLevel",
                    VerticalImageSpan(
                        viewBinding.userOther.context,
                        UserInfoSpanUtil.provideStreamerLevelSpan(data.memberLevel)
                    )
                )
            } else {
                spanny.append(
                    "financeLevel",
                    VerticalImageSpan(
                        viewBinding.userOther.context,
                        UserInfoSpanUtil.provideMemberLevelSpan(data.financeLevel)
                    )
                )
            }
        }
        viewBinding.userOther.text = spanny
        // Listeners are set again on every bind so a recycled holder always reports the entry it
        // currently shows, never an earlier one.
        viewBinding.moreButton.setOnClickListener {
            callback("CLICK_MORE_BLOCK", data)
        }
        viewBinding.root.setOnClickListener {
            callback("CLICK_MORE_BLOCK_LIST", data)
        }
    }
}

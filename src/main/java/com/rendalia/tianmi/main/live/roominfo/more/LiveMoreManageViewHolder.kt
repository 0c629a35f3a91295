/*
 * Fills one room-manager row in the same layout as the blocked-user row: avatar and frame, a
 * width-limited nickname with VIP styling, and a second line of image badges. Unlike that row, it
 * always ends with an admin badge, even when no gender/age drawable is available. Taps on the
 * button and on the row are reported through the callback with manager-specific action strings,
 * and LiveMoreManageDialog handles them.
 */
package com.rendalia.tianmi.main.live.roominfo.more

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rendalia.tianmi.bean.live.RoomManageUserBean
import com.rendalia.tianmi.databinding.ItemLiveMoreBinding
import com.rendalia.tianmi.main.personal.profile.NickNameUtil
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.VipUtil
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan

/**
 * The default binding is inflated against parent without attaching; RecyclerView adds the item
 * view when it lays out the list.
 */
class LiveMoreManageViewHolder(
    private val callback: (String, Any) -> Unit,
    parent: ViewGroup,
    private val viewBinding: ItemLiveMoreBinding = ItemLiveMoreBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(data: RoomManageUserBean) {
        viewBinding.moreButton.text = "移除管理"

        viewBinding.userHeadIv.bind(
            headSrc = data.profilePicture,
            headFrameSrc = data.headframeUrl,
            imageSize = Util.dpToPx(43)
        )
        run {
            // The VIP case takes 30 dp more from the name space. With vipFlag 0 the width is the
            // screen width minus dpToPx(85) and dpToPx(100); with any non-zero flag it is minus
            // dpToPx(115) and dpToPx(100).
            val width = Util.getScreenWidth() -
                    Util.dpToPx(59 + (if (data.vipFlag != 0) 30 else 0) + 6 + 20) -
                    Util.dpToPx(100)
            // nickName is passed through unchanged, with no empty-string fallback as in the
            // blocked-user row.
            viewBinding.nickName.text = NickNameUtil.calc(width, data.nickName, viewBinding.nickName.paint)
            VipUtil.setVipPrivilegeIcon(data.vipFlag, viewBinding.vipFlag)
            VipUtil.setVipPrivilegeNameColor(data.vipFlag, viewBinding.nickName)
        }
        val spanny = Spanny()
        val genderSpan = UserInfoSpanUtil.provideGenderAgeSpan2(data.gender, data.age)
        // Without a gender/age drawable, both the gender badge and the level badge are skipped,
        // but the admin badge below is still added.
        if (genderSpan != null) {
            spanny.append(
                "gender[${data.gender}]",
                VerticalImageSpan(viewBinding.userOther.context, genderSpan)
            )
            spanny.append("  ")
            // Gender 2 uses the streamer-level badge from memberLevel; every other value uses the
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
        // Appended in every case, so a row always shows at least the admin badge, framed by two
        // spaces on each side.
        val drawable = UserInfoSpanUtil.liveRoomManageSpan()
        spanny.append("  ")
        spanny.append(
            "[admin]",
            VerticalImageSpan(viewBinding.userOther.context, drawable)
        )
        spanny.append("  ")
        viewBinding.userOther.text = spanny
        // Rebinding replaces both listeners so a recycled holder reports its current manager; the
        // dialog casts the payload back to RoomManageUserBean.
        viewBinding.moreButton.setOnClickListener {
            callback("CLICK_MORE_MANAGE", data)
        }
        viewBinding.root.setOnClickListener {
            callback("CLICK_MORE_MANAGE_LIST", data)
        }
    }
}

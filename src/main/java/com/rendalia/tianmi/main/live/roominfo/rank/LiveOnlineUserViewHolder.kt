/*
 * Renders one row of a live room's online-user list. bind fills the avatar and its frame, shortens
 * the nickname to fit the remaining width, and applies the vip icon and name colour. It then
 * builds one icon line for gender/age, level and manager role, and forwards row clicks to the
 * callback given at construction. When no binding is passed, it is inflated from the parent, so a
 * holder needs only the callback and the parent view group.
 */
package com.rendalia.tianmi.main.live.roominfo.rank

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rendalia.tianmi.bean.live.RoomContentBean
import com.rendalia.tianmi.databinding.ItemLiveOnlineUserBinding
import com.rendalia.tianmi.main.personal.profile.NickNameUtil
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.VipUtil
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan

/**
 * callback receives an action key and a payload; in this holder it is called only on a row click,
 * with "CLICK_ONLINE_USER_LIST" and the bound bean.
 */
class LiveOnlineUserViewHolder(
    private val callback: (String, Any) -> Unit,
    parent: ViewGroup,
    private val viewBinding: ItemLiveOnlineUserBinding =
        ItemLiveOnlineUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(data: RoomContentBean.RoomOnlineUserBean) {
        viewBinding.userHeadIv.bind(
            data.profilePicture,
            data.headframeUrl,
            Util.dpToPx(43)
        )

        val isVip = data.vipFlag != 0
        // Width left for the nickname after the avatar, vip icon and fixed margins
        val nickNameWidth: Int = Util.getScreenWidth() - (if (isVip) 89 else 59)
            .let { Util.dpToPx(it + 6 + 20) } - Util.dpToPx(100)

        viewBinding.nickName.text = NickNameUtil.calc(
            nickNameWidth,
            data.nickName,
            viewBinding.nickName.paint
        )

        VipUtil.setVipPrivilegeIcon(data.vipFlag, viewBinding.vipFlag)
        VipUtil.setVipPrivilegeNameColor(data.vipFlag, viewBinding.nickName)

        val info = Spanny().apply {
            // When provideGenderAgeSpan2 returns null, the level icon is skipped as well, so the
            // line may show only the manager badge or nothing at all.
            UserInfoSpanUtil.provideGenderAgeSpan2(data.gender, data.age)?.let { it ->
                append(
                    "gender[${data.gender}]",
                    VerticalImageSpan(
                        viewBinding.userOther.context,
                        it
                    )
                )
                append("  ")
                // Gender 2 shows memberLevel through provideStreamerLevelSpan; any other gender
                // shows financeLevel through provideMemberLevelSpan.
                if (data.gender == 2) {
                    append(
                        "memberLevel",
                        VerticalImageSpan(
                            viewBinding.userOther.context,
                            UserInfoSpanUtil.provideStreamerLevelSpan(data.memberLevel)
                        )
                    )
                } else {
                    append(
                        "financeLevel",
                        VerticalImageSpan(
                            viewBinding.userOther.context,
                            UserInfoSpanUtil.provideMemberLevelSpan(data.financeLevel)
                        )
                    )
                }
            }

            if (data.isManager == 1) {
                append("  ")
                append(
                    "[admin]", VerticalImageSpan(
                        viewBinding.userOther.context,
                        UserInfoSpanUtil.liveRoomManageSpan()
                    )
                )
                append("  ")
            }

        }
        viewBinding.userOther.text = info
        // The listener is replaced on each bind, so a recycled row reports the bean it was most
        // recently bound to.
        viewBinding.root.setOnClickListener {
            callback.invoke("CLICK_ONLINE_USER_LIST", data)
        }
    }
}

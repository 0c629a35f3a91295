/*
 * Binds one row of a room's contribution ranking in a RecyclerView. The row's adapter position
 * picks a medal image for the first three places or a numeric rank for the rest. The bean supplies
 * the framed avatar, the VIP-styled nickname, a gender/age and level badge line, and the
 * contribution amount. The holder inflates its own binding when none is passed, and a tap on the
 * row hands the bean to the owner through the callback with the action
 * CLICK_CONTRIBUTION_USER_LIST.
 */
package com.rendalia.tianmi.main.live.roominfo.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.live.RoomContributionUserBean
import com.rendalia.tianmi.databinding.ItemLiveContributionUserBinding
import com.rendalia.tianmi.main.personal.profile.NickNameUtil
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.VipUtil
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan

/**
 * 房间贡献榜用户
 */
class LiveContributionUserViewHolder(
    private val callback: (String, Any?) -> Unit,
    parent: ViewGroup,
    val viewBinding: ItemLiveContributionUserBinding =
        ItemLiveContributionUserBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Positions are zero-based, so cases 0 to 2 are ranks 1 to 3. Each branch sets both views
     * because recycled holders may still show the other state from an earlier row.
     */
    fun bind(data: RoomContributionUserBean) {
        when (absoluteAdapterPosition) {
            0 -> {
                viewBinding.userTop.visibility = View.GONE
                viewBinding.topImage.setImageResource(R.mipmap.live_rank_user_top1)
                viewBinding.topImage.visibility = View.VISIBLE
            }
            1 -> {
                viewBinding.userTop.visibility = View.GONE
                viewBinding.topImage.isVisible = true
                viewBinding.topImage.setImageResource(R.mipmap.live_rank_user_top2)
            }
            2 -> {
                viewBinding.userTop.visibility = View.GONE
                viewBinding.topImage.setImageResource(R.mipmap.live_rank_user_top3)
                viewBinding.topImage.visibility = View.VISIBLE
            }
            else -> {
                viewBinding.userTop.visibility = View.VISIBLE
                viewBinding.topImage.visibility = View.GONE
            }
        }
        // This is set on every row, including the top three where it is hidden, so position 4
        // reads 5.
        viewBinding.userTop.text = "${absoluteAdapterPosition + 1}"
        viewBinding.userHeadIv.bind(data.profilePicture, data.headframeUrl, Util.dpToPx(43))
        val vip = if (data.vipFlag == 0) 0 else 30
        // This is the nickname width left after fixed margins: with vipFlag 0 it is screen width
        // minus dp(85) and dp(150), and with VIP it is minus dp(115) and dp(150).
        val maxWidth = Util.screenWidth - Util.dpToPx(59
                + vip + 6
                + 20)  - Util.dpToPx(150)
        viewBinding.nickName.text = NickNameUtil.calc(maxWidth, data.nickName, viewBinding.nickName.paint)
        VipUtil.setVipPrivilegeIcon(data.vipFlag, viewBinding.vipFlag)
        VipUtil.setVipPrivilegeNameColor(data.vipFlag, viewBinding.nickName)
        val spanny = Spanny()
        // The badge line is built only when a gender/age span exists; otherwise userOther gets
        // empty text. Gender 2 shows the streamer level span from memberLevel, and any other
        // gender shows the member level span from financeLevel.
        UserInfoSpanUtil.provideGenderAgeSpan2(data.gender, data.age)?.let {
            spanny.append("gender[${data.gender}]", VerticalImageSpan(viewBinding.userOther.context, it))
            spanny.append("  ")
            if(data.gender == 2) 
                spanny.append("memberLevel", VerticalImageSpan(viewBinding.userOther.context, UserInfoSpanUtil.provideStreamerLevelSpan(data.memberLevel)))
           else spanny.append("financeLevel", VerticalImageSpan(viewBinding.userOther.context, UserInfoSpanUtil.provideMemberLevelSpan(data.financeLevel)))
        }
        viewBinding.userOther.text = spanny
        viewBinding.contributionCount.text = "${data.giveAmount}贡献值"
        // The listener is replaced on each bind, so it passes the bean of the current row.
        viewBinding.root.setOnClickListener {
            callback.invoke("CLICK_CONTRIBUTION_USER_LIST", data)
        }
    }
}

/*
 * Shows one online member row. bind casts the item to TpRoomOnlineMemberInfo and stores it in the
 * view's tag. It then fills the avatar, the name line, the gender, age and level line, the host
 * badge and the mic index. A tap on the row sends the stored tag as the "displayUserCard" event
 * through the callback, so bind must run before a tap for the event to carry a member. Provider
 * creates holders for a given parent.
 */
package com.rendalia.tianmi.triple.room.online

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rendalia.tianmi.basic.adapters.paging2.PagedListViewHolder
import com.rendalia.tianmi.basic.adapters.paging2.PagedViewHolderProvider
import com.rendalia.tianmi.bean.tproom.TpRoomOnlineMemberInfo
import com.rendalia.tianmi.databinding.ItemOnlineMembersBinding
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil.appendGenderAgeSpan
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil.appendLevelSpan
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan

/**
 * By default the row layout is inflated into parent without attaching it, as RecyclerView expects
 * of new holders.
 */
class OnlineMembersViewHolder(
    parent: ViewGroup,
    private val binding: ItemOnlineMembersBinding = ItemOnlineMembersBinding.inflate(
        LayoutInflater.from(
            parent.context
        ),
        parent,
        false
    )
) : PagedListViewHolder(binding.root) {
    init {
        // The tag is read at click time, so after recycling the event carries whichever member was
        // bound most recently.
        itemView.setOnClickCallback {
            callback.invoke("displayUserCard", itemView.tag)
        }
    }

    override fun bind(data: Any?) {
        data as TpRoomOnlineMemberInfo
        itemView.tag = data
        // Loads profilePicture at 43 dp, cropped to a circle.
        binding.avatar.loadThumbnails(
            data.profilePicture,
            Util.dpToPx(43),
            transformation = ViewUtil.transformCropCircle
        )
        // When vipFlag is 1, the name gets the vip colour plus a space and a vip image span. Any
        // other value gives the normal colour and the plain name, replacing whatever a recycled
        // row showed.
        if (data.vipFlag == 1) {
            binding.text1.setTextColor(Util.getColor("#FE1531"))
            binding.text1.text = Spanny().append(data.nickName)
                .append(" ")
                .append(
                    "[vip]",
                    VerticalImageSpan(
                        binding.text1.context,
                        UserInfoSpanUtil.provideUserVipSpan()
                    )
                )
        } else {
            binding.text1.setTextColor(Util.getColor("#323333"))
            binding.text1.text = data.nickName
        }

        binding.text2.text =
            Spanny().appendGenderAgeSpan(binding.text2.context, data.gender, data.age)
                .append(" ")
                .appendLevelSpan(binding.text2.context, data.gender, data.memberLevel, data.financeLevel)
        // isHost 1 shows the badge; GONE otherwise removes it from the layout.
        binding.isHost.visibility = if (data.isHost == 1) View.VISIBLE else View.GONE
        binding.info.text = data.micIndex
    }


    class Provider : PagedViewHolderProvider {
        override fun provide(parent: ViewGroup): OnlineMembersViewHolder {
            return OnlineMembersViewHolder(parent)
        }
    }
}

/*
 * Shows one guard-list entry as a row: round avatar, nickname with a VIP span and a VIP-based
 * colour, an expiry line, intimacy and ranking. bind stores the item in the row's tag, and the
 * click callback set up in init reads it back to open that member's profile. The nested Provider
 * lets the paged adapter create these holders from a parent view.
 */
package com.rendalia.tianmi.main.shouhu

import android.view.LayoutInflater
import android.view.ViewGroup
import com.rendalia.tianmi.basic.adapters.paging2.PagedListViewHolder
import com.rendalia.tianmi.basic.adapters.paging2.PagedViewHolderProvider
import com.rendalia.tianmi.bean.SHListItemInfo
import com.rendalia.tianmi.databinding.ItemShMyListBinding
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.Spanny

class SHMyListViewHolder(parent: ViewGroup, private val binding: ItemShMyListBinding = ItemShMyListBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : PagedListViewHolder(binding.root) {
    init {
        ViewUtil.setOnClickCallback(itemView) {
            // The tag is only set by bind, so a click before any bind finds null and does nothing.
            val data = itemView.tag as SHListItemInfo? ?: return@setOnClickCallback
            UserInfoNewActivity.start(it.context, data.memberId, intentForm = "shList")
        }
    }

    override fun bind(data: Any?) {
        // The cast throws if the adapter passes anything else, null included.
        data as SHListItemInfo
        itemView.tag = data
        binding.avatar.apply {
            ViewUtil.loadThumbnails(
                this,
                data.profilePicture,
                Util.dpToPx(80),
                transformation = ViewUtil.transformCropCircle
            )
        }
        binding.text1.text =
            UserInfoSpanUtil.appendVipSpan(Spanny().append(data.nickName + " "),
                itemView.context,
                data.vipFlag
            )
        // When calcUserNickNameSpan gives no colour for this VIP level, the text falls back to the
        // fixed grey "#323333".
        binding.text1.setTextColor(
            Util.getColor(UserInfoSpanUtil.calcUserNickNameSpan(
                nobleLv = null,
                vipLv = data.vipFlag)
                ?: "#323333"
                )
        )
        // A missing expiry becomes 0, which is always earlier than the current time, so such rows
        // read "已过期". A future timestamp instead shows "有效期至" plus the date in that pattern.
        val expireTime = data.expireTime ?: 0
        binding.text2.text = if (expireTime > System.currentTimeMillis()) "有效期至" + (data.expireTime?.let { TimeDateUtil.timeDesc(it, "yyyy年MM月dd日") }) else "已过期"
        // A null intimacy sets the text to null, which leaves the value blank.
        binding.tmValue.text = data.intimacy?.toString()
        binding.ranking.text = data.ranking.toString()
    }

    class Provider : PagedViewHolderProvider {
        override fun provide(parent: ViewGroup): SHMyListViewHolder {
            return SHMyListViewHolder(parent)
        }
    }
}

/*
 * Renders the highlighted top entry. It shows a circular 80dp avatar, the nickname with a VIP span
 * and VIP-dependent colour, the intimacy value, and either the expiry date or an expired label.
 * bind stores the bound info in itemView.tag. The click listener, registered once in init, reads
 * that tag, so a recycled holder always opens the profile of the entry it currently shows.
 * Provider creates holders from a parent for code that builds them through
 * PagedViewHolderProvider.
 */
package com.rendalia.tianmi.main.shouhu

import android.view.LayoutInflater
import android.view.ViewGroup
import com.rendalia.tianmi.basic.adapters.paging2.PagedListViewHolder
import com.rendalia.tianmi.basic.adapters.paging2.PagedViewHolderProvider
import com.rendalia.tianmi.bean.SHListItemInfo
import com.rendalia.tianmi.databinding.ItemShMyListTopBinding
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil.appendVipSpan
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.Spanny

class SHMyListTopViewHolder(parent: ViewGroup, private val binding: ItemShMyListTopBinding = ItemShMyListTopBinding.inflate(LayoutInflater.from(parent.context), parent, false)): PagedListViewHolder(binding.root) {

    override fun bind(data: Any?) {
        // Any other type throws ClassCastException here; the adapter in this package checks the
        // type before calling bind.
        data as SHListItemInfo
        itemView.tag = data
        binding.avatar.loadThumbnails(
            data.profilePicture,
            Util.dpToPx(80),
            transformation = ViewUtil.transformCropCircle
        )
        binding.nickname.text = Spanny().append("${data.nickName} ").appendVipSpan(itemView.context, data.vipFlag)
        val nickColor = UserInfoSpanUtil.calcUserNickNameSpan(null, data.vipFlag)
        // When no VIP colour is returned, the nickname falls back to white.
        binding.nickname.setTextColor(Util.getColor(nickColor?: "#FFFFFF"))
        binding.text1.text = "甜蜜度: ${data.intimacy}"

        // A null expireTime counts as 0 and therefore shows as expired. Times are compared in
        // milliseconds, so an expireTime one millisecond before now also takes the expired branch.
        if((data.expireTime ?: 0L) > System.currentTimeMillis()) {
            // In this branch expireTime is non-null, so the let always produces a date formatted
            // as year, month and day.
            binding.text2.text = "有效期至${data.expireTime?.let { TimeDateUtil.timeDesc(it, "yyyy年MM月dd日") }}"
        } else {
            binding.text2.text = "已过期"
        }
    }

    init {
        // Before the first bind the tag is null and a click does nothing.
        itemView.setOnClickCallback { v ->
            (itemView.tag as SHListItemInfo?)?.let { info ->
                UserInfoNewActivity.start(v.context, info.memberId, "shList")
            }
        }
    }

    class Provider: PagedViewHolderProvider {
        override fun provide(parent: ViewGroup) = SHMyListTopViewHolder(parent)
    }
}

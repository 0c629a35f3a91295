/*
 * RecyclerView holder for a home tab tile. It fills the icon, texts and background from a tab
 * entry, and shows a free-call badge driven by shared free-minute data. On tap it logs an
 * analytics event and then starts a quick match using the call type given at construction.
 */
package com.rendalia.tianmi.main.home.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.HomeTabInfo
import com.rendalia.tianmi.databinding.MakeNewTopBoymatchViewholderBinding
import com.rendalia.tianmi.main.home.HomeController
import com.rendalia.tianmi.main.t1v1.match.T1v1QuickMatchForBoyActivity
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.observe
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class MakeTopViewBoyMatchViewHolder(parent: ViewGroup,
                                    private val callType: Int,
                                    private val binding: MakeNewTopBoymatchViewholderBinding = MakeNewTopBoymatchViewholderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
)  : RecyclerView.ViewHolder(binding.root) {

    init {
        // Inflating with a parent gives the root its layout params. The width is changed to the
        // shared item width, and the params are reassigned so the new width takes effect.
        binding.root.layoutParams.apply {
            width = MakeNewTopView.itemWidth
            binding.root.layoutParams = this
        }
    }

    fun bind(data: HomeTabInfo) {
        binding.itemIcon.load(data.tabIcon)
        binding.itemText.text = data.tabTitle
        binding.itemContent.text = data.tabDesc
        // A null colour string falls back to white.
        binding.itemView.setBackgroundColor(Util.getColor(data.tabBackColor?: "#ffffff"))

        // The badge is driven by the shared free-minute data, observed through the item view,
        // rather than being set once from the tab entry.
        HomeController.memberFreeVideoInformation.observe(binding.itemView) {
            // Both counts treat null as 0. For example, freeMin 3 and freeMatchMin null give 3, so
            // the badge shows when the user's gender is 1.
            val free = (it?.freeMin?:0) + (it?.freeMatchMin?:0)
            binding.freeCallView.isVisible = free > 0 && Util.self().gender==1
        }

        binding.itemViewClick.setOnClickCallback {
            // jumpAddress is only logged here; the tap opens quick match whatever its value.
            DataRangerHelper.analytics("clickHomeTopView", hashMapOf(
                Pair("gender", Util.self().gender.toString()),
                Pair("time", System.currentTimeMillis().toString()),
                Pair("id", Util.self().id.toString()),
                Pair("jumpAddress", data.jumpAddress)
            ))
            T1v1QuickMatchForBoyActivity.startToCreateQuickMatch(ViewUtil.getFragmentActivity(it), callType)
        }
    }
}

/*
 * Binds one home tab entry into a card of fixed width, showing its icon, title, description and
 * background colour. The constructor sets the card width before any binding happens. Each bind
 * also starts an observer on MineVisitorHelper.newVisitor that shows the unread badge only for the
 * visitor tab, and it wires a tap that opens the entry's page when it has a jump address.
 */
package com.rendalia.tianmi.main.home.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rendalia.tianmi.bean.HomeTabInfo
import com.rendalia.tianmi.databinding.MakeNewTopViewholderBinding
import com.rendalia.tianmi.main.personal.visitorhistory.MineVisitorHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import androidx.recyclerview.widget.RecyclerView

class MakeTopViewVisitorViewHolder constructor(
        parent: ViewGroup, private val binding: MakeNewTopViewholderBinding = MakeNewTopViewholderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
): RecyclerView.ViewHolder(binding.root) {
    /**
     * The root is inflated with a parent but not attached, so it carries layout params;
     * overwriting their width makes every card MakeNewTopView.itemWidth wide.
     */
    init {
        val layoutParams = binding.root.layoutParams
        layoutParams.width = MakeNewTopView.itemWidth
        binding.root.layoutParams = layoutParams
    }
    /**
     *  数据绑定也在此
     */
    fun bind(data: HomeTabInfo) {
        binding.itemIcon.load(data.tabIcon)
        binding.itemText.text = data.tabTitle
        binding.itemContent.text = data.tabDesc
        // A null tabBackColor falls back to "#ffffff" before it is passed to Util.getColor.
        binding.itemView.setBackgroundColor((Util.getColor(data.tabBackColor ?: "#ffffff")))

        binding.vVisitorUnread.load("https://static.example/visitor_new_anim_v2.webp")
        // The callback runs with each newVisitor value; the badge is VISIBLE only when jumpAddress
        // equals "jumpVisitor" and the value is exactly true, so null or false hides it.
        ViewUtil.observe(MineVisitorHelper.newVisitor,binding.itemView){hasNewVisitor->
            binding.vVisitorUnread.visibility = (if (data.jumpAddress == "jumpVisitor" && hasNewVisitor == true ){
                View.VISIBLE
            }else {
                View.GONE
            })
        }
        binding.itemViewClick.setOnClickCallback {
            // A null or empty jumpAddress makes the tap do nothing.
            if(data.jumpAddress?.isNotEmpty() == true) {
                data.startPage()
            }
        }
    }
}

/*
 * Pages the moments square. It has a "new messages" bar row, whose cell carries the unread count,
 * and dynamic rows, whose cells carry a DynamicItemBean. Dynamic rows report through rowCallback,
 * which sends a like itself and passes every other action on to the listener set on the base
 * adapter. Other item types fall back to the base adapter.
 */
package com.rendalia.tianmi.main.dynamic.listall

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.bean.circle.DynamicItemBean
import com.rendalia.tianmi.main.dynamic.DynamicHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * The moments square: an optional "new messages" bar, then the dynamics. A like is sent right
 * here (its broadcast refreshes the row); every other row event goes to the listener.
 */
class DynamicAdapter : BasePagedListAdapter() {

    companion object {
        /**
         * Each type takes the next value of a shared counter, so the square's types stay distinct
         * from those of other paged adapters in the same process.
         */
        val itemTypeDynamic = Paging2.itemTypeProvider++
        val itemTypeNewMessage = Paging2.itemTypeProvider++
    }

    /**
     * A like is sent only for a dynamic that is not yet liked (isPraise 0) and has a real id. The
     * square never sends an unlike, and the row updates when the like broadcast triggers a
     * refetch.
     */
    private val rowCallback: (String, Any?) -> Unit = { action, data ->
        if (action == "item_like_click") {
            val bean = data as? DynamicItemBean
            if (bean != null && bean.isPraise == 0 && bean.dynamicId != 0) {
                DynamicHelper.requestPraise(bean.dynamicId, 1)
            }
        } else {
            callback(action, data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            itemTypeDynamic -> DynamicViewHolder(parent, rowCallback)
            itemTypeNewMessage -> NewMessageViewHolder(parent, callback)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cell's extra holds the row payload: a bean for dynamic rows, and the unread count as
        // an Int for the bar.
        val extra = getItem(position)?.extra
        when {
            holder is DynamicViewHolder && extra is DynamicItemBean -> holder.bind(extra)
            // A missing count shows as 0 rather than skipping the bind.
            holder is NewMessageViewHolder -> holder.bind(extra as? Int ?: 0)
            else -> super.onBindViewHolder(holder, position)
        }
    }

    class NewMessageViewHolder(parent: ViewGroup, callback: (String, Any?) -> Unit) : RecyclerView.ViewHolder(
        TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dpToPx(40))
            gravity = Gravity.CENTER
            textSize = 13f
            setTextColor(0xFFFF5C8D.toInt())
        }
    ) {
        init {
            // The tap carries no data. The listener decides what opening all messages means.
            itemView.setOnClickCallback { callback("ITEM_CLICK_NEW_MESSAGE_ALL", null) }
        }

        fun bind(count: Int) {
            (itemView as TextView).text = "你有${count}条新消息"
        }
    }
}

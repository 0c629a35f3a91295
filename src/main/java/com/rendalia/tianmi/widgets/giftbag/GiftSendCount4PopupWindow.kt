/*
 * Shows a popup listing the gift groups passed in, anchored to the bottom-right of the anchor's
 * window. The Builder fills a vertical RecyclerView with a GiftGroupAdapter. A row tap goes from
 * the view holder through the adapter's callback as the action "GIFT_GROUP_CLICK" with the group
 * bean. The Builder's handler then passes that group's groupCount to its own callback and
 * dismisses the popup. Like the fixed-count popup, the outer class only holds the PopupWindow.
 */
package com.rendalia.tianmi.widgets.giftbag

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.databinding.PopLiveGiftCount2ItemBinding
import com.rendalia.tianmi.tools.Util

class GiftSendCount4PopupWindow {

    private var popupWindow: PopupWindow? = null

    fun dismiss() {
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
    }

    fun show(anchor: View) {
        if (popupWindow != null) {
            // With showAtLocation the anchor only supplies its window; the offsets place the popup
            // 60 dp in from the right edge and 40 dp up from the bottom.
            popupWindow!!.showAtLocation(anchor, Gravity.RIGHT or Gravity.BOTTOM, Util.dpToPx(60), Util.dpToPx(40))
        }
    }

    class Builder(val context: Context) {

        private var callback: ((Int) -> Unit)? = null

        fun setCallback(callback: ((Int) -> Unit)?): Builder {
            this.callback = callback
            return this
        }

        fun show(dataList: List<GiftListBean.GiftGroupBean>, anchor: View) {
            create(dataList).show(anchor)
        }


        fun create(dataList: List<GiftListBean.GiftGroupBean>): GiftSendCount4PopupWindow {
            val menuView = LayoutInflater.from(context).inflate(R.layout.pop_live_gift_count2, null)
            val popupWindow = PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupWindow.isTouchable = true
            popupWindow.isOutsideTouchable = true
            popupWindow.setBackgroundDrawable(BitmapDrawable(context.resources, null as Bitmap?))

            val window = GiftSendCount4PopupWindow()
            window.popupWindow = popupWindow

            // The popup's layout must contain a RecyclerView with this id, or the non-null
            // assertion throws.
            val recyclerView = menuView.findViewById<RecyclerView>(R.id.recyclerView)!!
            // reverseLayout is true, so the first group is drawn at the bottom and the list reads
            // upward.
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
            val adapter = GiftGroupAdapter()
            adapter.set(dataList)
            recyclerView.adapter = adapter
            // Only "GIFT_GROUP_CLICK" is handled and other actions are ignored; the value must be
            // a GiftGroupBean or the cast throws.
            adapter.setListener { action, value ->
                when (action) {
                    "GIFT_GROUP_CLICK" -> {
                        value as GiftListBean.GiftGroupBean
                        callback?.invoke(value.groupCount)
                        window.dismiss()
                    }
                }
            }

            return window
        }
    }

    class GiftGroupAdapter : BaseAdapter() {
        /**
         * Replaced in full by set(); positions in this list match adapter positions.
         */
        var dataList: MutableList<GiftListBean.GiftGroupBean> = mutableListOf()

        fun set(sourceList: List<GiftListBean.GiftGroupBean>) {
            dataList.clear()
            dataList.addAll(sourceList)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is GiftGroupViewHolder) {
                holder.bind(dataList[position])
            }
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each holder gets the callback property inherited from BaseAdapter, which carries row
            // taps back to the adapter's listener.
            return GiftGroupViewHolder(callback, parent)
        }
    }

    class GiftGroupViewHolder(
        private val callback: (String, Any?) -> Unit,
        parent: ViewGroup,
        private val viewBinding: PopLiveGiftCount2ItemBinding =
            PopLiveGiftCount2ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(data: GiftListBean.GiftGroupBean) {
            // Count and name are joined with no separator between them.
            viewBinding.giftValue.text = "${data.groupCount}${data.groupName}"
            // The listener is set again on every bind, so a recycled row reports the group it now
            // shows, not an earlier one.
            viewBinding.giftValue.setOnClickListener {
                Tracker.onClick(it)
                callback("GIFT_GROUP_CLICK", data)
            }
        }
    }
}

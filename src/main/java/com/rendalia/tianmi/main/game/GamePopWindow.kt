/*
 * Builds and shows a small popup menu near the top-right of the window, listing two fixed text
 * entries. Builder.create inflates the layout, wraps it in a focusable PopupWindow that closes on
 * outside touches, and fills its RecyclerView with GamePopWindowAdapter. A GamePopWindow made any
 * other way has no popup, so its show and dismiss do nothing. Each row reports GAME_ITEM_CLICK
 * with its label, and the builder's listener turns that into a call to the callback given through
 * setCallback.
 */
package com.rendalia.tianmi.main.game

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
import com.rendalia.tianmi.databinding.GamePopwindowItemBinding
import com.rendalia.tianmi.tools.Util

class GamePopWindow {

    private var popWindow: PopupWindow? = null


    fun dismiss() {
        popWindow?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    fun show(anchor: View) {
        // With RIGHT|TOP gravity, the offsets are 6dp in from the right edge and 41dp down from
        // the top. The anchor only supplies the window to attach to.
        popWindow?.showAtLocation(anchor, Gravity.RIGHT or Gravity.TOP,
            Util.dpToPx(6), Util.dpToPx(41)
        )
    }

    class Builder(val context: Context) {

        private var callback: ((String) -> Unit)? = null

        fun setCallback(callback: ((String) -> Unit)?): Builder {
            this.callback = callback
            return this
        }


        /**
         * Builds a new popup on every call and does not keep it, so callers that need dismiss
         * should use create instead.
         */
        fun show(anchor: View) {
            create().show(anchor)
        }

        fun create(): GamePopWindow {
            val contentView = LayoutInflater.from(context).inflate(R.layout.game_popwindow, null)
            // 声明一个弹出框
            val popMenu = PopupWindow(
                contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            popMenu.isTouchable = true

            // 点击空白处弹出框消失
            popMenu.isOutsideTouchable = true
            // 点击返回键弹出框也可以消失
            popMenu.setBackgroundDrawable(BitmapDrawable(context.resources, null as Bitmap?))
            // The callback property is read only when a row is tapped, so setCallback still takes
            // effect if it is called after create.
            return GamePopWindow().apply {
                popWindow = popMenu
            }.apply {
                val recyclerView :RecyclerView = contentView.findViewById(R.id.recyclerView)
                recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL,false)
                val adapter = GamePopWindowAdapter()
                recyclerView.adapter = adapter
                adapter.setListener { type, data ->
                    when (type) {
                        "GAME_ITEM_CLICK" ->{
                            callback?.invoke(data as String)
                        }
                    }
                }
            }
        }

    }

    class GamePopWindowAdapter : BaseAdapter() {

        /**
         * The label text itself is what the builder's callback receives.
         */
        var dataList: MutableList<String> = mutableListOf("大奖规则", "开奖记录")

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return GamePopWindowViewHolder(callback, parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is GamePopWindowViewHolder -> {
                    holder.bind(dataList[position], dataList.size)
                }
            }
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

    }


    class GamePopWindowViewHolder(
        private val callback: (String, Any?) -> Unit, parent: ViewGroup,
        private val viewBinding: GamePopwindowItemBinding = GamePopwindowItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) :
        RecyclerView.ViewHolder(viewBinding.root) {


        fun bind(data: String, endPosition: Int) {
            with(viewBinding) {
                // Hides the divider under the last row. With two labels, the row at position 1
                // gives 1 + 1 == 2, so its divider is GONE.
                itemLine.visibility = if (absoluteAdapterPosition + 1 == endPosition) View.GONE else View.VISIBLE
                itemName.text = data
                // Reports the click to Tracker before passing the label on.
                itemName.setOnClickListener { view ->
                    Tracker.onClick(view)
                    callback("GAME_ITEM_CLICK", data)
                }
            }
        }
    }

}

/*
 * A drop-down that picks the month of the game history. Its three rows are in the order of
 * GameHistoryModel's screenType (0 this month, 1 last, 2 the one before). The Builder inflates the
 * layout, builds the PopupWindow and a small inline adapter, and a tap closes the popup before it
 * reports the index.
 */
package com.rendalia.tianmi.main.game

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.GamePopwindowItemBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * Month picker of the game history: 本月 / 上月 / 前月, the current choice highlighted. The
 * callback gets the index of the picked month.
 */
class GameHistorySelectPopWindow private constructor(private val popWindow: PopupWindow) {

    fun show(anchor: View) {
        // Shown below the anchor, 4 dp down.
        popWindow.showAsDropDown(anchor, 0, Util.dpToPx(4))
    }

    fun dismiss() {
        // Only dismissed while showing, so calling it twice is harmless.
        if (popWindow.isShowing) {
            popWindow.dismiss()
        }
    }

    class Builder(private val context: Context) {

        private var callback: ((Int) -> Unit)? = null

        fun setCallback(callback: ((Int) -> Unit)?): Builder {
            this.callback = callback
            return this
        }

        fun create(selectedPosition: Int): GameHistorySelectPopWindow {
            val contentView = LayoutInflater.from(context).inflate(R.layout.game_popwindow, null)
            // The last argument makes the popup focusable, so it takes the touches and key events
            // while shown.
            val popMenu = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popMenu.isTouchable = true
            popMenu.isOutsideTouchable = true
            // A BitmapDrawable with no bitmap gives the popup an empty background.
            popMenu.setBackgroundDrawable(BitmapDrawable(context.resources, null as Bitmap?))
            val window = GameHistorySelectPopWindow(popMenu)
            val items = listOf("本月", "上月", "前月")
            val recyclerView: RecyclerView = contentView.findViewById(R.id.recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val binding = GamePopwindowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    // The binding is kept in the view's tag, so onBindViewHolder can reach it
                    // without its own holder class.
                    return object : RecyclerView.ViewHolder(binding.root) {}.also { it.itemView.tag = binding }
                }

                override fun getItemCount() = items.size

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val binding = holder.itemView.tag as GamePopwindowItemBinding
                    binding.itemName.text = items[position]
                    // The selected month is drawn in the accent color and the others in dark gray.
                    binding.itemName.setTextColor(if (position == selectedPosition) 0xFFFF5C8D.toInt() else 0xFF333333.toInt())
                    // The last row hides its divider line.
                    binding.itemLine.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
                    binding.itemName.setOnClickCallback {
                        // Closed before the callback, so the callback may open other UI.
                        window.dismiss()
                        // Reads the position at tap time rather than the one captured at bind, so
                        // it gives the row's current index.
                        callback?.invoke(holder.bindingAdapterPosition)
                    }
                }
            }
            return window
        }
    }
}

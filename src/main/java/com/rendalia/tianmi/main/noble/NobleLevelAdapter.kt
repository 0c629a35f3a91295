/*
 * Adapter for a row of noble levels whose item views are built in code. Each item is a 48dp-wide
 * vertical column with a 32dp icon above the level name. set replaces the list, and
 * LevelViewHolder keeps the icon and name views, so binding only loads the icon and sets the text.
 */
package com.rendalia.tianmi.main.noble

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.noble.NobleLevelBean
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.load

/**
 * The noble levels along the progress bar: icon and name of each.
 */
class NobleLevelAdapter : BaseAdapter() {

    /**
     * The adapter's own copy of the levels, filled only by set.
     */
    private val dataList = mutableListOf<NobleLevelBean>()

    fun set(list: List<NobleLevelBean>?) {
        dataList.clear()
        // A null list leaves the adapter empty. notifyDataSetChanged redraws every item.
        dataList.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // The fixed width makes every item the same width whatever the length of its name. The
            // height wraps the content.
            layoutParams = RecyclerView.LayoutParams(Util.dpToPx(48), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val icon = ImageView(parent.context)
        root.addView(icon, LinearLayout.LayoutParams(Util.dpToPx(32), Util.dpToPx(32)))
        val name = TextView(parent.context).apply {
            textSize = 11f
            setTextColor(0xFFFAE5B5.toInt())
            gravity = Gravity.CENTER
        }
        root.addView(name)
        return LevelViewHolder(root, icon, name)
    }

    /**
     * The cast always matches, because onCreateViewHolder creates only LevelViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? LevelViewHolder)?.bind(dataList[position])
    }

    override fun getItemCount() = dataList.size

    class LevelViewHolder(root: LinearLayout, private val icon: ImageView, private val name: TextView) : RecyclerView.ViewHolder(root) {
        fun bind(data: NobleLevelBean) {
            icon.load(data.nobleIcon)
            name.text = data.nobleName
        }
    }
}

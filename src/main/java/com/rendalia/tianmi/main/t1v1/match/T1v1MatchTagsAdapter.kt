/*
 * Supplies the item views for a TagsAdapter tag cloud from a list of T1v1TagCloudUserInfo. set
 * repeats the source list until it holds at least 100 entries, cuts it to 48 on screens narrower
 * than 1000 px or to 96 otherwise, and notifies the cloud. getView inflates one item per position,
 * loads a circular 54 dp avatar and the description, and passes each click to the listener given
 * to setListener as an "adapter_item_clicked" event carrying the item.
 */
package com.rendalia.tianmi.main.t1v1.match

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.t1v1.T1v1TagCloudUserInfo
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.inflate
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.tagcloud.TagsAdapter
import kotlin.math.min

class T1v1MatchTagsAdapter: TagsAdapter() {

    private var listener: ((event: String, data: Any?) -> Unit)? = null

    fun setListener(listener: ((event: String, data: Any?) -> Unit)?) {
        this.listener = listener
    }

    /**
     * Reads listener when invoked, so a listener set after the views were built still receives
     * their clicks.
     */
    private val callback: (event: String, data: Any?) -> Unit = { event: String, data: Any? ->
        listener?.invoke(event, data)
    }

    private val dataList = mutableListOf<T1v1TagCloudUserInfo>()

    fun set(sourceList: List<T1v1TagCloudUserInfo>) {
        // An empty list keeps the current items; without this check the repeat loop in wrap could
        // never reach 100.
        if (sourceList.isEmpty()) {
            return
        }

        dataList.clear()
        dataList.addAll(wrap(sourceList))
        notifyDataSetChanged()
    }

    /**
     * 为了让tag更多一些，将集合多次重复
     */
    private fun wrap(sourceList: List<T1v1TagCloudUserInfo>): List<T1v1TagCloudUserInfo> {
        val list = mutableListOf<T1v1TagCloudUserInfo>()

        val isSmallScreen = Util.getScreenWidth() < 1000
        val maxCount = if (isSmallScreen) 48 else 96

        list.apply {
            // Example: 30 source items are added four times to reach 120, and a small screen keeps
            // the first 48.
            while (size < 100) {
                addAll(sourceList)
            }
        }

        // subList is a view of list, and addAll in set copies its elements into dataList.
        return list.subList(0, min(maxCount, list.size))
    }

    override fun getCount(): Int {
        return dataList.size
    }

    override fun getView(context: Context, position: Int, parent: ViewGroup): View {
        val view = parent.inflate(R.layout.item_match_tags)

        val avatarView: ImageView = view.findViewById(R.id.avatar)
        val desc: TextView = view.findViewById(R.id.desc)

        // as? turns the plain Any that getItem returns for an out-of-range position into null,
        // which leaves the avatar and text empty.
        val data = getItem(position) as? T1v1TagCloudUserInfo

        avatarView.loadThumbnails(url = data?.avatar, width = Util.dpToPx(54), transformation = ViewUtil.transformCropCircle)
        desc.text = data?.desc

        view.setOnClickCallback { callback("adapter_item_clicked", data) }

        return view
    }

    override fun getItem(position: Int): Any {
        return if (position in 0 until dataList.size) {
            dataList[position]
        } else Any()
    }

    override fun getPopularity(position: Int): Int {
        // Cycles from 0 to 4 across positions; for example, position 7 gives 2.
        return position % 5
    }

    override fun onThemeColorChanged(view: View?, themeColor: Int, alpha: Float) {
        // Maps alpha linearly and caps it at 1, so 0.4 gives 0.66 and any alpha of 0.672 or more
        // gives 1.
        view?.alpha = (alpha / 0.8f + 0.16f).coerceAtMost(1f)
    }
}

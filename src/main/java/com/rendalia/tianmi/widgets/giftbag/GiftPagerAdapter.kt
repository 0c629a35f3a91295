/*
 * Splits a gift list into pages of eight for a ViewPager, giving each page its own four-column
 * RecyclerView grid backed by a GiftAdapter. Each live page adapter is kept in a SparseArray under
 * its page position. Both set() and notifyItemSelected() end in notifyDataSetChanged(), which
 * pushes a fresh slice into every live page adapter, so pages already on screen pick up list and
 * selection changes. Item clicks from every page go through one shared lambda to the outer
 * listener. destroyItem() and release() clear the page adapters' listeners so dropped pages no
 * longer call back.
 */
package com.rendalia.tianmi.widgets.giftbag

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.util.forEach
import androidx.core.util.set
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.tools.Util
import kotlin.math.min

class GiftPagerAdapter : PagerAdapter() {
    var listener: ((GiftListBean) -> Unit)? = null

    /**
     * The var listener already produces a JVM setter with this same signature, so this function
     * needs another JVM name to avoid a clash; Java callers see updateListener.
     */
    @JvmName("updateListener")
    fun setListener(listener: ((GiftListBean) -> Unit)?) {
        this.listener = listener
    }

    private val dataList: MutableList<GiftListBean> = mutableListOf()
    /**
     * Eight items per page; with the four-column grid set up in instantiateItem, a full page is
     * two rows.
     */
    private val pageItemCount = 8
    private val itemAdapters = SparseArray<GiftAdapter>()
    /**
     * This lambda reads listener when a click happens, so page adapters made before setListener
     * still reach the current listener.
     */
    private val itemClickListener: (GiftListBean) -> Unit = {
        listener?.invoke(it)
    }

    fun set(sourceList: List<GiftListBean>) {
        dataList.clear()
        // Only gifts with giveAmount above zero are kept; for example, 10 entries with 3 at zero
        // leave 7 items and one page.
        dataList.addAll(sourceList.filter { it.giveAmount > 0 })
        notifyDataSetChanged()
    }

    /**
     * Every kept item is unchecked first, so at most the given item stays checked and selected()
     * can find it.
     */
    fun notifyItemSelected(data: GiftListBean) {
        dataList.forEach {
            it.isChecked = false
        }
        data.isChecked = true
        notifyDataSetChanged()
    }

    fun release() {
        itemAdapters.forEach { key, value ->
            value.listener = null
        }
        listener = null
    }

    fun isEmpty(): Boolean {
        return dataList.isEmpty()
    }

    /**
     * Returns the first checked item, or null when nothing is checked or the list is empty.
     */
    fun selected(): GiftListBean? {
        return dataList.firstOrNull {
            it.isChecked
        }
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        // The base call notifies the ViewPager, then each live page recomputes its slice. Both
        // bounds are clamped by min, so a page now past the end gets an empty list instead of an
        // out-of-range error.
        itemAdapters.forEach { key, value ->
            val position = value.position
            value.set(
                dataList.subList(
                    min(pageItemCount * (position), dataList.size),
                    min(pageItemCount * (position + 1), dataList.size)
                )
            )
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The FrameLayout wraps the grid and is the object returned, so isViewFromObject and
        // destroyItem deal with it rather than the RecyclerView.
        val layout = FrameLayout(container.context)
        val view = RecyclerView(container.context)
        view.setHasFixedSize(true)
        view.layoutParams = ViewGroup.LayoutParams(-1, -1)
        view.layoutParams
        view.setPadding(Util.dpToPx(10), 0, Util.dpToPx(10), 0)
        view.layoutManager = GridLayoutManager(view.context, 4, GridLayoutManager.VERTICAL, false)
        view.itemAnimator = null
        view.overScrollMode = View.OVER_SCROLL_NEVER
        // Page position p covers indexes 8p up to 8p+8, capped at the list size; with 11 items,
        // page 0 gets 0 to 8 and page 1 gets 8 to 11.
        val list = dataList.subList(
            min(pageItemCount * position, dataList.size),
            min(pageItemCount * (position + 1), dataList.size)
        )
        val adapter = GiftAdapter(position)
        adapter.listener = itemClickListener
        adapter.set(list)
        // Registering the adapter lets notifyDataSetChanged refresh this page later.
        itemAdapters[position] = adapter
        view.adapter = adapter
        layout.addView(view)
        container.addView(layout)
        return layout
    }

    private fun getPageCount(): Int {
        // Rounds up: 16 items give 2 pages, 17 give 3, and an empty list gives 0.
        return dataList.size / pageItemCount + if (dataList.size % pageItemCount > 0) 1 else 0
    }

    override fun getCount(): Int {
        return getPageCount()
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The listener is cleared and the entry removed, so the page neither forwards clicks nor
        // gets refreshed after it leaves.
        itemAdapters[position]?.listener = null
        itemAdapters.remove(position)
        container.removeView(obj as View)
    }
}

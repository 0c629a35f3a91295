/*
 * Splits a gift list into pages of eight for a ViewPager, with each page shown as a four-column
 * RecyclerView grid backed by its own GiftAdapter. set() keeps only gifts with a positive
 * giveAmount, and every refresh goes through notifyDataSetChanged(), which re-slices dataList for
 * each page adapter still held in itemAdapters. instantiateItem() registers a page adapter under
 * its position, and destroyItem() or release() detach its click listener. Selection is kept in the
 * isChecked flags of the items themselves.
 */
package com.rendalia.tianmi.main.noble.giftbag

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.util.forEach
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.giftbag.GiftAdapter
import kotlin.math.min

class NobleGiftPagerAdapter : PagerAdapter() {
    private var listener: ((GiftListBean) -> Unit)? = null

    private val dataList = mutableListOf<GiftListBean>()
    private val pageItemCount = 8

    /**
     * Keyed by page position. Filled in instantiateItem and emptied in destroyItem, so it holds
     * only pages the pager has currently built.
     */
    private val itemAdapters = SparseArray<GiftAdapter>()

    /**
     * Reads listener at click time, so a callback that is set or cleared later also reaches page
     * adapters that were already built.
     */
    private val itemClickListener = { data: GiftListBean ->
        listener?.invoke(data)
        Unit
    }

    fun setListener(callback: ((GiftListBean) -> Unit)?) {
        listener = callback
    }

    fun set(sourceList: List<GiftListBean>) {
        dataList.clear()
        dataList.addAll(sourceList
                .filter { it.giveAmount > 0 })
        notifyDataSetChanged()
    }

    /**
     * 通知用户选中了某个礼物
     */
    fun notifyItemSelected(data: GiftListBean) {
        // Clears every flag before checking the given item, so selected() then finds only that
        // item when it belongs to dataList.
        dataList.forEach { dataList.forEach { it.isChecked = false } }
        data.isChecked = true
        notifyDataSetChanged()
    }

    fun release() {
        itemAdapters.forEach { _, giftAdapter ->
            giftAdapter.listener = null
        }
        setListener(null)
    }

    fun isEmpty(): Boolean {
        return dataList.isEmpty()
    }

    /**
     * 得到当前选中的礼物数据
     */
    fun selected(): GiftListBean? {
        return dataList.find { it.isChecked }
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        itemAdapters.forEach { _, giftAdapter ->
            val position = giftAdapter.position
            // Page p shows items 8p up to 8(p+1). min clamps both ends to dataList.size, so with
            // 17 items page 2 gets only index 16 and a page past the end gets an empty slice.
            giftAdapter.set(
                dataList.subList(
                    min(pageItemCount * position, dataList.size),
                            min(pageItemCount * (position + 1), dataList.size)
                ))
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pageView = FrameLayout(container.context)
        val listView = RecyclerView(container.context).also { rv ->
            rv.setHasFixedSize(true)
            rv.layoutParams = ViewGroup.LayoutParams(-1, -1)
            rv.layoutParams.let {
                rv.setPadding(Util.dpToPx(10), 0, Util.dpToPx(10), 0)
            }
            rv.layoutManager = GridLayoutManager(rv.context, 4).apply {
                this.orientation = RecyclerView.VERTICAL
            }
            rv.itemAnimator = null
            rv.overScrollMode = View.OVER_SCROLL_NEVER
        }

        val datas = dataList.subList(
            min(pageItemCount * position, dataList.size),
            min(pageItemCount * (position + 1), dataList.size)
        )

        val adapter = GiftAdapter(position).also {
            it.listener = itemClickListener
            it.set(datas)
        }
        itemAdapters.put(position, adapter)
        listView.adapter = adapter

        pageView.addView(listView)

        container.addView(pageView)
        return pageView
    }

    private fun getPageCount(): Int {
        // Ceiling division: 16 items give 2 pages, 17 give 2 + 1 = 3, and an empty list gives 0.
        return dataList.size / pageItemCount + if (dataList.size % pageItemCount > 0) 1 else 0
    }

    override fun getCount(): Int {
        return getPageCount()
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself as the key object, so identity is enough
        // here.
        return view == obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        itemAdapters.get(position)?.run {
            listener = null
        }
        itemAdapters.remove(position)

        container.removeView(obj as View)
    }
}

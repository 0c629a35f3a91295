/*
 * Splits the gifts that can still be given into pages of eight and keeps one TpBagAdapter per
 * built page in itemAdapters. Changes to the list or to the checked gift rebind every built page
 * with its slice. Clicks on any page go through one lambda to the listener set from outside.
 */
package com.rendalia.tianmi.triple.room.gift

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
import kotlin.math.min

/**
 * Backpack pages of a voice room: eight gifts per page, each page a four-column grid with its own
 * [TpBagAdapter].
 */
class TpBagPagerAdapter : PagerAdapter() {

    private var listener: ((GiftListBean) -> Unit)? = null

    private val dataList = mutableListOf<GiftListBean>()
    /**
     * With four columns, a full page is two rows of four.
     */
    private val pageItemCount = 8

    /**
     * Adapters of the pages the ViewPager has built, keyed by page index, so data changes reach
     * them.
     */
    private val itemAdapters = SparseArray<TpBagAdapter>()

    /**
     * Pages hold this fixed lambda, so a later setListener reaches pages that are already built.
     */
    private val itemClickListener: (GiftListBean) -> Unit = { listener?.invoke(it) }

    fun setListener(function: ((GiftListBean) -> Unit)?) {
        listener = function
    }

    fun set(sourceList: List<GiftListBean>) {
        dataList.clear()
        // Only gifts that can still be given are paged.
        dataList.addAll(sourceList.filter { it.giveAmount > 0 })
        notifyDataSetChanged()
    }

    /**
     * At most one gift is checked: the others are cleared before the pages rebind.
     */
    fun notifyItemSelected(data: GiftListBean) {
        // e.g. picking gift B after gift A clears both, checks B, and rebinds every built page.
        dataList.forEach { it.isChecked = false }
        data.isChecked = true
        notifyDataSetChanged()
    }

    fun release() {
        // Unhooks every built page and the outer listener, so no click is forwarded afterwards.
        itemAdapters.forEach { _, adapter -> adapter.listener = null }
        listener = null
    }

    /**
     * min clamps both ends; e.g. with 17 gifts, page 2 is subList(16, 17) and page 3 is empty.
     */
    private fun pageOf(index: Int) = dataList.subList(
        min(pageItemCount * index, dataList.size),
        min(pageItemCount * (index + 1), dataList.size)
    )

    /**
     * Pages already built are not rebuilt by the pager, so each gets its slice again here.
     */
    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        // Uses each adapter's own position, so a page keeps its index after the data changes.
        itemAdapters.forEach { _, adapter -> adapter.set(pageOf(adapter.position)) }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layout = FrameLayout(container.context)
        val recyclerView = RecyclerView(container.context)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        recyclerView.setPadding(Util.dpToPx(10), 0, Util.dpToPx(10), 0)
        recyclerView.layoutManager = GridLayoutManager(container.context, 4, RecyclerView.VERTICAL, false)
        recyclerView.itemAnimator = null
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // The adapter is told its page index, which notifyDataSetChanged uses to find its slice.
        val adapter = TpBagAdapter(position)
        adapter.listener = itemClickListener
        adapter.set(pageOf(position))
        itemAdapters.put(position, adapter)
        recyclerView.adapter = adapter
        layout.addView(recyclerView)
        container.addView(layout)
        return layout
    }

    /**
     * Rounds up: 17 gifts make 3 pages, none make 0.
     */
    override fun getCount(): Int {
        return dataList.size / pageItemCount + if (dataList.size % pageItemCount > 0) 1 else 0
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The page object is the FrameLayout itself.
        return view == obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // A removed page can no longer forward clicks.
        itemAdapters.get(position)?.listener = null
        // Removed from the map, so later data changes skip this page.
        itemAdapters.remove(position)
        container.removeView(obj as View)
    }
}

/*
 * Splits a flat EmotionBean list into pages of pageItemCount items. Each page is a FrameLayout
 * wrapping an 8-column grid RecyclerView with an EmotionAdapter for that page's slice. The page
 * adapters are kept in a SparseArray keyed by position so destroyItem and release can clear their
 * listeners. A click flows from a page adapter to itemClickListener and then to the outer
 * listener. set replaces the data and notifies, and getItemPosition then forces every page to be
 * rebuilt.
 */
package com.rendalia.tianmi.main.letter.panel

import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.util.forEach
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.rendalia.tianmi.bean.EmotionBean

import kotlin.math.min

class EmotionPagerAdapter : PagerAdapter() {

    private var listener: ((EmotionBean) -> Unit)? = null

    fun setListener(onItemClick: ((EmotionBean) -> Unit)?) {
        listener = onItemClick
    }

    private val dataList = ArrayList<EmotionBean>()
    /**
     * The default of 24 is 3 rows of 8, matching the grid's 8 columns. Any value set must be above
     * zero, because getPageCount divides by it.
     */
    private var pageItemCount: Int = 3 * 8

    fun setPageItemCount(count: Int) {
        pageItemCount = count
    }

    private val emotionAdapter = SparseArray<EmotionAdapter>()

    /**
     * Page adapters hold this lambda, so changing the outer listener needs no rewiring of existing
     * pages.
     */
    private val itemClickListener: (EmotionBean) -> Unit = {
        listener?.invoke(it)
    }

    fun set(sourceList: List<EmotionBean>) {
        dataList.clear()
        dataList.addAll(sourceList)
        notifyDataSetChanged()
    }

    fun release() {
        // Detaches the listener from every page adapter that is still alive, then the adapter's
        // own.
        emotionAdapter.forEach { _, value ->
            value.setListener(null)
        }
        setListener(null)
    }

    fun isEmpty() = dataList.isEmpty()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val frameLayout = FrameLayout(container.context)
        val recyclerView = RecyclerView(container.context)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply {
                    gravity = Gravity.TOP
                }
        recyclerView.layoutManager =
            GridLayoutManager(recyclerView.context, 8, GridLayoutManager.VERTICAL, false)
        recyclerView.itemAnimator = null
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // Both bounds are clamped to the list size. For example, with 30 items and 24 per page,
        // page 0 gets 0..24 and page 1 gets 24..30.
        dataList.subList(
            min(pageItemCount * position, dataList.size),
            min(pageItemCount * (position + 1), dataList.size)
        ).let { emotionList ->
            EmotionAdapter(position).apply {
                setListener(itemClickListener)
                set(emotionList)
            }
        }.also {
            emotionAdapter.put(position, it)
            recyclerView.adapter = it
        }
        frameLayout.addView(recyclerView)
        container.addView(frameLayout)
        return frameLayout
    }


    private fun getPageCount(): Int {
        // Rounds up. 30 items at 24 per page gives 1 + 1 = 2 pages, 48 gives 2, and 0 gives 0.
        return dataList.size / pageItemCount + if (dataList.size % pageItemCount > 0) 1 else 0
    }

    override fun getCount(): Int {
        return getPageCount()
    }

    override fun getItemPosition(`object`: Any): Int {
        // Marks every page as changed, so after set the ViewPager destroys and recreates all pages
        // with fresh slices.
        return PagerAdapter.POSITION_NONE
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the FrameLayout itself as the page key.
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        // Clears the page adapter's listener before dropping it from the map.
        emotionAdapter[position]?.setListener(null)
        emotionAdapter.remove(position)
        container.removeView(any as View)
    }
}

/*
 * Shows one rank page per period in the event detail, under a tab strip. The pages come from a
 * ViewPager whose adapter reads the `tabs` field. setData swaps that list in, tells the adapter to
 * rebuild, and then has GqRankTabLayoutHelper build the custom tabs against the same pager. The
 * tab strip and the pager share the list, so both always show the same number of periods.
 */
package com.rendalia.tianmi.main.hd.guoqing.rank

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.rendalia.tianmi.bean.hd.GqDetailInfo
import com.rendalia.tianmi.bean.hd.GqRankDateInfo
import com.rendalia.tianmi.tools.Util

/**
 * The girls' rank lists of the event (日/周/月榜): one tab and one page per rank period of the
 * detail. The tabs are only rebuilt when the periods change.
 */
class HDGQDetailRankLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val tabLayout = TabLayout(context)
    /**
     * The pager gets a generated id so it has a unique id inside the hierarchy.
     */
    private val viewPager = ViewPager(context).apply { id = View.generateViewId() }
    private val tabHelper = GqRankTabLayoutHelper()
    private var tabs: List<GqRankDateInfo> = emptyList()

    private val pagerAdapter = object : PagerAdapter() {
        override fun getCount(): Int = tabs.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        // With POSITION_NONE, notifyDataSetChanged destroys and recreates every live page, so a
        // new period list never leaves old pages on screen.
        override fun getItemPosition(obj: Any): Int = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = HdGqGirlRankItemLayout(container.context)
            // A period with no rankType falls back to its 1-based position, so a third tab without
            // a type loads rank type 3.
            page.set(tabs[position].rankType ?: (position + 1))
            container.addView(page, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    init {
        orientation = VERTICAL
        tabLayout.setSelectedTabIndicatorHeight(0)
        addView(tabLayout, LayoutParams(LayoutParams.MATCH_PARENT, Util.dpToPx(42)).apply {
            leftMargin = Util.dpToPx(16)
            rightMargin = Util.dpToPx(16)
        })
        // A height of 0 with weight 1 gives the pager all the height left under the 42dp tab
        // strip.
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        viewPager.adapter = pagerAdapter
    }

    fun setData(bean: GqDetailInfo?) {
        // A null bean or a null period list returns early and keeps the current tabs and pages.
        val newTabs = bean?.rankDateList ?: return
        // List equality compares element by element with the elements' equals, so sending the same
        // periods again skips the rebuild.
        if (newTabs == tabs) return
        tabs = newTabs
        // The adapter is refreshed before the helper runs, so the pager already has the new page
        // count when the tabs are built for it.
        pagerAdapter.notifyDataSetChanged()
        tabHelper.setupCustomTab(tabLayout, viewPager, newTabs)
    }
}

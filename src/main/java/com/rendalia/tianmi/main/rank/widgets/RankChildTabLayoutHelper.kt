/*
 * Fills a TabLayout with one inflated text tab per RankChildInfo, links it to a ViewPager in both
 * directions, and restyles the tab text as tabs gain or lose selection. setupCustomTab builds the
 * tabs through provideCustomTab and registers listeners that send selection changes to
 * changeTabSelect and changeTabNormal. The first tab is added already selected, before any
 * listener exists, so its selected style has to be applied by hand at the end.
 */
package com.rendalia.tianmi.main.rank.widgets

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.rank.RankChildInfo
import com.rendalia.tianmi.tools.Util
import com.google.android.material.tabs.TabLayout

object RankChildTabLayoutHelper {

    /**
     * Existing tabs are cleared first. An empty list adds no tab and leaves defaultTab null, but
     * the listeners are still attached.
     */
    fun setupCustomTab(tabLayout: TabLayout, viewPager: ViewPager, tabs: List<RankChildInfo>) {
        tabLayout.removeAllTabs()
        var defaultTab: TabLayout.Tab? = null
        for ((i, tab) in tabs.withIndex()) {
            val tabView = tabLayout.newTab()
            tabView.customView = provideCustomTab(tabLayout, tab)
            if (i == 0) {
                defaultTab = tabView
            }
            // Passing i == 0 selects the first tab as it is added. No styling runs here, because
            // the style listener is only registered afterwards.
            tabLayout.addTab(tabView, i == 0)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                changeTabSelect(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                changeTabNormal(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Swipes in the pager select the matching tab, and the next line makes tab taps scroll the
        // pager; both kinds of selection then reach the style listener above.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
        if (defaultTab != null) {
            // Re-selects the first tab and applies the selected style to it directly, since
            // selecting an already selected tab only reports a reselection. Its colour in
            // provideCustomTab already matches the selected colour.
            tabLayout.selectTab(defaultTab)
            changeTabSelect(defaultTab)
        }
    }

    private fun provideCustomTab(tabParent: ViewGroup,
                                 tab: RankChildInfo): View {
        val context = tabParent.context
        val inflater = LayoutInflater.from(context)
        // With a null parent, the root layout params from the XML are dropped, and the TabLayout
        // supplies its own when the tab is added.
        val view = inflater.inflate(R.layout.tab_rank_child, null)
        view.findViewById<TextView>(R.id.text).apply {
            this.text = tab.rankingTitle
            this.setTextColor(Util.getColor("#FF2828"))
            this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        }
        return view
    }

    private fun changeTabSelect(tab: TabLayout.Tab?) {
        tab?.customView?.run {
            val text = this.findViewById<TextView>(R.id.text)
            text.setTextColor(Util.getColor("#FF2828"))
            text.setBackgroundResource(R.drawable.shape_ffffff_30)
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            text.invalidate()
        }
    }

    /**
     * The unselected look uses the second colour string and a transparent background, which
     * removes the background shape that changeTabSelect set.
     */
    private fun changeTabNormal(tab: TabLayout.Tab?) {
        tab?.customView?.run {
            val text = this.findViewById<TextView>(R.id.text)
            text.setTextColor(Util.getColor("#99FF2828"))
            text.setBackgroundResource(R.color.transparent)
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            text.invalidate()
        }
    }

}

/*
 * Uses the same tab-building flow as the child ranking tabs, here for RankTypeInfo entries, with
 * larger text. The selected style is white fake-bold text plus a visible indicator view.
 * setupCustomTab fills the TabLayout, links it to the ViewPager both ways, and sends selection
 * changes to changeTabSelect and changeTabNormal.
 */
package com.rendalia.tianmi.main.rank.widgets

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.rank.RankTypeInfo
import com.rendalia.tianmi.tools.Util
import com.google.android.material.tabs.TabLayout

object RankTypeTabLayoutHelper {

    /**
     * Existing tabs are cleared first. An empty list adds no tab and leaves defaultTab null, but
     * the listeners are still attached.
     */
    fun setupCustomTab(tabLayout: TabLayout, viewPager: ViewPager, tabs: List<RankTypeInfo>) {
        tabLayout.removeAllTabs()
        var defaultTab: TabLayout.Tab? = null
        for ((i, tab) in tabs.withIndex()) {
            val tabView = tabLayout.newTab()
            tabView.customView = provideCustomTab(tabLayout, tab)
            if (i == 0) {
                defaultTab = tabView
            }
            // The first tab is added selected before the style listener below exists, so no
            // selected styling runs at this point.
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
        // Swipes in the pager select the matching tab, and the following line makes tab taps
        // scroll the pager; both paths reach the style listener.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
        // Applies the selected style to the first tab directly, because its initial style from
        // provideCustomTab is the unselected one.
        if (defaultTab != null) {
            tabLayout.selectTab(defaultTab)
            changeTabSelect(defaultTab)
        }
    }

    private fun provideCustomTab(tabParent: ViewGroup,
                                 tab: RankTypeInfo): View {
        val context = tabParent.context
        val inflater = LayoutInflater.from(context)
        // With a null parent, the root layout params from the XML are dropped, and the TabLayout
        // applies its own when the tab is added.
        val view = inflater.inflate(R.layout.tab_rank_type, null)
        view.findViewById<TextView>(R.id.text).apply {
            this.text = tab.rankingTitle
            this.setTextColor(Util.getColor("#FFDDBD"))
            this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f)
        }
        return view
    }

    private fun changeTabSelect(tab: TabLayout.Tab?) {
        tab?.customView?.run {
            val text = this.findViewById<TextView>(R.id.text)
            text.setTextColor(Util.getColor("#FFFFFF"))
            // Fake bold is set on the paint rather than through a typeface. A paint change does
            // not request a redraw by itself, so invalidate is called afterwards.
            text.paint.isFakeBoldText = true
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f)
            text.invalidate()


            val vIndicator = this.findViewById<View>(R.id.vIndicator)
            vIndicator.visibility = View.VISIBLE
        }
    }

    private fun changeTabNormal(tab: TabLayout.Tab?) {
        tab?.customView?.run {
            val text = this.findViewById<TextView>(R.id.text)
            text.setTextColor(Util.getColor("#FFDDBD"))
            text.paint.isFakeBoldText = false
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f)
            text.invalidate()


            val vIndicator = this.findViewById<View>(R.id.vIndicator)
            // INVISIBLE, unlike GONE, keeps the indicator's space, so the tab's measured size does
            // not change between states.
            vIndicator.visibility = View.INVISIBLE
        }
    }

}

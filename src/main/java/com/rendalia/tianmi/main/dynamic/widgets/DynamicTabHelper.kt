/*
 * Rebuilds a TabLayout's tabs from string resource ids, giving each tab an inflated custom view,
 * and links the tabs and a ViewPager in both directions. Selection is shown only by restyling that
 * custom view. A selected tab gets darker 21sp text and a visible indicator; an unselected tab
 * gets grey 15sp text and a hidden indicator. The first tab is selected while it is being added,
 * before any listener exists. For that reason it is styled explicitly at the end.
 */
package com.rendalia.tianmi.main.dynamic.widgets

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.tools.Util
import com.google.android.material.tabs.TabLayout

object DynamicTabHelper {
    fun setupCustomTab(tabLayout: TabLayout, viewPager: ViewPager, tabs: List<Int>) {
        viewPager.adapter?.notifyDataSetChanged()
        tabLayout.removeAllTabs()
        var firstTab: TabLayout.Tab? = null
        tabs.forEachIndexed { index, it ->
            val tab = tabLayout.newTab().apply {
                customView = provideCustomTab(tabLayout, it)
            }
            if (index == 0) {
                firstTab = tab
            }
            // The second argument selects only the first tab. No styling listener is registered
            // yet, so that selection triggers no restyle.
            tabLayout.addTab(tab, index == 0)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                changeTabSelect(tab)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                changeTabSelect(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                changeTabNormal(tab)
            }
        })
        // Swiping pages moves the tab selection, and tapping a tab switches the page. Both paths
        // therefore reach the styling listener above.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
        // firstTab stays null when tabs is empty, so no tab is styled as selected.
        if (firstTab != null) {
            changeTabSelect(firstTab)
        }
    }

    private fun provideCustomTab(parent: ViewGroup, tab: Int): View {
        val root =
            LayoutInflater.from(parent.context).inflate(R.layout.item_tab_custom_1, null)
        val tvText = root.findViewById<TextView>(R.id.text)
        tvText.text = parent.context.getString(tab)
        tvText.setTextColor(Util.getColor("#7B7B7B"))
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        return root
    }

    /**
     * Assumes the custom view came from provideCustomTab and holds text and vIndicator views. Tabs
     * without a custom view are ignored.
     */
    private fun changeTabSelect(tab: TabLayout.Tab?) {
        tab?.customView?.let {
            val textView = it.findViewById<TextView>(R.id.text)
            textView.setTextColor(Util.getColor("#323333"))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f)
            textView.invalidate()
            it.findViewById<View>(R.id.vIndicator).visibility = View.VISIBLE
        }
    }

    private fun changeTabNormal(tab: TabLayout.Tab?) {
        tab?.customView?.let {
            val textView = it.findViewById<TextView>(R.id.text)
            textView.setTextColor(Util.getColor("#7B7B7B"))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            textView.invalidate()
            // INVISIBLE rather than GONE keeps the indicator's layout space in both states.
            it.findViewById<View>(R.id.vIndicator).visibility = View.INVISIBLE
        }
    }
}

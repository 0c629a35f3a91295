/*
 * Builds custom tab views for a TabLayout from string resource ids and keeps the tabs and a
 * ViewPager in sync in both directions. Each tab gets an inflated label and indicator. The
 * listener added here recolors the label and shows or hides the indicator as tabs are selected and
 * unselected. The first tab is selected as it is added, before any listener exists, so
 * setupCustomTab selects it again at the end to apply the selected style.
 */
package com.rendalia.tianmi.main.home.price

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.tools.Util
import com.google.android.material.tabs.TabLayout

/**
 * tab 封装
 */
class GirlPriceTabHelper {


    /**
     * 设置自定义 tab
     */
    fun setupCustomTab(tabLayout: TabLayout, viewPager: ViewPager, tabs: List<Int>) {
        viewPager.adapter?.notifyDataSetChanged()
        tabLayout.removeAllTabs()
        var firstTab: TabLayout.Tab? = null
        tabs.forEachIndexed { index, tab ->
            val newTab = tabLayout.newTab()
            newTab.customView = provideCustomTab(tabLayout, tab)
            if (index == 0) {
                firstTab = newTab
            }
            tabLayout.addTab(newTab, index == 0)
        }

        // 添加切换后 change status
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
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        // sync tab selection to the viewPager
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))

        // selectTab on the already selected tab dispatches onTabReselected, which styles the first
        // tab; without it that tab keeps the normal look until touched.
        firstTab?.let {
            tabLayout.selectTab(it)
        }
    }

    private fun provideCustomTab(parent: ViewGroup, tab: Int): View {
        val layoutInflater = LayoutInflater.from(parent.context)
        val customView = layoutInflater
            .inflate(R.layout.item_tab_custom_1, null)
        val label = customView.findViewById<TextView>(R.id.text)
        label.text = parent.context.getString(tab)
        label.setTextColor(Util.getColor("#696969"))
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        return customView
    }


    /**
     * Selected style: the accent label color plus the indicator shown with its drawable. A null
     * tab or a tab without a custom view is ignored.
     */
    private fun changeTabSelect(tab: TabLayout.Tab?) {
        tab ?: return
        val customView = tab.customView ?: return
        val label = customView.findViewById<TextView>(R.id.text)
        label.setTextColor(Util.getColor("#FF5475"))
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        label.invalidate()
        val indicator = customView.findViewById<View>(R.id.vIndicator)
        indicator.setBackgroundResource(R.drawable.shape_ff5475_2)
        indicator.visibility = View.VISIBLE
    }

    private fun changeTabNormal(tab: TabLayout.Tab?) {
        tab ?: return
        val customView = tab.customView ?: return
        val label = customView.findViewById<TextView>(R.id.text)
        label.setTextColor(Util.getColor("#696969"))
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        label.invalidate()
        val indicator = customView.findViewById<View>(R.id.vIndicator)
        // INVISIBLE rather than GONE keeps the indicator's space, so the tab layout does not shift
        // as selection moves.
        indicator.visibility = View.INVISIBLE
    }

}

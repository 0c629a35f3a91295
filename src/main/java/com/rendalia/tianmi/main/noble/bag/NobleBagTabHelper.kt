/*
 * Builds a TabLayout with one inflated custom view per title, keeps it in sync with a ViewPager in
 * both directions, and restyles those custom views as selection changes. setupCustomTab clears old
 * tabs and adds new ones with only the first marked selected. It then registers the styling
 * listener and the two sync listeners, and finally selects the first tab and styles it directly.
 * changeTabSelect and changeTabNormal are mirror styles: darker 15dp text with a visible
 * underline, or grey 14dp text with a hidden underline.
 */
package com.rendalia.tianmi.main.noble.bag

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.R
import com.google.android.material.tabs.TabLayout

object NobleBagTabHelper {

    fun setupCustomTab(tabLayout: TabLayout, viewPager: ViewPager, tabs: List<String>) {
        tabLayout.removeAllTabs()
        // Keeps the index 0 tab for styling once the listeners exist; it stays null for an empty
        // list, so then nothing is selected or styled.
        var firstTab:TabLayout.Tab? = null
        tabs.forEachIndexed { index, tab ->
            val tabToAdd = tabLayout.newTab().apply {
                customView = provideCustomTab(tabLayout, tab)
                if (index == 0) {
                    firstTab = this
                }
            }
            // Selecting index 0 here happens before this method's styling listener is registered,
            // so that tab keeps the normal look until the block at the end.
            tabLayout.addTab(tabToAdd, index == 0)
        }
        // Switches the custom tab view between its selected and normal look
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
        // Page swipes move the tab selection, and the next line makes tab taps move the page.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
        // Selecting again only fires reselect, so the first tab is given its selected look
        // directly.
        firstTab?.let {
            tabLayout.selectTab(it)
            changeTabSelect(it)
        }
    }

    /**
     * Inflated without a parent; text and underline start in the same normal look that
     * changeTabNormal restores.
     */
    private fun provideCustomTab(parent: ViewGroup, tab: String): View = LayoutInflater.from(
        parent.context
    )
        .inflate(R.layout.noble_bag_tab_item, null).apply {
            findViewById<TextView>(R.id.text).apply {
                text = tab
                setTextColor(0xFF939393.toInt())
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
            findViewById<View>(R.id.tabLine).visibility = View.INVISIBLE
        }

    /**
     * A null tab, or a tab with no custom view, is ignored.
     */
    internal fun changeTabSelect(tab: TabLayout.Tab?) {
        tab?.customView?.let {
            it.findViewById<TextView>(R.id.text).apply {
                setTextColor(0xFF323333.toInt())
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                invalidate()
            }
            it.findViewById<View>(R.id.tabLine).visibility = View.VISIBLE
        }
    }

    internal fun changeTabNormal(tab: TabLayout.Tab?) {
        tab?.customView?.let {
            it.findViewById<TextView>(R.id.text).apply {
                setTextColor(0xFF939393.toInt())
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                invalidate()
            }
            it.findViewById<View>(R.id.tabLine).visibility = View.INVISIBLE
        }
    }

}

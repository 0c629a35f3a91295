/*
 * Turns a TabLayout into custom-view tabs tied to a ViewPager. setupCustomTab inflates one tab
 * view per string resource, registers the listeners and then selects the first tab. The selected
 * tab gets a larger, darker title and a visible indicator. The other tabs go back to the inflated
 * style through the paired changeTabSelect and changeTabNormal.
 */
package com.rendalia.tianmi.triple.home

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.google.android.material.tabs.TabLayout

object TpMessageTabHelper {

    fun setupCustomTab(tabLayout: TabLayout, viewPager: ViewPager, tabs: List<Int>) {
        viewPager.adapter?.let { it.notifyDataSetChanged() }
        tabLayout.removeAllTabs()
        var firstTab: TabLayout.Tab? = null
        // Each resource id in tabs becomes one tab, in list order; with an empty list no tab is
        // added and nothing is selected at the end.
        for (position in tabs.indices) {
            val titleRes = tabs[position]
            val tab = tabLayout.newTab().apply {
                customView = provideCustomTab(tabLayout, titleRes)
            }
            if (position == 0) {
                firstTab = tab
            }
            // Only the first tab is added as selected, and the listeners are not registered yet,
            // so it still shows the normal style here.
            tabLayout.addTab(tab, position == 0)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                DataRangerHelper.analytics("messageTabClick", hashMapOf(
                    "id" to Util.self().id.toString(),
                    "clickTabPosition" to tab?.position.toString()
                ))
                changeTabSelect(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                changeTabNormal(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                changeTabSelect(tab)
            }
        })
        // Together these keep the pager and the tabs in step both ways: swiping selects the
        // matching tab, and tapping a tab pages the pager.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
        // The first tab is already selected, so this reaches onTabReselected, which gives it the
        // selected style without logging a click.
        firstTab?.let { tabLayout.selectTab(it) }
    }

    private fun provideCustomTab(parent: ViewGroup, tab: Int): View {
        // Inflated with no parent, so parent supplies only the context.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tp_message_tab, null)
        view.findViewById<TextView>(R.id.text).also {
            it.text = parent.context.getString(tab)
            it.setTextColor(0xFF323333.toInt())
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        }
        return view
    }

    private fun changeTabSelect(tab: TabLayout.Tab?) {
        tab?.customView?.let { v ->
            val textView = v.findViewById<TextView>(R.id.text)
            textView.setTextColor(0xFF0B0A10.toInt())
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
            textView.invalidate()
            v.findViewById<View>(R.id.vIndicator).visibility = View.VISIBLE
        }
    }

    private fun changeTabNormal(tab: TabLayout.Tab?) {
        tab?.customView?.let { v ->
            val textView = v.findViewById<TextView>(R.id.text)
            textView.setTextColor(0xFF323333.toInt())
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            textView.invalidate()
            // INVISIBLE rather than GONE keeps the indicator's space, so the title does not shift
            // when the selection moves.
            v.findViewById<View>(R.id.vIndicator).visibility = View.INVISIBLE
        }
    }

}

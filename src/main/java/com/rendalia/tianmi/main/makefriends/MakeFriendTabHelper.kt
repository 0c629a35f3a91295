/*
 * Builds tab strips whose tabs use a custom layout, through setupCustomTabV2 for ViewPager2 and
 * setupCustomTab for ViewPager. Both paths inflate one title view per string resource and restyle
 * it on selection: dark 21dp text with a visible indicator when selected, grey 15dp text with a
 * hidden indicator otherwise. The ViewPager2 path remembers its listener and mediator for each
 * TabLayout, so a repeat call first undoes the earlier setup. It also records each selected tab's
 * name in IndexController and sends it to analytics.
 */
package com.rendalia.tianmi.main.makefriends

import android.util.TypedValue.COMPLEX_UNIT_DIP
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.rendalia.tianmi.R
import com.rendalia.tianmi.main.home.IndexController
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.lang.ref.WeakReference
import java.util.WeakHashMap

object MakeFriendTabHelper {

    /**
     * The TabLayout keys are held weakly, so a discarded layout drops out of the map. The mediator
     * is also held weakly, so if it has already been collected, detach is skipped on the next
     * setup.
     */
    private val previousSetups =
        WeakHashMap<TabLayout, Pair<TabLayout.OnTabSelectedListener, WeakReference<TabLayoutMediator>>>()

    fun setupCustomTabV2(
        tabLayout: TabLayout,
        viewPager2: ViewPager2,
        tabs: List<Int>
    ) {
        // Removing the old mediator and listener before adding new ones keeps repeated calls from
        // stacking listeners and sending analytics twice.
        previousSetups.remove(tabLayout)?.let { (oldListener, oldMediator) ->
            oldMediator.get()?.detach()
            tabLayout.removeOnTabSelectedListener(oldListener)
        }
        val listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                changeTabSelect(tab)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                changeTabSelect(tab)
                // A null tab is treated as position 0.
                val stringRes = tabs[tab?.position ?: 0]
                // Resources not listed here are reported as "recommend". For example,
                // R.string.best gives "best" and any other resource gives "recommend".
                val tabName = when (stringRes) {
                    R.string.nearby -> "nearby"
                    R.string.best -> "best"
                    R.string.talked -> "talked"
                    R.string.new_boy -> "new"
                    R.string.face -> "face"
                    else -> "recommend"
                }

                IndexController.currentItemName = tabName
                DataRangerHelper.analytics("clickMakeTab", hashMapOf("id" to Util.self().id.toString(), "makeTab" to tabName))
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                changeTabNormal(tab)
            }
        }
        tabLayout.addOnTabSelectedListener(listener)
        // The true argument turns on auto-refresh, so the mediator rebuilds the tabs through
        // provideCustomTab whenever the pager's adapter data changes.
        val mediator = TabLayoutMediator(tabLayout, viewPager2, true) { tab, position ->
            tab.customView = provideCustomTab(tabLayout, tabs[position])
        }
        mediator.attach()
        previousSetups[tabLayout] = listener to WeakReference(mediator)
    }

    fun setupCustomTab(
        tabLayout: TabLayout,
        viewPager: ViewPager,
        tabs: List<Int>
    ) {

        // Listeners added by earlier calls to this method stay registered, because this path
        // removes none of them.
        viewPager.adapter?.notifyDataSetChanged()
        tabLayout.removeAllTabs()
        var selectTab: TabLayout.Tab? = null
        var pos = 0
        for (tab in tabs) {
            val newTab = tabLayout.newTab()
            newTab.customView = provideCustomTab(tabLayout, tab)
            if (pos == 0) {
                selectTab = newTab
            }
            // Only the first tab is added as selected. With three resources, tab 0 is selected and
            // tabs 1 and 2 are not.
            tabLayout.addTab(newTab, pos == 0)
            pos++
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
        // Together with the next line, this syncs both ways: swiping pages moves the tab
        // selection, and clicking a tab sets the pager's current item.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
        // The first tab was already selected by addTab before any listener existed. Selecting it
        // again reaches onTabReselected, which applies the selected style that would otherwise be
        // missing.
        if (selectTab != null) {
            tabLayout.selectTab(selectTab)
        }
    }

    private fun provideCustomTab(parent: ViewGroup, tab: Int): View {
        // The layout is inflated without a parent, so the layout parameters of its root are not
        // applied. The title starts in the same unselected style that changeTabNormal sets.
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_tab_custom_1, null)
        val title = rootView.findViewById<TextView>(R.id.text)
        title.text = parent.context.getString(tab)
        title.setTextColor(0xff7b7b7b.toInt())
        title.setTextSize(COMPLEX_UNIT_DIP, 15f)
        return rootView
    }

    private fun changeTabNormal(tab: TabLayout.Tab?) {
        val customView = tab?.customView
        if (customView != null) {
            val title = customView.findViewById<TextView>(R.id.text)
            title.setTextColor(0xff7b7b7b.toInt())
            title.setTextSize(COMPLEX_UNIT_DIP, 15f)
            title.invalidate()
            customView.findViewById<View>(R.id.vIndicator).visibility = View.INVISIBLE
        }
    }

    /**
     * Tabs without a custom view are left alone. A custom view must contain both R.id.text and
     * R.id.vIndicator.
     */
    private fun changeTabSelect(tab: TabLayout.Tab?) {
        val customView = tab?.customView
        if (customView != null) {
            val title = customView.findViewById<TextView>(R.id.text)
            title.setTextColor(0xff323333.toInt())
            title.setTextSize(COMPLEX_UNIT_DIP, 21f)
            title.invalidate()
            customView.findViewById<View>(R.id.vIndicator).visibility = View.VISIBLE
        }
    }
}

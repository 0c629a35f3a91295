/*
 * Passes its arguments straight to NobleBagTabHelper.setupCustomTab, so any change there also
 * changes these tabs.
 */
package com.rendalia.tianmi.main.noble

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.rendalia.tianmi.main.noble.bag.NobleBagTabHelper

/**
 * Tabs of the noble levels; they look and behave like the noble bag tabs.
 */
object NobleTabHelper {
    fun setupCustomTab(tabLayout: TabLayout, viewPager: ViewPager, tabs: List<String>) {
        NobleBagTabHelper.setupCustomTab(tabLayout, viewPager, tabs)
    }
}

package com.rendalia.tianmi.tools

import com.google.android.material.tabs.TabLayout

/**
 * The tab layout whose tab text TabSelectedListener resizes.
 */
class TabLayoutTabSizeUtil(val tabLayout: TabLayout)

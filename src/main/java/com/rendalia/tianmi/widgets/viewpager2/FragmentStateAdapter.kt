package com.rendalia.tianmi.widgets.viewpager2

/**
 * The pager adapter of fragments that the screens extend; it is the androidx one.
 */
typealias FragmentStateAdapter = androidx.viewpager2.adapter.FragmentStateAdapter

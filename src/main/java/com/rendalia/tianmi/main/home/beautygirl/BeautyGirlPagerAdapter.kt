/*
 * Gives every position its own BeautyGirlItemFragment, created by position alone.
 */
package com.rendalia.tianmi.main.home.beautygirl

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Endless pages of girls: every position is a page, each showing the girl at position modulo the
 * list size, so the user can swipe either way from the start page (100).
 */
class BeautyGirlPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Int.MAX_VALUE / 2 is 1073741823 pages, far more than anyone will swipe through, so the list
     * feels endless.
     */
    override fun getCount() = Int.MAX_VALUE / 2

    /**
     * Only the position is passed; the fragment itself works out which girl to show.
     */
    override fun getItem(position: Int): Fragment = BeautyGirlItemFragment.newInstance(position)
}

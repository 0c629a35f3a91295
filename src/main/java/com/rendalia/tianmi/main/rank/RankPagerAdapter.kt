/*
 * Builds one RankFragment per ranking type and gives each page a colour from a fixed list.
 */
package com.rendalia.tianmi.main.rank

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.rendalia.tianmi.bean.rank.RankTypeInfo

/**
 * One page per ranking type (charm, wealth, ...), each with its own colour.
 */
class RankPagerAdapter(
    private val data: List<RankTypeInfo>,
    fm: FragmentManager,
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        private val colors = listOf("#FF6A8B", "#FFA93A", "#8A6CFF", "#3CB8FF")

        /**
         * Cycles through the four colours: position 5 gives 5 % 4 = 1, the second colour.
         */
        fun colorOf(position: Int) = colors[position % colors.size]
    }

    override fun getCount() = data.size

    override fun getPageTitle(position: Int): CharSequence = data[position].rankingTitle.orEmpty()

    /**
     * The background URL is left empty; only the colour is passed.
     */
    override fun getItem(position: Int): Fragment =
        RankFragment.newInstance(data[position].rankingId, "", colorOf(position))
}

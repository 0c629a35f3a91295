/*
 * Builds one RankCellFragment per time range of a ranking type, taking the type and colours from
 * the parent RankFragment's arguments. Only the page in view is resumed.
 */
package com.rendalia.tianmi.main.rank

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.rendalia.tianmi.bean.rank.RankChildInfo
import com.rendalia.tianmi.main.rank.tab.RankCellFragment

/**
 * The time ranges (day, week, month) of one ranking type, one list page each.
 */
class RankChildPagerAdapter(
    private val data: List<RankChildInfo>,
    private val parent: RankFragment,
    fm: FragmentManager,
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = data.size

    /**
     * A missing title shows as empty text.
     */
    override fun getPageTitle(position: Int): CharSequence = data[position].rankingTitle.orEmpty()

    override fun getItem(position: Int): Fragment {
        // The type and colours of the parent page, as RankFragment.newInstance stored them.
        val args = parent.arguments
        // A missing argument bundle or key gives -1 for the type and empty strings for the
        // background fields.
        return RankCellFragment.newInstance(
            args?.getInt("typeId", -1) ?: -1,
            data[position].rankingId,
            args?.getString("bgUrl").orEmpty(),
            args?.getString("bgColor").orEmpty(),
        )
    }
}

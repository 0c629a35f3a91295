/*
 * Supplies the five fixed home-screen pages. The user's gender decides two of them: gender 1 gets
 * the discover page at 2 and the boy profile at 4; any other value gets an empty PureBaseFragment
 * at 2 and the girl profile. FragmentPagerAdapter calls getItem only when it has no fragment for a
 * position yet, so the gender is read when each page is first created. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
 */
package com.rendalia.tianmi.main.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.main.dynamic.DynamicFragment
import com.rendalia.tianmi.main.home.discover.DiscoverFragment
import com.rendalia.tianmi.main.home.profile.ProfileBoyFragmentV2
import com.rendalia.tianmi.main.home.profile.ProfileGirlFragmentV2
import com.rendalia.tianmi.main.letter.conversationlist.MessageFragment
import com.rendalia.tianmi.main.makefriends.MakeFriendsFragment
import com.rendalia.tianmi.tools.Util

/**
 * Pages of the home screen: 0 make friends, 1 moments, 2 discover (boys only), 3 messages,
 * 4 profile (by gender).
 */
class IndexPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The count stays at five for every user, so a position means the same tab for both genders.
     */
    override fun getCount() = 5

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> MakeFriendsFragment()
            1 -> DynamicFragment()
            // The empty fragment keeps position 2 occupied, so messages stay at 3 and the profile
            // at 4.
            2 -> if (Util.self().gender == 1) DiscoverFragment() else PureBaseFragment()
            3 -> MessageFragment()
            4 -> if (Util.self().gender == 1) ProfileBoyFragmentV2() else ProfileGirlFragmentV2()
            else -> PureBaseFragment()
        }
    }
}

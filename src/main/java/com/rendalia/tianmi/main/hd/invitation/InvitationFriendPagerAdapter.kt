/*
 * Builds the two invitation tabs as InvitationDetailsFragment pages, each with a request type.
 * Position 0 asks for INVITATION_DETAILS, and any other position asks for PROFIT_DETAILS.
 */
package com.rendalia.tianmi.main.hd.invitation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Tab 0 lists the invited users, tab 1 the rewards.
 */
class InvitationFriendPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The count is fixed at two, so it must match the number of tabs the screen attaches to this
     * adapter.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return InvitationDetailsFragment.start(
            if (position == 0) InvitationFriendViewModel.INVITATION_DETAILS else InvitationFriendViewModel.PROFIT_DETAILS
        )
    }
}

/*
 * Supplies the three record pages to the detail ViewPager2. Each position maps to one fresh
 * fragment, and FragmentStateAdapter saves and restores page state through the given manager and
 * lifecycle.
 */
package com.rendalia.tianmi.main.wallet

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.main.wallet.charmrecord.CharmRecordFragment
import com.rendalia.tianmi.main.wallet.proprecord.PropRecordFragment
import com.rendalia.tianmi.main.wallet.sweetpearecord.SweetPeaRecordFragment

class WalletDetailsPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(manager, lifecycle) {

    override fun getItemCount(): Int = 3

    /**
     * Position 2, or any larger value, falls into the else branch and yields the prop page.
     */
    override fun createFragment(position: Int): PureBaseFragment =
        when (position) {
            0 -> CharmRecordFragment()
            1 -> SweetPeaRecordFragment()
            else -> PropRecordFragment()
        }
}

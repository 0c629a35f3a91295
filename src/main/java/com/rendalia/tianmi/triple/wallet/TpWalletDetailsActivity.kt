/*
 * Shows a wallet record screen with a back button and a tab bar over a ViewPager2, with one page
 * per entry in res. initView fills res based on the user's gender, and both the pager adapter and
 * the TabLayoutMediator then read res by position, so page order and tab titles come from the same
 * list. The page shown first comes from the "currentItem" extra that the companion's to() puts in
 * the Intent.
 */
package com.rendalia.tianmi.triple.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.viewpager2.adapter.FragmentStateAdapter

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.ActivityWalletDetailsBinding
import com.rendalia.tianmi.main.wallet.sweetpearecord.SweetPeaRecordFragment
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 钱包详情
 */
class TpWalletDetailsActivity : PureBaseActivity() {

    /**
     * String resource IDs, one per page, filled once in initView before the adapter is set; their
     * order sets both the fragment at each position and its tab title.
     */
    private val res = mutableListOf<Int>()

    private val binding by lazy {
        ActivityWalletDetailsBinding.inflate(LayoutInflater.from(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        //判断男女
        if (Util.self().gender == 2) {
            // Gender 2 gets three pages with star light first, and every other value gets two, so
            // the same index can open a different page: index 1 is sweet beans here but yellow
            // diamonds otherwise.
            res.add(R.string.star_light_beans)
            res.add(R.string.sweet_beans)
            res.add(R.string.yellow_diamonds_beans)
        } else {
            res.add(R.string.sweet_beans)
            res.add(R.string.yellow_diamonds_beans)
        }

        binding.apply {
            ivBack.setOnClickCallback { onBackPressed() }
            // Keeps every page alive off screen, so switching tabs does not recreate the record
            // fragments.
            viewPager.offscreenPageLimit = res.size
            viewPager.adapter = object :
                FragmentStateAdapter(supportFragmentManager, lifecycle) {

                override fun getItemCount() = res.size

                // Matches on the resource ID, not the position, so reordering res alone rearranges
                // the pages; an ID with no match gets a plain PureBaseFragment.
                override fun createFragment(position: Int): PureBaseFragment = when (res[position]) {
                    R.string.yellow_diamonds_beans -> YellowDiamondsRecordFragment()

                    R.string.sweet_beans -> SweetPeaRecordFragment()

                    R.string.star_light_beans -> StarLightRecordFragment()

                    else -> PureBaseFragment()
                }
            }
            TabLayoutMediator(tabLayout, viewPager, true) { tab, position ->
                tab.text = getString(res[position])
            }.attach()
            // Jumps to the requested page without animation, after the adapter and tabs are
            // attached.
            viewPager.setCurrentItem(intent.getIntExtra("currentItem", 0), false)
        }

    }

    companion object {
        /**
         * With the default 0, the first tab opens, which is star light or sweet beans depending on
         * gender.
         */
        fun to(context: Context, currentItem: Int = 0) {
            context.startActivity(Intent(context, TpWalletDetailsActivity::class.java).putExtra("currentItem", currentItem))
        }
    }
}

/*
 * Hosts three swipeable record tabs (charm, sweet beans, prop) in a ViewPager2 linked to a
 * TabLayout. Callers open it through to(), which passes the starting tab index as an intent extra;
 * initView reads that extra back after the adapter and tab mediator are attached.
 */
package com.rendalia.tianmi.main.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.databinding.ActivityWalletDetailsBinding
import com.rendalia.tianmi.tools.ViewUtil
import com.google.android.material.tabs.TabLayoutMediator

class WalletDetailsActivity : PureBaseActivity() {
    private val binding by lazy { ActivityWalletDetailsBinding.inflate(LayoutInflater.from(this)) }

    companion object {
        /**
         * currentItem is a tab index: 0 is charm, 1 is sweet beans and 2 is prop, the same order
         * as the pager adapter's positions.
         */
        fun to(context: Context, currentItem: Int = 0) {
            context.startActivity(
                Intent(
                    context, WalletDetailsActivity::class.java
                ).putExtra("currentItem", currentItem)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        ViewUtil.setOnClickCallback(binding.ivBack) {
            onBackPressed()
        }

        binding.run {
            // With only three pages, a limit of 3 keeps every page alive, so switching tabs does
            // not rebuild a page or reload its list.
            viewPager.offscreenPageLimit = 3
            viewPager.adapter = WalletDetailsPagerAdapter(
                supportFragmentManager, lifecycle
            )

            // These tab titles must stay in the same order as the fragments in
            // WalletDetailsPagerAdapter.createFragment. Otherwise a tab would show the wrong list.
            TabLayoutMediator(tabLayout, viewPager, true) { tab, position ->
                val text = when (position) {
                    0 -> getString(R.string.charm)
                    1 -> getString(R.string.sweet_beans)
                    else -> getString(R.string.prop)
                }
                tab.text = text
            }.attach()

            // Runs after attach() so the tab strip follows the jump. ViewPager2 clamps an
            // out-of-range index into 0..2, and passing false skips the scroll animation.
            viewPager.setCurrentItem(intent.getIntExtra("currentItem", 0), false)
        }
    }
}

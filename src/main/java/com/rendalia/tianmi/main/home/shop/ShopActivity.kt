/*
 * Shows a shop screen with a tab strip over a three-page ViewPager. The res list of string
 * resource ids drives both the tabs passed to ShopTabHelper and the adapter's page count, titles
 * and fragments. Adding a page therefore needs an entry in res and a matching branch in getItem.
 * If the branch is missing, that page gets an empty PureBaseFragment.
 */
package com.rendalia.tianmi.main.home.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.ActivityShopBinding
import com.rendalia.tianmi.tools.ViewUtil

class ShopActivity : PureBaseActivity() {

    companion object{
        fun start(context: Context) {
            context.startActivity(Intent(context, ShopActivity::class.java))
        }
    }

    private val binding: ActivityShopBinding by lazy {
        ActivityShopBinding.inflate(layoutInflater)
    }

    private val res: List<Int> by lazy {
        listOf(
            R.string.touxiang_kuang,
            R.string.qipao,
            R.string.daoju
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Pads every side with half of the observed top system inset, and the padding updates
        // whenever that LiveData emits while the activity is active.
        ViewUtil.getSystemWindowInsetsTop().observe(this) {
            binding.fitsSys.setPadding(
                it / 2,
                it / 2,
                it / 2,
                it / 2
            )
        }
        ViewUtil.setOnClickCallback(binding.pageBack) {
            finish()
        }

        ShopTabHelper.setupCustomTab(binding.tab, binding.viewPager, res)
        binding.viewPager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int {
                    return res.size
                }

                override fun getItem(position: Int): Fragment {
                    // A position past the list gets an empty fragment instead of an
                    // IndexOutOfBoundsException.
                    if (position >= res.size) {
                        return PureBaseFragment()
                    }
                    // For example, position 1 holds R.string.qipao, which yields a
                    // ShopCellFragment of TYPE_QIPAO.
                    return when (res[position]) {
                        R.string.touxiang_kuang -> {
                            ShopCellFragment.newInstance(ShopCellFragment.TYPE_TXK)
                        }
                        R.string.qipao -> {
                            ShopCellFragment.newInstance(ShopCellFragment.TYPE_QIPAO)
                        }
                        R.string.daoju -> {
                            ShopCellFragment.newInstance(ShopCellFragment.TYPE_DAOJU)
                        }
                        else -> {
                            PureBaseFragment()
                        }
                    }
                }

                override fun getPageTitle(position: Int): CharSequence {
                    // Out-of-range positions get an empty title instead of throwing.
                    if (position >= res.size)
                        return ""
                    return getString(res[position])
                }

            }
    }
}

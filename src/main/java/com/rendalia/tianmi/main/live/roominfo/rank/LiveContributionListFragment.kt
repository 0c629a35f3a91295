/*
 * Hosts the day, week and month contribution rankings as three tabs over a ViewPager. The res list
 * fixes the tab labels and page titles, and it also decides which rank type each page's
 * LiveContributionItemFragment receives. setupCustomTab builds a custom view for each tab and
 * links tabs and pager in both directions. A tab's selection is shown by setting its text view's
 * enabled flag. initView then installs a pager adapter that builds the pages and opens the first
 * one.
 */
package com.rendalia.tianmi.main.live.roominfo.rank

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.FragmentContributionUserBinding
import com.google.android.material.tabs.TabLayout

class LiveContributionListFragment : PureBaseFragment() {

    private var innerBinding: FragmentContributionUserBinding? = null
    private val binding get() = innerBinding ?: throw NullPointerException("binding encountered null")

    /**
     * Index i gives the label of tab i and the title of page i; getItem chooses each page's rank
     * type by looking up res[i].
     */
    private val res: List<Int> by lazy {
        listOf(
            R.string.live_contribution_day,
            R.string.live_contribution_week,
            R.string.live_contribution_month
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        innerBinding =
            innerBinding ?: FragmentContributionUserBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun setupCustomTab(tabLayout: TabLayout, viewPager: ViewPager) {
        // Creates one custom tab per entry; only the first starts enabled, to match the pager
        // opening on page 0.
        for (i in res.indices) {
            tabLayout.run {
                val tab = newTab()
                val view =
                    View.inflate(activity, R.layout.rank_contribution_custom_tabitem, null)
                view.findViewById<TextView>(R.id.tabItemText).run {
                    text = getString(res[i])
                    isEnabled = i == 0
                }
                tab.customView = view
                addTab(tab)
            }
        }
        tabLayout.run {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // A reselected tab is marked selected again, so its text stays enabled.
                    selectChangeItem(tab, true)
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    selectChangeItem(tab, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    selectChangeItem(tab, false)
                }
            })
        }

        viewPager.run {
            // Swiping the pager selects the matching tab, which fires the selection listener
            // above.
            addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        }
        tabLayout.run {
            // Tapping a tab moves the pager to the same index.
            addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
        }
    }

    private fun selectChangeItem(tab: TabLayout.Tab?, selected: Boolean) {
        tab ?: return
        val customView = tab.customView ?: return
        customView.findViewById<TextView>(R.id.tabItemText).run {
            // Every tab gets the same 13dip size whether selected or not, so only the enabled
            // state tells them apart.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            isEnabled = selected
        }
    }

    private fun initView() {
        binding.tabLayout.run {
            setupCustomTab(this, binding.viewpager)
        }
        binding.viewpager.run {
            adapter = object :
                FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getPageTitle(position: Int): CharSequence? {
                    // A position past the end of res gets an empty title.
                    return if (position >= res.size) "" else getString(res[position])
                }

                override fun getCount(): Int {
                    return res.size
                }

                override fun getItem(position: Int): Fragment {
                    // Pages are chosen by string resource rather than by position, so reordering
                    // res moves each rank type along with its label; an unknown position or
                    // resource gets a bare PureBaseFragment.
                    return when {
                        position >= res.size -> PureBaseFragment()
                        else -> when (res[position]) {
                            R.string.live_contribution_day -> LiveContributionItemFragment.start(1)
                            R.string.live_contribution_week -> LiveContributionItemFragment.start(2)
                            R.string.live_contribution_month -> LiveContributionItemFragment.start(3)
                            else -> PureBaseFragment()
                        }
                    }
                }
            }
        }

        // Opens on the day ranking, matching the tab enabled during setup.
        binding.viewpager.currentItem = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so that the destroyed view is not kept.
        innerBinding = null
    }
}

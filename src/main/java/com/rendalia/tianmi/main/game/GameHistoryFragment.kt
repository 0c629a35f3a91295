/*
 * Shows a bottom-anchored dialog with two history tabs and a ViewPager, where the `res` list sets
 * the tab count, the labels and the page each position gets. `onViewCreated` calls `initView`,
 * which builds the custom tab views, links the tabs and pager in both directions and then sets the
 * adapter that creates one `GameHistoryItemFragment` per entry. Tab selection changes flow through
 * `selectChangeItem`, which restyles the tab's own title view. The view binding exists only
 * between `onCreateView` and `onDestroyView`.
 */
package com.rendalia.tianmi.main.game

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.GameHistoryFragmentBinding
import com.rendalia.tianmi.tools.Util
import com.google.android.material.tabs.TabLayout

class GameHistoryFragment : PureBaseDialogFragment() {

    /**
     * The order of this list fixes the tab order, the page count and the mapping from pager
     * position to page type.
     */
    private val res by lazy { listOf(R.string.lucky, R.string.loot) }

    companion object {
        fun start() = GameHistoryFragment()
    }

    private var innerBinding: GameHistoryFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifecycle callbacks
     * should touch it.
     */
    private val binding get() = innerBinding!!

    override fun setWindow(win: Window) {
        super.setWindow(win)
        // WRAP_CONTENT in both directions sizes the window to the layout rather than the screen.
        win.attributes = win.attributes.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Converts 157 dp to pixels and uses it as bottom padding, which lifts the dialog content
        // above the bottom edge that Gravity.BOTTOM anchors it to.
        win.decorView.setPadding(0, 0, 0, Util.dpToPx(157))
        win.setDimAmount(0f)
        win.setWindowAnimations(R.style.UniversalDialogAnimationStyle)
        win.setGravity(Gravity.BOTTOM)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses a binding left from an earlier view if one is still set, and inflates only when
        // it is null.
        innerBinding = innerBinding ?: GameHistoryFragmentBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        binding.gameClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun setupCustomTab(tabLayout: TabLayout, viewPager: ViewPager) {
        // Only the index is used, so labels and the first-tab check both read from `res` by
        // position.
        res.forEachIndexed { index, _ ->
            val tab = tabLayout.newTab()
            val view = View.inflate(activity, R.layout.game_history_tab_item, null)
            view.findViewById<TextView>(R.id.titleView)
                .apply {
                    text = getString(res[index])
                    // TabLayout selects the first added tab before the listener below is
                    // registered, so the listener never styles that first selection; styling index
                    // 0 here keeps its look matching.
                    if (index == 0) {
                        setTextColor(0xFFFFFFFFu.toInt())
                        background = Util.getDrawable(R.drawable.game_history_tab)
                    } else {
                        setTextColor(0xFF9481FBu.toInt())
                        background = Util.getDrawable(R.drawable.game_history_untab)
                    }
                }
            tab.customView = view
            tabLayout.addTab(tab)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // A reselected tab gets the selected style again, so it cannot be left showing the
            // unselected look.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                selectChangeItem(tab, true)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectChangeItem(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                selectChangeItem(tab, false)
            }
        })
        // Pager swipes move the tab indicator and selection, and tab taps move the pager; both
        // listeners are needed for the two to stay in step.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
    }

    /**
     * selected true applies the selected style (white text, tab background); false applies the
     * unselected style.
     */
    private fun selectChangeItem(tab: TabLayout.Tab?, selected: Boolean) {
        // A null tab, or a tab without a custom view, is ignored.
        val customView = tab?.customView ?: return
        customView.findViewById<TextView>(R.id.titleView).apply {
            if (selected) {
                setTextColor(0xFFFFFFFFu.toInt())
                background = Util.getDrawable(R.drawable.game_history_tab)
            } else if (!selected) {
                setTextColor(0xFF9481FBu.toInt())
                background = Util.getDrawable(R.drawable.game_history_untab)
            }
        }
    }

    private fun initView() {
        binding.titleView.text = "活动记录"
        setupCustomTab(binding.tabLayout, binding.rankViewPager)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED, and
        // the others stop at STARTED.
        binding.rankViewPager.adapter = object : FragmentPagerAdapter(
            childFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getPageTitle(position: Int): CharSequence {
                // Any position past the list gets an empty title instead of an index error.
                return if (position < res.size) {
                    getString(res[position])
                } else {
                    ""
                }
            }

            override fun getCount(): Int {
                return res.size
            }

            override fun getItem(position: Int): Fragment {
                return if (position < res.size) {
                    // Chosen by string resource id rather than by position, so the lucky tab
                    // always gets item type 0 and the loot tab type 1, whatever order they have in
                    // `res`.
                    when (res[position]) {
                        R.string.lucky -> {
                            GameHistoryItemFragment.start(0)
                        }
                        R.string.loot -> {
                            GameHistoryItemFragment.start(1)
                        }
                        else -> PureBaseFragment()
                    }
                } else {
                    PureBaseFragment()
                }
            }
        }
        // Starts on the first tab, which matches the selected style given to index 0 in
        // setupCustomTab.
        binding.rankViewPager.currentItem = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding means the fragment holds no views once its view is destroyed.
        innerBinding = null
    }
}

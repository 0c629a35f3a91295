/*
 * Shows a bottom dialog with two tabbed pages, rules and week ranking, on a ViewPager whose pages
 * are the rule and rank fragments. The rule URL travels in the arguments bundle, so a fragment the
 * system re-creates without it still finds it there, and it is read lazily when the first page is
 * built. The binding exists only between onCreateView and onDestroyView.
 */
package com.rendalia.tianmi.main.game.egg

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.databinding.GameHistoryFragmentBinding
import com.rendalia.tianmi.tools.Util

/**
 * "More" of the smash-eggs game: the rules page and the week ranking, switched by tabs.
 */
class EggMoreFragment(activityRuleUrl: String? = null) : PureBaseDialogFragment() {

    init {
        // Arguments are written only when a URL is given; a construction without one leaves any
        // restored arguments in place.
        if (activityRuleUrl != null) {
            arguments = Bundle().apply { putString("activityRuleUrl", activityRuleUrl) }
        }
    }

    /**
     * A missing argument becomes an empty string, which is what the rule page then receives.
     */
    private val ruleUrl by lazy { arguments?.getString("activityRuleUrl").orEmpty() }
    private val titles = listOf("规则说明", "周排行")

    private var innerBinding: GameHistoryFragmentBinding? = null
    /**
     * Throws if touched before onCreateView or after onDestroyView.
     */
    private val binding get() = innerBinding!!

    override fun setWindow(win: Window) {
        super.setWindow(win)
        win.attributes = win.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // The 157 dp bottom padding on the decor view lifts the sheet's content up from the screen
        // bottom. A zero dim amount keeps the screen behind undarkened.
        win.decorView.setPadding(0, 0, 0, Util.dpToPx(157))
        win.setDimAmount(0f)
        win.setWindowAnimations(R.style.UniversalDialogAnimationStyle)
        win.setGravity(Gravity.BOTTOM)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuses a binding only if one still exists; after onDestroyView it is null and a new one
        // is inflated.
        innerBinding = innerBinding ?: GameHistoryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleView.text = "扎金蛋"
        binding.gameClose.setOnClickListener { dismissAllowingStateLoss() }
        // With this behaviour only the visible page is resumed and the other stays started.
        // FragmentPagerAdapter calls getItem only for a position that has no fragment in
        // childFragmentManager yet.
        binding.rankViewPager.adapter = object : FragmentPagerAdapter(
            childFragmentManager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount() = titles.size

            override fun getPageTitle(position: Int): CharSequence = titles[position]

            override fun getItem(position: Int): Fragment {
                // Position 0 is the rules page and any other position is the ranking, matching the
                // order of titles.
                return if (position == 0) EggRuleFragment.start(ruleUrl) else EggRankFragment.start()
            }
        }
        // The tabs take their labels from getPageTitle, so titles decides both the tab count and
        // the text.
        binding.tabLayout.setupWithViewPager(binding.rankViewPager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        innerBinding = null
    }
}

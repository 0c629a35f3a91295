/*
 * Shows a dialog with two swipeable ranking pages, contribution users first and then online users,
 * each under a custom tab that restyles itself as the selection changes. initView builds the tabs
 * before attaching the pager adapter, and both read the same res list, so tab order matches page
 * order. The dialog closes itself on a tap outside the container, when the observed room reports
 * status 0, or when a local broadcast with the LIVE_RANK_CLOSE action arrives. The receiver is
 * registered in onViewCreated and unregistered in onDestroyView, which also drops the binding.
 */
package com.rendalia.tianmi.main.live.roominfo.rank

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.ActivityLiveRanklistBinding
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.tools.Util
import com.google.android.material.tabs.TabLayout

class LiveRankDialogFragment : PureBaseDialogFragment() {
    companion object {
        /**
         * Action string that other code can broadcast locally to close this dialog.
         */
        const val LIVE_RANK_CLOSE = "LIVE_RANK_CLOSE"
    }

    private var innerBinding: ActivityLiveRanklistBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because innerBinding is null.
     */
    private val binding get() = innerBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps a binding that is still held; otherwise inflates a fresh one.
        innerBinding = innerBinding ?: ActivityLiveRanklistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Setting even a null listener marks the container clickable, so taps inside it are
        // consumed and never reach the root's dismiss listener.
        binding.container.setOnClickListener(null)
        binding.root.setOnClickListener {
            Tracker.onClick(it)
            dismissAllowingStateLoss()
        }
        LiveController.roomInfo.observe(viewLifecycleOwner) {
            // a room status of 0 closes the dialog
            if (it != null && it.status == 0) {
                dismissAllowingStateLoss()
            }
        }
        // Registered on every view creation; onDestroyView pairs this with the matching
        // unregister.
        LocalBroadcastManager.getInstance(Util.appContext).registerReceiver(resultReceiver, IntentFilter(LIVE_RANK_CLOSE))
    }

    private fun setupCustomTab(tabLayout: TabLayout, viewPager: ViewPager) {

        // Builds one tab per res entry. Only the first tab gets the selected style, because the
        // pager starts on page 0.
        for (i in 0 until res.size) {
            val tab: TabLayout.Tab = tabLayout.newTab()
            val view: View = View.inflate(activity, R.layout.rank_custom_tabitem, null)
            val textView: TextView = view.findViewById(R.id.tabItemText)
            textView.text = this.getString(res[i])
            if (i == 0) {
                textView.setTextColor(-0xf4f5f0)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
            } else {
                textView.setTextColor(-0x616162)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f)
            }
            tab.setCustomView(view)
            tabLayout.addTab(tab)
        }

        // Covers restyling only. Reselecting a tab keeps the selected style, and the two listeners
        // below keep tabs and pages in sync both ways.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectChangeItem(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                selectChangeItem(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                selectChangeItem(tab, true)
            }
        })
        // A swipe selects the matching tab, which then fires the restyle listener above.
        viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(tabLayout)
        )
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
    }

    private fun selectChangeItem(tab: TabLayout.Tab?, selected: Boolean) {
        // A null tab or a missing custom view leaves everything unchanged.
        val textView: TextView? = tab?.customView?.findViewById<TextView>(R.id.tabItemText)
        if (selected && textView != null) {
            textView.setTextColor(-0xf4f5f0)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
        } else if (!selected && textView != null) {
            textView.setTextColor(-0x616162)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f)
        }
    }

    private fun initView() {
        val tabLayout = binding.tabLayout
        val viewPager = binding.rankViewPager
        setupCustomTab(tabLayout, viewPager)

        // With this behavior, only the visible page's fragment reaches the resumed state, and the
        // other pages stop at started.
        binding.rankViewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            override fun getPageTitle(position: Int): CharSequence? {
                if (position >= res.size) {
                    return ""
                }
                return getString(res[position])
            }

            override fun getCount(): Int {
                return res.size
            }

            // Chooses the page by string id, not by position, so reordering res reorders the
            // pages. For example, position 0 holds live_contribution_user_msg and yields
            // LiveContributionListFragment. Any unknown or out-of-range entry yields an empty
            // PureBaseFragment.
            override fun getItem(position: Int): Fragment {
                if (position >= res.size) {
                    return PureBaseFragment()
                }
                return when (res[position]) {
                    R.string.live_online_user_msg -> LiveOnlineListFragment()
                    R.string.live_contribution_user_msg -> LiveContributionListFragment()
                    else -> PureBaseFragment()
                }
            }
        }
        binding.rankViewPager.currentItem = 0//设置viewPager当前显示的页面
    }

    /**
     * Single source of order for tab labels, page titles, page count and page fragments.
     */
    private val res: List<Int> by lazy {
        listOf(R.string.live_contribution_user_msg, R.string.live_online_user_msg)
    }

    /**
     * Lazy, so the same instance is both registered and unregistered.
     */
    private val resultReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(Util.appContext).unregisterReceiver(resultReceiver)
        // After this, the binding getter throws until onCreateView inflates again.
        innerBinding = null
    }
}

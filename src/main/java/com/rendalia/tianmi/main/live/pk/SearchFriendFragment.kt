/*
 * Builds a bottom sheet in code from a search label, a tab row and a pager holding one
 * SearchFriendItemFragment per tab. TabLayoutMediator names the tabs from titles. A tap on the
 * label replaces this sheet with a SearchResultDialog.
 */
package com.rendalia.tianmi.main.live.pk

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * Picks an anchor to invite to a PK: friends and followed anchors in two tabs, and a search.
 */
class SearchFriendFragment : PureBaseDialogFragment() {

    override val hasShadow: Boolean = true

    override fun setWindow(win: Window) {
        super.setWindow(win)
        // The sheet is anchored to the bottom and spans the full width, with a fixed height of 480
        // dp converted to pixels.
        win.setGravity(Gravity.BOTTOM)
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, Util.dpToPx(480))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        val search = TextView(context).apply {
            text = "搜索主播"
            gravity = Gravity.CENTER
            setPadding(0, Util.dpToPx(12), 0, Util.dpToPx(12))
        }
        root.addView(search, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val tabLayout = TabLayout(context)
        root.addView(tabLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Views without an id do not save their state, so the pager gets a generated id.
        val pager = ViewPager2(context).apply { id = View.generateViewId() }
        // A height of 0 with weight 1 gives the pager all the height left under the label and the
        // tabs.
        root.addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        val titles = arrayOf("好友", "关注")
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = titles.size
            // Tab 0 passes 1 and tab 1 passes 2, the friends and followed numbering of pkUserType.
            override fun createFragment(position: Int): Fragment = SearchFriendItemFragment.start(position + 1)
        }
        // attach requires the pager's adapter to be set already, so this must come after the
        // adapter assignment.
        TabLayoutMediator(tabLayout, pager) { tab, position -> tab.text = titles[position] }.attach()
        search.setOnClickCallback {
            SearchResultDialog(it.context).show()
            // Closes this sheet once the result dialog is up; the state-loss variant does not
            // throw if the fragment's state has already been saved.
            dismissAllowingStateLoss()
        }
        return root
    }
}

/*
 * Builds custom-view tabs for a TabLayout from a list of date entries and keeps them linked to a
 * ViewPager. setupCustomTab replaces all tabs, giving each an equal share of the screen width
 * minus 32dp. It then wires listeners that switch each tab between a normal and a selected look
 * and move the pager to the chosen tab, while page swipes select the matching tab. Both looks
 * start from built-in colors and drawables, and HDStyleHelper.hdStyle values replace them when
 * non-empty. tabSize is shared state that must be set before provideCustomTab runs.
 */
package com.rendalia.tianmi.main.hd.guoqing.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.hd.GqRankDateInfo
import com.rendalia.tianmi.main.hd.guoqing.HDStyleHelper
import com.rendalia.tianmi.tools.NinePatchImageLoader
import com.rendalia.tianmi.tools.Util.Companion.dpToPx
import com.rendalia.tianmi.tools.Util.Companion.getColor
import com.rendalia.tianmi.tools.Util.Companion.getScreenWidth
import com.google.android.material.tabs.TabLayout
import kotlin.math.max

class GqRankTabLayoutHelper {

    /**
     * Tab count from the last setup, used as the divisor for each tab's width; starts at 1.
     */
    private var tabSize = 1

    /** 自定义 tab */
    fun setupCustomTab(tabLayout: TabLayout, viewPager: ViewPager, tabs: List<GqRankDateInfo>) {
        // Set before any tab is inflated, because provideCustomTab reads it to size every tab.
        tabSize = tabs.size
        var defaultTab: TabLayout.Tab? = null
        tabLayout.removeAllTabs()
        tabs.forEachIndexed { index, tab ->
            val newTab = tabLayout.newTab()
            newTab.customView = provideCustomTab(tabLayout, tab)
            if (index == 0) {
                defaultTab = newTab
            }
            // Only the first tab is added as selected, and no listener is attached yet, so its
            // selected look is not applied here.
            tabLayout.addTab(newTab, index == 0)
        }

        // A reselect also applies the selected look, which the call at the end of this method
        // relies on.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                changeTabSelect(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                changeTabNormal(tab)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                changeTabSelect(tab)
            }
        })

        // Pager page changes select the matching tab, and that selection then runs the listeners
        // added here.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        // keep the pager in sync with the selected tab
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { viewPager.currentItem = it.position }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // The first tab is already selected, so this arrives as a reselect, and the styling
        // listener gives it the selected look. An empty list leaves defaultTab null, so nothing is
        // selected.
        defaultTab?.let { tabLayout.selectTab(it) }
    }

    private fun provideCustomTab(parent: ViewGroup, tab: GqRankDateInfo): View {
        // Inflated without a parent, so the layout params are set by hand below.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tab_girl_rank_gq_date, null)
        val parentWidth = getScreenWidth() - dpToPx(32)
        // max guards an empty list, where tabSize 0 would divide by zero. For example, a 1000px
        // parent width and 4 tabs gives each tab 250px.
        val childWidth = parentWidth / max(1, tabSize)
        val layoutParams = ViewGroup.LayoutParams(childWidth, dpToPx(42))
        view.layoutParams = layoutParams
        val text = view.findViewById<TextView>(R.id.text)
        text.setTextColor(getColor("#E594B8"))
        text.paint.isFakeBoldText = false
        text.text = tab.text
        val stateBg = view.findViewById<ImageView>(R.id.stateBg)
        // Every tab starts in the normal look, and selection restyles it later.
        stateBg.setBackgroundResource(R.drawable.shape_e3c89c_7)

        // The skin value replaces the default only when it is non-empty. The ?: "" fallback only
        // satisfies the non-null parameter type.
        if (HDStyleHelper.hdStyle?.rankTabNormalBg9.isNullOrEmpty().not()) {
            NinePatchImageLoader.displayNinePatchBackground(HDStyleHelper.hdStyle?.rankTabNormalBg9
                ?: "", stateBg)
        }
        if (HDStyleHelper.hdStyle?.rankTabNormalTextColor.isNullOrEmpty().not()) {
            text?.setTextColor(getColor(HDStyleHelper.hdStyle?.rankTabNormalTextColor ?: ""))
        }
        return view
    }

    /**
     * Applies the selected look: light text, fake bold, the selected drawable, then skin
     * overrides. A tab without a custom view is left as is.
     */
    private fun changeTabSelect(tab: TabLayout.Tab?) {
        tab?.customView?.let {
            val text = it.findViewById<TextView>(R.id.text)
            text.setTextColor(getColor("#FFFBE6"))
            val paint = text.paint
            paint.isFakeBoldText = true
            // Changing the paint directly does not redraw the text, so the view is invalidated by
            // hand.
            text.invalidate()
            val stateBg = it.findViewById<ImageView>(R.id.stateBg)
            stateBg.setBackgroundResource(R.drawable.shape_ff5300_7)

            if (HDStyleHelper.hdStyle?.rankTabSelectBg9.isNullOrEmpty().not()) {
                NinePatchImageLoader.displayNinePatchBackground(HDStyleHelper.hdStyle?.rankTabSelectBg9
                    ?: "", stateBg)
            }
            if (HDStyleHelper.hdStyle?.rankTabSelectTextColor.isNullOrEmpty().not()) {
                text?.setTextColor(getColor(HDStyleHelper.hdStyle?.rankTabSelectTextColor ?: ""))
            }

        }
    }

    /**
     * Restores the same normal look that provideCustomTab gives a new tab, so the two must stay in
     * step.
     */
    private fun changeTabNormal(tab: TabLayout.Tab?) {
        tab?.customView?.let {
            val text = it.findViewById<TextView>(R.id.text)
            text.setTextColor(getColor("#E594B8"))
            val paint = text.paint
            paint.isFakeBoldText = false
            text.invalidate()
            val stateBg = it.findViewById<ImageView>(R.id.stateBg)
            stateBg.setBackgroundResource(R.drawable.shape_e3c89c_7)

            // As for the selected look, skin values replace the defaults only when they are
            // non-empty.
            if (HDStyleHelper.hdStyle?.rankTabNormalBg9.isNullOrEmpty().not()) {
                NinePatchImageLoader.displayNinePatchBackground(HDStyleHelper.hdStyle?.rankTabNormalBg9
                    ?: "", stateBg)
            }
            if (HDStyleHelper.hdStyle?.rankTabNormalTextColor.isNullOrEmpty().not()) {
                text?.setTextColor(getColor(HDStyleHelper.hdStyle?.rankTabNormalTextColor ?: ""))
            }
        }
    }

}

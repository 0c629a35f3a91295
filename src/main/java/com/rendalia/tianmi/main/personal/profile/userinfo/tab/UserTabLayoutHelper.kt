/*
 * Builds custom tab views for a TabLayout and links it both ways with a ViewPager. setupCustomTab
 * clears the layout and inflates one view per title resource. It adds the views with the first one
 * selected, then registers a listener that restyles tabs through changeTabSelect and
 * changeTabNormal. Those two methods change the text colour and the indicator's visibility inside
 * the custom view, so they only affect tabs built by provideCustomTab.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.tab

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.tools.Util
import com.google.android.material.tabs.TabLayout

object UserTabLayoutHelper {
    /**
     * 给 TabLayout 注入自定义的 Tab
     */
    fun setupCustomTab(tabLayout: TabLayout, viewPager: ViewPager, tabs: List<Int>) {
        // Clears existing tabs so a repeated call does not append duplicates.
        tabLayout.removeAllTabs()
        //注入Tab
        var tab:TabLayout.Tab?=null
        tabs.forEachIndexed { index, titleRes ->
            val newTab = tabLayout.newTab()
            newTab.customView = provideCustomTab(tabLayout, titleRes)
            if (index == 0){
                tab = newTab
            }
            this.let {
                // Selecting index 0 here happens before the styling listener is attached, so that
                // tab keeps its normal look until the explicit selection at the end.
                tabLayout.addTab(newTab,index == 0)
            }

        }
        //设置监听
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                changeTabSelect(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                changeTabNormal(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Together these two listeners link both directions: swiping pages moves the tab
        // selection, and tapping a tab sets the ViewPager's current item.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
        // Reselects the first tab after the listener is attached and applies the selected
        // styling directly; an empty list leaves tab null and nothing is selected.
        tab?.let {
            tabLayout.selectTab(it)
            changeTabSelect(it)
        }
    }

    /**
     * 提供自定义的 Tab View
     */
    private fun provideCustomTab(parent: ViewGroup, titleRes: Int): View {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tab_custom_user, null)
        // Inflating with a null root drops the layout's own root params, so the size is set here:
        // half the screen wide and 36 dp high.
        view.layoutParams = ViewGroup.LayoutParams(Util.getScreenWidth() / 2, Util.dpToPx(36))
        view.findViewById<TextView>(R.id.text).let {
            it.text = parent.context.getString(titleRes)
            it.setTextColor(Util.getColor("#8E939E"))
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)

        }
        return view
    }

    /**
     * 将当前选择的 Tab 更新为选择状态
     */
     fun changeTabSelect(tab: TabLayout.Tab?) {
        // A null tab or a tab without a custom view is ignored; otherwise the text turns dark and
        // the indicator is shown.
        tab?.customView?.let { view ->
            view.findViewById<TextView>(R.id.text).let {
                it.setTextColor(Util.getColor("#4A4F59"))
                it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                it.invalidate()
            }
            view.findViewById<View>(R.id.vIndicator).let {
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 将当前选择的 Tab 更新为普通状态
     */
    fun changeTabNormal(tab: TabLayout.Tab?) {
        // Reverses changeTabSelect by restoring the grey text colour used when the tab was created
        // and hiding the indicator with INVISIBLE, which keeps its layout space.
        tab?.customView?.let { view ->
            view.findViewById<TextView>(R.id.text).run {
                setTextColor(Util.getColor("#8E939E"))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                invalidate()
            }
            view.findViewById<View>(R.id.vIndicator).let {
                it.visibility = View.INVISIBLE
            }
        }
    }
}

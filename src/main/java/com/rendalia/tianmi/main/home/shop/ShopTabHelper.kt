/*
 * Builds a TabLayout from a list of string resource ids, using a custom view for each tab, and
 * links it to a ViewPager in both directions. The selection listener restyles tabs: the selected
 * tab gets 16dp dark text and a visible indicator, and the others get 14dp grey text with the
 * indicator hidden. The first tab starts out selected.
 */
package com.rendalia.tianmi.main.home.shop

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.R
import com.google.android.material.tabs.TabLayout

object ShopTabHelper {

  fun setupCustomTab(
      tabLayout: TabLayout,
      viewPager: ViewPager,
      tabs: List<Int>,
  ) {
    // Refreshes the pager's adapter before the tabs are rebuilt from scratch.
    viewPager.adapter?.notifyDataSetChanged()
    tabLayout.removeAllTabs()
    var selectedTab: TabLayout.Tab? = null
    tabs.forEachIndexed { i, s ->
      tabLayout.newTab()
          .also {
            it.customView = provideCustomTab(tabLayout, s)
            if (i == 0) {
              selectedTab = it
            }
            // Only index 0 is added as selected; with an empty list no tab is selected and
            // selectedTab stays null.
            tabLayout.addTab(it, i == 0)
          }
    }
    // Reselection also applies the selected style. Because of this, the selectTab call below can
    // restyle the first tab even though that tab is already selected.
    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabReselected(tab: TabLayout.Tab?) {
        changeTabSelect(tab)
      }

      override fun onTabSelected(tab: TabLayout.Tab?) {
        changeTabSelect(tab)
      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {
        changeTabNormal(tab)
      }
    })
    viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
    tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
    // The first tab was selected by addTab before the style listener existed, so it still has the
    // normal style. Selecting it again fires onTabReselected, which applies the selected style.
    selectedTab?.let {
      tabLayout.selectTab(it)
    }
  }

  private fun provideCustomTab(
      parent: ViewGroup,
      tab: Int,
  ): View {
    // Inflated without a parent, so the XML root's layout params are not used. Each tab starts in
    // the unselected style.
    val v = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_tab_shop_1, null)
    v.findViewById<TextView>(R.id.text)
        .apply {
          text = parent.context.getString(tab)
          setTextColor(0xFF939393.toInt())
          setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
        }
    return v
  }

  private fun changeTabSelect(tab: TabLayout.Tab?) {
    tab?.customView?.let {
      it.findViewById<TextView>(R.id.text)
          .apply {
            setTextColor(0xFF383939.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
            // Text size and colour change together, so the text view is redrawn.
            invalidate()
          }
      it.findViewById<View>(R.id.vIndicator).visibility = View.VISIBLE
    }
  }

  private fun changeTabNormal(tab: TabLayout.Tab?) {
    tab?.customView?.let {
      it.findViewById<TextView>(R.id.text)
          .apply {
            setTextColor(0xFF939393.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
            invalidate()
          }
      it.findViewById<View>(R.id.vIndicator).visibility = View.INVISIBLE
    }
  }
}

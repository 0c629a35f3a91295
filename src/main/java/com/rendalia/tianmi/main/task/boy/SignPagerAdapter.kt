/*
 * Builds a fresh SignCardView for each page from the list and today's sign day, and removes it
 * when the pager releases the page. set() swaps both and rebuilds every page.
 */
package com.rendalia.tianmi.main.task.boy

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.rendalia.tianmi.bean.SignRewardInfo
import com.rendalia.tianmi.main.task.widgets.SignCardView

/**
 * One card per sign-in day. Each page is tagged with its position, which the task page uses to
 * raise the current card above its neighbours.
 */
class SignPagerAdapter : PagerAdapter() {

    private val dataList = mutableListOf<SignRewardInfo>()
    /**
     * Passed to each card together with its reward.
     */
    private var todaySignDay = 1

    fun set(list: List<SignRewardInfo>?, todaySignDay: Int) {
        dataList.clear()
        dataList.addAll(list.orEmpty())
        this.todaySignDay = todaySignDay
        notifyDataSetChanged()
    }

    override fun getCount() = dataList.size

    /**
     * The page object is the card view itself.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = SignCardView(container.context)
        view.tag = position
        view.set(dataList[position], todaySignDay)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The object is always the view instantiateItem returned.
        container.removeView(`object` as View)
    }

    // Rebuilds all cards on a data change.
    override fun getItemPosition(`object`: Any) = POSITION_NONE
}

package com.rendalia.tianmi.main.home.tools

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.LayoutNavigation5Binding
import com.rendalia.tianmi.main.home.IndexController
import com.rendalia.tianmi.tools.Util

/**
 * The five-tab bar of the home screen. A tap on another tab goes to the listener, which moves the
 * pager; a tap on the selected tab scrolls its list back to the top when it can ("回到顶部").
 */
class NavigationLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    interface Callback {
        /**
         * Returns true when the click is consumed and the tab must not be selected.
         */
        fun onItemClick(position: Int): Boolean

        fun onItemClickAgain(position: Int)
    }

    private val binding = LayoutNavigation5Binding.inflate(LayoutInflater.from(context), this)

    private val tabs: List<View> = listOf(binding.vTabFirst, binding.vTabSecond, binding.vTabThird, binding.vTabFour, binding.vTabFive)
    private val icons: List<ImageView> = listOf(binding.vTabFirstIcon, binding.vTabSecondIcon, binding.vTabThirdIcon, binding.vTabFourIcon, binding.vTabFiveIcon)
    private val texts: List<TextView> = listOf(binding.vTabFirstText, binding.vTabSecondText, binding.vTabThirdText, binding.vTabFourText, binding.vTabFiveText)

    private var listener: Callback? = null
    private var selected = 0
    private var canFastScrollTop = false

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            select(position)
        }
    }

    init {
        binding.vTabThirdUnreadText.visibility = View.GONE
        binding.vTabFourUnreadPoint.visibility = View.GONE
        binding.vTabFourUnreadText.visibility = View.GONE
        binding.vTabFiveUnreadText.visibility = View.GONE
        binding.returnTop.visibility = View.GONE
        tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener { onTabClicked(index) }
        }
        binding.returnTop.setOnClickListener { onTabClicked(0) }
        IndexController.navigationFastScrollToTopHelper.listener = {
            canFastScrollTop = it
            updateReturnTop()
        }
        select(0)
    }

    fun setListener(listener: Callback?) {
        this.listener = listener
    }

    fun attach(viewPager: ViewPager) {
        viewPager.removeOnPageChangeListener(pageChangeListener)
        viewPager.addOnPageChangeListener(pageChangeListener)
        select(viewPager.currentItem)
    }

    fun select(position: Int) {
        if (position !in tabs.indices) return
        selected = position
        tabs.indices.forEach {
            val isSelected = it == position
            icons[it].isSelected = isSelected
            icons[it].alpha = if (isSelected) 1f else 0.5f
            texts[it].isSelected = isSelected
            texts[it].setTextColor(if (isSelected) Util.getColor(R.color.primary) else 0xFF999999.toInt())
        }
        updateReturnTop()
    }

    private fun onTabClicked(position: Int) {
        if (position == selected) {
            if (IndexController.navigationFastScrollToTopHelper.canFastScrollTop()) {
                IndexController.navigationFastScrollToTopHelper.fastScrollToTop()
            }
            listener?.onItemClickAgain(position)
            return
        }
        if (listener?.onItemClick(position) == true) return
        select(position)
    }

    /**
     * On the first tab the text turns into "回到顶部" while its list can scroll back.
     */
    private fun updateReturnTop() {
        val show = selected == 0 && canFastScrollTop
        binding.returnTop.visibility = if (show) View.VISIBLE else View.GONE
        texts[0].visibility = if (show) View.INVISIBLE else View.VISIBLE
    }
}

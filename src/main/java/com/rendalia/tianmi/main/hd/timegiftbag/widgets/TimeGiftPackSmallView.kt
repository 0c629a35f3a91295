/*
 * Shows each gift pack as a page in a ViewPager, with an indicator attached to the same pager.
 * initData replaces the source list, and the adapter then rebuilds every page. It also sizes the
 * indicator to the pack count. The close button only sets this view to GONE; initData changes the
 * pages and the indicator but not the view's own visibility.
 */
package com.rendalia.tianmi.main.hd.timegiftbag.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.rendalia.tianmi.bean.hd.TimeGiftPackBean
import com.rendalia.tianmi.databinding.TimeGiftpackSmallViewBinding
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * The small floating entry of the time-limited gift packs on the home screen: one page per pack,
 * with an indicator; the close button hides it until the packs change.
 */
class TimeGiftPackSmallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding = TimeGiftpackSmallViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The adapter reads this list for its count and its pages; replace it only through initData so
     * the adapter is notified.
     */
    private var packs: List<TimeGiftPackBean> = emptyList()

    private val adapter = object : PagerAdapter() {
        override fun getCount(): Int = packs.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = TimeGiftPackSmallItemView(container.context)
            // Each page is filled from its pack once, when it is created; a changed pack shows
            // only after the pages are rebuilt.
            item.initData(packs[position])
            container.addView(item, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return item
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        // Rebuilds every page when the packs change.
        override fun getItemPosition(obj: Any): Int = POSITION_NONE
    }

    init {
        binding.minWindowViewpager.adapter = adapter
        // The indicator is attached once here, so it follows page changes for every later list.
        binding.indicator.attach(binding.minWindowViewpager)
        binding.smallClose.setOnClickCallback {
            visibility = View.GONE
        }
    }

    fun initData(list: List<TimeGiftPackBean>) {
        packs = list
        adapter.notifyDataSetChanged()
        // The indicator size follows the pack count; with 3 packs it is set to 3.
        binding.indicator.set(list.size)
        // One pack, or none, hides the indicator; 2 or more show it.
        binding.indicator.visibility = if (list.size > 1) View.VISIBLE else View.GONE
    }
}

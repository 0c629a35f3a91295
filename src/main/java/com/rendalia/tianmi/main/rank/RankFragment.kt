/*
 * Shows the time-range child pages of one ranking type, taking the type id from its arguments and
 * the tab list from a RankTypeViewModel shared with the activity. When rankTabList emits, the
 * entry whose rankingId equals typeId supplies the child list, and the tab bar and pager are built
 * from it once per view. Pager scroll and select callbacks pass child ids to the view model for
 * colour blending and tab tracking, and displayingColor paints the autoColor background.
 * onDestroyView drops the binding and resets initialized, so a recreated view builds the pager
 * again.
 */
package com.rendalia.tianmi.main.rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.rank.RankChildInfo
import com.rendalia.tianmi.databinding.FragmentRankBinding
import com.rendalia.tianmi.main.rank.widgets.RankChildTabLayoutHelper
import com.rendalia.tianmi.tools.ViewUtil
import kotlin.math.min

class RankFragment : PureBaseFragment() {

    companion object {
        private const val EXTRA_TYPE_ID = "typeId"
        private const val EXTRA_BG_COLOR = "bgColor"
        private const val EXTRA_BG_URL = "bgUrl"

        /**
         * The three values are stored in the arguments Bundle under the companion keys and read
         * back later by the lazy properties.
         */
        fun newInstance(id: Int, bgUrl: String, bgColor: String): RankFragment {
            val fragment = RankFragment()
            val extras = Bundle()
            extras.putInt(EXTRA_TYPE_ID, id)
            extras.putString(EXTRA_BG_COLOR, bgColor)
            extras.putString(EXTRA_BG_URL, bgUrl)
            fragment.arguments = extras
            return fragment
        }
    }

    /**
     * Read once, on first access; the `!!` throws if arguments were never set, and a Bundle
     * without the key yields -1.
     */
    private val typeId: Int by lazy {
        arguments?.getInt(EXTRA_TYPE_ID, -1)!!
    }

    private val bgColor: String by lazy {
        arguments?.getString(EXTRA_BG_COLOR)!!
    }

    private val bgUrl: String by lazy {
        arguments?.getString(EXTRA_BG_URL)!!
    }

    private val viewModel: RankTypeViewModel by activityViewModels()

    /**
     * Makes setupViewPager build the adapter only once per view; onDestroyView sets it back to
     * false.
     */
    private var initialized = false

    private var innerBinding: FragmentRankBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the `!!` throws.
     */
    private val binding: FragmentRankBinding get() = innerBinding!!

    /**
     * The child list the pager was built with; the page callbacks map positions to rankingId
     * through it and ignore positions past its end.
     */
    private var dataList: List<RankChildInfo>? = null

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {

        override fun onPageSelected(position: Int) {
            val dataList = this@RankFragment.dataList ?: return
            if (position >= dataList.size) {
                return
            }
            val tabId = dataList[position].rankingId
            // Self and target are the same key here, so fraction 0 simply shows that page's stored
            // colour.
            viewModel.updateColorByChildPageSlide(typeId, tabId, typeId, tabId, 0f)
            viewModel.updateSelectedChildTab(typeId, tabId)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val dataList = this@RankFragment.dataList ?: return
            if (position >= dataList.size) {
                return
            }
            val fromTabId = dataList[position].rankingId
            // Blends from the current page toward the next one; on the last page min clamps to the
            // same entry, e.g. 3 pages at position 2 gives min(3, 2) = 2 for both ids.
            val toTabId = dataList[min(position + 1, dataList.size - 1)].rankingId
            viewModel.updateColorByChildPageSlide(typeId, fromTabId, typeId, toTabId, positionOffset)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuses a binding that still exists; otherwise it inflates without attaching, because the
        // fragment manager attaches the returned root.
        innerBinding = innerBinding ?: FragmentRankBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.systemWindowInsetsTop.observe(viewLifecycleOwner) { statusBarHeight ->
            val value = statusBarHeight / 2
            binding.fitsSys.setPadding(value, value, value, value)
        }

        viewModel.displayingColor.observe(viewLifecycleOwner) { color ->
            binding.autoColor.setBackgroundColor(color)
        }

        viewModel.rankTabList.observe(viewLifecycleOwner) { tabList ->
            val selectedTab = tabList.firstOrNull { it.rankingId == typeId }
            setupViewPager(selectedTab?.rankingRangeList)
        }
    }

    private fun setupViewPager(data: List<RankChildInfo>?) {
        if (data.isNullOrEmpty()) {
            return
        }
        // Only the first non-empty list for each view builds the pager, so later emissions of rankTabList leave
        // the adapter and listener as they are.
        if (initialized) {
            return
        }
        initialized = true
        dataList = data

        // 设置 排行时间类型栏
        RankChildTabLayoutHelper.setupCustomTab(binding.childTab, binding.viewPager, data)

        binding.viewPager.adapter = RankChildPagerAdapter(data, this, childFragmentManager)
        binding.viewPager.addOnPageChangeListener(pageListener)
        // Index 0 is the pager's starting page, so the view model records the same child that is
        // shown.
        val selectedIndex = 0 // 默认选择列表第一个选项
        viewModel.updateSelectedChildTab(typeId, data[selectedIndex].rankingId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before innerBinding is cleared, because binding throws once it is null.
        binding.viewPager.removeOnPageChangeListener(pageListener)
        innerBinding = null
        initialized = false
    }

}

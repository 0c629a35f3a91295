/*
 * Hosts the ranking screen. It asks RankTypeViewModel for the rank tabs and builds the tab strip
 * and pager from the first non-empty list. Page selection and scroll progress are forwarded to the
 * view model. The rule text the view model publishes decides whether the rule button shows and
 * what the dialog displays.
 */
package com.rendalia.tianmi.main.rank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.rank.RankTypeInfo
import com.rendalia.tianmi.databinding.ActivityRankBinding
import com.rendalia.tianmi.main.rank.widgets.RankRuleDialog
import com.rendalia.tianmi.main.rank.widgets.RankTypeTabLayoutHelper
import com.rendalia.tianmi.tools.ViewUtil

class RankActivity : PureBaseActivity() {

    companion object {
        fun start(context: Context?) {
            if (context == null) return
            context.startActivity(Intent(context, RankActivity::class.java))
        }
    }

    private val binding: ActivityRankBinding by lazy {
        ActivityRankBinding.inflate(layoutInflater)
    }
    /**
     * Makes setupViewPager run its setup only once, even if rankTabList emits again.
     */
    private var initialized = false

    private val viewModel: RankTypeViewModel by viewModels()

    private var currentPageRule: String? = null

    private var dataList: List<RankTypeInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Half of the top system inset becomes padding on all four sides; for example, a 48 px
        // inset gives 24 px on each side.
        ViewUtil.getSystemWindowInsetsTop().observe(this, Observer { top ->
            binding.fitsSys.setPadding(top / 2, top / 2, top / 2, top / 2)
        })

        ViewUtil.setOnClickCallback(binding.backEmpty) { finish() }
        ViewUtil.setOnClickCallback(binding.back) { finish() }

        ViewUtil.setOnClickCallback(binding.rule) { showRuleDialog() }

        // 观察 rank tabs 数据
        viewModel.rankTabList.observe(this, Observer { list ->
            setupViewPager(list)
        })

        // A null or empty rule hides the rule button. The value is cached so that showRuleDialog
        // can read it later.
        viewModel.selectedRuleString.observe(this, Observer {
            binding.rule.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            currentPageRule = it
        })

        viewModel.requestRankTabs()
    }

    private fun setupViewPager(data: List<RankTypeInfo>?) {
        if (data.isNullOrEmpty()) {
            return
        }

        if (initialized) return
        initialized = true

        // Read by pageListener, so page callbacks do nothing before this assignment.
        dataList = data

        binding.backEmpty.visibility = View.GONE

        RankTypeTabLayoutHelper.setupCustomTab(binding.tab, binding.viewPager, data)
        binding.viewPager.offscreenPageLimit = 3

        binding.viewPager.adapter = RankPagerAdapter(data, supportFragmentManager)

        binding.viewPager.addOnPageChangeListener(pageListener)

        // This later assignment wins, so five pages on each side of the current one stay alive.
        binding.viewPager.offscreenPageLimit = 5

        // The first type is selected explicitly because ViewPager does not report the initial page
        // through onPageSelected.
        viewModel.updateSelectedType(data[0].rankingId)
    }

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {

        override fun onPageSelected(position: Int) {
            dataList?.let {
                // Positions outside the list are ignored. On selection, the colour is pinned to
                // the chosen type with a zero offset.
                if (position >= it.size) return
                val currentType = it[position].rankingId
                viewModel.updateColorByTypePageSlide(currentType, currentType, 0f)
                viewModel.updateSelectedType(currentType)
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            dataList?.let {
                if (position >= it.size) return
                val fromType = it[position].rankingId
                // The next index is clamped to the last tab; for example, with 4 tabs, position 3
                // blends type 3 with itself.
                val toType = it[Math.min(position + 1, it.size - 1)].rankingId
                viewModel.updateColorByTypePageSlide(fromType, toType, positionOffset)
            }
        }
    }

    private fun showRuleDialog() {
        // No dialog opens until a rule has been received.
        currentPageRule ?: return

        RankRuleDialog.Builder(this)
                .setData(currentPageRule!!)
                .create().show()
    }
}

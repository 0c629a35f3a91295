/*
 * Shows the Double11 event screen by fetching Double11Info and filling header images, a rule panel
 * and a win-history panel from it. Two tab images switch between those panels. Pull-to-refresh
 * repeats the fetch. Server URLs override bundled mipmap images whenever they are non-empty, so
 * the screen renders defaults before the first response arrives. curPosition remembers the chosen
 * tab, so each fetch re-applies it.
 */
package com.rendalia.tianmi.main.hd.double11

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.hd.double11.Double11Info
import com.rendalia.tianmi.databinding.ActivityDouble11Binding
import com.rendalia.tianmi.main.hd.double11.widgets.Double11RuleLayout
import com.rendalia.tianmi.main.hd.double11.widgets.Double11WinHistoryLayout
import com.rendalia.tianmi.tools.NinePatchImageLoader
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load

class Double11Activity : PureBaseActivity() {
    companion object {
        fun start(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, Double11Activity::class.java))
        }
    }

    /**
     * Inflated on first access; onCreate reaches it first through setContentView, before any other
     * use.
     */
    private val binding: ActivityDouble11Binding by lazy {
        ActivityDouble11Binding.inflate(layoutInflater)
    }

    /**
     * Each panel is created once, added to its container in initViews and refilled by every
     * successful fetch.
     */
    private val double11RuleLayout: Double11RuleLayout by lazy { Double11RuleLayout(this) }
    private val double11WinHistoryLayout: Double11WinHistoryLayout by lazy { Double11WinHistoryLayout(this) }

    private var doubleInfo: Double11Info? = null
    /**
     * 0 selects the rule panel and 1 the win-history panel; these are the only values assigned.
     */
    private var curPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before initViews and the first fetch touch views through
        // binding.
        setContentView(binding.root)
        initViews()
        initClick()
        getDouble11Info()

        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener {
            getDouble11Info()
        }
    }


    private fun initViews() {
        binding.ruleLayout.addView(double11RuleLayout)
        binding.winLayout.addView(double11WinHistoryLayout)
    }

    private fun initClick() {
        ViewUtil.setOnClickCallback(binding.appBar.binding.back) {
            onBackPressed()
        }
        ViewUtil.setOnClickCallback(binding.tab1) {
            curPosition = 0
            updateTbs(curPosition)
        }
        ViewUtil.setOnClickCallback(binding.tab2) {
            curPosition = 1
            updateTbs(curPosition)
        }
    }

    /**
     * Each tab has a selected and an unselected image. For position 1, tab1 gets its unselected
     * image and tab2 its selected one; winLayout is shown and ruleLayout is hidden.
     */
    private fun updateTbs(position: Int) {
        if (position == 0) {
            // Before the first successful fetch doubleInfo is null, so the null-safe call yields
            // null and the bundled image is used.
            if (doubleInfo?.baseTab1Url.isNullOrEmpty()) {
                binding.tab1.load(R.mipmap.double11_tab1)
            } else {
                binding.tab1.load(doubleInfo?.baseTab1Url)
            }

            if (doubleInfo?.baseTab2UnUrl.isNullOrEmpty()) {
                binding.tab2.load(R.mipmap.double11_untab2)
            } else {
                binding.tab2.load(doubleInfo?.baseTab2UnUrl)
            }
        } else {
            if (doubleInfo?.baseTab1UnUrl.isNullOrEmpty()) {
                binding.tab1.load(R.mipmap.double11_untab1)
            } else {
                binding.tab1.load(doubleInfo?.baseTab1UnUrl)
            }

            if (doubleInfo?.baseTab2Url.isNullOrEmpty()) {
                binding.tab2.load(R.mipmap.double11_tab2)
            } else {
                binding.tab2.load(doubleInfo?.baseTab2Url)
            }
        }
        binding.ruleLayout.visibility = if (position == 0) View.VISIBLE else View.GONE
        binding.winLayout.visibility = if (position == 1) View.VISIBLE else View.GONE
    }

    private fun getDouble11Info() {
        // The spinner is set for both the first load and pull-to-refresh, and both callbacks clear
        // it.
        binding.refreshLayout.isRefreshing = true
        getApi2(this).getDouble11Info(object : ApiRespListener<Double11Info>() {
            override fun onSuccess(t: Double11Info) {
                doubleInfo = t
                double11Info(t)
                binding.refreshLayout.isRefreshing = false
            }

            // On failure doubleInfo and the views keep their previous contents; only the spinner
            // stops.
            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                binding.refreshLayout.isRefreshing = false
            }
        })
    }

    /**
     * Applies server-driven content and styling, each part falling back to bundled resources or
     * current values when its field is missing.
     */
    private fun double11Info(info: Double11Info) {
        Util.loadImageInfoV2(binding.topBackground, info.topImage)
        Util.loadImageInfoV2(binding.rewardImage, info.doubleGiftImage)
        Util.loadImageInfoV2(binding.probabilityImage, info.doubleProbabilityImage)
        double11RuleLayout.set(info.ruleImageUrl)
        double11WinHistoryLayout.set(info)


        if (info.baseTabBgUrl.isNullOrEmpty()) {
            binding.tabLayout.load(R.mipmap.double11_tab_bg)
        } else {
            binding.tabLayout.load(info.baseTabBgUrl)
        }

        val param = binding.rewardImage.layoutParams as ConstraintLayout.LayoutParams;
        // baseMarginTop is in dp and defaults to 285 when null; a value of 300 becomes
        // Util.dpToPx(300) pixels of top margin.
        param.topMargin = Util.dpToPx(info.baseMarginTop ?: 285);
        binding.rewardImage.layoutParams = param


        //标题
        if (!info.baseTitle.isNullOrEmpty()) {
            binding.appBar.binding.tvTitle.text = info.baseTitle
        }

        if (!info.baseBgColor.isNullOrEmpty()) {
            binding.root.setBackgroundColor(Util.getColor(info.baseBgColor!!))
        }

        if (!info.baseBgFrame9.isNullOrEmpty()) {
            NinePatchImageLoader.displayNinePatchBackground(info.baseBgFrame9!!, binding.itemLayout);
        }

        // Runs last so the tabs pick up any new URLs while keeping the user's current selection.
        updateTbs(curPosition)
    }
}

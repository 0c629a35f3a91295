/*
 * Shows one member's holiday-event detail page: a header, a reward panel and, for users whose
 * gender value is 2, a two-tab switch between rewards and rankings. refreshPage asks the two view
 * models, and for gender 2 seven rank repositories, to reload. The detail observer then feeds the
 * entry for memberId into the header, rank and reward views and restyles the page from
 * HDStyleHelper.hdStyle. A reload starts on create, on pull-to-refresh and on every local
 * broadcast with the refresh action. currentPos keeps the chosen tab, so restyling does not lose
 * the selection.
 */
package com.rendalia.tianmi.main.hd.guoqing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.databinding.ActivityGqHdDetailBinding
import com.rendalia.tianmi.main.hd.guoqing.home.NationalDayHomeActivity
import com.rendalia.tianmi.main.hd.guoqing.home.NationalDayHomeViewModel
import com.rendalia.tianmi.main.hd.guoqing.rank.GqGirlRankRepository
import com.rendalia.tianmi.main.hd.guoqing.rank.HDGQDetailRankLayout
import com.rendalia.tianmi.main.hd.guoqing.widgets.HDGQRewardLayout
import com.rendalia.tianmi.tools.NinePatchImageLoader
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

/**
 * 国庆活动详情页。
 */
class HDGQDetailActivity : PureBaseActivity() {

    companion object {
        /**
         * Does nothing if either argument is null; memberId is passed as the "memberId" extra that
         * the lazy memberId field reads back.
         */
        fun start(context: Context?, memberId: Int?) {
            if (context == null) return
            if (memberId == null) return
            val intent = Intent(context, HDGQDetailActivity::class.java)
            intent.putExtra("memberId", memberId)
            context.startActivity(intent)
        }
    }

    private val binding by lazy { ActivityGqHdDetailBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<HDGQViewModel>()
    private val nationalDayViewModel by viewModels<NationalDayHomeViewModel>()
    /**
     * Falls back to 0 when the extra is missing, so the page then looks up entry 0 in the detail
     * data.
     */
    private val memberId by lazy { intent.getIntExtra("memberId", 0) }
    private val tabIconBmp: Bitmap by lazy { BitmapFactory.decodeResource(Util.getAppContext().resources, R.mipmap.ic_launcher) }
    /**
     * Each panel is built once and reused: initialViews adds it to its container, and every detail
     * emission sends it new data.
     */
    private val hdgqRankItemLayout by lazy { HDGQDetailRankLayout(this) }
    private val hdgqRewardLayout by lazy { HDGQRewardLayout(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Registered on the app context, so the matching unregister in onDestroy must use the same
        // context. Any "com.rendalia.tianmi.HDRefreshInfo" broadcast reloads all data for this page.
        LocalBroadcastManager.getInstance(Util.getAppContext()).registerReceiver(receiver, IntentFilter("com.rendalia.tianmi.HDRefreshInfo"))
        initialViews()
        // Each emission is indexed by memberId for all three views, and restyling runs after the
        // data so the style is applied last.
        viewModel.detail.observe(this) {
            hdgqRankItemLayout.setData(it[memberId])
            binding.topLayout.setData(it[memberId])
            hdgqRewardLayout.setData(it[memberId], memberId, viewModel)
            //更新样式
            updateUIbyStyle()
        }
        nationalDayViewModel.nationalDayInfoBeanLiveData.observe(this) { nationalDayInfoBean ->
            //规则弹窗
            ViewUtil.load(binding.ruleContent, nationalDayInfoBean.ruleExplainImg)
            ViewUtil.load(binding.ruleTitle, nationalDayInfoBean.styleInfo?.ruleExplainTitle)
        }
        // Called after both observers are attached, so the first results reach the views.
        refreshPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the app context and the same lazy receiver instance that onCreate registered.
        LocalBroadcastManager.getInstance(Util.getAppContext()).unregisterReceiver(receiver)
    }

    /**
     * Created on first access, which is the registration in onCreate.
     */
    private val receiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                refreshPage()
            }
        }
    }

    private fun initialViews() {
        //前往cp列表
        ViewUtil.setOnClickCallback(binding.toCpList) {
            //前往cp列表
            NationalDayHomeActivity.start(it.context, memberId)
        }
        //下拉刷新
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        // The spinner is hidden at once rather than when the reload ends.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = false
            //刷新界面
            refreshPage()
        }
        //login gender
        if (Util.self().gender == 2) {
            updateSelected(0)
            binding.boyTabLayout.visibility = View.GONE
            binding.girlTabLayout.visibility = View.VISIBLE
            ViewUtil.setOnClickCallback(binding.girlTabLeft) {
                updateSelected(0)
            }
            ViewUtil.setOnClickCallback(binding.girlTabRight) {
                updateSelected(1)
            }
            binding.rewardLayout.addView(hdgqRewardLayout)
            binding.rankLayout.addView(hdgqRankItemLayout)
        } else {
            // Other users see only the reward panel and get no tab handlers.
            binding.boyTabLayout.visibility = View.VISIBLE
            binding.girlTabLayout.visibility = View.GONE
            binding.rewardLayout.addView(hdgqRewardLayout)
        }
    }

    /**
     * Switches panel visibility and swaps the selected and normal tab images. An image is loaded
     * only when the style gives a non-empty value; otherwise the previous image stays. Positions
     * other than 0 and 1 only update currentPos.
     */
    private fun updateSelected(pos: Int) {
        currentPos = pos
        if (pos == 0) {
            binding.rewardLayout.visibility = View.VISIBLE
            binding.rankLayout.visibility = View.GONE
            if (!HDStyleHelper.hdStyle?.tabLeftSelectedImage.isNullOrEmpty()) {
                ViewUtil.load(binding.girlTabLeft, HDStyleHelper.hdStyle?.tabLeftSelectedImage)
            }

            if (!HDStyleHelper.hdStyle?.tabRightNormalImage.isNullOrEmpty()) {
                ViewUtil.load(binding.girlTabRight, HDStyleHelper.hdStyle?.tabRightNormalImage)
            }

        } else if (pos == 1) {
            binding.rewardLayout.visibility = View.GONE
            binding.rankLayout.visibility = View.VISIBLE
            if (!HDStyleHelper.hdStyle?.tabLeftNormalImage.isNullOrEmpty()) {

                ViewUtil.load(binding.girlTabLeft, HDStyleHelper.hdStyle?.tabLeftNormalImage)
            }

            if (!HDStyleHelper.hdStyle?.tabRightSelectedImage.isNullOrEmpty()) {

                ViewUtil.load(binding.girlTabRight, HDStyleHelper.hdStyle?.tabRightSelectedImage)
            }

        }
    }

    /**
     * Public and safe to call repeatedly. Each call starts new loads whose results arrive through
     * the observers in onCreate. For gender 2 it requests rank types 1 through 7, one per ranking
     * list.
     */
    fun refreshPage() {
        //刷新国庆cp配置
        nationalDayViewModel.getCpFirstPage()
        //刷新详情页
        viewModel.requestGqInfoByMemberId(memberId)
        //刷新榜单
        if (Util.self().gender == 2) {
            for (rankType in 1..7) {
                GqGirlRankRepository.get(rankType).request()
            }
        }
    }

    //当前选中的tab，女-》0奖励，1日周月榜
    private var currentPos = 0

    private fun updateUIbyStyle() {
        // Runs first so that tab images follow the newly loaded style for the current tab.
        updateSelected(currentPos)
        //标题
        if (!HDStyleHelper.hdStyle?.pageTitle.isNullOrEmpty()) {
            binding.toolbar.binding.tvTitle.text = (HDStyleHelper.hdStyle?.pageTitle)
        }
        //前往cp列表按钮
        if (!HDStyleHelper.hdStyle?.hdHomeEnterImage.isNullOrEmpty()) {
            // Requests the button image as a 33 by 87 dp thumbnail.
            ViewUtil.loadThumbnails(binding.toCpList, HDStyleHelper.hdStyle?.hdHomeEnterImage, Util.dpToPx(33), Util.dpToPx(87))
        }

        //背景
        if (!HDStyleHelper.hdStyle?.baseBackgroundColor.isNullOrEmpty()) {
            // The guard has already made the color non-empty; the empty fallback only meets the
            // non-null parameter.
            binding.root.setBackgroundColor(Util.getColor(HDStyleHelper.hdStyle?.baseBackgroundColor ?: ""))
        }

        //main头部布局背景
        if (HDStyleHelper.hdStyle?.topImage != null) {
            binding.topLayout.setBackgroundImage(HDStyleHelper.hdStyle?.topImage)
        }

        // 整体框背景九宫格
        if (!HDStyleHelper.hdStyle?.frameBgInfo.isNullOrEmpty()) {
            // The same nine-patch frame is applied to both the content area and the rule panel.
            NinePatchImageLoader.displayNinePatchBackground(HDStyleHelper.hdStyle?.frameBgInfo ?: "", binding.contentBg)
            NinePatchImageLoader.displayNinePatchBackground(HDStyleHelper.hdStyle?.frameBgInfo ?: "", binding.ruleView)
        }
        if (!HDStyleHelper.hdStyle?.tabBg.isNullOrEmpty()) {
            NinePatchImageLoader.displayNinePatchBackground(HDStyleHelper.hdStyle?.tabBg ?: "", binding.girlTabLayout)
        }
        if (!HDStyleHelper.hdStyle?.taskRewardTitleImage.isNullOrEmpty()) {
            // The reward title image goes on the single-tab layout used by users other than gender
            // 2.
            ViewUtil.load(binding.boyTabLayout, HDStyleHelper.hdStyle?.taskRewardTitleImage)
        }

    }
}

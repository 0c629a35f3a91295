/*
 * Shows an event home screen whose look is driven by server data: requestData asks the view model
 * for the first page, and each NationalDayInfoBean emission is stored, applied to the views, and
 * followed by a CP list request for memberId. The CP list observer passes that list, together with
 * the stored bean, into nationalDayCpLayout. Two tabs share the position field: clicks change it,
 * and updateTbs swaps the tab images and shows either the reward layout or the CP layout.
 * Pull-to-refresh repeats requestData, and the loading LiveData drives the refresh spinner.
 */
package com.rendalia.tianmi.main.hd.guoqing.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.hd.nationalDay.NationalDayInfoBean
import com.rendalia.tianmi.databinding.ActivityNationaldayHomeBinding
import com.rendalia.tianmi.main.hd.guoqing.home.widgets.NationalDayCpLayout
import com.rendalia.tianmi.main.hd.guoqing.home.widgets.NationalDayRewardLayout
import com.rendalia.tianmi.tools.NinePatchImageLoader
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class NationalDayHomeActivity : PureBaseActivity() {

    private val binding by lazy { ActivityNationaldayHomeBinding.inflate(layoutInflater) }

    private val viewModel: NationalDayHomeViewModel by viewModels()

    /**
     * Falls back to 0 when the intent carries no memberId extra.
     */
    private val memberId by lazy { intent.getIntExtra(EXTRA_MEMBER_ID, 0) }

    /**
     * Null until the first info emission, so tab styling and the CP list see no style data before
     * then.
     */
    private var nationalDayInfoBean: NationalDayInfoBean? = null

    private val nationalDayCpLayout by lazy { NationalDayCpLayout(this) }

    private val nationalDayRewardLayout by lazy { NationalDayRewardLayout(this) }

    /**
     * 0 selects the reward tab and 1 the CP tab; setNationalDayInfoBean reads it so a data refresh
     * keeps the current tab selected.
     */
    private var position = 0

    companion object {
        private const val EXTRA_MEMBER_ID = "memberId"

        fun start(context: Context?, memberId: Int? = null) {
            // A null context makes start do nothing.
            context ?: return
            context.startActivity(
                Intent(context, NationalDayHomeActivity::class.java)
                    .putExtra(EXTRA_MEMBER_ID, memberId)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // prepare returns true on every path, even when it has called finish(), so setup always
        // continues here.
        if (!prepare(savedInstanceState)) return
        setContentView(binding.root)
        initViews()
        initClick()
        // Every info update, including those from pull-to-refresh, fires a new CP list request
        // with true and the member id.
        viewModel.nationalDayInfoBeanLiveData.observe(this) {
            nationalDayInfoBean = it
            setNationalDayInfoBean(it)
            viewModel.getZqCpList(true, memberId)
        }
        // Uses whatever bean is stored when the list arrives; a list that comes before any info
        // gets null.
        viewModel.nationalDayCpBeanListCall.observe(this) { data ->
            nationalDayCpLayout.setCpList(data, nationalDayInfoBean)
        }
        viewModel.loading.observe(this) { status ->
            binding.refreshLayout.isRefreshing = status.isRefreshing
        }
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener {
            requestData()
        }
        requestData()
    }

    private fun requestData() {
        viewModel.getCpFirstPage()
    }

    private fun setNationalDayInfoBean(
        nationalDayInfoBean: NationalDayInfoBean,
    ) {
        Util.loadImageInfoV2(binding.topBackground, nationalDayInfoBean.topImage)
        ViewUtil.load(binding.ruleContent, nationalDayInfoBean.ruleExplainImg)
        // A null awardExplainImg leaves the reward layout unset, while the later styling steps
        // still run.
        nationalDayInfoBean.awardExplainImg?.let { nationalDayRewardLayout.set(it) }

        // isNullOrEmpty covers both a missing styleInfo and an empty tabBg, and either case loads
        // the bundled tab background.
        if (nationalDayInfoBean.styleInfo?.tabBg.isNullOrEmpty()) {
            ViewUtil.load(binding.tabLayout, R.drawable.guoqing_tab_bg)
        } else {
            ViewUtil.load(binding.tabLayout, nationalDayInfoBean.styleInfo?.tabBg)
        }

        ViewUtil.load(binding.ruleTitle, nationalDayInfoBean.styleInfo?.ruleExplainTitle)
        binding.appBar.binding.tvTitle.text = nationalDayInfoBean.styleInfo?.pageTitle

        binding.itemLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // When styleInfo or marginBgTop is missing, the default of 309 dp is converted to
            // pixels.
            topMargin = Util.dpToPx(nationalDayInfoBean.styleInfo?.marginBgTop ?: 309)
        }

        // Plain let rather than ?.let, so a null frame reaches the block and the else branch gives
        // both views the bundled item background.
        nationalDayInfoBean.styleInfo?.frameBgInfo.let {
            if (!it.isNullOrEmpty()) {
                NinePatchImageLoader.displayNinePatchBackground(it, binding.ruleView)
                NinePatchImageLoader.displayNinePatchBackground(it, binding.itemLayout)

            } else {
                binding.ruleView.background = Util.getDrawable(R.drawable.guoqing_item_bg)
                binding.itemLayout.background = Util.getDrawable(R.drawable.guoqing_item_bg)
            }
        }

        // There is no else branch, so a missing or empty color leaves the root background as it
        // was.
        nationalDayInfoBean.styleInfo?.baseBackgroundColor.let {
            if (!it.isNullOrEmpty()) {
                binding.root.setBackgroundColor(Util.getColor(it))
            }
        }

        // Re-applies the tab images with the new style while keeping the selected tab.
        updateTbs(position)
    }

    private fun initViews() {
        binding.rewardLayout.addView(nationalDayRewardLayout)
        binding.cpLayout.addView(nationalDayCpLayout)
    }

    private fun initClick() {
        ViewUtil.setOnClickCallback(binding.appBar.binding.back) {
            onBackPressed()
        }
        ViewUtil.setOnClickCallback(binding.tab1) {
            position = 0
            updateTbs(position)
        }
        ViewUtil.setOnClickCallback(binding.tab2) {
            position = 1
            updateTbs(position)
        }
    }

    /**
     * Shows the selected image on the active tab and the unselected image on the other, with
     * bundled mipmaps as fallbacks. For example, position 1 gives tab1 tab1Image or the reward
     * untab icon, and tab2 tab2selectImage or the CP tab icon.
     */
    private fun updateTbs(position: Int) {
        if (position == 0) {
            nationalDayInfoBean?.styleInfo?.tab1selectImage.let {
                if (it.isNullOrEmpty()) {
                    ViewUtil.load(binding.tab1, R.mipmap.guoqing_reward_tab_icon)
                } else {
                    ViewUtil.load(binding.tab1, it)
                }
            }

            nationalDayInfoBean?.styleInfo?.tab2Image.let {
                if (it.isNullOrEmpty()) {
                    ViewUtil.load(binding.tab2, R.mipmap.guoqing_cp_untab_icon)
                } else {
                    ViewUtil.load(binding.tab2, it)
                }
            }
        } else {

            nationalDayInfoBean?.styleInfo?.tab1Image.let {
                if (it.isNullOrEmpty()) {
                    ViewUtil.load(binding.tab1, R.mipmap.guoqing_reward_untab_icon)
                } else {
                    ViewUtil.load(binding.tab1, it)
                }
            }

            nationalDayInfoBean?.styleInfo?.tab2selectImage.let {
                if (it.isNullOrEmpty()) {
                    ViewUtil.load(binding.tab2, R.mipmap.guoqing_cp_tab_icon)
                } else {
                    ViewUtil.load(binding.tab2, it)
                }
            }
        }

        // Only 0 shows the reward layout and only 1 shows the CP layout; the click handlers set
        // nothing else.
        binding.rewardLayout.visibility = if (position == 0) View.VISIBLE else View.GONE
        binding.cpLayout.visibility = if (position == 1) View.VISIBLE else View.GONE
    }

    private fun prepare(savedInstanceState: Bundle?): Boolean {
        if (savedInstanceState != null) {
            // When a positive saveUserId was saved, this instance finishes, but prepare still
            // returns true.
            val saveUserId = savedInstanceState.getInt("saveUserId", -1)
            if (saveUserId > 0) {
                finish()
            }
        }
        // Keep only the two most recent instances of this screen in the stack
        val activityList = Activities.get().getActivityList(this.javaClass)
        // With four instances, more is 2, so entries 0 and 1 of the list finish after their
        // transitions. With two or fewer, nothing finishes.
        val more = activityList.size - 2
        if (more > 0) {
            for (i in 0 until more) {
                activityList[i].finishAfterTransition()
            }
        }
        return true
    }
}

/*
 * Shows a daily sign-in section (a card carousel plus a five-column grid) above a task list, and
 * sends task taps on to other screens. onCreate asks the view model for sign data, wires the views
 * and clicks, and then observes three sources: TaskController.boyTaskList fills the list,
 * signSuccesInfo opens a one-shot dialog, and info drives set(). The info observer stores
 * signRewardInfo and todaySignDay before calling set(), because set() reads todaySignDay to pick
 * the carousel page. The task list is re-requested on every onResume, and the sign data again
 * after the SVIP screen returns.
 */
package com.rendalia.tianmi.main.task.boy

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.SignRewardRespInfo
import com.rendalia.tianmi.bean.task.TaskDetalisBean
import com.rendalia.tianmi.databinding.ActivityTaskV2Binding
import com.rendalia.tianmi.main.authv2.RealPersonAuthActivity
import com.rendalia.tianmi.main.dynamic.publish.DynamicPublishActivity
import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.personal.edit.UserEditActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.album.NewAlbumEditActivity
import com.rendalia.tianmi.main.personal.settings.main.AccountBindPhoneActivity
import com.rendalia.tianmi.main.personal.voicesign.VoiceSignatureActivity
import com.rendalia.tianmi.main.signv2.SignSuccessDialog
import com.rendalia.tianmi.main.signv2.widgets.SignContentAdapter
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.task.TaskAdapter
import com.rendalia.tianmi.main.task.TaskController
import com.rendalia.tianmi.main.task.widgets.SignCardTransformer
import com.rendalia.tianmi.main.vips.svip.SVipDetailsActivity
import com.rendalia.tianmi.main.wallet.recharge.RechargeActivity
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.Util.Companion.appContext
import com.rendalia.tianmi.tools.Util.Companion.self
import com.rendalia.tianmi.tools.Util.Companion.showToast
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.room.TpCenter

class BoyTaskV2Activity : PureBaseActivity() {
    private val binding by lazy {
        ActivityTaskV2Binding.inflate(
            layoutInflater
        )
    }
    /**
     * Obtained with viewModels(), so it is scoped to this activity and outlives configuration
     * changes; its LiveData are the only source of sign data here.
     */
    private val viewModel: BoyTaskV2ViewModel by viewModels()
    private val adapter by lazy { TaskAdapter() }
    private val signPagerAdapter by lazy { SignPagerAdapter() }
    private val signContentAdapter by lazy { SignContentAdapter() }
    /**
     * Written only by the info observer; todaySignDay falls back to 1 when the response has no
     * value.
     */
    private var signRewardInfo: SignRewardRespInfo? = null
    private var todaySignDay = 1
    /**
     * 100dp in pixels: the scroll distance over which pageBg fades in, e.g. a scroll of half this
     * distance gives alpha 0.5.
     */
    private val edge by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, appContext.resources.displayMetrics).toInt()
    }
    /**
     * 316dp in pixels, the reference width that the carousel side padding is scaled against;
     * unlike edge it is computed when the activity is constructed.
     */
    private val baseWidth =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 316f, appContext.resources.displayMetrics)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // touch the lazy launcher so it is registered before the activity is started
        svipResultLauncher.toString()
        ViewUtil.systemWindowInsetsTop.observe(this) {
            // Half of the top system inset is applied to all four sides of fitsSys.
            val padding = it / 2
            binding.fitsSys.setPadding(padding, padding, padding, padding)
        }

        // Requested before the observers attach; LiveData hands the latest value to an observer
        // when it subscribes, so an early result is not lost.
        viewModel.requestSignList()
        initViews()
        initClick()
        TaskController.boyTaskList.observe(this) {
            // listOfNotNull drops absent sections, so the list holds zero to two entries, new
            // mission before common mission.
            adapter.set(listOfNotNull(it.newMission, it.commMission))
        }
        viewModel.signSuccesInfo.observe(this) {
            if (it != null) {
                SignSuccessDialog(this).show(it)
                // Clearing the value keeps the dialog from reappearing when the observer
                // re-subscribes, for example after rotation; the null this emits is skipped by the
                // check above.
                viewModel.signSuccesInfo.value = null
            }
        }
        viewModel.info.observe(this) {
            signRewardInfo = it
            todaySignDay = signRewardInfo?.todaySignDay ?: 1
            // The whole sign layout is shown only when isShowSign is exactly 1.
            binding.userSignViewLayout.visibility = if (it.isShowSign != 1) View.GONE else View.VISIBLE
            set(it)
        }
    }

    private fun initViews() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.recyclerView.context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        // The list sits inside scrollView, so the outer NestedScrollView does all the scrolling.
        binding.recyclerView.isNestedScrollingEnabled = false
        adapter.setListener(::itemClick)

        binding.signRecyclerView.layoutManager = GridLayoutManager(this, 5)
        binding.signRecyclerView.adapter = signContentAdapter

        binding.cardViewPager.adapter = signPagerAdapter
        // Keeps three pages on each side attached, so the transformer and translationZ can act on
        // neighbouring cards.
        binding.cardViewPager.offscreenPageLimit = 3
        // Posted so the pager has been laid out and width is known. Side padding is width /
        // baseWidth × 93.5dp; a pager twice the reference width gets 187dp on each side.
        binding.cardViewPager.post {
            val padding = with(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                binding.cardViewPager.width / baseWidth * 93.5f,
                appContext.resources.displayMetrics
            )) {
                toInt()
            }
            binding.cardViewPager.setPadding(padding, 0, padding, 0)
        }
        binding.cardViewPager.setPageTransformer(false, SignCardTransformer())
        binding.cardViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateViewPagerTranslationZ()
            }
        })
        // bg scrolls in step with the content, and pageBg's alpha rises from 0 at the top in
        // proportion to scrollY / edge.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.bg.scrollY = scrollY
            binding.pageBg.alpha = scrollY / edge.toFloat()
        })
    }

    private fun initClick() {
        binding.signButton.setOnClickCallback { viewModel.requestSubmit() }
        binding.backIv.setOnClickCallback { onBackPressed() }
        binding.svipTextButton.setOnClickCallback {
            svipResultLauncher.launch(SVipDetailsActivity.launcherStart(this, "BoyTask"))
        }
    }

    /**
     * Lazy, so onCreate touches it to register it before STARTED, as registerForActivityResult
     * requires. Any result, whatever its code, triggers a fresh sign-list request.
     */
    private val svipResultLauncher: ActivityResultLauncher<Intent> by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.requestSignList()
        }
    }

    /**
     * Only the child whose tag equals currentItem gets translationZ 100; the others get 0, so the
     * selected card draws above the cards that overlap it.
     */
    private fun updateViewPagerTranslationZ() {
        for (index in 0 until binding.cardViewPager.childCount) {
            val child = binding.cardViewPager.getChildAt(index)
            child.translationZ = if (child.tag == binding.cardViewPager.currentItem) 100f else 0f
        }
    }

    private fun set(info: SignRewardRespInfo) {
        binding.apply {
            signTopTip.text = info.signRewardTopTip
            signDownTip.text = info.signRewardDownTip
            svipTextButton.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            // The SVIP link is hidden only when vipFlag is 2 and freeVip is not 1.
            svipTextButton.visibility = if (self().vipFlag == 2 && self().freeVip != 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // todaySignFlag 0 means not yet signed; any other value shows the signed state and
            // disables the button.
            when (info.todaySignFlag) {
                0 -> {
                    // This check needs freeVip == 0, while the link visibility above tests freeVip
                    // != 1.
                    if (self().vipFlag == 2 && self().freeVip == 0) {
                        signButton.background = Util.getDrawable(R.mipmap.svip_sign_bg)
                        signButton.setTextColor(0xFF38394A.toInt())
                        signButton.text = "SVIP专属签到"
                    } else {
                        this.signButton.background = Util.getDrawable(R.drawable.sign_un_button)
                        signButton.setTextColor(0xFFFFFFFF.toInt())
                        signButton.text = "立即签到"
                    }
                }
                else -> {
                    signButton.text = "已签到"
                    signButton.background = Util.getDrawable(R.drawable.sign_button)
                    signButton.setTextColor(0xFFFFFFFF.toInt())
                    signButton.isEnabled = false
                }
            }
            signContentAdapter.set(info.signAwardList)
            signContentAdapter.setTodaySignDay(info.todaySignDay ?: 1)
            // Picks the page to centre. Day 1 gives 0; day 4 of 7 gives 3; day 7 of 7 (or later)
            // gives 5, one page before today's.
            var realCurrentItem = todaySignDay
            if (realCurrentItem > 1) {
                if (realCurrentItem >= (info.signAwardList?.size ?: 0)) {
                    realCurrentItem = todaySignDay - 2
                } else realCurrentItem = todaySignDay - 1

            }
            // The pager first jumps one page ahead. After the adapter gets the list, it
            // smooth-scrolls back to realCurrentItem, so every update animates one step.
            cardViewPager.currentItem = realCurrentItem + 1
            signPagerAdapter.set(info.signAwardList, todaySignDay)
            cardViewPager.setCurrentItem(realCurrentItem, true)
        }
    }

    /**
     * Registered as the list adapter's listener. Only BOY_ITEM_CLICK is handled; other actions do
     * nothing.
     */
    fun itemClick(action: String?, item: Any?) {
        when (action) {
            "BOY_ITEM_CLICK" -> {
                val task = item as? TaskDetalisBean
                // Flag 0 claims the reward and 3 does nothing. Any other flag, including null from
                // a missing or non-TaskDetalisBean item, goes to navigation; a null task ends in
                // the default explore branch.
                when (task?.missionFlag) {
                    0 -> {
                        // task cannot be null here, because a null task gives a null missionFlag,
                        // not 0.
                        TaskController.receiveReward(task!!.missionRecordId)
                    }
                    3 -> {
                    }
                    else -> {
                        // The busy checks run in order (call, room, live); the first one that is
                        // busy shows its toast and ends the method without navigating.
                        if (T1v1Controller.isBusy()) {
                            showToast("您正在通话中...")
                            return
                        }

                        if (TpCenter.isBusy()) {
                            showToast("您正在房间内...")
                            return
                        }

                        if (LiveController.isBusy()) {
                            showToast("您正在观看直播....")
                            return
                        }
                        when (task?.jumpOperation) {
                            "editInformation" -> { //完善资料
                                UserEditActivity.start(this)
                            }
                            "editAlbum" -> { //编辑相册
                                NewAlbumEditActivity.start(this, self().id, self().nickName)
                            }
                            "bindPhone" -> { //绑定手机
                                AccountBindPhoneActivity.start(this, true)
                            }
                            "realPerson" -> { //完成实人
                                RealPersonAuthActivity.to(this)
                            }
                            "messagePage" -> { //聊天
                                // The page index, and for some targets an item index, is posted
                                // before IndexActivity is started.
                                TaskController.postPageIndex(3)
                                IndexActivity.start(this)
                            }
                            "dynamicListPage" -> { //广场动态
                                TaskController.postPageIndex(1)
                                IndexActivity.start(this)
                            }
                            "createVoiceSign" -> { //录制语音签名
                                VoiceSignatureActivity.start(this)
                            }
                            "createDynamic" -> {
                                DynamicPublishActivity.start(this)
                            }
                            "recommendPage" -> { //推荐发现
                                TaskController.postPageIndex(0)
                                TaskController.postItemIndex(R.string.explore)
                                IndexActivity.start(this)
                            }
                            "premiumPage" -> { //精选
                                TaskController.postPageIndex(0)
                                TaskController.postItemIndex(R.string.best)
                                IndexActivity.start(this)
                            }
                            "livePage" -> { //语音房
                                TaskController.postPageIndex(1)
                                IndexActivity.start(this)
                            }
                            "rechargePage" -> { //引导充值
                                RechargeActivity.to(this)
                            }
                            else -> {
                                // Unknown or null operations go the same way as recommendPage:
                                // page 0 with the explore item.
                                TaskController.postPageIndex(0)
                                TaskController.postItemIndex(R.string.explore)
                                IndexActivity.start(this)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen returns to the foreground, so progress made on other screens
        // shows up through the boyTaskList observer.
        TaskController.reqTaskList()
    }

    companion object {
        /**
         * refer is sent only to the uiEnterBoyTask analytics event; the Intent carries no extras.
         */
        fun start(context: Context, refer: String) {
            DataRangerHelper.analytics("uiEnterBoyTask", mutableMapOf<String, Any>().also {
                it["refer"] = refer
            })
            context.startActivity(
                Intent(
                    context,
                    BoyTaskV2Activity::class.java
                )
            )
        }
    }
}

/*
 * Shows the user's task list, a daily sign-in strip and a VIP free-video-ticket row, all driven by
 * LiveData from TaskController and SignRewardController. onResume asks both controllers to
 * refresh, and the observers registered in onCreate redraw the adapters and buttons whenever new
 * values arrive. The fields signRewardInfo and signed keep the last sign-in state, so the click
 * handlers can choose between sending a request and opening another screen. Task taps go through
 * itemClick, which either claims a reward or routes to another activity once the call, room and
 * live busy checks pass.
 */
package com.rendalia.tianmi.main.task.boy

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.SignRewardInfo
import com.rendalia.tianmi.bean.SignRewardRespInfo
import com.rendalia.tianmi.bean.task.TaskDetalisBean
import com.rendalia.tianmi.databinding.LayoutBoyTaskBinding
import com.rendalia.tianmi.main.dynamic.publish.DynamicPublishActivity
import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.main.home.widgets.UserSignInAdapter
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.personal.edit.UserEditActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.album.NewAlbumEditActivity
import com.rendalia.tianmi.main.personal.settings.main.AccountBindPhoneActivity
import com.rendalia.tianmi.main.personal.voicesign.VoiceSignatureActivity
import com.rendalia.tianmi.main.signreward.SignRewardController
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.task.TaskAdapter
import com.rendalia.tianmi.main.task.TaskController
import com.rendalia.tianmi.main.vips.vip.VipActivity
import com.rendalia.tianmi.main.wallet.recharge.RechargeActivity
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.widgets.dialog.AlertDialog

@Deprecated("统一用新样式 老的废弃")
class BoyTaskActivity : PureBaseActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later
     * binding access reuses the same view tree.
     */
    private val binding: LayoutBoyTaskBinding by lazy { LayoutBoyTaskBinding.inflate(layoutInflater) }
    private val adapter: TaskAdapter by lazy { TaskAdapter() }
    private val userSignInAdapter: UserSignInAdapter by lazy { UserSignInAdapter() }
    /**
     * Null until SignRewardController.info first emits, so the VIP button click does nothing
     * before that.
     */
    private var signRewardInfo: SignRewardRespInfo? = null
    /**
     * Written only by updateTodaySignFlag; it stops the sign button from submitting again once
     * today's sign-in is recorded.
     */
    private var signed: Boolean = false
    // 页面背景渐变到完全不透明所需的滚动距离
    private val edge: Int by lazy { (Resources.getSystem().displayMetrics.density * 100).toInt() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The top inset is halved and applied as padding on all four sides of fitsSys.
        ViewUtil.systemWindowInsetsTop.observe(this) {
            val top = it / 2
            binding.fitsSys.setPadding(top, top, top, top)
        }


        ViewUtil.setOnClickCallback(binding.backIv) { finish() }

        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.recyclerView.context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        // Nested scrolling is turned off so the outer NestedScrollView, whose listener drives the
        // background effect below, receives the scroll.
        binding.recyclerView.isNestedScrollingEnabled = false

        TaskController.boyTaskList.observe(this) {
            // listOfNotNull drops a missing section, so the list holds zero, one or two entries,
            // with the new mission first.
            adapter.set(listOfNotNull(it.newMission, it.commMission))
        }

        adapter.listener = ::itemClick

        binding.signRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.signRecyclerView.adapter = userSignInAdapter

        ViewUtil.setOnClickCallback(binding.signSendTv) {
            // Only submits; the button changes only after info re-emits with a new todaySignFlag.
            if (!signed) {
                SignRewardController.requestSubmit()
            }
        }
        binding.dayTiandouCount.text = "每天领甜豆"

        SignRewardController.info.observe(this) {
            signRewardInfo = it

            //更新签到数量
            updateSignNum(it.continuationSignDays ?: 0, it.signAwardList?.size ?: 0)
            // Only a value of exactly 1 shows the strip; 0, other numbers or null hide it.
            if (it.isShowSign == 1) {
                binding.userSignViewLayout.visibility = View.VISIBLE
            } else {
                binding.userSignViewLayout.visibility = View.GONE
            }
            //更新今天是否签到 赋值签到按钮
            updateTodaySignFlag(it.todaySignFlag ?: 0)
            //是否开通了此处需要判断免费可见视频的赠送
            updateVipFlag(it)
        }

        SignRewardController.dataList.observe(this) {
            set(it)
        }

        ViewUtil.setOnClickCallback(binding.vipconfirm) { view ->
            signRewardInfo?.let {
                // Uses the same expiry test as updateVipFlag: an expiry of 0 or one in the past
                // opens the VIP purchase screen. An active VIP claims only when todayVipSignFlag
                // is 0, and any other flag does nothing.
                if (it.vipExpireTime == 0L || it.vipExpireTime < System.currentTimeMillis()) {
                    //跳转到VIP开通界面
                    VipActivity.start(view.context)
                } else if (it.todayVipSignFlag == 0) {
                    //请求接口领取奖励
                    SignRewardController.receiveVideoTicket()
                }
            }
        }

        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.bg.scrollY = scrollY
            binding.pageBg.alpha = scrollY / edge.toFloat()
        })
    }

    private fun showUpdatePhone() {
        AlertDialog.Builder(this)
            .setTitle("绑定手机后，才能领签到奖励哦~")
            .setCancelable(false)
            .setNegativeButton("取消") { _, _ -> }
            .setPositiveButton("去绑定") { _, _ -> AccountBindPhoneActivity.start(this@BoyTaskActivity, true) }
            .create()
            .show()
    }

    private fun updateSignNum(signDay: Int, totalSignDays: Int) {
        userSignInAdapter.setSignedDayNum(signDay, totalSignDays)
    }

    /**
     * Any non-zero flag counts as signed. The result is also passed to the adapter so the day
     * cells match the button.
     */
    private fun updateTodaySignFlag(todaySignFlag: Int) {
        if (todaySignFlag == 0) {//未签到
            binding.signSendTv.background = getDrawable(R.drawable.user_signin_ff5475_16)
            binding.signSendTv.text = "签到"
            signed = false
        } else {
            binding.signSendTv.background = getDrawable(R.drawable.user_signin_dcdcdc_16)
            binding.signSendTv.text = "已签到"
            signed = true
        }
        userSignInAdapter.setSigned(signed)
    }

    private fun updateVipFlag(info: SignRewardRespInfo) {
        // noVip is true when the expiry is 0 or earlier than now. For example, an expiry one hour
        // ahead gives noVip = false.
        val noVip = !(info.vipExpireTime != 0L && info.vipExpireTime >= System.currentTimeMillis())

        // With the buy entrance disabled, the row is shown only to active VIPs; with it enabled,
        // visibility is left as it is.
        if(!AppConfigs.get().vipBuyEntranceEnable){
            binding.vipLayout.visibility =  (if (!noVip) View.VISIBLE else View.GONE)
        }
        // Non-VIP users see an enabled-looking "领取" button, but the click handler sends them to
        // VipActivity instead of claiming.
        if (noVip) {

            binding.vipconfirm.background = getDrawable(R.drawable.boy_task_vip_button)
            binding.vipconfirm.text = "领取"


            binding.vipRewardIcon.visibility = View.GONE
            binding.vipRewardIcon2.visibility = View.VISIBLE
            binding.vipReward1.text = "免费视频券"
            binding.vipReward2.text = "限“VIP”领取"
            return
        }
        binding.vipReward1.text = "免费视频券 x2"
        binding.vipReward2.text = "限“VIP”领取"

        binding.vipRewardIcon.visibility = View.VISIBLE
        binding.vipRewardIcon2.visibility = View.GONE

        //开通了VIP 判断今天是否领取
        when (info.todayVipSignFlag) {
            1 -> {
                binding.vipconfirm.background = getDrawable(R.drawable.f1caba_16)
                binding.vipconfirm.text = "已领取"
                binding.vipconfirm.isEnabled = false
            }
            0 -> {
                binding.vipconfirm.background = getDrawable(R.drawable.boy_task_vip_button)
                binding.vipconfirm.text = "领取"
                binding.vipconfirm.isEnabled = true
            }
        }
    }

    private fun set(sourceList: List<SignRewardInfo>) {
        userSignInAdapter.set(sourceList)
    }

    /**
     * Both lists are requested again on every resume, so returning from a task screen shows the
     * updated progress and sign-in state.
     */
    override fun onResume() {
        super.onResume()
        SignRewardController.requestSignList()
        TaskController.reqTaskList()
    }

    private fun itemClick(action: String, item: Any?) {
        when (action) {
            "BOY_ITEM_CLICK" -> {
                // An item that is not a TaskDetalisBean becomes null. Its missionFlag is then null
                // and falls to the else branch, where a null jumpOperation ends in the default
                // explore route.
                val task = if (item is TaskDetalisBean) item else null
                when (task?.missionFlag) {
                    // Flag 0 claims the reward by missionRecordId, flag 3 is ignored, and every
                    // other flag, null included, navigates.
                    0 -> task?.let {
                        TaskController.receiveReward(it.missionRecordId)
                    }

                    3 -> Unit
                    else -> {

                        // The checks run in order (1v1 call, room, live), and the first busy one
                        // shows a toast and blocks navigation.
                        if(T1v1Controller.isBusy()){
                            Util.showToast("您正在1v1视频通话....")
                        }else if(TpCenter.isBusy()){
                            Util.showToast("您正在房间内...")
                        }else if(LiveController.isBusy()){
                            Util.showToast("您正在观看直播....")
                        }else{
                            when (task?.jumpOperation) {
                                "recommendPage" -> {
                                    // Page and sub-item indexes are posted to TaskController
                                    // before IndexActivity starts, for that screen to select the
                                    // matching tab.
                                    TaskController.postPageIndex(0)
                                    TaskController.postItemIndex(R.string.explore)
                                    IndexActivity.start(this)
                                }
                                "premiumPage" -> {
                                    TaskController.postPageIndex(0)
                                    TaskController.postItemIndex(R.string.best)
                                    IndexActivity.start(this)
                                }
                                "livePage" -> {
                                    // Index 1 is used both here and for dynamicListPage, so those
                                    // two jump operations open the same IndexActivity page.
                                    TaskController.postPageIndex(1)
                                    IndexActivity.start(this)
                                }
                                "createDynamic" -> {
                                    DynamicPublishActivity.start(this)
                                }
                                "dynamicListPage" -> {
                                    TaskController.postPageIndex(1)
                                    IndexActivity.start(this)
                                }
                                "createVoiceSign" -> {
                                    VoiceSignatureActivity.start(this)
                                }
                                "editAlbum" -> {
                                    NewAlbumEditActivity.start(this, Util.self().id, Util.self().nickName)
                                }
                                "editInformation" -> {
                                    UserEditActivity.start(this)
                                }
                                "bindPhone" -> {
                                    AccountBindPhoneActivity.start(this,true)
                                }
                                "messagePage" -> {
                                    TaskController.postPageIndex(3)
                                    IndexActivity.start(this)
                                }
                                "rechargePage" -> {
                                    RechargeActivity.to(this)
                                }

                                else -> {
                                    // An unknown or null jumpOperation takes the same route as
                                    // recommendPage.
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
    }

    companion object {

        fun start(context: Context, refer: String) {
            // The refer value is sent only to analytics; the Intent carries no extras.
            DataRangerHelper.analytics("uiEnterBoyTask", hashMapOf("refer" to refer))

            context.startActivity(Intent(context, BoyTaskActivity::class.java))
        }
    }
}

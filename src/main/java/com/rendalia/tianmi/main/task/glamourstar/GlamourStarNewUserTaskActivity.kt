/*
 * Shows the new-anchor task screen: banner images, a privilege list, a task list with reward
 * claiming, and a countdown to the bean's expiration time. onCreate requests data from
 * GlamourStartTaskViewModel and observes it. Each emitted bean is stored and passed to set(),
 * which fills the images and adapters and starts the countdown. The countdown shows days, hours
 * and minutes, then posts a message one minute later to countDownHandler, which repeats this while
 * time remains.
 */
package com.rendalia.tianmi.main.task.glamourstar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.glamourstar.GlamourStarNewAnchorBean
import com.rendalia.tianmi.databinding.ActivityGlamourStartNewUserTaskBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

/**
 * 萌新主播任务界面
 */
class GlamourStarNewUserTaskActivity : PureBaseActivity() {

    private val binding by lazy {
        ActivityGlamourStartNewUserTaskBinding.inflate(layoutInflater)
    }
    private val glamourStartTaskViewModel: GlamourStartTaskViewModel by viewModels()

    private val glamourStarNewUserPrivilegeAdapter by lazy {
        GlamourStarNewUserPrivilegeAdapter()
    }

    private val glamourStarNewUserTaskAdapter by lazy {
        GlamourStarNewUserTaskAdapter()
    }

    // 距离过期的剩余毫秒数
    private var differenceTime = 0L
    private var day = 0L//天
    private var hour = 0L//小时
    /**
     * Minutes left within the current hour.
     */
    private var min = 0L
    private var glamourStarNewAnchorBean: GlamourStarNewAnchorBean? = null
    private val countDownWhat = 1890//用来标识一分钟倒计时的消息
    private val countDownTime = 1000L * 60 //一分钟

    companion object {
        /**
         * Only builds the Intent; the caller must start it.
         */
        fun toLauncher(context: Context): Intent {
            return Intent(context, GlamourStarNewUserTaskActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        Util.spWrite("GlamourStartTask_First", "GlamourStartTask_" + Util.self().id)
        glamourStartTaskViewModel.getGlamourStarNewAnchorInfo()
        // The bean is cached before set() runs because countDownTime and the handler read it from
        // this field.
        glamourStartTaskViewModel.glamourStarNewAnchorBeanLiveData.observe(this) {
            glamourStarNewAnchorBean = it
            set(it)

        }
        // The loading view is visible only while the status reports refreshing.
        glamourStartTaskViewModel.newAnchorLoading.observe(this) { loadStatus ->
            binding.loading.visibility = if (loadStatus.isRefreshing()) View.VISIBLE else View.GONE
        }

        initViews()
        initClick()
    }

    private fun countDownTime() {
        // Requires a loaded bean with a non-null expirationTime. Example: 90,061,000 ms left is 25
        // whole hours, so day = 1, hour = 25 - 24 = 1 and min = 1501 - 1440 - 60 = 1, and the
        // leftover seconds are dropped.
        differenceTime = glamourStarNewAnchorBean!!.expirationTime!! - System.currentTimeMillis()
        day = differenceTime / (60 * 60 * 1000L) / 24
        hour = differenceTime / (60 * 60 * 1000L) - (day * 24)
        min = differenceTime / 60000L - (day * 24 * 60) - (hour * 60)
        binding.timeTextDay.text = Util.appendZero(day)
        binding.timeTextHour.text = Util.appendZero(hour)
        binding.timeTextMinute.text = Util.appendZero(min)
        // Each call schedules the next tick, so the countdown runs as a chain of one-minute
        // delayed messages.
        countDownHandler.sendEmptyMessageDelayed(countDownWhat, countDownTime)
    }


    private fun initViews() {
        binding.privilegeRecyclerView.layoutManager = LinearLayoutManager(this@GlamourStarNewUserTaskActivity, RecyclerView.VERTICAL, false)
        binding.privilegeRecyclerView.adapter = glamourStarNewUserPrivilegeAdapter
        binding.taskRecyclerView.layoutManager = LinearLayoutManager(this@GlamourStarNewUserTaskActivity, RecyclerView.VERTICAL, false)
        binding.taskRecyclerView.adapter = glamourStarNewUserTaskAdapter

    }

    private fun initClick() {
        ViewUtil.setOnClickCallback(binding.appBar.binding.back, callback = {
            onBackPressed()
        })

        glamourStarNewUserTaskAdapter.setListener { action, obj ->
            when (action) {
                "receiveReward" -> { //领取奖励
                    (obj as GlamourStarNewAnchorBean.TaskBean).let {
                        // Tasks without an id are ignored, and other action names do nothing.
                        it.taskId?.let { taskId -> glamourStartTaskViewModel.newAnchorReceive(taskId) }
                    }

                }

            }
        }
    }

    private fun set(data: GlamourStarNewAnchorBean) {
        ViewUtil.load(binding.topImage, data.topImageUrl)
        ViewUtil.load(binding.ruleImage, data.ruleImageUrl)
        ViewUtil.load(binding.privilegeTitleView, data.titleImageUrl1)
        ViewUtil.load(binding.taskTitleView, data.titleImageUrl2)

        glamourStarNewUserPrivilegeAdapter.set(data.privilegeList)
        glamourStarNewUserTaskAdapter.set(data.taskList)
        // Each new bean emission calls this and queues another tick; the handler later removes the
        // duplicate queued ticks.
        countDownTime()
    }

    val countDownHandler = Handler(Looper.getMainLooper()) {
        // Drops any other queued tick with the same what, so repeated set() calls don't leave
        // parallel chains running.
        it.target.removeMessages(it.what)
        differenceTime = glamourStarNewAnchorBean!!.expirationTime!! - System.currentTimeMillis()
        // Once the expiration time passes, nothing is rescheduled and the last shown values stay.
        if (differenceTime > 0) {
            countDownTime()
        }
        true

    }

    override fun onDestroy() {
        // Removes the pending tick so no queued countdown message runs after the activity is
        // destroyed.
        countDownHandler.removeMessages(countDownWhat)
        super.onDestroy()
    }

}

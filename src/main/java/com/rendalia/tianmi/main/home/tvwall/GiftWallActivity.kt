/*
 * Shows a gift wall screen. The view model's result fills the top list at once and queues the
 * other items, which a main-thread Handler moves into the reversed content list one at a time at
 * random intervals. Touching the content list pauses that feed, and lifting the finger resumes it
 * at the last delay. A looping scale animation pulses the recharge button, and onDestroy stops
 * both the queued messages and the animator.
 */
package com.rendalia.tianmi.main.home.tvwall

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.databinding.ActivityGiftwallLayoutBinding
import com.rendalia.tianmi.main.wallet.recharge.RechargeActivity
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import jp.wasabeef.recyclerview.animators.ScaleInBottomAnimator
import java.util.Random

class GiftWallActivity : PureBaseActivity() {

    private val binding by lazy {
        ActivityGiftwallLayoutBinding.inflate(layoutInflater)
    }

    private val viewModel: GiftWallViewModel by viewModels()

    private val topAdapter by lazy {
        GiftTopItemAdapter()
    }

    private val contentAdapter by lazy {
        GiftItemAdapter()
    }

    /**
     * Queue of items still to show. The handler takes items from the front, and new data replaces
     * the whole list.
     */
    private var taskGiftWallList = mutableListOf<PaoDaoInfo>()
    private var animator: ValueAnimator? = null
    private val random = Random()
    /**
     * Base delay unit in milliseconds. Every delay below is a multiple of it.
     */
    private val base: Long = 1000
    private val putDataWhat = 1299

    /**
     * Holds the last delay that was scheduled. It is reused when a touch ends, so the feed resumes
     * at the same pace.
     */
    private var putDataTime: Long = base
    private val putDataHandler = Handler(Looper.getMainLooper()) { msg ->
        msg.target.removeMessages(putDataWhat)

        if (putDataWhat == msg.what && taskGiftWallList.size > 0) {
            val item = taskGiftWallList.removeAt(0)
            contentAdapter.addItem(item)
            // With reverseLayout set on this list, position 0 is drawn at the bottom edge.
            binding.contentRecyclerView.scrollToPosition(0)

            // nextInt(5) gives 0..4, so the delay is 1000..5000 ms; a draw of 2 gives 3000 ms.
            // Once the queue is empty, nothing is rescheduled and the feed stops.
            putDataTime = ((random.nextInt(5) + 1)) * base
            msg.target.sendEmptyMessageDelayed(putDataWhat, putDataTime)
        }

        true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.appToolBar.binding.back.setOnClickCallback {
            onBackPressed()
        }

        viewModel.reqGiftWall(1)

        viewModel.giftWallBeanLiveData.observe(this) {
            // A null result shows the empty placeholder and leaves both lists untouched.
            if (it == null) {
                binding.emptyLayout.isVisible = true
                return@observe
            }

            // The placeholder below shows only when both lists are non-null and empty. Because of
            // the false fallback, a null list counts as non-empty.
            val topData = it.topList
            val data = it.itemList

            // 控制页面空数据占位UI显示
            binding.emptyLayout.isVisible = topData?.isEmpty() ?: false && data?.isEmpty() ?: false
            if (topData != null && topData.isNotEmpty()) {
                topAdapter.set(it.topList)
            }

            if (data != null && data.isNotEmpty()) {
                // The handler later removes items from this same list object.
                taskGiftWallList = it.itemList as MutableList<PaoDaoInfo>
                // The first item appears after 2000 ms.
                putDataTime = base * 2
                putDataHandler.sendEmptyMessageDelayed(putDataWhat, putDataTime)
            }
        }

        viewModel.loading.observe(this) {
            binding.loading.isVisible = it.isRefreshing()
        }

        initView()

        binding.giftWallSetting.setOnClickCallback {
            GiftWallSettingActivity.start(it.context)
        }

        binding.goRechargeButton.setOnClickCallback {
            DataRangerHelper.analytics("clickGiftWallGoRecharge", HashMap<String, String>().also {
                it["gender"] = Util.self().gender.toString()
                it["time"] = System.currentTimeMillis().toString()
                it["id"] = Util.self().id.toString()
            })
            RechargeActivity.to(it.context)
        }
    }

    private fun initView() {
        val itemAnimator = ScaleInBottomAnimator()
        binding.topRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.topRecyclerView.adapter = topAdapter
        binding.topRecyclerView.itemAnimator = itemAnimator

        binding.contentRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
        binding.contentRecyclerView.itemAnimator = itemAnimator
        binding.contentRecyclerView.adapter = contentAdapter
        // DOWN and MOVE cancel the pending message, so no item is inserted while a finger is on
        // the list. UP and CANCEL reschedule it using putDataTime. Returning false leaves the
        // touch to the RecyclerView, so scrolling still works.
        binding.contentRecyclerView.setOnTouchListener { view, event ->

            when (event.action) {
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN ->{
                    putDataHandler.removeMessages(putDataWhat)
                    view.performClick()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    putDataHandler.sendEmptyMessageDelayed(putDataWhat, putDataTime)
                    view.performClick()
                }
            }

            false
        }

        startSelectedAnimation()
    }

    /**
     * 启动充值按钮的缩放动画
     * */
    private fun startSelectedAnimation() {
        // Cancels any earlier animator before a new one replaces it.
        animator?.cancel()

        // 启动缩放动画
        val scaleAnimator = ValueAnimator.ofFloat(1.0f, 1.2f).apply {
            // Each pass lasts 800 ms. REVERSE with INFINITE repeats grows the button from 1.0 to
            // 1.2 and back, without end.
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
        }

        scaleAnimator.addUpdateListener {
            val scale = it.animatedValue as Float
            binding.goRechargeButton.scaleX = scale
            binding.goRechargeButton.scaleY = scale
        }
        animator = scaleAnimator
        scaleAnimator.start()
    }

    override fun onDestroy() {
        // Clears queued messages so the handler does not touch the binding after the screen is
        // destroyed.
        putDataHandler.removeMessages(putDataWhat)
        animator?.cancel()
        animator = null
        super.onDestroy()
    }

    companion object {

        fun start(context: Context?) {
            // A null context is ignored and no screen opens.
            if (context == null) {
                return
            }
            val intent = Intent(context, GiftWallActivity::class.java)
            context.startActivity(intent)
        }
    }


}

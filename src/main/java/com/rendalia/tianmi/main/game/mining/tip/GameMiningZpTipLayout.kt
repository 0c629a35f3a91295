/*
 * Shows a vertical ticker of game result records fetched through api2, and advances it one row
 * every 4 s. On attach, the view requests data and sets the adapter after 350 ms. It also
 * registers a local broadcast receiver, and each broadcast posts a request message to the
 * main-thread handler. Successful responses are prepended through the nested Adapter and restart
 * the scroll loop, which the handler keeps going by re-posting its own message. Detaching stops
 * scrolling, removes all three message kinds and unregisters the receiver, so attach and detach
 * must stay paired.
 */
package com.rendalia.tianmi.main.game.mining.tip

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.databinding.ItemMiningZpTipBinding
import com.rendalia.tianmi.databinding.LayoutGameMiningZpTipBinding
import com.rendalia.tianmi.tools.TextUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * 游戏结果公示
 */
class GameMiningZpTipLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private val binding = LayoutGameMiningZpTipBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = Adapter()
    /**
     * Time of the last successful fetch, sent with each request; it stays 0 until the first
     * success.
     */
    private var lastDataTimestamp = 0L
    private val requestDelayTime = 1000L * 40 //数据拉取间隔为40s
    private val scrollDelayTime = 1000L * 4 //滚动间隔4s
    /**
     * Grows by one per scroll tick and resets to 0 when new records arrive; the target row is
     * taken modulo item count, e.g. with 5 items, currentIdx 7 scrolls to row 2.
     */
    private var currentIdx = 0

    private val msgDelayRequestTask = 103//拉取开奖结果
    private val msgDelayInitialTask = 101//延迟设置adapter
    private val msgScrollToNextTask = 102//滚动到下一个位置

    @SuppressLint("HandlerLeak")
    private val viewHandler = Handler(Looper.getMainLooper()) { msg ->
        msg.target.removeMessages(msg.what)
        if (msg.what == msgScrollToNextTask) {
            currentIdx++
            if (adapter.itemCount > 0) {
                val position = currentIdx % adapter.itemCount
                // Jumping to the row above means the smooth scroll covers only one row; for row 0,
                // max keeps the jump at 0.
                binding.recyclerView.scrollToPosition(Math.max(0, position - 1))//先瞬间让滑到上一个位置，再平滑滚动到指定位置
                binding.recyclerView.post {
                    binding.recyclerView.smoothScrollToPosition(position)
                }
            }
            // The tick re-posts itself even when the list is empty, so the loop only ends when
            // onDetachedFromWindow removes it.
            msg.target.sendEmptyMessageDelayed(msgScrollToNextTask, scrollDelayTime)
        } else if (msg.what == msgDelayRequestTask) {
            // obj is the Int put by resultReceiver; any other type would throw here.
            requestDataList(msg.obj as Int)
        } else if (msg.what == msgDelayInitialTask) {
            binding.recyclerView.adapter = adapter
        }
        true
    }

    init {
        // The empty click callback consumes taps so they never reach the list underneath.
        binding.intercept.setOnClickCallback { }//拦截下方滚动列表点击事件
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
                // Uses a plain LinearSmoothScroller aimed at the requested position.
                val linearSmoothScroller = object : LinearSmoothScroller(recyclerView!!.context) {}
                linearSmoothScroller.targetPosition = position
                startSmoothScroll(linearSmoothScroller)
            }
        }
    }

    private fun startAutoScroll() {
        viewHandler.sendEmptyMessageDelayed(msgScrollToNextTask, scrollDelayTime)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return//预览模式下不执行代码
        // The adapter keeps its records across detach, so on reattach the loop resumes at once
        // instead of waiting for a response.
        if (!adapter.empty) startAutoScroll()
        requestDataList(0)
        viewHandler.removeMessages(msgDelayInitialTask)
        // The adapter is attached 350 ms after attach rather than in init.
        viewHandler.sendEmptyMessageDelayed(msgDelayInitialTask, 350)
        LocalBroadcastManager.getInstance(Util.getAppContext()).registerReceiver(resultReceiver, IntentFilter("com.rendalia.tianmi.actionGameMiningTipRefresh"))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.recyclerView.stopScroll()
        viewHandler.removeMessages(msgScrollToNextTask)
        viewHandler.removeMessages(msgDelayRequestTask)
        viewHandler.removeMessages(msgDelayInitialTask)
        LocalBroadcastManager.getInstance(Util.getAppContext()).unregisterReceiver(resultReceiver)
    }

    /**
     * 请求游戏抽奖结果
     */
    private fun requestDataList(lastRecordId: Int) {
        api2.gameGoldenMinerAwardHistoryTip(lastDataTimestamp, lastRecordId, object : ApiRespListener<MutableList<PaoDaoInfo>>() {
            override fun onSuccess(t: MutableList<PaoDaoInfo>) {
                // A response that arrives after detach is dropped, so no scroll loop restarts on a
                // detached view.
                if (!this@GameMiningZpTipLayout.isAttachedToWindow) return
                if (adapter.empty) {
                    // If the result is non-empty, appendDrawResult removes this tick and schedules
                    // its own.
                    startAutoScroll()
                }
                lastDataTimestamp = System.currentTimeMillis()
                appendDrawResult(t)
            }

            override fun onFailure(e: Throwable) {}
        })
    }

    private fun appendDrawResult(result: MutableList<PaoDaoInfo>) {
        // An empty response leaves the list, scroll position and tick timer unchanged.
        if (result.isEmpty()) return
        currentIdx = 0
        // requestDelayTime / scrollDelayTime is 40000 / 4000 = 10, so 12 new records replace the
        // list, while 7 are placed above the existing ones.
        adapter.append(result, result.size > requestDelayTime / scrollDelayTime)//若开奖结果个数超过滚动间隔,便重置列表
        // New records sit at the top, so the view returns to row 0 and restarts the timer to give
        // that row a full 4 s.
        binding.recyclerView.scrollToPosition(0)
        viewHandler.removeMessages(msgScrollToNextTask)
        viewHandler.sendEmptyMessageDelayed(msgScrollToNextTask, scrollDelayTime)
    }

    /**
     * 接收抽奖结果广播,并尝试触发动画
     */
    private val resultReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Goes through the handler so the request starts on the main thread, with
                // lastRecordId 0.
                viewHandler.sendMessage(viewHandler.obtainMessage(msgDelayRequestTask, 0))
            }
        }
    }

    class Adapter : BaseAdapter() {
        private val dataList = mutableListOf<PaoDaoInfo>()

        val empty: Boolean get() = dataList.isEmpty()

        /**
         * Inserts the batch at the head in its given order, so the newest batch is shown first.
         */
        fun append(sourceList: MutableList<PaoDaoInfo>, reset: Boolean = false) {
            if (reset) {
                dataList.clear()
            }
            dataList.addAll(0, sourceList)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = dataList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ViewHolder(parent)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolder) {
                if (dataList.isEmpty()) {
                    holder.bind(null)
                } else {
                    // The modulo keeps the index within dataList.
                    holder.bind(dataList[position % dataList.size])
                }
            }
        }
    }

    class ViewHolder(private val parent: ViewGroup, private val binding: ItemMiningZpTipBinding = ItemMiningZpTipBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: PaoDaoInfo?) {
            // Null data clears the text.
            binding.text.text = if (data == null) {
                ""
            } else {
                TextUtil.richText(data, binding.text, "#FFFFFF", Util.dpToPx(18))
            }
        }
    }
}

/*
 * Shows a vertically scrolling ticker of recent draw records that polls the server while attached
 * and advances one row at a time. A main-thread Handler drives two repeating jobs: a scroll step
 * every four seconds and a data request every minute, each kept to one pending message.
 * requestDataList appends fetched records and starts scrolling once data first arrives.
 * appendSelfDrawResult replaces the list with the user's own results, restarts the ticker from the
 * top and fetches again. Detaching stops scrolling, cancels both jobs and causes late responses to
 * be ignored.
 */
package com.rendalia.tianmi.main.game.zp.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.databinding.ItemGameZpTipBinding
import com.rendalia.tianmi.databinding.LayoutGameZpTipBinding
import com.rendalia.tianmi.tools.TextUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import kotlin.math.max

class GameZPTipLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = LayoutGameZpTipBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Sent with each request; set to the time of the last successful fetch and reset to 0 after
     * the user's own results replace the list.
     */
    private var lastDataTimestamp = 0L
    /**
     * Counts scroll steps; it is wrapped into a row index by the item count when used.
     */
    private var currentIdx = 0
    private val requestDelayTime = 60 * 1000L
    /**
     * 2 * 2000 ms, so one scroll step every four seconds.
     */
    private val scrollDelayTime = 2 * 2000L
    private val adapter = Adapter()

    private val msgDelayRequestTask = 103
    private val msgScrollToNextTask = 102

    /**
     * Drops any other queued message of the same kind first, so repeated scheduling, such as
     * startAutoScroll from both attach and a response, still leaves a single chain per task.
     */
    private val viewHandler = Handler(Looper.getMainLooper()) { message ->
        message.target.removeMessages(message.what)
        when (message.what) {
            msgScrollToNextTask -> {
                currentIdx++
                if (adapter.itemCount > 0) {
                    // With five rows and currentIdx 7, index is 2, so the list jumps to row 1 and
                    // then glides to row 2; at index 0 both targets are row 0.
                    val index = currentIdx % adapter.itemCount
                    binding.recyclerView.scrollToPosition(max(0, index - 1))
                    // Posted so the smooth scroll starts after the instant jump is laid out,
                    // making each step a one-row animation.
                    binding.recyclerView.post {
                        binding.recyclerView.smoothScrollToPosition(index)
                    }
                }
                // Reschedules itself even when the list is empty, so the ticker keeps running
                // until detached or restarted.
                message.target.sendEmptyMessageDelayed(msgScrollToNextTask, scrollDelayTime)
            }

            msgDelayRequestTask -> {
                // requestDataList schedules the next poll itself, so no rescheduling is needed
                // here.
                requestDataList()
            }

            else -> {
            }
        }
        true
    }

    init {
        binding.intercept.setOnClickCallback {
            // Nothing to do, it's only for intercept clicking on this layout
        }

        // Without an item animator, whole-list refreshes are applied without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager =
            object : LinearLayoutManager(context, VERTICAL, false) {
                override fun smoothScrollToPosition(
                    recyclerView: RecyclerView?,
                    state: RecyclerView.State?,
                    position: Int
                ) {
                    // SNAP_TO_START makes each smooth scroll stop with the target row aligned to
                    // the top edge.
                    val scroller: RecyclerView.SmoothScroller =
                        object : LinearSmoothScroller(recyclerView!!.context) {
                            override fun getVerticalSnapPreference(): Int {
                                return SNAP_TO_START
                            }
                        }
                    scroller.targetPosition = position
                    startSmoothScroll(scroller)
                }
            }

        binding.recyclerView.adapter = adapter
    }

    private fun startAutoScroll() {
        viewHandler.sendEmptyMessageDelayed(msgScrollToNextTask, scrollDelayTime)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            return
        }

        // With no rows yet, scrolling is started by the first successful response instead.
        if (!adapter.empty) startAutoScroll()
        requestDataList()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.recyclerView.stopScroll()
        // Both jobs are cancelled here; onAttachedToWindow starts them again.
        viewHandler.removeMessages(msgScrollToNextTask)
        viewHandler.removeMessages(msgDelayRequestTask)
    }

    private fun requestDataList() {
        getApi2(this).gameLuckLotteryHistoryTip(
            lastDataTimestamp,
            object : ApiRespListener<List<PaoDaoInfo>>() {
                override fun onSuccess(t: List<PaoDaoInfo>) {
                    // Responses arriving after detach are dropped, so they cannot restart the
                    // handler chains that onDetachedFromWindow cancelled.
                    if (!this@GameZPTipLayout.isAttachedToWindow) return
                    // Checked before appending, so the scroll chain starts on the change from
                    // empty to filled.
                    if (adapter.empty) {
                        startAutoScroll()
                    }
                    lastDataTimestamp = System.currentTimeMillis()
                    adapter.append(t)
                }

                override fun onFailure(e: Throwable) {
                }
            }
        )

        // Keeps a single poll pending; an early call, such as from appendSelfDrawResult, pushes
        // the next poll a full minute out.
        viewHandler.removeMessages(msgDelayRequestTask)

        viewHandler.sendEmptyMessageDelayed(msgDelayRequestTask, requestDelayTime)
    }

    fun appendSelfDrawResult(result: List<PaoDaoInfo>) {
        if (result.isEmpty()) {
            return
        }
        // Restarts the ticker at the first of the user's own results, which replace everything
        // shown before.
        currentIdx = 0
        adapter.append(result, true)
        binding.recyclerView.scrollToPosition(0)

        viewHandler.removeMessages(msgScrollToNextTask)
        viewHandler.sendEmptyMessageDelayed(msgScrollToNextTask, scrollDelayTime)

        // Cleared before the request, so the next fetch is sent with 0 rather than the previous
        // fetch time; fetched records are appended after the user's results.
        lastDataTimestamp = 0L
        requestDataList()
    }

    class Adapter : BaseAdapter() {

        private val dataList = mutableListOf<PaoDaoInfo>()

        val empty: Boolean
            get() = dataList.isEmpty()

        @SuppressLint("NotifyDataSetChanged")
        fun append(sourceList: List<PaoDaoInfo>, reset: Boolean = false) {
            if (reset) {
                dataList.clear()
            }
            dataList.addAll(sourceList)
            // Notifies the whole list, since a reset can change every row.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return ViewHolder(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolder) {
                // An empty list binds null, which the ViewHolder shows as empty text.
                if (dataList.isEmpty()) {
                    holder.bind(null)
                } else {
                    holder.bind(dataList[position % dataList.size])
                }
            }
        }
    }

    class ViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemGameZpTipBinding = ItemGameZpTipBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: PaoDaoInfo?) {
            // Records are rendered through TextUtil.richText with a fixed highlight colour and a
            // 22dp size argument; a null record clears the text.
            binding.text.text = data?.let {
                TextUtil.richText(data, binding.text, "#419AD2", Util.dpToPx(22))
            } ?: ""
        }
    }
}

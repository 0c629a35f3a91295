/*
 * A vertical ticker of draw-result messages that advances one row every 4 seconds and wraps around
 * the list. A main-looper Handler carries two self-rescheduling messages. One drives the scroll
 * step and the other refetches tips every 60 seconds. Each successful fetch appends to the adapter
 * and records the time as the cursor for the next request. Attaching starts the cycle, detaching
 * cancels both messages, and appendSelfDrawResult replaces the list and restarts from the top.
 */
package com.rendalia.tianmi.main.game.egg.widgets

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
import com.rendalia.tianmi.databinding.ItemGameEggTipBinding
import com.rendalia.tianmi.databinding.LayoutGameEggTipBinding
import com.rendalia.tianmi.tools.TextUtil
import com.rendalia.tianmi.tools.Util
import kotlin.math.max

class EggTipLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding = LayoutGameEggTipBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Sent as nextTimestamp. It is 0 until the first success, then the local time of the last
     * success, and appendSelfDrawResult resets it to 0.
     */
    private var lastDataTimestamp = 0L
    private val requestDelayTime = 60000L
    private val scrollDelayTime = 4000L
    /**
     * Only ever grows or resets to 0. The row shown is currentIdx modulo the item count, so
     * wrapping needs no bounds check here.
     */
    private var currentIdx = 0
    private val adapter = Adapter()
    private val msgDelayRequestTask = 103
    private val msgScrollToNextTask = 102
    /**
     * Clearing pending copies of the same message first keeps at most one of each kind queued,
     * even when both a callback and an external call schedule it.
     */
    private val viewHandler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
        msg.target.removeMessages(msg.what)
        if (msg.what == msgScrollToNextTask) {
            currentIdx++
            if (adapter.itemCount > 0) {
                // With 5 items and currentIdx 7, idx is 2, so the list jumps to row 1 and glides
                // to row 2. When idx wraps to 0, max clamps the jump to row 0, so the list snaps
                // back to the top.
                val idx = currentIdx % adapter.itemCount
                // Jump next to the target first so the smooth scroll only moves one row
                binding.recyclerView.scrollToPosition(max(0, idx - 1))
                // Posting lets the jump be laid out before the smooth scroll starts from the new
                // position.
                binding.recyclerView.post {
                    binding.recyclerView.smoothScrollToPosition(idx)
                }
            }
            // Reschedules even when the adapter is empty, so the loop keeps ticking until data
            // arrives or the view detaches.
            msg.target.sendEmptyMessageDelayed(msgScrollToNextTask, scrollDelayTime)
        } else if (msg.what == msgDelayRequestTask) {
            // requestDataList queues the next refetch itself, so this branch does not reschedule.
            requestDataList()
        }
        return@Callback true
    })

    private fun startAutoScroll() {
        viewHandler.sendEmptyMessageDelayed(msgScrollToNextTask, scrollDelayTime)
    }

    init {
        // With no animator, notifyDataSetChanged swaps rows without change animations that could
        // disturb the ticking scroll.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = object : LinearLayoutManager(
            context, VERTICAL, false
        ) {
            // Routes smoothScrollToPosition to a default LinearSmoothScroller aimed at the
            // requested row.
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView?,
                state: RecyclerView.State?,
                position: Int
            ) {
                startSmoothScroll(object : LinearSmoothScroller(recyclerView!!.context) {}.apply {
                    targetPosition = position
                })
            }
        }
        binding.recyclerView.adapter = adapter
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        // If the list is still empty, the scroll loop is started by the first successful response
        // instead.
        if (!adapter.empty) startAutoScroll()
        requestDataList()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any running scroll and drops both pending messages, so neither scrolling nor
        // refetching continues while detached.
        binding.recyclerView.stopScroll()
        viewHandler.removeMessages(msgScrollToNextTask)
        viewHandler.removeMessages(msgDelayRequestTask)
    }

    private fun requestDataList() {
        getApi2(this).eggHistoryTip(
            nextTimestamp = lastDataTimestamp,
            object : ApiRespListener<List<PaoDaoInfo>>() {
                override fun onSuccess(t: List<PaoDaoInfo>) {
                    // A response that arrives after detaching is dropped, so it cannot restart the
                    // scroll loop.
                    if (!this@EggTipLayout.isAttachedToWindow) return
                    // Checked before appending, so only the first batch into an empty list starts
                    // the loop.
                    if (adapter.empty) startAutoScroll()
                    lastDataTimestamp = System.currentTimeMillis()
                    // Batches accumulate and the list only grows, until a reset in
                    // appendSelfDrawResult.
                    adapter.append(t)
                }

                override fun onFailure(e: Throwable) {
                }
            })
        // The next fetch is scheduled as soon as this one is issued, whatever its outcome. A
        // failure is therefore retried 60 seconds later.
        viewHandler.removeMessages(msgDelayRequestTask)
        viewHandler.sendEmptyMessageDelayed(msgDelayRequestTask, requestDelayTime)
    }

    /**
     * Shows the user's own results first. It replaces the list, rewinds to the top, restarts the
     * 4-second step, and refetches from timestamp 0 so other tips are appended after them.
     */
    fun appendSelfDrawResult(result: List<PaoDaoInfo>) {
        if (result.isEmpty()) return
        currentIdx = 0
        adapter.append(result, reset = true)
        binding.recyclerView.scrollToPosition(0)
        viewHandler.removeMessages(msgScrollToNextTask)
        viewHandler.sendEmptyMessageDelayed(msgScrollToNextTask, scrollDelayTime)
        lastDataTimestamp = 0
        requestDataList()
    }

    class Adapter : BaseAdapter() {

        private val dataList = ArrayList<PaoDaoInfo>()
        val empty get() = dataList.isEmpty()

        fun append(sourceList: List<PaoDaoInfo>, reset: Boolean = false) {
            if (reset) {
                dataList.clear()
            }
            dataList.addAll(sourceList)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolder) {
                if (dataList.isEmpty()) {
                    holder.bind(null)
                } else {
                    // The modulo keeps the index inside the list, and an empty list binds null,
                    // which clears the text.
                    holder.bind(dataList[position % dataList.size])
                }
            }
        }
    }

    class ViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemGameEggTipBinding = ItemGameEggTipBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: PaoDaoInfo?) {
            // A null item shows an empty string. Otherwise richText formats the item with the
            // default colour and 22 dp images.
            binding.text.text = data?.run {
                TextUtil.richText(
                    this, binding.text, defaultColor = "#FEE5D6", imageSize = Util.dpToPx(22)
                )
            } ?: ""
        }
    }
}

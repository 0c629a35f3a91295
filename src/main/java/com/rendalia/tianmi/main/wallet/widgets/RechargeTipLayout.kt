/*
 * Shows a vertical ticker of PaoDaoInfo tips. appendRechargeTip replaces the adapter data, jumps
 * to the top and schedules a main-thread message every 4 seconds. Each message advances currentIdx
 * and smooth-scrolls to the next row, wrapping modulo the item count. Because each message
 * reschedules itself, the cycle runs until onDetachedFromWindow removes pending messages and stops
 * scrolling. Nothing restarts it on reattach unless appendRechargeTip is called again.
 */
package com.rendalia.tianmi.main.wallet.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.databinding.RechargeTipItemBinding
import com.rendalia.tianmi.databinding.RechargeTipLayoutBinding
import com.rendalia.tianmi.tools.TextUtil
import kotlin.math.max

class RechargeTipLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var lastDataTimestamp = 0L
    private var currentIdx = 0
    private val scrollDelayTime = 4000L
    private val msgScrollToNextTask = 102
    private val msgDelayRequestTask = 103
    private val binding = RechargeTipLayoutBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    private val adapter = Adapter()

    init {

        // No item animations run when the adapter resets its data or the list jumps between rows.
        binding.recyclerView.itemAnimator = null
        // This layout manager routes smoothScrollToPosition through this package's SmoothScroller.
        binding.recyclerView.layoutManager = object : LinearLayoutManager(context, VERTICAL, false) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
                val smoothScroller = SmoothScroller(recyclerView!!.context)
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }
        binding.recyclerView.adapter = adapter
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.recyclerView.stopScroll()
        viewHandler.removeMessages(msgScrollToNextTask)
        viewHandler.removeMessages(msgDelayRequestTask)
    }

    /**
     * 处理消息
     */
    private val viewHandler = Handler(Looper.getMainLooper()) {
        // Dropping any other queued message with the same what keeps at most one scroll tick
        // pending, even if one was sent twice.
        it.target.removeMessages(it.what)
        when (it.what) {
            msgScrollToNextTask -> {
                currentIdx++
                if (adapter.itemCount > 0) {
                    // Example: with 5 items and currentIdx now 7, pos is 2, so the list jumps to
                    // row 1 and then smooth-scrolls one row to row 2. When pos is 0, it jumps to
                    // row 0 and the smooth scroll has nowhere to go.
                    val pos = currentIdx % adapter.itemCount
                    binding.recyclerView.scrollToPosition(max(0, pos - 1))
                    // The smooth scroll is posted so it starts only after the instant jump has
                    // been applied.
                    binding.recyclerView.post {
                        binding.recyclerView.smoothScrollToPosition(pos)
                    }
                }
                // The tick reschedules itself even when the adapter is empty, so the loop keeps
                // running with no data.
                it.target.sendEmptyMessageDelayed(msgScrollToNextTask, scrollDelayTime)
            }

        }
        true
    }

    fun appendRechargeTip(result: List<PaoDaoInfo>) {
        if (result.isEmpty()) {
            return
        }
        // Resetting the index makes the first tick after a refresh land on row 1, or on row 0 when
        // there is a single tip. An empty result returns earlier and leaves the current tips and
        // timer untouched.
        currentIdx = 0
        adapter.append(result, true)
        binding.recyclerView.scrollToPosition(0)

        // Clearing any pending tick before posting a new one restarts the 4 second countdown from
        // this refresh.
        viewHandler.removeMessages(msgScrollToNextTask)
        viewHandler.sendEmptyMessageDelayed(msgScrollToNextTask, scrollDelayTime)

        lastDataTimestamp = 0
    }

    class Adapter : BaseAdapter() {

        private val dataList = mutableListOf<PaoDaoInfo>()

        /**
         * With reset true the old tips are dropped first, and the default false appends to them;
         * either way the whole list is redrawn.
         */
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
                    // Since getItemCount equals the list size, the modulo never changes a valid
                    // position; the empty branch binds blank text.
                    holder.bind(dataList[position % dataList.size])
                }
            }
        }

        val empty: Boolean
            get() = dataList.isEmpty()

    }

    class ViewHolder(
        private val parent: ViewGroup,
        private val binding: RechargeTipItemBinding = RechargeTipItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: PaoDaoInfo?) {
            // Null data shows an empty line; otherwise the text comes from TextUtil.richText,
            // which gets the data, the target TextView and a fixed color string.
            val str = if (data == null) {
                ""
            } else {
                TextUtil.richText(data, binding.text, "#FEE5D6")
            }
            binding.text.text = str
        }
    }
}

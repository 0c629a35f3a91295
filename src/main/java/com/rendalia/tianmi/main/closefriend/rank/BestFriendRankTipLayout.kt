/*
 * Shows a vertical list of notice tips that advances by itself and is refilled from the API. A
 * main-thread Handler runs two repeating tasks. Every 4 s the scroll task moves one row forward,
 * and every 60 s the request task calls gameFriendSignAwardNotice with lastDataTimestamp and
 * appends what comes back. Attaching to a window starts both loops and detaching removes their
 * queued messages. appendSelfDrawResult replaces the list with the caller's results, restarts the
 * scroll cycle and refetches with timestamp 0.
 */
package com.rendalia.tianmi.main.closefriend.rank

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.databinding.ItemBestFriendZpTipBinding
import com.rendalia.tianmi.databinding.LayoutBestFriendZpTipBinding
import com.rendalia.tianmi.tools.TextUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import kotlin.math.max

class BestFriendRankTipLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : ConstraintLayout(context, attrs) {

    private val binding = LayoutBestFriendZpTipBinding.inflate(LayoutInflater.from(context), this)
    private var currentIdx = 0
    private val requestDelayTime = 60_000L
    private val scrollDelayTime = 4_000L
    private var lastDataTimestamp = 0L
    private val adapter = Adapter()
    /**
     * Message codes the handler dispatches on; the same codes are used to remove pending tasks.
     */
    private val msgDelayRequestTask = 103
    private val msgScrollToNextTask = 102

    // Drives the periodic scroll to the next tip and the periodic data refresh
    private val viewHandler = Handler(Looper.getMainLooper()) {
        // Dropping other queued messages of the same kind means duplicate scroll loops started
        // from several places merge into one when this message runs.
        it.target.removeMessages(it.what)
        when {
            it.what == msgScrollToNextTask -> {
                currentIdx++
                if (adapter.itemCount > 0) {
                    // With 3 items, successive ticks give currentIdx 1, 2, 3 and idx 1, 2, 0, so
                    // the list wraps back to the top.
                    val idx = currentIdx % adapter.itemCount
                    // Jumping at once to the row before the target makes the smooth scroll travel
                    // a single row; when idx is 0 both calls land on row 0, so wrapping is a jump,
                    // not an animation.
                    binding.recyclerView.scrollToPosition(max(0, idx - 1))
                    // Posting lets the jump be laid out before the animation starts from it.
                    binding.recyclerView.post {
                        binding.recyclerView.smoothScrollToPosition(idx)
                    }
                }
                // Rescheduled even when the list is empty, so the loop keeps ticking until its
                // message is removed.
                it.target.sendEmptyMessageDelayed(msgScrollToNextTask, scrollDelayTime)
            }
            it.what == msgDelayRequestTask -> {
                requestDataList()
            }
        }
        // Returning true marks the message as handled.
        true
    }

    init {
        binding.intercept.setOnClickCallback {
        }
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        binding.recyclerView.itemAnimator = null
        // Smooth scrolling goes through a plain LinearSmoothScroller aimed at the requested
        // position; the RecyclerView argument must be non-null.
        binding.recyclerView.layoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
                val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(recyclerView!!.context) {}
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }
        binding.recyclerView.adapter = adapter
    }

    private fun startAutoScroll() {
        viewHandler.sendEmptyMessageDelayed(msgScrollToNextTask, scrollDelayTime)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The layout editor preview starts no loops and makes no request.
        if (isInEditMode) return
        // INVISIBLE keeps the layout's space while there is nothing to show.
        visibility = if (adapter.empty) View.INVISIBLE else View.VISIBLE
        // With no data yet, the first successful response starts scrolling instead.
        if (!adapter.empty) startAutoScroll()
        requestDataList()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Halts any running smooth scroll; a later attach restarts both loops.
        binding.recyclerView.stopScroll()
        viewHandler.removeMessages(msgScrollToNextTask)
        viewHandler.removeMessages(msgDelayRequestTask)
    }

    private fun requestDataList() {
        getApi2(this).gameFriendSignAwardNotice(lastDataTimestamp, object : ApiRespListener<List<PaoDaoInfo>>() {
            override fun onSuccess(t: List<PaoDaoInfo>) {
                // Checked before appending, so only the first batch into an empty list starts the
                // scroll loop.
                if (adapter.empty) {
                    startAutoScroll()
                }
                // Taken from the device clock when the response arrives and sent with the next
                // request.
                lastDataTimestamp = System.currentTimeMillis()
                adapter.append(t)
                // t has just been appended, so this is INVISIBLE only when the list is still
                // empty.
                visibility = if (adapter.empty && t.isEmpty()) View.INVISIBLE else View.VISIBLE
            }

            override fun onFailure(e: Throwable) = Unit
        })
        // Whatever the response, each call leaves exactly one refresh queued 60 s ahead.
        viewHandler.removeMessages(msgDelayRequestTask)
        viewHandler.sendEmptyMessageDelayed(msgDelayRequestTask, requestDelayTime)
    }

    fun appendSelfDrawResult(result: List<PaoDaoInfo>) {
        if (result.isEmpty()) return
        // Reset so the next tick moves to row 1 of the replaced list; the fetch with timestamp 0
        // appends server data after these results.
        currentIdx = 0
        adapter.append(result, true)
        binding.recyclerView.scrollToPosition(0)
        viewHandler.removeMessages(msgScrollToNextTask)
        viewHandler.sendEmptyMessageDelayed(msgScrollToNextTask, scrollDelayTime)
        lastDataTimestamp = 0L
        requestDataList()
    }

    class Adapter : BaseAdapter() {
        private val dataList = mutableListOf<PaoDaoInfo>()

        val empty: Boolean
            get() = dataList.isEmpty()

        /**
         * reset = true replaces the list, otherwise entries are added at the end; every row is
         * rebound either way.
         */
        fun append(sourceList: List<PaoDaoInfo>, reset: Boolean = false) {
            if (reset) {
                dataList.clear()
            }
            dataList.addAll(sourceList)
            notifyDataSetChanged()
        }

        override fun getItemCount() = dataList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ViewHolder(parent)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder !is ViewHolder) return
            if (dataList.isEmpty()) {
                holder.bind(null)
            } else {
                holder.bind(dataList[position % dataList.size])
            }
        }
    }

    class ViewHolder(private val parent: ViewGroup, private val binding: ItemBestFriendZpTipBinding = ItemBestFriendZpTipBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Null clears the text; otherwise TextUtil.richText builds it with an orange colour and a
         * 20 dp value converted to pixels.
         */
        fun bind(data: PaoDaoInfo?) {
            binding.text.text = if (data == null) {
                ""
            } else {
                TextUtil.richText(data, binding.text, "#FF8700", Util.dpToPx(20))
            }
        }
    }
}

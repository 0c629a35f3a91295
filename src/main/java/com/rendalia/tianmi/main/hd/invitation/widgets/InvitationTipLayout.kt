/*
 * Fetches a list of tips each time the view is attached and hides the whole layout when the result
 * is empty or the request fails. Tips are shown in a vertical RecyclerView that advances one row
 * every four seconds. A self-rescheduling main-thread Handler message drives each advance.
 * appendInvitationTip replaces the rows and restarts the timer, and detaching cancels both the
 * scroll and the queued messages.
 */
package com.rendalia.tianmi.main.hd.invitation.widgets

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
import com.rendalia.tianmi.databinding.InvitationTipItemBinding
import com.rendalia.tianmi.databinding.InvitationTipLayoutBinding
import com.rendalia.tianmi.tools.TextUtil

class InvitationTipLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val binding = InvitationTipLayoutBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Interval in milliseconds between advances, used for the first advance after data arrives and
     * for every rescheduled step.
     */
    private val scrollDelayTime = 4000L
    /**
     * Number of advances since the last reset; it grows without bound and is reduced modulo the
     * item count before use, e.g. 5 advances over 3 items targets row 2.
     */
    private var currentIdx = 0
    private val adapter = Adapter()
    private val msgDelayRequestTask = 103
    private val msgScrollToNextTask = 102


    /**
     * Runs on the main looper and returns true, so every message is treated as handled.
     */
    private val viewHandler = Handler(Looper.getMainLooper()) {
        // Clearing queued messages with the same what first keeps at most one advance pending, so
        // repeated starts do not stack timers.
        it.target.removeMessages(it.what)

        if (it.what == msgScrollToNextTask) {
            currentIdx++
            if (adapter.itemCount > 0) {
                val i = currentIdx % adapter.itemCount
                // 跳到smoothScrollToPosition上一个
                binding.recyclerView.scrollToPosition(Math.max(0, i - 1))
                // Posted so the smooth scroll runs after the current message, once the instant
                // jump has been applied.
                binding.recyclerView.post { binding.recyclerView.smoothScrollToPosition(i) }
            }

            // Reschedules even when the list is empty, so the loop keeps ticking until a detach or
            // a new append removes it.
            it.target.sendEmptyMessageDelayed(msgScrollToNextTask, scrollDelayTime)
        }
        true
    }

    init {
        // Without an item animator, a reset through notifyDataSetChanged swaps rows with no change
        // animation.
        binding.recyclerView.itemAnimator = null
        // Overrides smoothScrollToPosition to drive a plain LinearSmoothScroller to the target;
        // recyclerView is asserted non-null there.
        binding.recyclerView.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView?,
                state: RecyclerView.State?,
                position: Int
            ) {
                val smoothScroller = object : LinearSmoothScroller(recyclerView!!.context) {}
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }
        binding.recyclerView.adapter = adapter
    }

    private fun requestDataList() {
        // The result sets visibility: the layout is shown only for a non-empty list and hidden for
        // null, empty or a failure.
        getApi2(this).getInviteTips(object : ApiRespListener<List<PaoDaoInfo>>() {
            override fun onSuccess(t: List<PaoDaoInfo>?) {
                visibility = if (!t.isNullOrEmpty()) View.VISIBLE else View.GONE
                if (t != null) {
                    // An empty list returns early inside appendInvitationTip, so the shown rows
                    // and the timer stay as they are.
                    appendInvitationTip(t)
                }
            }

            override fun onFailure(e: Throwable) {
                visibility = View.GONE
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skips the network request in the layout editor preview.
        if (isInEditMode) {
            return
        }
        requestDataList()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any running smooth scroll and drops queued messages, so nothing touches the
        // detached view; advancing resumes only after a later append.
        binding.recyclerView.stopScroll()
        viewHandler.removeMessages(msgScrollToNextTask)
        viewHandler.removeMessages(msgDelayRequestTask)
    }

    fun appendInvitationTip(result: List<PaoDaoInfo>) {
        if (result.isEmpty()) {
            return
        }

        // Resets the counter, replaces all rows, shows the first row and restarts the timer with a
        // full delay.
        currentIdx = 0
        adapter.append(result, true)
        binding.recyclerView.scrollToPosition(0)
        viewHandler.removeMessages(msgScrollToNextTask)
        viewHandler.sendEmptyMessageDelayed(msgScrollToNextTask, scrollDelayTime)
    }

    /**
     * Holds the tips; append with reset true replaces the contents, otherwise it adds to the end,
     * and both refresh every row.
     */
    class Adapter : BaseAdapter() {
        private val dataList = mutableListOf<PaoDaoInfo>()

        fun getEmpty() = dataList.isEmpty()

        fun append(sourceList: List<PaoDaoInfo>, reset: Boolean = false) {
            if (reset) {
                dataList.clear()
            }

            dataList.addAll(sourceList)
            this.notifyDataSetChanged()
        }

        override fun getItemCount(): Int = dataList.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolder) {
                if (dataList.isEmpty()) {
                    holder.bind(null)
                } else {
                    // Index is taken modulo size; while itemCount equals size this is the position
                    // itself.
                    holder.bind(dataList[position % dataList.size])
                }
            }
        }
    }

    class ViewHolder(private val parent: ViewGroup, private val binding: InvitationTipItemBinding = InvitationTipItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: PaoDaoInfo?) {
            // Null data clears the text; otherwise TextUtil.richText builds it from the item, the
            // target view and a colour string.
            binding.text.text = data?.let { TextUtil.richText(it, binding.text, "#FEE5D6") } ?: ""
        }
    }
}

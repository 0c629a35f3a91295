/*
 * Shows a vertical ticker of TV notices, drawn from a history fetched once at creation and from
 * live items pushed over IM while attached. startAutoScroll appends one item to datas, scrolls to
 * it and starts a CountDownTimer for that item's showTime. When the timer finishes, the next item
 * is picked, with queued live items taking priority over cycling through history. The non-null
 * timer is the only gate, so the cycle stops while detached and restarts on the next attach.
 */
package com.rendalia.tianmi.main.makefriends.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.tv.TVDataBean
import com.rendalia.tianmi.bean.tv.TVNoticeListResponseBean
import com.rendalia.tianmi.databinding.LayoutMakeFriendsNotificationViewBinding
import com.rendalia.tianmi.databinding.MakeFriendsNotificationListItemBinding
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.TextUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.json.JSONObject

class MakeFriendsNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private companion object {
        // 历史列表的最大数量
        const val MAX_LIST_SIZE = 20
    }

    private val binding = LayoutMakeFriendsNotificationViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Handles only messages with id commonRoom:tv; the body's extra object is serialized again and
     * parsed into a TVDataBean, and a missing extra or a null parse result skips the message.
     */
    private val msgReceiver = { msgID: String, body: String ->
        if (msgID == "commonRoom:tv") {
            JSONObject(body).optJSONObject("extra")?.toString()?.let { json ->
                Util.fromJson(json, TVDataBean::class.java)?.let {
                    // List changes and scrolling are posted to the view's handler so they run on
                    // the UI thread.
                    handler.post {
                        // The item is queued for immediate display and also put at the front of
                        // history, so later history cycles include it.
                        receiveDatas.add(it)
                        historyDatas.add(0, it)
                        if (historyDatas.size == MAX_LIST_SIZE)
                            historyDatas.removeLast()
                        startAutoScroll()
                    }
                }
            }
        }
    }
    /**
     * Newest-first pool that is cycled whenever no live item is waiting.
     */
    private val historyDatas = arrayListOf<TVDataBean>()
    /**
     * FIFO queue of live items not yet shown.
     */
    private val receiveDatas = arrayListOf<TVDataBean>()
    /**
     * Adapter source that only grows, since each shown item is appended and never removed.
     */
    private val datas = arrayListOf<TVDataBean>()
    /**
     * Index of the next history item to show, wrapping to 0.
     */
    private var historyGetPosition = 0
    /**
     * Non-null while an item is on screen; startAutoScroll returns early while it is set.
     */
    private var countDownTimer: CountDownTimer? = null

    init {
        // Overridden so smooth scrolling uses a plain LinearSmoothScroller aimed at the requested
        // position.
        binding.recyclerView.layoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
                val smoothScroller = object : LinearSmoothScroller(recyclerView!!.context) {}
                startSmoothScroll(smoothScroller.apply {
                    targetPosition = position
                })
            }
        }
        binding.recyclerView.adapter = NotificationAdapter()
        binding.mask.setOnClickListener { Tracker.onClick(it) }
        initData()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The same lambda instance is unregistered on detach, so the helper can match it.
        IMMessageHelper.registerMsgReceiver(msgReceiver)
        startAutoScroll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        IMMessageHelper.unRegisterMsgReceiver(msgReceiver)
        // Clearing the field is needed, otherwise the guard in startAutoScroll would block the
        // restart on the next attach.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun initData() {
        Requester.get("square/api/tvNoticeList", this)
            .start(TVNoticeListResponseBean::class.java) {
                // History is replaced only on a successful, non-empty response; a failure keeps
                // what is already there.
                if (it.requestErrorCode == ErrorCode.NO_ERROR && !it.parsedData.data.isNullOrEmpty()) {
                    historyDatas.clear()
                    historyDatas.addAll(it.parsedData.data!!)
                    startAutoScroll()
                }
            }
    }

    private fun startAutoScroll() {
        if (!isAttachedToWindow)
            return
        if (countDownTimer != null)
            return
        // Live items go first; history is used only when the queue is empty.
        val data = if (receiveDatas.isNotEmpty()) {
            receiveDatas.removeAt(0)
        } else {
            if (historyDatas.isEmpty())
                return
            // Returns the current history item and advances the index; with 3 items the order is
            // 0, 1, 2, 0.
            historyDatas[historyGetPosition].apply {
                historyGetPosition++
                if (historyGetPosition == historyDatas.size)
                    historyGetPosition = 0
            }
        }
        datas.add(data)
        binding.noGroupView.visibility = View.GONE
        binding.recyclerView.adapter?.notifyItemInserted(datas.size - 1)
        binding.recyclerView.smoothScrollToPosition(datas.size - 1)
        // showTime is in milliseconds, with a tick every second.
        countDownTimer = object : CountDownTimer(data.showTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The remaining time is shown in whole seconds, e.g. 4999 ms gives 4.
                if (data.lockShow != 0)
                    binding.lockCountDown.text = context.getString(R.string._notification_lock_time, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                // Cleared before the recursive call so the guard lets the next item start.
                countDownTimer = null
                startAutoScroll()
            }
        }.apply {
            // A locked item shows the countdown in place of the help button.
            if (data.lockShow != 0) {
                binding.lockCountDown.text = context.getString(R.string._notification_lock_time, data.showTime / 1000)
                binding.lockCountDown.visibility = VISIBLE
                binding.helpButton.visibility = GONE
            } else {
                binding.lockCountDown.visibility = GONE
                binding.helpButton.visibility = VISIBLE
            }
            start()
        }
    }

    private inner class NotificationViewHolder(val binding: MakeFriendsNotificationListItemBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class NotificationAdapter : RecyclerView.Adapter<NotificationViewHolder>() {

        /**
         * Computed in px: (220dp − 44dp − 12dp − 6dp) × 3 − 80dp, which is about 158dp × 3 − 80dp
         * = 394dp.
         */
        private val textViewMaxWidth = Util.dpToPx(220).run { (this - Util.dpToPx(44) - Util.dpToPx(12) - Util.dpToPx(6)) * 3 - Util.dpToPx(80) }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
            return NotificationViewHolder(MakeFriendsNotificationListItemBinding.inflate(LayoutInflater.from(context), parent, false))
        }

        override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
            val item = datas[position]
            with(ViewUtil) {
                holder.binding.avatar.loadThumbnails(item.profilePicture, Util.dpToPx(44), Util.dpToPx(44), transformation = RoundedCornersTransformation(Util.dpToPx(8), 0), format = "jpg")
            }
            // The width passed to layoutText is (max + 80dp) / 3, which is about 158dp, the same
            // width as the 158dp term above.
            holder.binding.content.text = TextUtil.layoutText(item.getFormattedContent(holder.binding.content), holder.binding.content.paint, (textViewMaxWidth + Util.dpToPx(80)) / 3)
        }

        override fun getItemCount(): Int = datas.size

    }
}

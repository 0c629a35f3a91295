/*
 * Shows a horizontal strip of the room's online members and a count of members who are not seated,
 * and keeps both refreshed. setup stores the room id and triggers the main-thread handler. The
 * handler asks TpCenter for the online list and then reschedules itself every 30 seconds. Enter
 * and leave live messages for the same room restart that cycle at once. Streams observed from
 * TpCenter feed the adapter and the count label, and detaching stops the timer and unregisters the
 * receiver.
 */
package com.rendalia.tianmi.triple.room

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
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.PagedListViewHolder
import com.rendalia.tianmi.basic.adapters.paging2.PagedViewHolderProvider
import com.rendalia.tianmi.bean.tproom.TpRoomOnlineMemberInfo
import com.rendalia.tianmi.databinding.ItemSimpleOnlineMembersBinding
import com.rendalia.tianmi.databinding.ViewTpQueueBinding
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.getFragmentActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.observe
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.room.dialogs.TpRoomUserCardDialog
import com.rendalia.tianmi.triple.room.online.TpRoomOnlineListDialogFragment
import java.util.ArrayList
import kotlin.math.max

class TpQueueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewTpQueueBinding.inflate(LayoutInflater.from(context), this)

    private val refreshDelay = 30000L
    /**
     * The message code for the single request task; every send is preceded by a removal, so at
     * most one request message is pending.
     */
    private val msgRequestTask = 299
    private var totalOnlineCount = 0
    private var seatCount = 0
    internal var roomId: Int? = null

    // Requests the online list and reschedules itself every refreshDelay ms
    private val viewHandler: Handler = Handler(Looper.getMainLooper()) {
        if (it.what == msgRequestTask) {
            // Drops any other queued copy, so a burst of triggers never stacks several refresh
            // loops.
            it.target.removeMessages(msgRequestTask)
            TpCenter.requestOnlineList(true, roomId)
            it.target.sendEmptyMessageDelayed(msgRequestTask, refreshDelay)
        }
        true
    }

    private val receiver: (LiveMessage) -> Unit = { m ->
        Util.runOnUIThread {
            // The room id is compared in its string form, and messages from other rooms are
            // ignored.
            if (m.roomId == roomId?.toString()) {
                sendMessageToRequestMemberListDelay()
            }
        }
    }

    class SimpleOnlineMembersViewHolder(
        parent: ViewGroup,
        private val binding: ItemSimpleOnlineMembersBinding = ItemSimpleOnlineMembersBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : PagedListViewHolder(binding.root) {

        init {
            // The tag holds the member set in bind, so a click reports whichever member the
            // recycled row currently shows.
            itemView.setOnClickListener {
                callback.invoke("displayUserCard", itemView.tag)
            }
        }

        override fun bind(data: Any?) = with(binding) {
            // This is an unchecked cast, so data that is not a TpRoomOnlineMemberInfo throws here.
            val onlineMemberInfo = (data as TpRoomOnlineMemberInfo)
            itemView.tag = onlineMemberInfo
            avatar.loadThumbnails(
                onlineMemberInfo.profilePicture,
                Util.dpToPx(29),
                transformation = ViewUtil.transformCropCircle
            )
            nickName.text = onlineMemberInfo.nickName
        }

        class Provider : PagedViewHolderProvider {
            override fun provide(parent: ViewGroup): SimpleOnlineMembersViewHolder = SimpleOnlineMembersViewHolder(parent)
        }
    }

    class SimpleOnlineMembersAdapter : BaseAdapter() {
        private val dataList: ArrayList<Cell> = ArrayList()

        /**
         * Replaces the whole list and redraws every row; it does no diffing.
         */
        fun submitList(sourceList: List<Cell>) {
            dataList.clear()
            dataList.addAll(sourceList)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder =
            SimpleOnlineMembersViewHolder(parent).apply { attach(this@SimpleOnlineMembersAdapter.callback) }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) = with(holder) {
            if (this is SimpleOnlineMembersViewHolder) {
                // The cell's extra is the member object that bind expects.
                bind(dataList[position].extra)
            }
        }

        override fun getItemCount() = dataList.size
    }

    private val adapter by lazy { SimpleOnlineMembersAdapter() }

    init {
        binding.count.setOnClickCallback {
            roomId?.let { roomId ->
                TpRoomOnlineListDialogFragment.newInstance(roomId).show(it.getFragmentActivity()?.supportFragmentManager)
            }
        }
        binding.members.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).apply {
                stackFromEnd = false
            }
            this.adapter = this@TpQueueView.adapter
        }
        // This reacts only to "displayUserCard", and does nothing until roomId is set or when the
        // tapped data is null.
        adapter.setListener { action, data ->
            if (action == "displayUserCard") {
                roomId?.let { roomId ->
                    (data as TpRoomOnlineMemberInfo?)?.apply {
                        TpRoomUserCardDialog.newInstance(
                            roomId,
                            memberId
                        ).show(this@TpQueueView.getFragmentActivity()?.supportFragmentManager)
                    }
                }
            }
        }
    }

    /**
     * The first request goes out immediately rather than after the delay, and later ones follow
     * every refreshDelay ms.
     */
    fun setup(roomId: Int) {
        this.roomId = roomId
        sendMessageToRequestMemberListDelay()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skips receivers and observers in the layout editor preview.
        if (isInEditMode) return
        IMMessageHelper.registerLiveMessageReceiver(
            receiver,
            "liveRoom:enter",
            "liveRoom:userLeft"
        )
        // These observers are registered on each attach and are bound to this view.
        TpCenter.simpleOnlineMemberList.observe(this) { list ->
            adapter.submitList(list)
        }
        TpCenter.onlineMemberTotalCount.observe(this) {
            totalOnlineCount = it
            updateCount()
        }
        TpCenter.seatCount.observe(this) {
            seatCount = it
            updateCount()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timer; reattaching does not restart it by itself, but a later setup call or a
        // matching live message does.
        viewHandler.removeMessages(msgRequestTask)
        IMMessageHelper.unRegisterLiveMessageReceiver(receiver)
    }

    private fun updateCount() {
        // The count shows online members minus seats, floored at zero. With 12 online and 8 seats
        // it shows 4; with 3 online and 8 seats it shows 0.
        binding.count.text = "${max(0, (totalOnlineCount - seatCount))}人\n麦下"
    }

    internal fun sendMessageToRequestMemberListDelay() {
        viewHandler.removeMessages(msgRequestTask)
        // When the hosting activity is destroyed, the pending task has already been cleared, so no
        // new request or refresh loop starts.
        if (ViewUtil.getActivity(this)?.isDestroyed == true) return
        viewHandler.sendEmptyMessage(msgRequestTask)
    }
}

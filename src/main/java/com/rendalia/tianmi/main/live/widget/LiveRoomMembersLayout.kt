/*
 * Shows the top members of the current live room as a horizontal avatar row, plus an online count.
 * It observes LiveController.roomInfo. When the room id changes, it clears the view and posts a
 * message to a main-looper Handler. The Handler fetches up to 20 members, stores the result,
 * redraws and reposts itself every 30 seconds. While the view is attached, enter and leave
 * messages from IMMessageHelper restart that cycle at once, and detaching cancels the pending poll
 * and unregisters the receiver.
 */
package com.rendalia.tianmi.main.live.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.live.RoomMemberInfo
import com.rendalia.tianmi.bean.live.RoomMemberListInfo
import com.rendalia.tianmi.databinding.ItemLiveRoomMemberBinding
import com.rendalia.tianmi.databinding.LayoutLiveRoomMembersBinding
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.main.live.roominfo.personal.LiveRoomUserCardDialog
import com.rendalia.tianmi.main.live.roominfo.rank.LiveRankDialogFragment
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.getActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.getFragmentActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.getLifecycleOwner
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import java.math.BigDecimal

class LiveRoomMembersLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :ConstraintLayout(context, attrs) {
    val binding = LayoutLiveRoomMembersBinding.inflate(LayoutInflater.from(context), this)
    private val adapter: LiveRoomMembersAdapter by lazy { LiveRoomMembersAdapter() }

    /**
     * Milliseconds between polls, which is 30 seconds.
     */
    private val refreshDelay = 30000L
    /**
     * Sent as the size parameter of roomTopMemberList, so the row holds at most this many avatars.
     */
    private val pageSize:Int = 20
    /**
     * The what-code of the poll message; every send and remove uses it, so at most one poll is
     * queued.
     */
    private val msgRequestTask = 299

    // Requests the top member list and schedules the next refresh
    private val viewHandler = Handler(Looper.getMainLooper())
    { msg ->
        if (msg.what == msgRequestTask) {
            // Drops any other queued poll first, so an early trigger and the periodic timer never
            // run as two timers.
            msg.target.removeMessages(msgRequestTask)
            // A null id, before any room is known, skips the request, but the timer is still
            // rescheduled below.
            val requestId = requestRoomId
            if (requestId != null) {
                getApi2(this@LiveRoomMembersLayout).roomTopMemberList(id = requestId, size = pageSize, object : ApiRespListener<RoomMemberListInfo>(){
                    override fun onSuccess(t: RoomMemberListInfo) {
                        // Missing fields become an empty list and zero, so update always gets
                        // non-null values.
                        avatarList = t.content ?: listOf()
                        onlineCount = t.totalElements ?: 0
                        update()
                    }
                })
            }
            // Rescheduled whether or not a request was sent; the callback only updates state and
            // redraws.
            msg.target.sendEmptyMessageDelayed(msgRequestTask,refreshDelay)
        }
        // Returning true marks the message as handled, so the Handler's own handleMessage is not
        // called.
        true
    }

    private var avatarList = listOf<RoomMemberInfo>()
    private var onlineCount = 0

    /**
     * The room whose members are shown; only the roomInfo observer writes it.
     */
    private var requestRoomId:String? = null


    init {
        binding.onlineCount.setOnClickCallback{
            LiveRankDialogFragment().show(getFragmentActivity()?.supportFragmentManager)
        }
        // No item animator, since set() removes and reinserts every row on each refresh.
        binding.members.itemAnimator = null
        binding.members.adapter = adapter
        binding.members.layoutManager = LinearLayoutManager(binding.members.context, LinearLayoutManager.HORIZONTAL,false).apply { this.stackFromEnd = true }
        reset()
        // If no lifecycle owner is found, the room id is never set and the row stays empty.
        bindLiveData(getLifecycleOwner())
    }

    private fun bindLiveData(lifecycleOwner: LifecycleOwner?) {
        lifecycleOwner ?: return
        LiveController.roomInfo.observe(lifecycleOwner) {
            // Only a change of room id resets the view; repeated emissions for the same room leave
            // the list and the timer alone. A null roomInfo clears the id.
            if (requestRoomId != it?.roomId) {
                requestRoomId = it?.roomId
                reset()
                sendMessageToRequestMemberListDelay()
            }
        }
    }

    private fun sendMessageToRequestMemberListDelay() {
        viewHandler.removeMessages(msgRequestTask)
        val activity = getActivity()
        // A destroyed activity gets no new poll; a null activity still does.
        if (activity != null && activity.isDestroyed) {
            return
        }
        // Sent with no delay; the handler then keeps the 30-second cadence.
        viewHandler.sendEmptyMessage(msgRequestTask)
    }


    inner class LiveRoomMembersAdapter : BaseAdapter() {
        private val dataList = mutableListOf<RoomMemberInfo>()

        /**
         * Replaces the whole list, for example 5 old and 3 new rows give remove(0,5) and then
         * insert(0,3).
         */
        fun set(sourceList: List<RoomMemberInfo>) {
            val oldSize = dataList.size
            dataList.clear()
            notifyItemRangeRemoved(0,oldSize)
            val sourceListSize = sourceList.size
            dataList.addAll(sourceList)
            notifyItemRangeInserted(0, sourceListSize)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): LiveRoomMembersViewHolder {
            return LiveRoomMembersViewHolder(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as LiveRoomMembersViewHolder).bind(dataList[position])
        }
    }

    inner class LiveRoomMembersViewHolder(parent: ViewGroup, private val binding: ItemLiveRoomMemberBinding = ItemLiveRoomMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        : RecyclerView.ViewHolder(binding.root){
        /**
         * Kept so the click listener, set once in init, opens the card of the member bound last,
         * since holders are recycled.
         */
        private var roomMemberInfo: RoomMemberInfo? = null
        init {
            binding.root.setOnClickCallback{
                val roomId = requestRoomId
                val userId = roomMemberInfo?.memberId
                if (roomId != null && userId!= null) {
                    LiveRoomUserCardDialog(it.context, userId, roomId).show()
                }
            }
        }

        fun bind(item:RoomMemberInfo) {
            roomMemberInfo = item
            binding.avatar.bind(item.profilePicture, item.headframeUrl, Util.dpToPx(30))
            binding.info.text = calcInfoDisplay(item.giveAmount)
            // Positions 0, 1 and 2 each get their own text color and background; all later
            // positions share a fourth style.
            when (bindingAdapterPosition) {
                0->{
                    binding.info.setTextColor(-7843325)
                    binding.info.setBackgroundResource(R.mipmap.live_member_info_1)
                }
                1->{
                    binding.info.setTextColor(-12630685)
                    binding.info.setBackgroundResource(R.mipmap.live_member_info_2)
                }
                2->{
                    binding.info.setTextColor(-8763374)
                    binding.info.setBackgroundResource(R.mipmap.live_member_info_3)
                }
                else -> {
                    binding.info.setTextColor(-2172196)
                    binding.info.setBackgroundResource(R.mipmap.live_member_info_4)
                }
            }
        }

        /**
         * For example, 0 or a negative value gives "0", 9999 stays "9999", 12345 becomes 1.2345,
         * is cut to 1.2 and gives "1.2万", and 2500000 gives "250万".
         */
        private fun calcInfoDisplay(value: Int): String {
            return if (value <= 0) {
                "0"
            } else if (value < 10000) {
                value.toString()
            } else if (value < 1_000_000) {
                // Dividing an int by 10000 always ends in a finite decimal, so this exact
                // BigDecimal division cannot throw.
                val tenThousand = BigDecimal(value).divide(BigDecimal(10000))
                "${tenThousand.setScale(1, BigDecimal.ROUND_DOWN).toFloat()}万"
            } else {
                // Integer division truncates, so 1999999 shows as "199万".
                val times = value / 10000
                "${times}万"
            }
        }
    }


    private fun update() {
        val list = avatarList
        val size = list.size
        adapter.set(list)
        binding.members.scrollToPosition(0)
        // Shows the larger of the list length and the server total, so 20 avatars with a total of
        // 0 show "20".
        val max = maxOf(size, onlineCount)
        binding.onlineCount.text = "$max"
    }

    /**
     * Runs at construction and on each room change, so the old room's avatars and count don't
     * linger.
     */
    private fun reset() {
        avatarList = listOf()
        onlineCount = 0
        update()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Layout previews skip registering the IM receiver.
        if(isInEditMode) {
            return
        }

        // Only these two message types are received; each one triggers a refresh.
        IMMessageHelper.registerLiveMessageReceiver(
            receiver,
            "liveRoom:enter",
            "liveRoom:userLeft")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewHandler.removeMessages(msgRequestTask)
        IMMessageHelper.unRegisterLiveMessageReceiver(receiver)
    }

    // Members entering or leaving the room trigger a refresh of the list
    private val receiver: (LiveMessage) -> Unit = {
        Util.runOnUIThread {
            // A burst of messages that arrives before the handler runs collapses into one request,
            // since each call first removes the queued poll.
            sendMessageToRequestMemberListDelay()
        }
    }
}

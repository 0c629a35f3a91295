/*
 * Holds the room's public chat screen. A receiver registered with IMMessageHelper for the listed
 * message types adds each message to a TpChatAdapter on the UI thread, and an adapter observer
 * keeps the list at the newest entry. The bottom buttons open the input, conversations, gifts and
 * host tools, and the host button follows TpCenter.roomInfo. A weak static reference to the shown
 * instance lets at() open the input from elsewhere, and everything registered in onViewCreated is
 * undone in onDestroyView.
 */
package com.rendalia.tianmi.triple.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.InputActivity
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.FragmentTpRoomChatBinding
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.room.chat.TpChatAdapter
import com.rendalia.tianmi.triple.room.dialogs.TpHostToolDialog
import com.rendalia.tianmi.triple.room.dialogs.TpRoomGiftToAllDialog
import com.rendalia.tianmi.triple.room.quick.TpConversationListDialogFragment
import java.lang.ref.WeakReference

/**
 * 房间公屏：聊天消息列表、输入框、私信、礼物、上麦申请按钮，房主另有管理菜单
 */
class TpRoomChatFragment : PureBaseFragment() {

    companion object {
        /**
         * @param roomId 房间id
         */
        fun newInstance(roomId: Int) = TpRoomChatFragment().apply {
            arguments = Bundle().apply {
                // roomId reads the value back under this same key.
                putInt("roomId", roomId)
            }
        }

        /**
         * The chat whose view currently exists; a mention goes to it.
         */
        private var current: WeakReference<TpRoomChatFragment>? = null

        /**
         * Opens the chat input with draft (e.g. "@nickname ") already typed; nothing happens while
         * no room chat is shown.
         */
        fun at(draft: String) {
            // The reference is weak, so a fragment that is gone yields null and nothing opens.
            current?.get()?.showInput(draft)
        }
    }

    private var _binding: FragmentTpRoomChatBinding? = null

    private val binding get() = _binding!!

    /**
     * Throws when the argument is missing.
     */
    private val roomId by lazy { arguments?.getInt("roomId")!! }

    /**
     * Lives with the fragment, not the view, so messages already shown survive a view rebuild.
     */
    private val adapter by lazy { TpChatAdapter() }

    /**
     * Messages can arrive off the main thread, so the adapter is changed on the UI thread.
     */
    private val receiver: (LiveMessage) -> Unit = {
        Util.runOnUIThread {
            // Checked on the UI thread, because the view may be destroyed between posting and
            // running.
            if (_binding != null) adapter.add(it)
        }
    }

    // New messages keep the list scrolled to the newest one.
    private val scrollToNewest = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // Jumps, without animation, to the last item whenever rows are inserted anywhere in
            // the list.
            _binding?.chat?.scrollToPosition(adapter.itemCount - 1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = _binding ?: FragmentTpRoomChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        current = WeakReference(this)

        binding.chat.itemAnimator = null
        // stackFromEnd makes a short chat sit at the bottom of the list rather than the top.
        binding.chat.layoutManager = LinearLayoutManager(view.context).apply { stackFromEnd = true }
        binding.chat.adapter = adapter
        // Registered once per view; onDestroyView removes it, so a rebuilt view does not add a
        // second observer.
        adapter.registerAdapterDataObserver(scrollToNewest)

        binding.applyButton.setup(roomId)
        // No unread count is kept for the room's conversations, so the badge stays hidden.
        binding.vTabFourUnreadText.visibility = View.GONE

        // An empty draft opens a blank input, while at() passes a prefilled one.
        binding.layInput.setOnClickCallback { showInput("") }
        binding.msg.setOnClickCallback {
            analytics(DataRangerHelper.EVENT_TP_ROOM_BOTTOM_MESSAGE)
            // show receives a nullable manager, so a detached fragment passes null.
            TpConversationListDialogFragment.newInstance().show(activity?.supportFragmentManager)
        }
        binding.gift.setOnClickCallback {
            analytics(DataRangerHelper.EVENT_TP_ROOM_BOTTOM_GIFT)
            TpRoomGiftToAllDialog.newInstance(roomId).show(activity?.supportFragmentManager)
        }
        binding.anchorMenu.setOnClickCallback {
            TpHostToolDialog.newInstance(roomId).show(activity?.supportFragmentManager)
        }
        // The management menu is only for the room's owner (roomRole 1).
        TpCenter.roomInfo.observe(viewLifecycleOwner) { info ->
            binding.anchorMenu.visibility = if (info?.roomRole == 1) View.VISIBLE else View.GONE
        }

        // Registered per view and removed in onDestroyView using the same receiver instance.
        IMMessageHelper.registerLiveMessageReceiver(
            receiver,
            LiveMessage.LIVE_MESSAGE_TYPE_USER_ENTER,
            LiveMessage.LIVE_MESSAGE_TYPE_TEXT,
            LiveMessage.LIVE_MESSAGE_TYPE_GIFT,
            LiveMessage.LIVE_MESSAGE_TYPE_TIP,
            LiveMessage.LIVE_MESSAGE_TYPE_BAN_SPEAK,
            LiveMessage.LIVE_MESSAGE_TYPE_KICK,
            LiveMessage.LIVE_MESSAGE_TYPE_APPLY_MIC
        )
    }

    /**
     * Every bottom-bar event carries the user's id and gender, both as strings.
     */
    private fun analytics(event: String) {
        DataRangerHelper.analytics(event, mapOf(
            "id" to "${Util.self().id}",
            "gender" to "${Util.self().gender}"
        ))
    }

    /**
     * Sent text goes to the room through TpCenter; while the keyboard is up the chat list is
     * lifted by its height so the newest messages stay visible.
     */
    private fun showInput(draft: String) {
        // Returns quietly when the fragment is detached, e.g. when at() reaches one that is being
        // removed.
        val context = context ?: return
        InputActivity.start(context, false, 48, "说点什么…", draft, false, true, object : InputActivity.InputListener {
            override fun onActivityCreated(activity: InputActivity) {
            }

            override fun onKeyBoardHeightChanged(keyboardHeight: Int) {
                _binding?.chat?.run {
                    animate().cancel()
                    // Cancelling first keeps a new height from racing the animation that is still
                    // running.
                    animate().translationY(-keyboardHeight.toFloat()).setInterpolator(DecelerateInterpolator()).setDuration(250).start()
                }
            }

            override fun onInput(inputText: CharSequence) {
                // Each submitted text goes to TpCenter as a plain string.
                TpCenter.sendMessage(inputText.toString())
            }

            override fun onClosed(draft: CharSequence) {
                _binding?.chat?.run {
                    animate().cancel()
                    // Closing the input always returns the list to its resting place, whatever
                    // height was applied last.
                    animate().translationY(0f).setInterpolator(DecelerateInterpolator()).setDuration(250).start()
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared only if it still points here, so a newer chat that registered itself is not
        // forgotten.
        if (current?.get() == this) current = null
        IMMessageHelper.unRegisterLiveMessageReceiver(receiver)
        adapter.unregisterAdapterDataObserver(scrollToNewest)
        // After this, any late message or scroll callback sees null and does nothing.
        _binding = null
    }
}

/*
 * Shows a horizontal strip of quick-reply phrases in a private chat and sends the tapped phrase as
 * a text message. setup must run first: it stores the conversation type and target id, then waits
 * for the first private-detail value from the activity's PrivateChatViewModel to fill the list.
 * The setVisibility override is the single place that keeps the strip's translation, the shared
 * quickReplyViewVisible LiveData and the keyboard ViewModel's height in step. Taps flow from
 * ReplyViewHolder through the adapter's callback into quickSendReplyText.
 */
package com.rendalia.tianmi.main.letter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.conversation.PrivateDetailBean
import com.rendalia.tianmi.databinding.ItemQuickReplyTextBinding
import com.rendalia.tianmi.databinding.ViewBoyQuickReplyBinding
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.letter.panel.ConversationKeyboardViewModel
import com.rendalia.tianmi.main.letter.privatechat.PrivateChatViewModel
import com.rendalia.tianmi.sdk.rong.RongIMMessageSender
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import io.rong.imlib.model.Conversation

class BoyQuickReplyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object {
        /**
         * Shared across all instances, so observers elsewhere see the visibility of whichever
         * strip changed last.
         */
        val quickReplyViewVisible = MutableLiveData<Boolean>()
    }

    private val binding: ViewBoyQuickReplyBinding
    private var privateDetail: PrivateDetailBean? = null
    private var ct: Conversation.ConversationType? = null
    private var targetId: Int? = null

    /**
     * Resolved lazily from the host FragmentActivity, so it is the activity-scoped instance; it
     * stays null if no FragmentActivity is found.
     */
    private val keyboardViewModel: ConversationKeyboardViewModel? by lazy {
        ViewUtil.getFragmentActivity(this@BoyQuickReplyView)?.let {
            ViewModelProvider(it).get(ConversationKeyboardViewModel::class.java)
        }
    }

    private val viewModel: PrivateChatViewModel? by lazy {
        ViewUtil.getFragmentActivity(this@BoyQuickReplyView)?.let {
            ViewModelProvider(it).get(PrivateChatViewModel::class.java)
        }
    }

    private val adapter: ReplyAdapter by lazy { ReplyAdapter() }

    init {
        binding = ViewBoyQuickReplyBinding.inflate(LayoutInflater.from(context), this)
        // Starts fully transparent and is faded in over 250 ms once the first detail is applied.
        alpha = 0f
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter.setListener { key, value ->
            if (key == "quickReply") {
                quickSendReplyText(value as? String)
            }
        }
    }

    private fun getSelfBubbleUrl9(): String? {
        // Uses the bubble from the conversation detail first and falls back to the current user's
        // own value.
        return privateDetail?.bubbleUrl9 ?: Util.self().bubbleUrl9
    }

    private fun getBubbleTextColor(): String {
        // Fallback order is the detail's color, then the user's own color, then "#ffffff".
        return privateDetail?.bubbleTextColor ?: (Util.self().bubbleTextColor ?: "#ffffff")
    }

    fun setup(conversationType: Conversation.ConversationType, targetId: Int) {
        ct = conversationType
        this.targetId = targetId
        // Hidden until a detail arrives; this call also goes through the setVisibility override
        // and reports a height of 0.
        visibility = View.GONE
        // The strip is only set up when the user's gender value is 1 and the conversation is
        // PRIVATE; otherwise it stays hidden.
        if (Util.self().gender == 1 && conversationType == Conversation.ConversationType.PRIVATE) {
            viewModel?.privateDetail?.let { liveData ->
                ViewUtil.observe(liveData, this@BoyQuickReplyView) { bean ->
                    // Only the first received detail fills the reply list
                    if (privateDetail == null) {
                        // The 400 ms delay is followed by an isAttachedToWindow check, so a view
                        // removed in the meantime is not updated.
                        postDelayed({
                            if (isAttachedToWindow) {
                                privateDetail = bean
                                // Replies whose content is null are dropped; a null bean or a null
                                // list gives an empty list, which keeps the strip hidden.
                                val list = bean?.quickReplys?.mapNotNull { info -> info.content } ?: emptyList()
                                adapter.set(list)
                                animate().alpha(1f).setDuration(250).start()
                                visibility = if (list.isNotEmpty() && !AppUpdateUtil.appPureMode) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                            }
                        }, 400)
                    }
                }
            }
        }
    }

    private fun quickSendReplyText(replyMsg: String?) {
        // Null or empty text is ignored, as is any tap before setup has stored a type and target
        // id.
        if (replyMsg.isNullOrEmpty()) return

        ct?.let { conversationType ->
            targetId?.let { tid ->
                visibility = View.GONE
                // A userType of 1 sends through sendAiTextMessage, which gets no bubble image or
                // text color.
                val isAiChatInterceptionReplyMode = privateDetail?.userType == 1
                if (isAiChatInterceptionReplyMode) {
                    RongIMMessageSender.sendAiTextMessage(tid, replyMsg, quickFlag = 1)
                } else {
                    RongIMMessageSender.sendTextMessage(
                        conversationType,
                        tid,
                        replyMsg,
                        true,
                        null,
                        null,
                        selfBubbleUrl9 = getSelfBubbleUrl9(),
                        bubbleTextColor = getBubbleTextColor(),
                        quickFlag = 1
                    )
                }
                DataRangerHelper.analytics("boyQuickReply", hashMapOf("text" to replyMsg.substring(minOf(5, replyMsg.length))))
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        val isVisible = visibility == View.VISIBLE
        // When hidden, the strip is shifted right by a full screen width.
        translationX = if (isVisible) 0f else Util.screenWidth.toFloat()
        quickReplyViewVisible.also {
            // The LiveData is only written when the value changes, so observers are not notified
            // again with the same value.
            if (it.value != isVisible) {
                it.value = isVisible
            }
        }
        // Reports 50 dp to the keyboard ViewModel while visible and 0 otherwise.
        keyboardViewModel?.notifyBoyQuickReplyHeight(if (isVisible) Util.dpToPx(50) else 0)
    }

    class ReplyAdapter : BaseAdapter() {
        private val dataList = mutableListOf<String>()

        /**
         * Replaces the whole list and redraws every row.
         */
        fun set(sourceList: List<String>) {
            dataList.clear()
            dataList.addAll(sourceList)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = dataList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyViewHolder {
            // Every holder gets the adapter's callback, so a tap reaches the listener set in init
            // under the key "quickReply".
            return ReplyViewHolder(parent, callback)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as? ReplyViewHolder)?.bind(dataList[position])
        }
    }

    class ReplyViewHolder(
        parent: ViewGroup,
        private val callback: (key: String, value: Any?) -> Unit,
        private val binding: ItemQuickReplyTextBinding = ItemQuickReplyTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            ViewUtil.setOnClickCallback(itemView) {
                // Sends the view's tag, not a captured string, so a recycled holder reports the
                // text it is currently bound to.
                callback.invoke("quickReply", itemView.tag)
            }
        }

        fun bind(data: String) {
            itemView.tag = data
            binding.text.text = data
        }
    }
}

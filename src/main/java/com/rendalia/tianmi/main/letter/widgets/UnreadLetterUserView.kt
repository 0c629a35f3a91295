package com.rendalia.tianmi.main.letter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.databinding.UnreadLetterUserViewBinding
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.sdk.rong.conversation.UserInfoManager
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

/**
 * Avatars of the other private chats that have unread messages, shown inside an open chat; a tap
 * switches to that chat. It refreshes on every new private message.
 */
class UnreadLetterUserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding = UnreadLetterUserViewBinding.inflate(LayoutInflater.from(context), this)

    private var conversationMemberId: String? = null
    private val targetIds = ArrayList<String>()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val size = Util.dpToPx(40)
            val imageView = ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(size, size).apply { rightMargin = Util.dpToPx(8) }
            }
            return object : RecyclerView.ViewHolder(imageView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val targetId = targetIds[position]
            val userInfo = UserInfoManager.getInstance(context).getUserInfo(targetId)
            (holder.itemView as ImageView).loadThumbnails(userInfo?.portraitUri?.toString(), Util.dpToPx(40), transformation = ViewUtil.transformCropCircle)
            holder.itemView.setOnClickCallback {
                ConversationActivity.startPrivateChat(it.context, targetId.toIntOrNull(), userInfo?.name)
            }
        }

        override fun getItemCount(): Int = targetIds.size
    }

    private val messageListener = { _: Message ->
        Util.runOnUIThread { refresh() }
    }

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.visibility = View.GONE
    }

    fun setConversationMemberId(memberId: String) {
        conversationMemberId = memberId
        refresh()
    }

    private fun refresh() {
        RongIMClient.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(t: List<Conversation>?) {
                val ids = t.orEmpty()
                    .filter { it.unreadMessageCount > 0 && it.targetId != conversationMemberId && !RongIMManager2.isSystemTargetId(it.targetId) }
                    .map { it.targetId }
                Util.runOnUIThread {
                    targetIds.clear()
                    targetIds.addAll(ids)
                    adapter.notifyDataSetChanged()
                    binding.recyclerView.visibility = if (ids.isEmpty()) View.GONE else View.VISIBLE
                }
            }

            override fun onError(e: RongIMClient.ErrorCode?) {
            }
        }, Conversation.ConversationType.PRIVATE)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        RongIMManager2.registerMessageReceiveListener(messageListener, Conversation.ConversationType.PRIVATE)
        refresh()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        RongIMManager2.unRegisterMessageReceiveListener(messageListener)
    }
}

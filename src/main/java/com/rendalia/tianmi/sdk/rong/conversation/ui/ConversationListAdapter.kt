/*
 * Binds a RecyclerView that holds one header row, then one row per label, then one row per
 * conversation, then one footer row. The header and footer rows are vertical LinearLayouts that
 * take the given header and footer views. Label and conversation rows share ItemHolder, which
 * wraps either the normal or the voice row layout. Every row sends its clicks to RongUIManager.
 * Conversation rows read the name, portrait and a JSON extra from UserInfoManager, cache them on
 * the conversation, and ask RongIMManager2 for an update when nothing is known.
 */
package com.rendalia.tianmi.sdk.rong.conversation.ui

import android.content.Context
import android.net.Uri
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rendalia.tianmi.databinding.RongTestConversationListItemBinding
import com.rendalia.tianmi.databinding.RongTestConversationListItemV2Binding
import com.rendalia.tianmi.main.chatup.ChatupDialog
import com.rendalia.tianmi.main.chatup.ChatupHelper
import com.rendalia.tianmi.main.letter.template.FateBellMessage
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.sdk.rong.conversation.ConversationBase
import com.rendalia.tianmi.sdk.rong.conversation.UserInfoManager
import com.rendalia.tianmi.sdk.rong.conversation.bean.Conversation
import com.rendalia.tianmi.sdk.rong.conversation.bean.Label
import com.rendalia.tianmi.tools.Util
import io.rong.imlib.model.UserInfo
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 会话列表：位置 0 放全部头部视图，其后是标签、会话，最后一个位置放全部底部视图
 */
class ConversationListAdapter(
    private val context: Context,
    private val labelList: List<Label>,
    private val conversationList: List<Conversation>,
    private val headerViews: List<View>,
    private val footerViews: List<View>,
    private val userInfoManager: UserInfoManager,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_LABEL = 1
        private const val TYPE_CONVERSATION = 2
        private const val TYPE_FOOTER = 3
    }

    private class ContainerHolder(val container: LinearLayout) : RecyclerView.ViewHolder(container)

    /** 语音版与普通版使用不同的会话行，二者共有的视图 */
    private class ItemHolder(
        root: View,
        val avatar: ImageView,
        val title: TextView,
        val summary: TextView,
        val timestamp: TextView,
        val unreadCount: TextView,
        val normalBinding: RongTestConversationListItemBinding?,
        val voiceBinding: RongTestConversationListItemV2Binding?,
    ) : RecyclerView.ViewHolder(root)

    /**
     * Read once when the adapter is built, so a later change of the user type only shows in a
     * newly created adapter.
     */
    private val voiceType = AppUserController.isVoiceType()

    /**
     * The two extra rows are the header and the footer, which are present even when both lists are
     * empty; for example, 2 labels and 3 conversations give 7 rows.
     */
    override fun getItemCount() = labelList.size + conversationList.size + 2

    override fun getItemViewType(position: Int) = when {
        position == 0 -> TYPE_HEADER
        position == itemCount - 1 -> TYPE_FOOTER
        // With 2 labels, positions 1 and 2 are labels and 3 through 5 are conversations, because
        // the header at 0 and the footer at 6 are caught first.
        position <= labelList.size -> TYPE_LABEL
        else -> TYPE_CONVERSATION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER, TYPE_FOOTER -> ContainerHolder(LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            })
            else -> if (voiceType && viewType == TYPE_CONVERSATION) {
                // Only conversation rows switch to the voice layout. Label rows always use the
                // normal layout, so their normalBinding is never null.
                RongTestConversationListItemV2Binding.inflate(inflater, parent, false).let {
                    ItemHolder(it.root, it.avatar, it.title, it.summary, it.timestamp, it.unreadCount, null, it)
                }
            } else {
                RongTestConversationListItemBinding.inflate(inflater, parent, false).let {
                    ItemHolder(it.root, it.avatar, it.title, it.summary, it.timestamp, it.unreadCount, it, null)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ContainerHolder -> fill(holder.container, if (position == 0) headerViews else footerViews)
            is ItemHolder -> if (position <= labelList.size) {
                bindLabel(holder, labelList[position - 1])
            } else {
                // Skips the header and the labels: with 2 labels, position 3 maps to conversation
                // index 0.
                bindConversation(holder, position - 1 - labelList.size)
            }
        }
    }

    private fun fill(container: LinearLayout, views: List<View>) {
        container.removeAllViews()
        views.forEach {
            (it.parent as? ViewGroup)?.removeView(it)
            // A view can have only one parent, so each shared header or footer view is first
            // detached from the row that held it; otherwise addView throws.
            container.addView(it)
        }
    }

    private fun bindLabel(holder: ItemHolder, label: Label) {
        loadImage(holder.avatar, label.icon)
        holder.title.text = label.name
        holder.summary.text = label.getContentSummary(context)
        holder.timestamp.text = formatTime(label.latestTimestamp)
        bindUnread(holder.unreadCount, label.unreadCount)
        // The intimacy level and the fate bell button of the normal layout never apply to labels,
        // so they are hidden.
        holder.normalBinding?.scoreText?.isVisible = false
        holder.normalBinding?.fateBallChatUp?.isVisible = false
        bindClicks(holder, label)
    }

    private fun bindConversation(holder: ItemHolder, index: Int) {
        val conversation = conversationList[index]
        // 行内缓存用户信息，用户信息更新时列表清除该缓存
        val userInfo = conversation.getTag(index) as? UserInfo
            ?: userInfoManager.getUserInfo(conversation.id)?.also { conversation.setTag(index, it) }
        // Without user info the row shows the conversation id and no portrait until the requested
        // update arrives.
        if (userInfo == null) {
            RongIMManager2.requestUpdateUserInfo(conversation.id)
        }
        // An extra that is missing or is not valid JSON gives null, which keeps the level, mic and
        // online markers below hidden.
        val extra = userInfo?.extra?.let { runCatching { JSONObject(it) }.getOrNull() }

        loadImage(holder.avatar, userInfo?.portraitUri?.toString())
        holder.title.text = userInfo?.name ?: conversation.id
        holder.summary.text = conversation.getContentSummary(context)
        holder.timestamp.text = formatTime(conversation.latestTimestamp)
        bindUnread(holder.unreadCount, conversation.unreadCount)

        holder.normalBinding?.let { normalBinding ->
            // 亲密度只在异性之间且大于 0 时显示，例如 12.7 显示为 Lv.12
            val score = extra?.optString("intimacyScore")?.toFloatOrNull()?.toInt() ?: 0
            // Compares the peer's gender text with the own user's gender. With no extra this is
            // false, but the level still hides because the score is then 0.
            val sameGender = extra?.optString("gender") == Util.self().gender.toString()
            normalBinding.scoreText.text = "Lv.$score"
            normalBinding.scoreText.isVisible = !sameGender && score > 0
            val fateBell = conversation.latestMessage as? FateBellMessage
            normalBinding.fateBallChatUp.isVisible = fateBell != null && Util.self().gender == 2
            // The listener is set again on every bind, so a recycled row never acts on another
            // conversation's fate bell. The early return covers rows that have none.
            normalBinding.fateBallChatUp.setOnClickListener {
                fateBell ?: return@setOnClickListener
                // 与消息列表的缘分铃一样：可快捷搭讪时直接发送，否则打开搭讪框，来源都是 6
                if (ChatupHelper.isQuickChatUp(Util.self())) {
                    ChatupHelper.sendQuickChatUp(Util.self().quickChatUpInfo, 6, fateBell.memberId) {}
                } else {
                    ChatupDialog(it.context, 6).show(fateBell.memberId) {}
                }
            }
        }
        holder.voiceBinding?.let { voiceBinding ->
            val onMic = (extra?.optInt("micStatus") ?: 0) > 0
            voiceBinding.micStatusBg.isVisible = onMic
            voiceBinding.micStatusIcon.isVisible = onMic
            // Shows online only when onlineStatus is exactly 1, while the mic markers show for any
            // positive micStatus.
            voiceBinding.userStatus.isVisible = extra?.optInt("onlineStatus") == 1
        }
        bindClicks(holder, conversation)
    }

    private fun bindClicks(holder: ItemHolder, item: ConversationBase) {
        holder.itemView.setOnClickListener { RongUIManager.onConversationClick(it.context, item) }
        holder.itemView.setOnLongClickListener {
            RongUIManager.onConversationLongClick(it.context, item)
            // Returning true consumes the long press even when no behaviour listener is set, so
            // the row click does not also fire.
            true
        }
    }

    /**
     * 超过 99 显示 99+，为 0 时隐藏
     */
    private fun bindUnread(view: TextView, count: Int) {
        view.text = if (count > 99) "99+" else count.toString()
        view.isVisible = count > 0
    }

    private fun loadImage(view: ImageView, url: String?) {
        // Clearing the drawable stops a recycled row from keeping the previous item's image.
        if (url.isNullOrEmpty() || url == Uri.EMPTY.toString()) {
            view.setImageDrawable(null)
        } else {
            Glide.with(view).load(url).into(view)
        }
    }

    /**
     * 今天显示 时:分，其他日期显示 月-日
     */
    private fun formatTime(time: Long): String {
        // Zero or negative timestamps give an empty time label.
        if (time <= 0) {
            return ""
        }
        // isToday compares against the device's current local date, so a message from yesterday at
        // 23:05 shows its month and day.
        val pattern = if (DateUtils.isToday(time)) "HH:mm" else "MM-dd"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
    }
}

/*
 * Customizes the rows of the Rong IM message list for this chat screen. newView builds each row
 * through the parent adapter. It then stores extra view references and a copy of the timestamp
 * layout in an ExtraViewHolder, kept under a second view tag. bindView first restores that
 * timestamp layout and lets the parent bind the row. It then sets timestamp and sent-status
 * visibility, margins, bottom padding, avatar pendants and nicknames from the conversation type,
 * the sender and the message objectName. When the last row is bound, its bottom edge is reported
 * to the activity's keyboard view model and to QuickChatController.
 */
package com.rendalia.tianmi.main.letter

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.main.letter.panel.ConversationKeyboardViewModel
import com.rendalia.tianmi.main.letter.quick.QuickChatController
import com.rendalia.tianmi.main.letter.template.MessageUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.AvatarView
import com.rendalia.tianmi.widgets.CoupleNicknameView
import com.rendalia.tianmi.widgets.Spanny
import io.rong.imkit.RongContext
import io.rong.imkit.model.UIMessage
import io.rong.imkit.userInfoCache.RongUserInfoManager
import io.rong.imkit.widget.adapter.MessageListAdapter
import io.rong.imlib.model.Conversation

class TMChatAdapter(context: Context) : MessageListAdapter(context) {

    /**
     * Holds views the parent ViewHolder lacks. It is filled once per row in newView and read back
     * in bindView through R.id.rong_extra_tag, so every lateinit field is set before bindView
     * reads it.
     */
    class ExtraViewHolder {
        lateinit var rcSenderStatus: View
        lateinit var layCenter: ViewGroup

        lateinit var roleLeft: TextView
        lateinit var roleRight: TextView

        lateinit var pendImageViewLeft: AvatarView
        lateinit var pendImageViewRight: AvatarView

        lateinit var nickSpan: CoupleNicknameView

        /**
         * A copy of the timestamp's original RelativeLayout params that is never attached to a
         * view, so tip messages that edit the live params cannot change it.
         */
        lateinit var timeParams: RelativeLayout.LayoutParams
    }

    /**
     * Resolved on first access, which happens when a last row is first laid out. It is null when
     * the context does not lead to a FragmentActivity, and then only QuickChatController gets the
     * bottom edge.
     */
    private val keyboardViewModel: ConversationKeyboardViewModel? by lazy {
        createKeyboardViewModel(context)
    }

    override fun newView(context: Context?, position: Int, group: ViewGroup?): View {
        val view = super.newView(context, position, group)
        var holder = view.tag as ViewHolder
        var holderExtra = ExtraViewHolder()

        holderExtra.layCenter = (view as? ViewGroup)?.findViewById(R.id.lay_center_layout)!!
        holderExtra.rcSenderStatus = holder.layout?.findViewById(R.id.rc_sender_status)!!

        // 额外
        holderExtra.roleLeft = view.findViewById(R.id.role_left)!!
        holderExtra.roleRight = view.findViewById(R.id.role_right)!!
        holderExtra.pendImageViewLeft = view.findViewById(R.id.pendImageViewLeft)!!
        holderExtra.pendImageViewRight = view.findViewById(R.id.pendImageViewRight)!!
        holderExtra.nickSpan = view.findViewById(R.id.nick_span)!!
        // 时间戳的原布局：提示类消息收起时间戳后，复用此行的其它消息据此恢复
        holderExtra.timeParams = RelativeLayout.LayoutParams(holder.time.layoutParams as RelativeLayout.LayoutParams)

        // 额外的view引用存入tag，方便bindView中使用
        view.setTag(R.id.rong_extra_tag, holderExtra)

        return view

    }

    override fun bindView(v: View?, position: Int, data: UIMessage?) {
        // Tip providers (coupons, fate, mini games) collapse the row's timestamp by alpha, height
        // and margins; a reused row gets it back before its next message is bound.
        (v?.getTag(R.id.rong_extra_tag) as ExtraViewHolder?)?.let { extra ->
            (v?.tag as ViewHolder).time.run {
                alpha = 1f
                // A fresh copy is assigned each time, so the stored params are never the object a
                // provider later edits.
                layoutParams = RelativeLayout.LayoutParams(extra.timeParams)
            }
        }
        // The timestamp is restored before super.bindView, so the provider the parent binds starts
        // from the original layout.
        super.bindView(v, position, data)

        // 是否自己发送的消息
        val isSelfMessage = data?.senderUserId == Util.self().id.toString()
        // 是否为最后一条消息
        val isLastMessage = position >= count - 1
        // Example: with count 5, position 4 gives 4 >= 4, so only that row reports its bottom and
        // gets the 10dp bottom padding.
        if (isLastMessage && v != null) {
            // Posted instead of read at once, so v.bottom is read after this binding pass has
            // returned rather than while the row is still being bound.
            v.post {
                keyboardViewModel?.notifyAdapterLastMessageBottomChanged(v.bottom)
                QuickChatController.notifyAdapterLastMessageBottomChanged(v.bottom)
            }
        }
        // 是否顶部卡片
        val isUserInfoCard = data?.message?.objectName == "app:userInfoCard"
        // 是否提示消息
        val isTips = data?.message?.objectName == "app:tips"

        val holder = v?.tag as ViewHolder?
        val holderExtra = v?.getTag(R.id.rong_extra_tag) as ExtraViewHolder?


        // 卡片和提示消息不显示时间戳
        holder?.time?.run {
            // A timestamp the parent left GONE or INVISIBLE ends up GONE. It stays visible only
            // when the parent showed it and the message is neither a card nor a tip.
            visibility = if (isUserInfoCard || isTips || !(visibility == View.VISIBLE))
                View.GONE
            else View.VISIBLE
        }
        // 仅自己的消息显示送达标识
        holderExtra?.rcSenderStatus?.visibility = if (isSelfMessage) View.VISIBLE else View.GONE
        // Cards hide the status even when sent by self, overriding the line above.
        if (isUserInfoCard) {
            holderExtra?.rcSenderStatus?.visibility = View.GONE
        }

        // 最后一项，设置一个额外的padding底部10
        v?.setPadding(0, 0, 0, Util.dpToPx(if (isLastMessage) 10 else 0))

        // 设置消息体布局padding
        holder?.layout?.setPadding(0, 0, 0, 0)

        // 上边距：群消息显示发送者昵称时 38, 卡片 10, tips 20, 其它 30
        var marginTop = 10
        // The provider tag registered for the content class says whether the parent shows the
        // sender name. It is null when none is registered, which leads to the margins below.
        val provider = RongContext.getInstance().getMessageProviderTag(data!!.content.javaClass)

        // 群消息（非自己的）显示发送者昵称，需要更大的上边距
        if (data.conversationType === Conversation.ConversationType.GROUP
                && provider?.showSummaryWithName == true && !isSelfMessage) {
            // Own group messages and messages whose provider shows no name fall to the next
            // branch. For example, an own group text gets 30, a tip gets 20 and a card keeps 10.
            marginTop = 38
        } else if (!isUserInfoCard) {
            marginTop = if (isTips) 20 else 30
        }
        // 根据业务动态设置布局
        holderExtra?.layCenter?.run {
            // The params are edited in place and then assigned back, so the view lays itself out
            // again with the new margin.
            layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                topMargin = Util.dpToPx(marginTop)
            }
        }

        // 隐藏角色标签
        holderExtra?.roleLeft?.visibility = View.GONE
        holderExtra?.roleRight?.visibility = View.GONE
        // 设置默认隐藏
        holderExtra?.pendImageViewLeft?.visibility = View.GONE
        holderExtra?.pendImageViewRight?.visibility = View.GONE
        // Rows are reused, so these views are hidden first. Only the branches below turn them back
        // on, which keeps them hidden for every other message type.
        holderExtra?.nickSpan?.visibility = View.GONE

        // 仅以下类型的消息处理头像挂件和昵称
        if (isMessageSentByUser(data)) {
            if (data.conversationType === Conversation.ConversationType.PRIVATE) {
                val headFrameUrl = MessageUtil.extractHeadframeUrl(data.message.content)
                val customHeadFrameUrlList = MessageUtil.extractHeadframeUrlList(data.message.content)

                // A pendant shows when either the single URL or the custom list is non-empty. It
                // goes on the right for own messages and on the left for others, sized 38dp.
                if (headFrameUrl.isNotEmpty() || customHeadFrameUrlList.isNotEmpty()) {
                    if (isSelfMessage) {
                        holderExtra?.pendImageViewRight?.visibility = View.VISIBLE
                        holderExtra?.pendImageViewRight?.bind(null, headFrameUrl, Util.dpToPx(38), customHeadFrameUrlList)
                    } else {
                        holderExtra?.pendImageViewLeft?.visibility = View.VISIBLE
                        holderExtra?.pendImageViewLeft?.bind(null, headFrameUrl, Util.dpToPx(38), customHeadFrameUrlList)
                    }
                }
                if (!isSelfMessage) {
                    // Only other people's private messages get the nickname span; own messages
                    // keep it hidden.
                    MessageUtil.handlePrivateNickSpan(holderExtra?.nickSpan, data.message.content)
                } else {
                    holderExtra?.nickSpan?.visibility = View.GONE
                }

            } else if (data.conversationType === Conversation.ConversationType.GROUP) {
                // 群消息：取群成员信息
                val userInfo = RongUserInfoManager.getInstance().getGroupUserInfo(data.targetId, data.senderUserId)

                // Without cached group member info, no pendant or colored nickname is set, and the
                // name text from the parent stays.
                if (userInfo != null) {
                    val headFrameUrl = MessageUtil.extractHeadframeUrl(data.message.content)
                    if (headFrameUrl.isNotEmpty()) {
                        if (isSelfMessage) {
                            holderExtra?.pendImageViewRight?.visibility = View.VISIBLE
                            holderExtra?.pendImageViewRight?.bind(null, headFrameUrl, Util.dpToPx(38))
                        } else {
                            holderExtra?.pendImageViewLeft?.visibility = View.VISIBLE
                            holderExtra?.pendImageViewLeft?.bind(null, headFrameUrl, Util.dpToPx(38))
                        }
                    }

                    // 取群成员昵称及其颜色
                    val groupUser = MessageUtil.extractGroupUser(userInfo).second
                    // An empty name when the member has no group user entry; it is still given the
                    // color.
                    val roleTag = groupUser?.nickName ?: ""
                    val roleNickNameColor = MessageUtil.extractGroupNickNameColor(data.message.content)

                    if (holder?.nameView != null) {
                        holder?.nameView?.text = Spanny().append(roleTag,
                                ForegroundColorSpan(Util.getColor(roleNickNameColor)))
                    }
                }
            }
        }
    }

    /**
     * Lists the objectNames that carry user content. Cards, tips and every other type return
     * false, so their pendants and nicknames stay hidden.
     */
    private fun isMessageSentByUser(data: UIMessage?): Boolean {
        // 按消息类型判断
        return when (data?.message?.objectName) {
            "app:img", "app:video", "RC:TxtMsg",
            "app:commonText", "RC:HQVCMsg", "app:vvcall",
            "app:gift", "family:redEnvelope" -> {
                true
            }
            else -> {
                false
            }
        }
    }


    /**
     * The keyboard state of the chat screen hosting this list, when it is a FragmentActivity.
     */
    private fun createKeyboardViewModel(context: Context?): ConversationKeyboardViewModel? {
        // Checks the context itself, then one ContextWrapper level down; any other context returns
        // null.
        val activity = (context as? androidx.fragment.app.FragmentActivity)
            ?: (context as? android.content.ContextWrapper)?.baseContext as? androidx.fragment.app.FragmentActivity
            ?: return null
        // The view model is scoped to the activity, so this adapter shares one instance with
        // whatever else in that activity asks for it.
        return androidx.lifecycle.ViewModelProvider(activity)[ConversationKeyboardViewModel::class.java]
    }
}

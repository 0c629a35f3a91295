package com.rendalia.tianmi.main.letter.template

import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible

import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.main.chatup.ChatupDialog
import com.rendalia.tianmi.main.chatup.ChatupHelper
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.Spanny

import io.rong.imkit.model.ConversationProviderTag
import io.rong.imkit.model.UIConversation
import io.rong.imkit.userInfoCache.RongUserInfoManager
import io.rong.imkit.widget.provider.PrivateConversationProvider

import org.json.JSONObject

@ConversationProviderTag
class HomeConversationItemProvider : PrivateConversationProvider() {
    override fun getPortraitUri(userId: String): Uri {
        return super.getPortraitUri(userId)
    }

    override fun getTitle(userId: String): String {
        var name = RongUserInfoManager.getInstance().getUserInfo(userId)?.name ?: ""
        // Some user names are stored as a JSON object; when one starts with "{" and holds "}", its
        // "nickName" replaces the raw string. A parse failure keeps the raw name.
        if (name.startsWith("{") && name.contains("}")) {
            try {
                val jsonObject = JSONObject(name)
                if (jsonObject.has("nickName")) {
                    name = jsonObject.optString("nickName")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return name
    }

    override fun getSummary(data: UIConversation): Spannable {
        return SpannableString(data.conversationContent)
    }

    override fun newView(context: Context, viewGroup: ViewGroup): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.rc_item_private_conversation_provider, null)
        val holder = ViewHolder()
        holder.run {
            title = view.findViewById(R.id.rc_conversation_title)
            time = view.findViewById(R.id.rc_conversation_time)
            content = view.findViewById(R.id.rc_conversation_content)
            notificationBlockImage = view.findViewById(R.id.rc_conversation_msg_block)
            readStatus = view.findViewById(R.id.rc_conversation_status)
            unreadView = view.findViewById(R.id.rc_conversation_unread)
            scoreView = view.findViewById(R.id.scoreView)
            scoreText = view.findViewById(R.id.scoreText)
            fateBallChatUp = view.findViewById(R.id.fateBallChatUp)
        }
        view.tag = holder
        return view
    }

    override fun bindView(view: View, position: Int, data: UIConversation) {
        super.bindView(view, position, data)
        val holder = view.tag as ViewHolder
        // Counts above 99 are capped to "99+" to keep the badge narrow; 100 shows "99+" and 99
        // shows "99".
        holder.unreadView!!.text = if (data.unReadMessageCount > 99) {
            "99+"
        } else {
            data.unReadMessageCount.toString()
        }

        // The badge is shown only when the count is non-zero, so a zero count leaves an empty
        // hidden bubble instead of a visible "0".
        holder.unreadView!!.isVisible = data.unReadMessageCount != 0

        //数值保留整数
        try {
            // Any failure while parsing the user's extra JSON is caught here, so the rest of the
            // binding (time, chat-up button) still runs.
            data.conversationTargetId?.run {
                RongUserInfoManager.getInstance().getUserInfo(this)?.run {
                    if (extra != null) {
                        val jextra = JSONObject(extra)
                        val targetGender = jextra.optString("gender")
                        val selfGender = Util.self().gender.toString()
                        val vipFlag = jextra.optString("vipFlag")
                        val realPersonStatus = jextra.optString("realPersonStatus")
                        val superFateTag = jextra.optInt("superFateTag")
                        val nobleLevel = jextra.optInt("nobleLevel")
                        val guardMedal = jextra.optString("guardMedal")
                        val roomNickName = data.uiConversationTitle
                        var score: Int = 0

                        holder.title.ellipsize = TextUtils.TruncateAt.MIDDLE
                        holder.title.text = Spanny().append(roomNickName).append(" ")
                            .run { UserInfoSpanUtil.appendSuperFateSpan(this, view.context, superFateTag) }
                            .run { UserInfoSpanUtil.appendVipLvSpan(this, view.context, nobleLevel) }
                            .run { UserInfoSpanUtil.appendVipSpan(this, view.context, vipFlag.toIntOrNull()) }
                            .run { UserInfoSpanUtil.appendRealPersonSpan(this, view.context, realPersonStatus.toIntOrNull()) }
                            .run { UserInfoSpanUtil.appendSHSpan(this, view.context, guardMedal.toIntOrNull()) }


                        // A null colour from the span helper falls back to the default title
                        // colour.
                        val hex = UserInfoSpanUtil.calcUserNickNameSpan(nobleLevel, vipFlag.toIntOrNull())
                        hex?.run {
                            holder.title.setTextColor(Util.getColor(this))
                        } ?: run {
                            //默认颜色
                            holder.title.setTextColor(Util.getColor("#323333"))
                        }

                        try {
                            // The score may arrive as a decimal string; "12.7" becomes 12 because
                            // toInt truncates. A missing or non-numeric value throws inside this
                            // inner try, leaving the score at 0.
                            score = jextra.optString("intimacyScore").toFloat().toInt()
                        } catch (e: Throwable) {
                        }
                        val isSameGender = selfGender == targetGender
                        val text = "Lv.$score"
                        holder.scoreText!!.text = text
                        // The intimacy level is shown only between users of different gender and
                        // only when the score is positive.
                        holder.scoreView!!.isVisible = !isSameGender && (score > 0)
                    }
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        // Views are recycled, so the chat-up button is hidden first and shown again only for a
        // matching row.
        holder.fateBallChatUp!!.isVisible = false
        if (data.messageContent is UserInfoCardMessage) {
            holder.time.isVisible = false
        } else if (data.messageContent is FateBellMessage && Util.self().gender == 2) {
            holder.scoreView!!.isVisible = false
            holder.fateBallChatUp!!.isVisible = true
        } else {
            holder.time.isVisible = true
        }

        holder.fateBallChatUp?.setOnClickListener {
            Tracker.onClick(it)
            (data.messageContent?.run { this as? FateBellMessage } ?: return@setOnClickListener).apply {
                // With quick chat-up available, the message is sent directly; otherwise a dialog
                // is opened. Both paths pass the source value 6.
                if (ChatupHelper.isQuickChatUp(Util.self())) {
                    ChatupHelper.sendQuickChatUp(Util.self().quickChatUpInfo, 6, memberId) {

                    }
                } else {
                    ChatupDialog(it.context, 6)
                        .show(memberId) {

                        }
                }
            }
        }
    }

    /**
     * Extends the base holder with the badge, score and chat-up views that newView looks up.
     */
    protected inner class ViewHolder : PrivateConversationProvider.ViewHolder() {
        var unreadView: TextView? = null
        var scoreView: View? = null
        var scoreText: TextView? = null
        var fateBallChatUp: ImageView? = null
    }
}

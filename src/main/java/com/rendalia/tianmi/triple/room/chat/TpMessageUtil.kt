/*
 * Builds the inline pieces of chat message text and routes taps on message actions to screens. The
 * append helpers each add one span to a caller-owned Spanny, in the order they are called.
 * handleClick picks a branch by the action's leading name and reads its query parameters. It then
 * takes a host activity from the tapped view, or else the top activity Activities tracks, and
 * starts the matching screen, dialog or chat-up request. Names that match no branch do nothing.
 */
package com.rendalia.tianmi.triple.room.chat

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.main.ReportActivity
import com.rendalia.tianmi.main.WebJSActivity
import com.rendalia.tianmi.main.chatup.ChatupDialog
import com.rendalia.tianmi.main.chatup.ChatupHelper
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.main.live.roominfo.personal.LiveRoomUserCardDialog
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.main.personal.profile.giftwall.GiftWallDetailActivity
import com.rendalia.tianmi.main.wallet.recharge.RechargeActivity
import com.rendalia.tianmi.main.wallet.recharge.luckydraw.RechargeZpActivity
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan
import java.net.URLDecoder

object TpMessageUtil {

    fun appendGenderAgeSpan(context: Context, output: Spanny, userInfo: LiveMessage.UserInfo) {
        val bitmap = UserInfoSpanUtil.provideGenderAgeSpan2(userInfo.gender, userInfo.age)
        // The placeholder text is what the badge image span is attached over.
        output.append("[gender#age]", VerticalImageSpan(context, bitmap))
    }

    fun appendLevelSpan(context: Context, output: Spanny, userInfo: LiveMessage.UserInfo) {
        // Only a gender value of exactly 2 takes the streamer badge built from memberLevel. Every
        // other value, including 0, takes the member badge built from financeLevel.
        val bitmap = if (userInfo.gender == 2) {
            UserInfoSpanUtil.provideStreamerLevelSpan(userInfo.memberLevel)
        } else {
            UserInfoSpanUtil.provideMemberLevelSpan(userInfo.financeLevel)
        }
        output.append("[lv]", VerticalImageSpan(context, bitmap))
    }

    /**
     * The default is written as a hex literal that exceeds Int.MAX_VALUE, so Kotlin types it as
     * Long and toInt() is needed to fit the ARGB Int parameter.
     */
    fun appendNickNameSpan(context: Context, output: Spanny, userInfo: LiveMessage.UserInfo, color: Int = 0xFFFFDE55.toInt()) {
        output.append(
                userInfo.nickName,
                object : ClickableSpan() {
                    // This replaces ClickableSpan's default link styling: the name keeps no
                    // underline, uses the given color and is drawn fake-bold.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = color
                        ds.isFakeBoldText = true
                    }

                    override fun onClick(widget: View) {
                    }
                }
        )
    }

    // Actions look like "name?key=value&key=value"; each name opens its own screen.
    fun handleClick(action: String?, view: View) {
        (action ?: return).let { cmd ->
            when {
                // Every branch splits the text after "?" on "&" and strips the key by a fixed
                // length equal to the key's own length. For example, "giftWall?memberId=42" gives
                // "memberId=42", substring(9) gives "42", and that becomes 42. A non-numeric value
                // gives null, and nothing opens.
                cmd.startsWith("giftWall") -> {
                    val params = cmd.split("?")[1].split("&")
                    val memberId = params.find { it.contains("memberId=") }?.let { it.substring(9, it.length) }?.toIntOrNull()
                    // This prefers the activity hosting the tapped view and falls back to the
                    // tracked top activity. If neither exists, the whole call returns.
                    val activity = ViewUtil.getActivity(view) ?: Activities.get().top ?: return
                    memberId?.let {
                        GiftWallDetailActivity.start(activity, it)
                    }
                }
                cmd.startsWith("privateChatUp") -> {
                    val params = cmd.split("?")[1].split("&")
                    val memberId = params.find { it.contains("memberId=") }?.let { it.substring(9, it.length) }?.toIntOrNull()
                    val activity = ViewUtil.getActivity(view) ?: Activities.get().top ?: return
                    // Users who qualify for quick chat-up send at once with their stored
                    // quickChatUpInfo, and everyone else goes through ChatupDialog. Both paths
                    // pass 6 and the parsed id.
                    memberId?.let { id ->
                        if (ChatupHelper.isQuickChatUp(Util.self())) {
                            ChatupHelper.sendQuickChatUp(Util.self().quickChatUpInfo, 6, id) { success ->
                                if (success)
                                    // The broadcast goes out only on success and carries the
                                    // memberId. Receivers of this action in the same process can
                                    // then refresh, while a failure sends nothing.
                                    LocalBroadcastManager.getInstance(Util.appContext)
                                            .sendBroadcast(Intent("com.rendalia.tianmi.actionChatupHomeRefresh").putExtra("memberId", id))
                            }
                        } else {
                            ChatupDialog(activity, 6).show(id) { success ->
                                if (success)
                                    LocalBroadcastManager.getInstance(Util.appContext)
                                            .sendBroadcast(Intent("com.rendalia.tianmi.actionChatupHomeRefresh").putExtra("memberId", id))
                            }
                        }
                    }
                }
                cmd.startsWith("showMember") -> {
                    val params = cmd.split("?")[1].split("&")
                    // "roomId=" is 7 characters long, and roomId stays a String. Either value may
                    // be null and is still passed to the dialog.
                    val roomId = params.find { it.contains("roomId=") }?.let { it.substring(7, it.length) }
                    val memberId = params.find { it.contains("memberId=") }?.let { it.substring(9, it.length) }?.toIntOrNull()
                    // The dialog is built on the view's own context, not on a resolved activity.
                    LiveRoomUserCardDialog(view.context, memberId, roomId).show()
                }
                cmd.startsWith("joinLive") -> {
                    val params = cmd.split("?")[1].split("&")
                    // The key here is "anchorId=", also 9 characters. Nothing happens unless both
                    // a host activity and a numeric id are found.
                    val memberId = params.find { it.contains("anchorId=") }?.let { it.substring(9, it.length) }?.toIntOrNull()
                    val activity = ViewUtil.getActivity(view) ?: Activities.get().top
                    activity?.let { host ->
                        memberId?.let { anchorId ->
                            LiveController.joinLive(host, anchorId)
                        }
                    }
                }
                cmd.startsWith("h5") -> {
                    val params = cmd.split("?")[1].split("&")
                    // Stripping 4 characters removes "url=". The value arrives percent-encoded,
                    // which keeps any "?" or "&" inside it from being split apart above, and
                    // decoding as UTF-8 restores the real URL.
                    var url = params.find { it.contains("url=") }?.let { it.substring(4, it.length) }
                    url = URLDecoder.decode(url, "utf-8")
                    val activity = ViewUtil.getActivity(view) ?: Activities.get().top
                    WebJSActivity.start(activity, url, "")
                }
                cmd.startsWith("report") -> {
                    val params = cmd.split("?")[1].split("&")
                    val refer = params.find { it.contains("refer=") }?.let { it.substring(6, it.length) }?.toIntOrNull()
                    // "refer=" is 6 characters and "referId=" is 8. Because "referId=" does not
                    // contain "refer=", the two finds never pick each other's parameter.
                    val referId = params.find { it.contains("referId=") }?.let { it.substring(8, it.length) }?.toIntOrNull()
                    val activity = ViewUtil.getActivity(view) ?: Activities.get().top
                    ReportActivity.start(activity, refer, referId)
                }
                // No parameters are read; any action starting with this name opens the lottery
                // recharge screen.
                cmd.startsWith("rechargeLottery") -> {
                    val activity = ViewUtil.getActivity(view) ?: Activities.get().top
                    RechargeZpActivity.start(activity)
                }
                // The recharge screen is told its source is "sysMsgRecharge". With no activity,
                // nothing opens.
                cmd.startsWith("charge") -> {
                    val activity = ViewUtil.getActivity(view) ?: Activities.get().top ?: return
                    RechargeActivity.to(activity, "sysMsgRecharge")
                }
            }
        }
    }
}

/*
 * Builds the styled pieces of live-room chat lines and routes taps on message links. The level and
 * nickname helpers append spans to a Spanny from a LiveMessage.UserInfo. handleClick takes an
 * action string shaped like a path with a query and picks a branch by its prefix. It then pulls
 * named parameters out of the query by cutting the key off each pair, and opens the matching
 * screen, dialog or request through the view's activity, or through the top tracked activity when
 * the view has none.
 */
package com.rendalia.tianmi.main.live.message

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.main.ReportActivity
import com.rendalia.tianmi.main.WebJSActivity
import com.rendalia.tianmi.main.chatup.ChatupDialog
import com.rendalia.tianmi.main.chatup.ChatupHelper
import com.rendalia.tianmi.main.live.LiveController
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

object LiveMessageUtil {

    /**
     * Appends the placeholder text "[lv]" carrying the level image, so the badge takes up its own
     * characters in the output.
     */
    fun appendLevelSpan(context: Context, output: Spanny, userInfo: LiveMessage.UserInfo) {
        // A gender of 2 takes the streamer span built from memberLevel; any other value, 0
        // included, takes the member span built from financeLevel.
        val vipLevelSpan = if (userInfo.gender == 2) {//主播
            UserInfoSpanUtil.provideStreamerLevelSpan(userInfo.memberLevel)
        } else {//用户
            UserInfoSpanUtil.provideMemberLevelSpan(userInfo.financeLevel)
        }
        output.append("[lv]", VerticalImageSpan(context, vipLevelSpan))
    }

    /**
     * The default colour is written as a Long hex literal and converted with toInt, because
     * 0xff8be7ff is outside Int's range. The span receives the whole UserInfo, not just the name.
     */
    fun appendNickNameSpan(context: Context, output: Spanny, userInfo: LiveMessage.UserInfo, color: Int = 0xff8be7ff.toInt()) {
        output.append(userInfo.nickName, NickNameSpan(color, context, userInfo))
    }

    /**
     * A null action, or a prefix no branch matches, does nothing. Each branch reads parameters by
     * taking the text after the first "?", splitting it on "&", and using the first pair that
     * contains the key anywhere.
     */
    fun handleClick(action: String?, view: View) {
        if (action == null) return

        // Example: "giftWall?memberId=123" gives ["memberId=123"]. substring(9) drops the nine
        // characters of "memberId=", and toIntOrNull turns the remaining "123" into 123; a
        // non-numeric value yields null, and nothing opens.
        if (action.startsWith("giftWall")) {
            //礼物墙
            val memberId = action.split("?")[1].split("&")
                .find { it.contains("memberId=") }
                ?.let { it.substring(9, it.length) }
                ?.toIntOrNull()
            // Prefers the activity hosting the view, then the top tracked activity; if neither
            // exists, the tap is dropped before the id is used.
            val activity = ViewUtil.getActivity(view) ?: Activities.get().top ?: return
            memberId?.let {
                GiftWallDetailActivity.start(activity, it)
            }
        } else if (action.startsWith("privateChatUp")) {
            val memberId = action.split("?")[1].split("&")
                .find { it.contains("memberId=") }
                ?.let { it.substring(9, it.length) }
                ?.toIntOrNull()
            val activity = ViewUtil.getActivity(view) ?: Activities.get().top ?: return
            memberId?.let {
                // Users who qualify for quick chat-up send at once with their stored
                // quickChatUpInfo, while others get a dialog; both paths pass the same value 6 and
                // the parsed member id.
                if (ChatupHelper.isQuickChatUp(Util.self())) {
                    ChatupHelper.sendQuickChatUp(Util.self().quickChatUpInfo, 6, it) { success ->
                        if (success) {
                            // Only on success does a local broadcast carrying the member id go out
                            // on the app context, so in-process receivers for that action can
                            // refresh; a failure sends nothing.
                            LocalBroadcastManager.getInstance(Util.getAppContext())
                                .sendBroadcast(Intent("com.rendalia.tianmi.actionChatupHomeRefresh").putExtra("memberId", it))
                        }
                    }
                } else {
                    ChatupDialog(activity, 6).show(it) { success ->
                        if (success) {
                            LocalBroadcastManager.getInstance(Util.getAppContext())
                                .sendBroadcast(Intent("com.rendalia.tianmi.actionChatupHomeRefresh").putExtra("memberId", it))
                        }
                    }
                }
            }
        } else if (action.startsWith("showMember")) {
            val params = action.split("?")[1].split("&")
            // substring(7) strips "roomId=", so roomId stays a String. Both it and memberId may be
            // null and are passed to the dialog as they are.
            val roomId = params.find { it.contains("roomId=") }
                ?.let { it.substring(7, it.length) }
            val memberId = params.find { it.contains("memberId=") }
                ?.let { it.substring(9, it.length) }
                ?.toIntOrNull()
            // Uses the view's own context rather than a resolved activity, so this branch never
            // returns early.
            LiveRoomUserCardDialog(view.context, memberId, roomId).show()
        } else if (action.startsWith("joinLive")) {
            // "anchorId=" is also nine characters long, hence the same offset as "memberId=".
            val anchorId = action.split("?")[1].split("&")
                .find { it.contains("anchorId=") }
                ?.let { it.substring(9, it.length) }
                ?.toIntOrNull()
            // When there is no activity or no parsed anchor id, joinLive is not called.
            ViewUtil.getActivity(view)
                .let { it ?: Activities.get().top }
                ?.let { activity ->
                    anchorId?.also { LiveController.joinLive(activity, it) }
                }
        } else if (action.startsWith("h5")) {
            val encodedUrl = action.split("?")[1].split("&")
                .find { it.contains("url=") }
                ?.let { it.substring(4, it.length) }
            // The url travels percent-encoded inside the outer query and is decoded as UTF-8
            // before opening, so for example "%2F" becomes "/".
            val url = URLDecoder.decode(encodedUrl, "utf-8")
            ViewUtil.getActivity(view)
                .let { it ?: Activities.get().top }
                .also { activity ->
                    WebJSActivity.start(activity, url, "")
                }
        } else if (action.startsWith("report")) {
            val params = action.split("?")[1].split("&")
            // "referId=5" does not contain "refer=", so this lookup matches only the refer pair;
            // the offsets 6 and 8 are the lengths of the two keys.
            val refer = params.find { it.contains("refer=") }
                ?.let { it.substring(6, it.length) }
                ?.toIntOrNull()
            val referId = params.find { it.contains("referId=") }
                ?.let { it.substring(8, it.length) }
                ?.toIntOrNull()
            ViewUtil.getActivity(view)
                .let { it ?: Activities.get().top }
                .also {
                    ReportActivity.start(it, refer, referId)
                }
        } else if (action.startsWith("rechargeLottery")) {
            val activity = ViewUtil.getActivity(view) ?: Activities.get().top
            RechargeZpActivity.start(activity)
        } else if (action.startsWith("charge")) {
            // "rechargeLottery" is handled above and does not start with "charge", so the two
            // branches never overlap; here a missing activity drops the tap.
            val activity = ViewUtil.getActivity(view) ?: Activities.get().top ?: return
            RechargeActivity.to(activity, "sysMsgRecharge")
        }
    }

}

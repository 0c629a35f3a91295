/*
 * Holds the state that gates the top-of-screen banner: a stored on/off switch, the member of the
 * open quick chat, and whether a 1v1 call is busy. shouldShow reads all three for each received
 * message. Turning the switch off, or a call becoming busy, also clears any banner already on
 * screen.
 */
package com.rendalia.tianmi.main.letter.widgets.topnew

import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.tools.Util
import io.rong.imlib.model.Message

/**
 * Decides whether a newly received private message is shown as a banner at the top of the screen:
 * the user switch (防骚扰设置 "消息顶部提醒"), a running 1v1 call and the open quick chat all
 * suppress it.
 */
object TopNewChatMessageHelper {

    private const val SP_KEY_OPENED = "sp_top_new_chat_message_opened"

    private var quickChatingMemberId: Int? = null

    /**
     * A call in any state other than 0 hides the banner.
     */
    private var t1v1Busy = false

    /**
     * Returns true when nothing has been stored yet.
     */
    fun isOpened(): Boolean = Util.spReadBoolean(SP_KEY_OPENED, true)

    fun setOpened(opened: Boolean) {
        Util.spWrite(SP_KEY_OPENED, opened)
        if (!opened) TopNewChatMessageFloatHelper.clear()
    }

    fun setQuickChatingMemberId(memberId: Int?) {
        quickChatingMemberId = memberId
    }

    fun process1v1Status(statusInfo: T1v1StatusInfo?) {
        // A null status counts as idle. A callStatus of 2, for example, marks the call busy and
        // clears the banner.
        t1v1Busy = statusInfo != null && statusInfo.callStatus != 0
        if (t1v1Busy) TopNewChatMessageFloatHelper.clear()
    }

    fun shouldShow(message: Message): Boolean {
        if (!isOpened()) return false
        if (t1v1Busy) return false
        if (message.messageDirection != Message.MessageDirection.RECEIVE) return false
        val targetId = message.targetId ?: return false
        if (RongIMManager2.isSystemTargetId(targetId)) return false
        // Ids are compared as text, so an open quick chat with member 42 hides messages whose
        // targetId is "42".
        if (targetId == quickChatingMemberId?.toString()) return false
        // Nothing is shown when there is no known top activity, or when a conversation or call
        // screen is on top.
        val top = Activities.get().top ?: return false
        if (top is ConversationActivity) return false
        if (top is T1v1Activity) return false
        return true
    }
}

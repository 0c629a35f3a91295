/*
 * Colours a nickname inside live chat text and, on a tap, opens that member's card for the current
 * room.
 */
package com.rendalia.tianmi.main.live.message

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.live.roominfo.personal.LiveRoomUserCardDialog

/**
 * A nickname in the live chat, in its colour; a tap opens the user's card in the room.
 */
class NickNameSpan(
    private val color: Int,
    private val context: Context,
    private val userInfo: LiveMessage.UserInfo,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // With no room info, the tap does nothing.
        val roomId = LiveController.roomInfo.value?.roomId ?: return
        LiveRoomUserCardDialog(widget.context, userInfo.memberId, roomId).show()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        // Replaces ClickableSpan's default link colour and underline.
        ds.isUnderlineText = false
    }
}

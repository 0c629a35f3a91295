/*
 * Listener for sending a public chat line. A success needs no action. A failure shows the server's
 * respTip when a ServerException carries a non-empty one, and otherwise a generic failure text.
 */
package com.rendalia.tianmi.main.live.widget.chat

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.tools.Util

/**
 * Result of a public chat line; the line itself comes back through the room's IM. A refusal
 * (e.g. the user is banned from speaking) is shown.
 */
class SendRoomTextListener : ApiRespListener<Any>() {
    override fun onSuccess(t: Any) {
    }

    override fun onFailure(e: Throwable) {
        super.onFailure(e)
        Util.showToast(if (e is ServerException && !e.respTip.isNullOrEmpty()) e.respTip else "发送失败")
    }
}

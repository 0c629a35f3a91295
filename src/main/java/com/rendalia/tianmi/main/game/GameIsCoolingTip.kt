/*
 * Toasts why a game could not start: the server's tip for server errors, and a fixed network
 * message for any other failure.
 */
package com.rendalia.tianmi.main.game

import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.tools.Util

/**
 * A game that is cooling down (or failed to start) tells why with the server's tip.
 */
internal object GameIsCoolingTip {
    fun show(e: Throwable) {
        if (e is ServerException) {
            Util.showToast(e.respTip)
        } else {
            Util.showToast("网络异常，请稍后重试")
        }
    }
}

/*
 * Debounces replies from the customer service account. Each call restarts a 2-second timer on the
 * main handler, and only when the timer runs out is one request sent; its result is ignored.
 */
package com.rendalia.tianmi.main.letter

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.tools.Util

/**
 * Messages to the customer service account get an automatic reply: once the user's messages stop
 * for a moment, the server is asked (privateChat/sendCustomerMsg) to send it.
 */
object CustomerServiceMessageHelper {

    /** 客服账号 */
    const val customerServiceMemberId = 19496

    private const val REPLY_DELAY = 2000L

    private val customerServiceRunnable = Runnable {
        api2.sendCustomerMsg(object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
            }
        })
    }

    /**
     * Several messages in a row lead to a single reply.
     */
    fun startCustomerServiceRunnable() {
        Util.mainHandler.removeCallbacks(customerServiceRunnable)
        // Messages at 0 s and 1.5 s give a single request at 3.5 s, since the second call cancels
        // the first timer.
        Util.mainHandler.postDelayed(customerServiceRunnable, REPLY_DELAY)
    }
}

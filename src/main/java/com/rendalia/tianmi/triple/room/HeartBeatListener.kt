/*
 * Hands each heartbeat string to HeartBeatMessageHandler on the IO thread.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.tools.Util

object HeartBeatListener : (String) -> Unit {

    override fun invoke(it: String) {
        Util.runOnIOThread(HeartBeatMessageHandler(it))
    }
}

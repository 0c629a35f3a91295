/*
 * Runs the click of a runway message. The message is cast to LivePaoDaoMessage, and its click data
 * is passed with the tapped view to LiveMessageUtil.handleClick.
 */
package com.rendalia.tianmi.widgets.runing

import android.view.View
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.main.live.message.LiveMessageUtil
import com.rendalia.tianmi.main.live.message.LivePaoDaoMessage

internal class ShowContentClickAction(val data: LiveMessage, val view: View) : () -> Unit {

    override fun invoke() {
        data as LivePaoDaoMessage
        val click = data.paoDao.click
        LiveMessageUtil.handleClick(click, view)
    }
}

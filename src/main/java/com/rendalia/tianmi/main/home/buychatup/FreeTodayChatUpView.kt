/*
 * Keeps the badge in sync with BuyChatUpController.todayChatUpBeanLiveData. The badge starts
 * hidden, starts observing each time it is attached to a window, and each value updates both its
 * visibility and its text. A tap always opens BuyChatUpDialog.
 */
package com.rendalia.tianmi.main.home.buychatup

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.rendalia.tianmi.bean.chatup.TodayChatUpBean
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * Home screen badge of today's free chat-ups (girls only, while the server says isShow 1); a tap
 * opens the chat-up purchase dialog.
 */
class FreeTodayChatUpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /**
     * A null bean hides the badge and sets the count to 0. isShow 1 with freeChatUpCount 3 shows
     * "今日免费搭讪 3 次".
     */
    private val observer = { bean: TodayChatUpBean? ->
        val show = bean?.isShow == 1
        visibility = if (show) View.VISIBLE else View.GONE
        text = "今日免费搭讪 ${bean?.freeChatUpCount ?: 0} 次"
    }

    init {
        gravity = Gravity.CENTER
        // The badge starts hidden, so nothing shows until a value with isShow 1 arrives.
        visibility = View.GONE
        setOnClickCallback {
            BuyChatUpDialog(it.context).show()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // with(ViewUtil) brings ViewUtil's members into scope, which lets the view itself be
        // passed as the observer's owner.
        with(ViewUtil) {
            BuyChatUpController.todayChatUpBeanLiveData.observe(this@FreeTodayChatUpView) { observer(it) }
        }
    }
}

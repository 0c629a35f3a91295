/*
 * Registers for PIAOPING live messages on attach and unregisters on detach. Each message is posted
 * to the UI thread as a RewardBannerListViewMessageTask, which works on rewardBannerListAdapter.
 */
package com.rendalia.tianmi.widgets.runing

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.Util

/**
 * Column of reward banners: while attached it receives the running-banner messages of the room
 * and shows those meant for it (isShowNotice 1), a few at a time.
 */
class RewardBannerListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Internal, so the message task in this module can reach it.
     */
    internal val rewardBannerListAdapter = RewardBannerListAdapter()

    /**
     * Kept in a field, so unregistering passes the very lambda that was registered.
     */
    private val receiver: (LiveMessage) -> Unit = {
        Util.runOnUIThread(RewardBannerListViewMessageTask(it, this))
    }

    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        adapter = rewardBannerListAdapter
        overScrollMode = OVER_SCROLL_NEVER
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The layout editor preview gets no message registration.
        if (isInEditMode) return
        IMMessageHelper.registerLiveMessageReceiver(receiver, LiveMessage.LIVE_MESSAGE_TYPE_PIAOPING)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        IMMessageHelper.unRegisterLiveMessageReceiver(receiver)
        // The adapter's release() runs on every detach.
        rewardBannerListAdapter.release()
    }
}

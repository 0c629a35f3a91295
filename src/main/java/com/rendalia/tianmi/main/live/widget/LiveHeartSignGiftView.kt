/*
 * A daily heart button that sends one bag gift to the live anchor, with a badge showing how many
 * of that gift remain. The gift id and count come from getXiaoXinXin. They are fetched on every
 * attach, after each successful send, after signing, and when a local broadcast reports that a bag
 * gift with the same id was sent. A click sends the gift when both values are positive, and opens
 * the sign reward dialog otherwise. The room and anchor ids are cached from
 * LiveController.roomInfo, the same way LiveGiftView does it.
 */
package com.rendalia.tianmi.main.live.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.SignGiftBean
import com.rendalia.tianmi.databinding.ViewHeartSignGiftBinding
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.signv2.SignRewardV2DialogFragment
import com.rendalia.tianmi.main.signv2.SignSuccessDialog
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.PressEffectUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.fragmentActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.lifecycleOwner
import com.jiandanlangman.requester.ErrorCode
import androidx.lifecycle.LifecycleOwner

class LiveHeartSignGiftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    val binding = ViewHeartSignGiftBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Both fields stay 0 until the first successful fetch, so a click before then opens the sign
     * dialog instead of sending.
     */
    private var xiaoAiXinGiftCount = 0
    private var xiaoAiXinGiftId = 0

    init {
        binding.dailyHeart.setOnClickListener {
            sendGift()
        }
        bindLiveData(lifecycleOwner)
        // Visibility is set once, at construction, from Util.self().gender, and nothing here
        // changes it later.
        visibility = if (Util.self().gender == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * The receiver is registered on attach and unregistered on detach, so broadcasts arrive only
     * while the view is attached.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing giftId extra reads as -1. For example, with a stored id of 12, only a
            // broadcast carrying 12 triggers a refetch.
            if (xiaoAiXinGiftId == intent.getIntExtra("giftId", -1)) {
                getDataFromServer()
            }
        }
    }

    private fun bindLiveData(lifecycleOwner: LifecycleOwner?) {
        if (lifecycleOwner == null) return
        LiveController.roomInfo.observe(lifecycleOwner) {
            requestRoomId = it?.roomId
            requestAnchorId = it?.anchorInfo?.id
        }
    }

    private var requestRoomId: String? = null
    private var requestAnchorId: Int? = null
    private fun sendGift() {
        val roomId = this.requestRoomId
        val anchorId = this.requestAnchorId
        // An empty room id is rejected too, not only a null one.
        if (roomId.isNullOrEmpty() || anchorId == null) {
            return
        }
        // When the user has none left (count 0), a click falls through to the sign reward dialog.
        if (xiaoAiXinGiftId > 0 && xiaoAiXinGiftCount > 0) {
            // The amount is 1, which matches the giftAmount reported to analytics.
            getApi2()
                .sendBagGiftByLive(
                    roomId, anchorId, xiaoAiXinGiftId, 3,
                    1,
                    object : ApiRespListener<Any>() {
                        override fun onSuccess(data: Any?) {
                            val eventData = HashMap<String, String>()
                            eventData["type"] = "bag"
                            eventData["giftId"] = "$xiaoAiXinGiftId"
                            eventData["giftAmount"] = "1"
                            eventData["senderUid"] = "${Util.self().id}"
                            eventData["targetUid"] = "$anchorId"
                            // The badge shows the decremented count at once, for example 5 becomes
                            // 4, and the fetch below then replaces it with the server's value.
                            xiaoAiXinGiftCount--
                            binding.xiaoAiXinCount.visibility = View.VISIBLE
                            binding.xiaoAiXinCount.text = "$xiaoAiXinGiftCount"
                            getDataFromServer()
                            DataRangerHelper.analytics("sendGift", eventData)
                        }
                    }
                )
        } else {
            SignRewardV2DialogFragment.
                newInstance()
                .setDismissListener {
                // Only a non-null result refreshes the count and is passed to the sign success
                // dialog. A null result does nothing.
                if (it != null) {
                    //更新小爱心的数量
                    getDataFromServer()
                    //弹出签到成功窗口
                    SignSuccessDialog(context).show(it)
                }
            }.show(fragmentActivity?.supportFragmentManager)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The count is fetched again on every attach, so the badge is current after the view is
        // re-added.
        getDataFromServer()
        PressEffectUtil.addPressEffect(binding.dailyHeart)
        // Any sender of this action whose giftId extra equals the stored gift id triggers a
        // refresh.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter("com.rendalia.tianmi.actionBagGiftSend"))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PressEffectUtil.removePressEffect(binding.dailyHeart)
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    private fun getDataFromServer() {
        // The view is passed to the request call. The fields and badge change only when there is
        // no request error, the body parses, its code is 0 and data is present; otherwise the
        // previous values stay.
        getApi2().getXiaoXinXin(this).start(SignGiftBean::class.java) {
            if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                val data = it.parsedData
                if(data != null) {
                    if (data.code == 0) {
                        val dataBean = data.data
                        if(dataBean != null){
                            xiaoAiXinGiftCount = dataBean.giftCount
                            xiaoAiXinGiftId = dataBean.giftId
                            binding.xiaoAiXinCount.visibility = View.VISIBLE
                            binding.xiaoAiXinCount.text = "$xiaoAiXinGiftCount"
                        }
                    }
                }
            }
        }
    }
}

/*
 * Shows a short sliding tip whenever the current user's own gift message carries a positive
 * lucky-award amount, whether it comes from live-room gift messages or private-chat messages. Both
 * listeners are registered while the view is attached and removed on detach. Each one builds a
 * styled text, hands it to start on the UI thread and then requests a fresh balance. start places
 * a RewardBagTipsView at the top-start corner, reusing a finished one from cacheViews when one is
 * there, and the tip's callback returns the view to that cache once it hides. release removes the
 * cached views from their parent and empties the cache.
 */
package com.rendalia.tianmi.widgets.runing

import android.content.Context
import android.graphics.Color
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.rendalia.tianmi.main.letter.template.PrivateGiftMessage
import com.rendalia.tianmi.main.live.message.LiveGiftMessage
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.Spanny
import com.google.gson.Gson

import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.CommandMessage

import org.json.JSONObject

class RewardBagTipsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Holds tip views whose display has ended, ready for reuse. Views still showing are not in
     * this list, because a view is added only when its callback fires.
     */
    private val cacheViews = mutableListOf<RewardBagTipsView>()

    fun start(value: CharSequence) {
        val rewardBagTipsView: RewardBagTipsView

        // Every tip gets a fixed 208 x 38 dp box pinned to the parent's top and start edges, so
        // all tips occupy the same spot.
        val layoutParams = LayoutParams(Util.dpToPx(208), Util.dpToPx(38))
            .apply {
                this.startToStart = ConstraintSet.PARENT_ID
                this.topToTop = ConstraintSet.PARENT_ID
                this.setMargins(0, 0, 0, 0)
            }
        if (cacheViews.isNotEmpty()) {
            // Takes the oldest finished view first. It is detached and re-added so it becomes the
            // last child and draws above any tips still in this layout.
            rewardBagTipsView = cacheViews.removeAt(0)
            rewardBagTipsView.parent?.let {
                (it as? ViewGroup)?.removeView(rewardBagTipsView)
            }
            this.addView(rewardBagTipsView, layoutParams)
        } else {
            // A new tip view is built only when no finished view is waiting in the cache.
            rewardBagTipsView = RewardBagTipsView(Util.appContext)
            this.addView(rewardBagTipsView, layoutParams)
        }

        // The tip view runs this callback from its own handler, right after it hides the text.
        rewardBagTipsView.setDouCount(value) {
            // return the finished view to the cache for reuse
            cacheViews.add(rewardBagTipsView)
        }
    }

    /**
     * Registered under the "liveRoom:gift" key, so the cast to LiveGiftMessage assumes only gift
     * messages arrive here. It reacts only when the sender's memberId equals the current user's
     * id.
     */
    private val messageReceivedLiveListener: (LiveMessage) -> Unit = {
        if (it.sender != null && it.sender?.memberId == Util.self().id) {
            val giftMessage = (it as LiveGiftMessage)
            // A zero or negative award amount shows nothing and skips the balance request.
            if (giftMessage.giftListBean.luckGitAwardDiamond > 0) {
                val tianDouSpanny = Spanny()
                tianDouSpanny.append("获得")
                // The amount is the only highlighted span. The text reads as the fixed prefix,
                // then the number in the highlight color, then the award name or the default
                // fallback when the name is null.
                tianDouSpanny.append(
                    giftMessage.giftListBean.luckGitAwardDiamond.toString(),
                    ForegroundColorSpan(Color.parseColor("#FFFDC82A"))
                )
                tianDouSpanny.append(giftMessage.giftListBean.luckGitAwardName ?: "甜豆")
                // start touches views, so it is posted to the UI thread. The balance request is
                // issued right away, without waiting for the tip.
                Util.runOnUIThread { start(tianDouSpanny) }
                // 刷新余额
                AppUserController.requestBalance()
            }
        }
    }

    /**
     * Messages not sent by the current user are ignored, with the ids compared as strings. Only
     * private conversations are examined; other conversation types fall through with no action.
     */
    private val messageReceivedListener: (Message) -> Unit = messageReceivedListener@{
        when {
            it.senderUserId != Util.self().id.toString() -> {
                return@messageReceivedListener
            }
            it.conversationType == Conversation.ConversationType.PRIVATE -> {
                // A gift arrives either as PrivateGiftMessage content directly or wrapped in a
                // CommandMessage whose JSON carries the gift.
                if (it.content is PrivateGiftMessage) {
                    // 礼物融云消息
                    val pgMessage = (it.content as PrivateGiftMessage)
                    if (pgMessage.luckGitAwardDiamond > 0) {
                        val tianDouSpanny = Spanny()
                        tianDouSpanny.append("获得")
                        tianDouSpanny.append(
                            pgMessage.luckGitAwardDiamond.toString(),
                            ForegroundColorSpan(Color.parseColor("#FFFDC82A"))
                        )
                        tianDouSpanny.append(pgMessage.luckGitAwardName ?: "甜豆")
                        Util.runOnUIThread { start(tianDouSpanny) }
                        // 刷新余额
                        AppUserController.requestBalance()
                    }
                } else if (it.content is CommandMessage) {
                    // 礼物通道映射的融云消息
                    val data = (it.content as CommandMessage).data
                    // 获取聊天命令
                    val jsonData = JSONObject(data)
                    // JSONObject throws JSONException when data is not valid JSON. When "method"
                    // is missing, optString returns an empty string, so such commands are ignored.
                    val command = jsonData.optString("method")
                    if ("app:gift" == command) {
                        // Parses the same command data a second time, through jsonData, to get the
                        // gift bean.
                        val privateGiftMessage = jsonData(it.content as CommandMessage)
                        if (privateGiftMessage.luckGitAwardDiamond > 0) {
                            val tianDouSpanny = Spanny()
                            tianDouSpanny.append("获得")
                            tianDouSpanny.append(
                                privateGiftMessage.luckGitAwardDiamond.toString(),
                                ForegroundColorSpan(Color.parseColor("#FFFDC82A"))
                            )
                            tianDouSpanny.append(privateGiftMessage.luckGitAwardName ?: "甜豆")
                            Util.runOnUIThread { start(tianDouSpanny) }
                            // 刷新余额
                            AppUserController.requestBalance()
                        }
                    }
                }
            }
        }
    }

    /**
     * CommandMessage 获得json的数据体并且转为bean
     */
    private fun jsonData(commandMessage: CommandMessage): PrivateGiftMessage {
        val jsonObject = JSONObject(commandMessage.data)
        // Expects a shape like {"method": ..., "data": {"gift": ...}}. The gift value is read as
        // text with optString and then deserialized by Gson.
        val msgObj = jsonObject.optJSONObject("data")
        val jsonData = msgObj?.optString("gift")
        return Gson().fromJson(jsonData, PrivateGiftMessage::class.java)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skipped in edit mode, so layout previews never register the IM listeners.
        if (isInEditMode) { return }
        // Paired with the unregister calls in onDetachedFromWindow, so messages are handled only
        // while this view is attached.
        RongIMManager2.registerMessageReceiveListener(messageReceivedListener)
        IMMessageHelper.registerLiveMessageReceiver(messageReceivedLiveListener, "liveRoom:gift")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isInEditMode) { return }
        RongIMManager2.unRegisterMessageReceiveListener(messageReceivedListener)
        IMMessageHelper.unRegisterLiveMessageReceiver(messageReceivedLiveListener)
        // Tips still showing at detach are not in cacheViews, so release leaves them in place.
        // Their callbacks later add them to the cleared cache.
        release()
    }

    /**
     * Can also be called directly. Afterwards, start builds new tip views until finished ones
     * return to the cache.
     */
    fun release() {
        this.cacheViews.forEach {
            it.parent?.let { vp ->
                (vp as? ViewGroup)?.removeView(it)
            }
        }
        this.cacheViews.clear()
    }

}

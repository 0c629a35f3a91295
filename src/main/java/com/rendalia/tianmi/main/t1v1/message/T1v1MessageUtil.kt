/*
 * Composes display spans for one-to-one call messages and sends peer and log messages through
 * RongIMManager2.sendIMByServer. Peer senders build an IMMessageBuilder with the user from
 * Util.self(), set method peerMessage with an action extra, then JSON-encode it inside an
 * IMServerInfo. T1v1MessageFactory routes those actions when they are received.
 */
package com.rendalia.tianmi.main.t1v1.message

import android.content.Context
import android.text.TextPaint
import android.text.style.ForegroundColorSpan

import com.rendalia.tianmi.bean.im.IMMessageBuilder
import com.rendalia.tianmi.bean.im.IMReqDataInfo
import com.rendalia.tianmi.bean.im.IMReqInfo
import com.rendalia.tianmi.bean.im.IMReqUserInfo
import com.rendalia.tianmi.bean.im.IMServerInfo
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan

import org.json.JSONObject

object T1v1MessageUtil {

    fun is1v1Message(method: String): Boolean {
        return T1v1Message.t1v1MessageTypes.contains(method)
    }

    fun appendGenderSpan(context: Context, output: Spanny, user: T1v1Message.UserInfo) {
        val drawable = UserInfoSpanUtil.provideGenderAgeSpan2(user.gender, user.age)
        // The bracketed placeholder, for example [gender:1#age:20], is the text the image span
        // covers, and a space follows the badge.
        output.append("[gender:${user.gender}#age:${user.age}]", VerticalImageSpan(context, drawable))
        output.append(" ")
    }

    fun appendNickNameSpan(output: Spanny, user: T1v1Message.UserInfo, color: Int = 0xFF8BE7FF.toInt()) {
        val nickNameSpan = ForegroundColorSpan(color)
        output.append(user.nickName, nickNameSpan)
    }

    fun appendDot(output: Spanny) {
        // Uses the same color as the default nickname and is drawn fake-bold through
        // updateDrawState.
        output.append(": ", object : ForegroundColorSpan(0xFF8BE7FF.toInt()) {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isFakeBoldText = true
            }
        })
    }

    // 隐藏摄像头消息
    private fun provideHideCameraMessageBuilder(targetId: String): IMMessageBuilder {
        val imReqInfo = IMReqInfo()
        val data = IMReqDataInfo()
        data.user = IMReqUserInfo.from(Util.self())
        imReqInfo.data = data
        return IMMessageBuilder(imReqInfo, targetId)
    }

    fun sendHideCameraMessage(otherMemberId: Int, hide: Boolean) {
        // hide travels in extras as the string "true" or "false", alongside
        // action_t1v1_hide_preview, which the factory maps to T1v1HideCameraMessage.
        val builder = provideHideCameraMessageBuilder("$otherMemberId").setMethod(T1v1Message.T1v1_MESSAGE_TYPE_PEER_MESSAGE).setExtras(mapOf(
            "action" to "action_t1v1_hide_preview",
            "hide" to "$hide"
        )).build()
        // The builder is encoded to JSON, that string is placed in IMServerInfo, and the wrapper
        // is encoded again.
        val im = Util.toJson(IMServerInfo(Util.toJson(builder)))
        RongIMManager2.sendIMByServer(im, otherMemberId, 0)
    }

    // 发送上报日志
    fun sendReportMessage(otherMemberId: Int?, remark: String = "") {
        if (otherMemberId == null) return
        // JSONObject.quote escapes the remark and adds quotes, so quotes or newlines in it keep
        // the JSON valid.
        val content = """{
	"method": "app:uploadLog",
	"data": {
		"type": "api#1v1#zego"
,		"remark": ${JSONObject.quote(remark)}
	}
}"""
        // The log request is sent as a string value under content, not as a nested object.
        val data = JSONObject().put("content", content).toString()
        RongIMManager2.sendIMByServer(data, otherMemberId, 0)
    }

    private fun provideSHOpenMessageBuilder(targetId: String): IMMessageBuilder {
        val imReqInfo = IMReqInfo()
        val data = IMReqDataInfo()
        data.user = IMReqUserInfo.from(Util.self())
        imReqInfo.data = data
        return IMMessageBuilder(imReqInfo, targetId)
    }

    fun sendSHOpenMessage(otherMemberId: Int) {
        // action_t1v1_sh_opened is the action the factory turns into T1v1SHOpenedMessage.
        val builder = provideSHOpenMessageBuilder("$otherMemberId").setMethod(T1v1Message.T1v1_MESSAGE_TYPE_PEER_MESSAGE).setExtras(mapOf(
            "action" to "action_t1v1_sh_opened"
        )).build()
        val im = Util.toJson(IMServerInfo(Util.toJson(builder)))
        RongIMManager2.sendIMByServer(im, otherMemberId, 1)
    }
}

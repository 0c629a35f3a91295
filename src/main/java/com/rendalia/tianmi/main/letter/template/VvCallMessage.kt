package com.rendalia.tianmi.main.letter.template

import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import org.json.JSONObject

/**
 * Record of a 1v1 call in the private conversation ("app:vvcall"): who called whom (memberId is
 * the caller), the call type (1 voice, 2 video), how long it lasted (s) and why it ended
 * (closeReason 1 cancelled ... 7 hung up; with 7, violationClose 1 means it was closed for a
 * violation). The server sends it both over IM and in API replies.
 */
@MessageTag(value = "app:vvcall", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class VvCallMessage : MessageContent {

    val callId: Long?
    val memberId: Int
    val senderMemberId: Int
    val toMemberId: Int
    val callType: Int
    val duration: Long
    val closeReason: Int
    val serverTime: Long
    val receiveDelete: Int?
    val violationClose: Int

    constructor(data: ByteArray) {
        val json = JSONObject(String(data, Charsets.UTF_8))
        callId = if (json.has("callId")) json.optLong("callId") else null
        memberId = json.optInt("memberId")
        senderMemberId = json.optInt("senderMemberId", memberId)
        toMemberId = json.optInt("toMemberId")
        callType = json.optInt("callType")
        duration = json.optLong("duration")
        closeReason = json.optInt("closeReason")
        serverTime = json.optLong("serverTime")
        receiveDelete = if (json.has("receiveDelete")) json.optInt("receiveDelete") else null
        violationClose = json.optInt("violationClose")
    }

    constructor(parcel: Parcel) : this(parcel.createByteArray() ?: "{}".toByteArray())

    override fun encode(): ByteArray {
        return JSONObject()
            .putOpt("callId", callId)
            .put("memberId", memberId)
            .put("senderMemberId", senderMemberId)
            .put("toMemberId", toMemberId)
            .put("callType", callType)
            .put("duration", duration)
            .put("closeReason", closeReason)
            .put("serverTime", serverTime)
            .putOpt("receiveDelete", receiveDelete)
            .put("violationClose", violationClose)
            .toString().toByteArray(Charsets.UTF_8)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByteArray(encode())
    }

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "callId=$callId memberId=$memberId toMemberId=$toMemberId callType=$callType duration=$duration closeReason=$closeReason"

    companion object CREATOR : Parcelable.Creator<VvCallMessage> {
        override fun createFromParcel(parcel: Parcel): VvCallMessage = VvCallMessage(parcel)

        override fun newArray(size: Int): Array<VvCallMessage?> = arrayOfNulls(size)
    }
}

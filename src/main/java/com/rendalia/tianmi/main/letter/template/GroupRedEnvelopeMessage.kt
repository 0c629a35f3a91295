package com.rendalia.tianmi.main.letter.template

import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import org.json.JSONObject

/**
 * Red envelope sent in a family (group) chat; noticeStr and sign let receivers check that the
 * server sent it.
 */
@MessageTag(value = "family:redEnvelope", flag = MessageTag.ISCOUNTED)
class GroupRedEnvelopeMessage : MessageContent {

    val noticeStr: String?
    val sign: String?

    constructor(data: ByteArray) {
        val json = JSONObject(String(data, Charsets.UTF_8))
        noticeStr = json.optString("noticeStr").takeIf { it.isNotEmpty() }
        sign = json.optString("sign").takeIf { it.isNotEmpty() }
    }

    constructor(parcel: Parcel) : this(parcel.createByteArray() ?: "{}".toByteArray())

    override fun encode(): ByteArray {
        return JSONObject()
            .putOpt("noticeStr", noticeStr)
            .putOpt("sign", sign)
            .toString().toByteArray(Charsets.UTF_8)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByteArray(encode())
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = String(encode(), Charsets.UTF_8)

    companion object CREATOR : Parcelable.Creator<GroupRedEnvelopeMessage> {
        override fun createFromParcel(parcel: Parcel): GroupRedEnvelopeMessage = GroupRedEnvelopeMessage(parcel)

        override fun newArray(size: Int): Array<GroupRedEnvelopeMessage?> = arrayOfNulls(size)
    }
}

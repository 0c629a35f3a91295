/*
 * Defines a chat message type under the tag "app:leftTips" that carries text fields, a local id, a
 * game type and a game result. It converts to and from UTF-8 JSON bytes through encode and the
 * ByteArray constructor, and to and from a Parcel through writeToParcel and the Parcel constructor
 * that CREATOR calls.
 */
package com.rendalia.tianmi.main.letter.template

import android.os.Parcel
import android.os.Parcelable

import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent

import org.json.JSONObject

@MessageTag(value = "app:leftTips", flag = MessageTag.ISCOUNTED)
class LeftTipsMessage : MessageContent {

    val content: String
    val zqContent: String?
    val localMsgId: Int
    val gameType: Int?
    val gameResult: String?
    val noticeStr: String
    val sign: String

    constructor(data: ByteArray) {
        val jsonStr = String(data, Charsets.UTF_8)
        val jsonObj = JSONObject(jsonStr)
        // optString and optInt return an empty string or 0 for a missing key, so no field is null
        // after parsing; a missing gameType becomes 0.
        content = jsonObj.optString("content")
        zqContent = jsonObj.optString("zqContent")
        localMsgId = jsonObj.optInt("localMsgId")
        gameType = jsonObj.optInt("gameType")
        gameResult = jsonObj.optString("gameResult")
        noticeStr = jsonObj.optString("noticeStr")
        sign = jsonObj.optString("sign")
    }

    override fun encode(): ByteArray {
        return JSONObject().run {
            put("content", content)
            put("zqContent", zqContent)
            put("localMsgId", localMsgId)
            put("gameType",gameType)
            put("gameResult", gameResult)
            put("noticeStr",noticeStr)
            put("sign", sign)
            toString().toByteArray(Charsets.UTF_8)
        }
    }


    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(content)
            writeString(zqContent)
            writeInt(localMsgId)
            // A null gameType is written as -1, and the Parcel constructor reads it back as -1,
            // not null.
            writeInt(gameType ?: -1)
            writeString(gameResult)
            writeString(noticeStr)
            writeString(sign)
        }
    }

    companion object CREATOR : Parcelable.Creator<LeftTipsMessage> {
        override fun createFromParcel(parcel: Parcel): LeftTipsMessage {
            return LeftTipsMessage(parcel)
        }

        override fun newArray(size: Int): Array<LeftTipsMessage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Fields must be read in the order writeToParcel writes them, and any null string read back
     * becomes an empty string.
     */
    constructor(parcel: Parcel) {
        content = parcel.readString() ?: ""
        zqContent = parcel.readString() ?: ""
        localMsgId = parcel.readInt()
        gameType = parcel.readInt()
        gameResult = parcel.readString() ?: ""
        noticeStr = parcel.readString() ?: ""
        sign = parcel.readString() ?: ""
    }

}

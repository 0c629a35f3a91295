/*
 * A custom RongCloud message carrying a title, a description and a recommendation list as plain
 * strings. It has two serialization paths. `encode` and the ByteArray constructor read and write
 * the same three JSON keys for the wire. `writeToParcel`, the Parcel constructor and CREATOR
 * handle passing the message through Android Parcels.
 */
package com.rendalia.tianmi.main.letter.template

import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import org.json.JSONObject

@MessageTag(value = "app:AiAssociateRecommend", flag = MessageTag.ISCOUNTED)
class AiAssociateRecommendMessage : MessageContent {
    val title: String
    val desc: String
    /**
     * This is kept as the raw string from the payload and is never parsed here.
     */
    val recommendList: String

    constructor(data: ByteArray) : super() {
        val jsonStr = String(data, Charsets.UTF_8)
        // Malformed JSON makes the JSONObject constructor throw, so no message is built.
        val jsonObject = JSONObject(jsonStr)
        title = jsonObject.optString("title", "")
        // Missing keys come back as empty strings, just like the explicit defaults on the other
        // two fields.
        desc = jsonObject.optString("desc")
        recommendList = jsonObject.optString("recommendList", "")
    }

    constructor(title: String, desc: String, recommendList: String) : super() {
        this.title = title
        this.desc = desc
        this.recommendList = recommendList
    }

    constructor(parcel: Parcel) : super() {
        // The read order must match the order in `writeToParcel`. Null strings become "".
        title = parcel.readString() ?: ""
        desc = parcel.readString() ?: ""
        recommendList = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(recommendList)
    }

    override fun encode(): ByteArray {
        // These keys match the ones the ByteArray constructor reads, so encode and decode
        // round-trip.
        val jsonPayload = JSONObject()
            .put("title", title)
            .put("desc", desc).put("recommendList", recommendList)
            .toString()
        return jsonPayload.toByteArray(Charsets.UTF_8)
    }

    override fun toString(): String {
        return "title=$title desc=$desc recommendList=$recommendList"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Parcelable can find it by that field name.
     */
    companion object CREATOR : Parcelable.Creator<AiAssociateRecommendMessage> {
        override fun createFromParcel(parcel: Parcel): AiAssociateRecommendMessage {
            return AiAssociateRecommendMessage(parcel)
        }

        override fun newArray(size: Int): Array<AiAssociateRecommendMessage?> {
            return arrayOfNulls(size)
        }
    }
}

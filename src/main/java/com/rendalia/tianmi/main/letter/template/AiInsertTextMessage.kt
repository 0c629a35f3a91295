/*
 * Stores its content as UTF-8 JSON; the byte-array and parcel constructors read it back, and the
 * parcel form is just the encoded bytes. With flag NONE the message is neither counted as unread
 * nor persisted.
 */
package com.rendalia.tianmi.main.letter.template

import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import org.json.JSONObject

/**
 * Local "typing" placeholder inserted after the user's message while the reply is prepared; it is
 * never sent.
 */
@MessageTag(value = "app:AiInsertText", flag = MessageTag.NONE)
class AiInsertTextMessage : MessageContent {

    val content: String

    constructor(content: String) {
        this.content = content
    }

    constructor(data: ByteArray) {
        val json = JSONObject(String(data, Charsets.UTF_8))
        // A missing content key gives an empty string. Bytes that are not valid JSON make
        // JSONObject throw.
        content = json.optString("content", "")
    }

    /**
     * A null array from the parcel is read as an empty JSON object, which gives empty content.
     */
    constructor(parcel: Parcel) : this(parcel.createByteArray() ?: "{}".toByteArray())

    override fun encode(): ByteArray {
        return JSONObject()
            .put("content", content)
            .toString().toByteArray(Charsets.UTF_8)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByteArray(encode())
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = String(encode(), Charsets.UTF_8)

    companion object CREATOR : Parcelable.Creator<AiInsertTextMessage> {
        override fun createFromParcel(parcel: Parcel): AiInsertTextMessage = AiInsertTextMessage(parcel)

        override fun newArray(size: Int): Array<AiInsertTextMessage?> = arrayOfNulls(size)
    }
}

/*
 * A Rong IM message content type carrying one content string, registered under the tag
 * app:chargeTips with the counted flag. It converts to JSON bytes for transport and to a Parcel
 * for passing between components. Both paths carry only the content field.
 */
package com.rendalia.tianmi.main.letter.template

import android.os.Parcel
import android.os.Parcelable

import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent

import org.json.JSONObject

@MessageTag(value = "app:chargeTips", flag = MessageTag.ISCOUNTED)
class ChargeTipsMessage : MessageContent {

    val content: String

    constructor(data: ByteArray) {
        // Bytes are read as UTF-8 to match encode; a missing key gives an empty string, and
        // malformed JSON throws JSONException.
        val obj = JSONObject(String(data))
        content = obj.optString("content", "")
    }

    constructor(content: String) {
        this.content = content
    }

    /**
     * A null string in the parcel becomes empty.
     */
    constructor(parcel: Parcel) : this(
        content = parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
    }

    override fun encode(): ByteArray {
        val obj = JSONObject()
        obj.put("content", content)
        return obj.toString().toByteArray()
    }

    override fun toString(): String {
        return "content=$content"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the creator by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ChargeTipsMessage> {
        override fun createFromParcel(parcel: Parcel): ChargeTipsMessage {
            return ChargeTipsMessage(parcel)
        }

        override fun newArray(size: Int): Array<ChargeTipsMessage?> {
            return arrayOfNulls(size)
        }
    }
}

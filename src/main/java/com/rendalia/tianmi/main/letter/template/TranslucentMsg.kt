package com.rendalia.tianmi.main.letter.template

import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import org.json.JSONObject

/**
 * Command message that reaches the client but is not stored (content is {"method", "data"} JSON);
 * IMMessageHelper dispatches it by method.
 */
@MessageTag(value = "app:translucent", flag = MessageTag.NONE)
class TranslucentMsg : MessageContent {

    val content: String

    constructor(content: String) {
        this.content = content
    }

    constructor(data: ByteArray) {
        val json = JSONObject(String(data, Charsets.UTF_8))
        content = json.optString("content", "")
    }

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

    companion object CREATOR : Parcelable.Creator<TranslucentMsg> {
        override fun createFromParcel(parcel: Parcel): TranslucentMsg = TranslucentMsg(parcel)

        override fun newArray(size: Int): Array<TranslucentMsg?> = arrayOfNulls(size)
    }
}

package com.rendalia.tianmi.main.letter.template

import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import org.json.JSONObject

/**
 * The other user's profile card shown at the top of a private chat; content is the JSON of a
 * PrivateDetailBean.
 */
@MessageTag(value = "app:userInfoCard", flag = MessageTag.ISPERSISTED)
class UserInfoCardMessage : MessageContent {

    val content: String
    val memberId: Int

    constructor(content: String, memberId: Int) {
        this.content = content
        this.memberId = memberId
    }

    constructor(data: ByteArray) {
        val json = JSONObject(String(data, Charsets.UTF_8))
        content = json.optString("content", "")
        memberId = json.optInt("memberId")
    }

    constructor(parcel: Parcel) : this(parcel.createByteArray() ?: "{}".toByteArray())

    override fun encode(): ByteArray {
        return JSONObject()
            .put("content", content)
            .put("memberId", memberId)
            .toString().toByteArray(Charsets.UTF_8)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByteArray(encode())
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = String(encode(), Charsets.UTF_8)

    companion object CREATOR : Parcelable.Creator<UserInfoCardMessage> {
        override fun createFromParcel(parcel: Parcel): UserInfoCardMessage = UserInfoCardMessage(parcel)

        override fun newArray(size: Int): Array<UserInfoCardMessage?> = arrayOfNulls(size)
    }
}

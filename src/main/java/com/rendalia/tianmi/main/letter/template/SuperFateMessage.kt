package com.rendalia.tianmi.main.letter.template

import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import org.json.JSONObject

/**
 * "今日缘分" card in a private chat: today's fate value with the other user (memberId,
 * profilePicture).
 */
@MessageTag(value = "app:superFate", flag = MessageTag.ISPERSISTED)
class SuperFateMessage : MessageContent {

    val memberId: Int
    val profilePicture: String?
    val fateDesc: String?
    val todayFate: String?

    constructor(memberId: Int, profilePicture: String?, fateDesc: String?, todayFate: String?) {
        this.memberId = memberId
        this.profilePicture = profilePicture
        this.fateDesc = fateDesc
        this.todayFate = todayFate
    }

    constructor(data: ByteArray) {
        val json = JSONObject(String(data, Charsets.UTF_8))
        memberId = json.optInt("memberId")
        profilePicture = json.optString("profilePicture").takeIf { it.isNotEmpty() }
        fateDesc = json.optString("fateDesc").takeIf { it.isNotEmpty() }
        todayFate = json.optString("todayFate").takeIf { it.isNotEmpty() }
    }

    constructor(parcel: Parcel) : this(parcel.createByteArray() ?: "{}".toByteArray())

    override fun encode(): ByteArray {
        return JSONObject()
            .put("memberId", memberId)
            .putOpt("profilePicture", profilePicture)
            .putOpt("fateDesc", fateDesc)
            .putOpt("todayFate", todayFate)
            .toString().toByteArray(Charsets.UTF_8)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByteArray(encode())
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = String(encode(), Charsets.UTF_8)

    companion object CREATOR : Parcelable.Creator<SuperFateMessage> {
        override fun createFromParcel(parcel: Parcel): SuperFateMessage = SuperFateMessage(parcel)

        override fun newArray(size: Int): Array<SuperFateMessage?> = arrayOfNulls(size)
    }
}

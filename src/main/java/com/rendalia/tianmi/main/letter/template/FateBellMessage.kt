/*
 * Defines an IM message type for a "fate bell" match notice, carrying five strings and a member
 * id, registered under the tag "app:fateBell" as counted and persisted. It travels two ways. For
 * the network, encode writes a flat JSON object and the ByteArray constructor reads it back, both
 * using the same six keys. Inside Android it goes through a Parcel: writeToParcel and the Parcel
 * constructor must keep the same field order, so changing one means changing the other.
 */
package com.rendalia.tianmi.main.letter.template

import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import org.json.JSONObject

@MessageTag(value = "app:fateBell", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class FateBellMessage : MessageContent {
    val content: String
    val zqContent: String
    val action: String
    val desc: String
    val profilePicture: String
    val memberId : Int  // 对方的id 信息

    constructor(data: ByteArray) {
        // Kotlin's String(ByteArray) decodes as UTF-8, matching toByteArray in encode; malformed
        // JSON makes JSONObject throw a JSONException out of this constructor.
        val json = JSONObject(String(data))
        // Missing keys fall back to "" here and to 0 for memberId, so a partial payload still
        // yields a full object.
        content = json.optString("content", "")
        zqContent = json.optString("zqContent", "")
        action = json.optString("action", "")
        desc = json.optString("desc", "")
        profilePicture = json.optString("profilePicture", "")
        memberId = json.optInt("memberId", 0)
    }

    constructor(
        content: String,
        zqContent: String,
        action: String,
        desc: String,
        profilePicture: String,
        memberId: Int,
        ) {
        this.content = content
        this.zqContent = zqContent
        this.action = action
        this.desc = desc
        this.profilePicture = profilePicture
        this.memberId = memberId
    }


    /**
     * Reads five strings then one int, the exact order writeToParcel writes them; a null string is
     * turned into "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "",parcel.readString() ?: "",
        parcel.readString() ?: "", parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(zqContent)
        parcel.writeString(action)
        parcel.writeString(desc)
        parcel.writeString(profilePicture)
        parcel.writeInt(memberId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Key names must stay identical to those read in the ByteArray constructor, or decoded fields
     * silently become defaults.
     */
    override fun encode(): ByteArray {
        return JSONObject()
            .put("content", content)
            .put("zqContent", zqContent)
            .put("action", action)
            .put("desc", desc)
            .put("profilePicture", profilePicture)
            .put("memberId", memberId)
            .toString()
            .toByteArray()
    }

    override fun toString(): String {
        return "content=$content zqContent = $zqContent  action = $action desc = $desc profilePicture = $profilePicture memberId = $memberId"
    }

    /**
     * Parcelable requires the creator to be reachable as a static field named CREATOR, which a
     * companion object with this name provides.
     */
    companion object CREATOR : Parcelable.Creator<FateBellMessage> {
        override fun createFromParcel(parcel: Parcel): FateBellMessage {
            return FateBellMessage(parcel)
        }

        override fun newArray(size: Int): Array<FateBellMessage?> {
            return arrayOfNulls(size)
        }
    }
}

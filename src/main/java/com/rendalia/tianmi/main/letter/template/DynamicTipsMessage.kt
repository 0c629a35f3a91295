/*
 * Defines a custom chat message, tagged "app:DynamicTips" and counted as unread, that carries a
 * notice about a member's post: title, type, text, member, time, post id and cover image. It
 * travels as UTF-8 JSON through encode and the ByteArray constructor, and between components
 * through the Parcel constructor and writeToParcel. Keys must match between encode and the byte
 * constructor, and the field order must match between writeToParcel and the Parcel constructor, or
 * decoding shifts or drops values.
 */
package com.rendalia.tianmi.main.letter.template

import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import kotlin.text.Charsets
import org.json.JSONObject

@MessageTag(value = "app:DynamicTips", flag = MessageTag.ISCOUNTED)
class DynamicTipsMessage : MessageContent {
    //标题
    val title: String
    /**
     * 0:文本，1:图片，2:视频，3：图文，4：视频文本
     */
    val tipsType: Int
    val dynamicContent: String
    val memberId: Int
    /**
     * The provider formats this value as a date with TimeDateUtil.getDate.
     */
    val createTime: Long

    //动态id
    val dynamicId: Int

    //动态封面图
    val dynamicPic: String

    /**
     * Missing keys become "" or 0. Bytes that are not valid JSON make the JSONObject constructor
     * throw.
     */
    constructor(data: ByteArray) {
        val json = JSONObject(data.toString(Charsets.UTF_8))
        title = json.optString("title", "")
        tipsType = json.optInt("tipsType")
        dynamicContent = json.optString("dynamicContent", "")
        memberId = json.optInt("memberId")
        createTime = json.optLong("createTime")
        dynamicId = json.optInt("dynamicId")
        dynamicPic = json.optString("dynamicPic", "")
    }

    constructor(
        title: String,
        tipsType: Int,
        dynamicContent: String,
        memberId: Int,
        createTime: Long,
        dynamicId: Int,
        dynamicPic: String,
    ) {
        this.title = title
        this.tipsType = tipsType
        this.dynamicContent = dynamicContent
        this.memberId = memberId
        this.createTime = createTime
        this.dynamicId = dynamicId
        this.dynamicPic = dynamicPic
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; null strings become "".
     */
    constructor(parcel: Parcel) {
        title = parcel.readString() ?: ""
        tipsType = parcel.readInt()
        dynamicContent = parcel.readString() ?: ""
        memberId = parcel.readInt()
        createTime = parcel.readLong()
        dynamicId = parcel.readInt()
        dynamicPic = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(tipsType)
        parcel.writeString(dynamicContent)
        parcel.writeInt(memberId)
        parcel.writeLong(createTime)
        parcel.writeInt(dynamicId)
        parcel.writeString(dynamicPic)
    }

    override fun encode(): ByteArray {
        return JSONObject().put("title", title).put("tipsType", tipsType)
            .put("dynamicContent", dynamicContent).put("memberId", memberId)
            .put("createTime", createTime).put("dynamicId", dynamicId)
            .put("dynamicPic", dynamicPic).toString().toByteArray(Charsets.UTF_8)
    }

    override fun toString(): String {
        return "title=$title tipsType=$tipsType dynamicContent=$dynamicContent memberId=$memberId createTime=$createTime dynamicId=$dynamicId dynamicPic=$$dynamicPic"
    }

    /**
     * The companion is named CREATOR so Android's Parcelable machinery can find it through the
     * class.
     */
    companion object CREATOR : Parcelable.Creator<DynamicTipsMessage> {
        override fun createFromParcel(parcel: Parcel): DynamicTipsMessage {
            return DynamicTipsMessage(parcel)
        }

        override fun newArray(size: Int): Array<DynamicTipsMessage?> {
            return arrayOfNulls(size)
        }
    }
}

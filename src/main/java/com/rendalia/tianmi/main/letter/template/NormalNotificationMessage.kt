package com.rendalia.tianmi.main.letter.template

import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.tools.Util
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import org.json.JSONObject

/**
 * Grey notice line in a conversation ("app:tips"). zqContent is its rich form; desc, when set, is
 * what the conversation list shows; action names a side effect such as "family:roleChanged".
 */
@MessageTag(value = "app:tips", flag = MessageTag.ISPERSISTED)
class NormalNotificationMessage : MessageContent {

    val content: String
    val zqContent: String?
    val desc: String?
    val action: String?

    val realContent: PaoDaoInfo? by lazy {
        if (zqContent.isNullOrEmpty()) {
            if (content.isEmpty()) null else Util.fromJson("{\"recordId\":0,\"showGender\":0,\"content\":${JSONObject.quote(content)}}", PaoDaoInfo::class.java)
        } else try {
            Util.fromJson(zqContent, PaoDaoInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    @Transient
    var uiContentSpannable: Spannable? = null

    constructor(content: String) {
        this.content = content
        this.zqContent = null
        this.desc = null
        this.action = null
    }

    constructor(data: ByteArray) {
        val json = JSONObject(String(data, Charsets.UTF_8))
        content = json.optString("content", "")
        zqContent = json.optString("zqContent").takeIf { it.isNotEmpty() }
        desc = json.optString("desc").takeIf { it.isNotEmpty() }
        action = json.optString("action").takeIf { it.isNotEmpty() }
    }

    constructor(parcel: Parcel) : this(parcel.createByteArray() ?: "{}".toByteArray())

    override fun encode(): ByteArray {
        return JSONObject()
            .put("content", content)
            .putOpt("zqContent", zqContent)
            .putOpt("desc", desc)
            .putOpt("action", action)
            .toString().toByteArray(Charsets.UTF_8)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByteArray(encode())
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "content=$content desc=$desc action=$action"

    companion object CREATOR : Parcelable.Creator<NormalNotificationMessage> {
        override fun createFromParcel(parcel: Parcel): NormalNotificationMessage = NormalNotificationMessage(parcel)

        override fun newArray(size: Int): Array<NormalNotificationMessage?> = arrayOfNulls(size)
    }
}

/*
 * Carries its fields as one UTF-8 JSON object: encode writes them, the byte-array constructor
 * reads them back, and the parcel form is just those bytes. The tag makes the message counted as
 * unread and stored. realContent is parsed from zqContent on first use, and uiContentSpannable is
 * a cache left out of encoding, so both are rebuilt for each new instance.
 */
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
 * Text message of the app. zqContent, when present, is the rich form of the text (a PaoDaoInfo
 * JSON with placeholders and bubble styles); noticeStr and sign let receivers check that the
 * server sent it. localMsgId is the id of the sender's local copy, so the copy can be removed when
 * the server's own message arrives.
 */
@MessageTag(value = "app:commonText", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class CommonTextMessage : MessageContent {

    val content: String
    /**
     * zqContent and localMsgId are var so they can be set after the message is built. realContent
     * is lazy, so a zqContent set after its first read is not seen.
     */
    var zqContent: String? = null
    val noticeStr: String?
    val sign: String?
    var localMsgId: Int = 0

    /**
     * zqContent parsed once; null when there is none or it is not valid JSON.
     */
    val realContent: PaoDaoInfo? by lazy {
        val zq = zqContent
        if (zq.isNullOrEmpty()) null else try {
            Util.fromJson(zq, PaoDaoInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Rich text built by the provider on first bind and reused afterwards; never stored.
     */
    @Transient
    var uiContentSpannable: Spannable? = null

    constructor(content: String) {
        this.content = content
        this.noticeStr = null
        this.sign = null
    }

    constructor(data: ByteArray) {
        val json = JSONObject(String(data, Charsets.UTF_8))
        content = json.optString("content", "")
        // Empty strings become null, so encode leaves those keys out again, because putOpt skips
        // null values.
        zqContent = json.optString("zqContent").takeIf { it.isNotEmpty() }
        noticeStr = json.optString("noticeStr").takeIf { it.isNotEmpty() }
        sign = json.optString("sign").takeIf { it.isNotEmpty() }
        // A missing localMsgId reads as 0.
        localMsgId = json.optInt("localMsgId", 0)
    }

    constructor(parcel: Parcel) : this(parcel.createByteArray() ?: "{}".toByteArray())

    /**
     * localMsgId is always written, even when it is 0; optional fields that are null are left out.
     */
    override fun encode(): ByteArray {
        return JSONObject()
            .put("content", content)
            .putOpt("zqContent", zqContent)
            .putOpt("noticeStr", noticeStr)
            .putOpt("sign", sign)
            .put("localMsgId", localMsgId)
            .toString().toByteArray(Charsets.UTF_8)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByteArray(encode())
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "content=$content zqContent=$zqContent"

    companion object CREATOR : Parcelable.Creator<CommonTextMessage> {
        override fun createFromParcel(parcel: Parcel): CommonTextMessage = CommonTextMessage(parcel)

        override fun newArray(size: Int): Array<CommonTextMessage?> = arrayOfNulls(size)
    }
}

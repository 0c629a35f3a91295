/*
 * Defines a custom Rong IM message content, registered as "app:video" and counted, that carries a
 * video's URL, size, duration, local id and progress, along with profile decoration and chat
 * metadata. It is built in three ways. A field-based constructor creates messages locally with
 * defaults. A Parcel constructor pairs with writeToParcel. A byte-array constructor decodes the
 * JSON produced by encode. Each pair must agree: the JSON key names in encode and the byte
 * constructor, and the exact field order in writeToParcel and the Parcel constructor. Adding a
 * field therefore means editing four places. The CREATOR companion lets Android rebuild instances
 * from a Parcel.
 */
package com.rendalia.tianmi.main.letter.template

import android.os.Parcel
import android.os.Parcelable

import com.rendalia.tianmi.tools.Util
import com.google.gson.reflect.TypeToken

import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent

import org.json.JSONArray
import org.json.JSONObject

@MessageTag(value = "app:video", flag = MessageTag.ISCOUNTED)
class CustomVideoMessage : MessageContent {

    /**
     * Android finds the Parcelable creator through the static CREATOR field. Naming the companion
     * CREATOR provides that field, and createFromParcel delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<CustomVideoMessage> {
        override fun createFromParcel(parcel: Parcel): CustomVideoMessage {
            return CustomVideoMessage(parcel)
        }

        override fun newArray(size: Int): Array<CustomVideoMessage?> {
            return arrayOfNulls(size)
        }
    }

    // 视频地址
    val url: String

    // 视频宽
    val width: Int

    // 视频高
    val height: Int

    // 视频时长
    val duration: Int

    // 消息本地标识
    var localMsgId: Int

    // 进度
    var progress: Int

    // 功能性提示文案
    val noticeStr: String?

    // 签名
    val sign: String?

    // 是否展示提醒
    val showRemind: Int

    // 消息价格
    val messagePrice: Double

    /**
     * Defaults to 0 in the local constructor and when the key is absent from the JSON, and encode
     * always writes it.
     */
    val anchorChatUp: Int

    // 头像框
    val headframeUrl: String

    // 多个头像框
    val headframeUrlList: MutableList<String>

    // 昵称表情
    val nickSpanBgUrl: String?

    // 昵称表情文字
    val nickSpanText: String?

    // 昵称表情文字尺寸
    val nickSpanSize: Float?

    // 昵称表情文字颜色
    val nickSpanTextColor: String?

    // 昵称表情文字描边尺寸
    val nickSpanStrokeSize: Float?

    // 昵称表情文字描边颜色
    val nickSpanStrokeColor: String?

    // 搭讪类型
    val chatUpType: Int?

    // 消息来源
    val chatSource: Int?

    // 自动回复奖励文案
    val replyAwardMessage: String?

    // 推送数据
    val pushData: String?

    // 类型
    val type: Int

    // 内容 id
    val contentId: Int

    /**
     * Used for locally created messages. Only the URL, size, local id, progress, type and content
     * id come from the caller, and duration is always 0. The remaining strings are empty or null,
     * and the remaining numbers are 0.
     */
    constructor(
        url: String,
        width: Int,
        height: Int,
        localMsgId: Int,
        progress: Int,
        type: Int,
        contentId: Int
    ) : super() {
        this.url = url
        this.width = width
        this.height = height
        this.localMsgId = localMsgId
        this.progress = progress
        // These two stay null, so encode leaves their keys out entirely. After decoding, the byte
        // constructor sets them to "" from optString.
        this.noticeStr = null
        this.sign = null
        this.showRemind = 0
        this.messagePrice = 0.0
        this.anchorChatUp = 0
        this.headframeUrl = ""
        this.headframeUrlList= mutableListOf<String>()
        this.nickSpanBgUrl = ""
        this.nickSpanText = ""
        this.nickSpanSize = 0f
        this.nickSpanTextColor = ""
        this.nickSpanStrokeSize = 0f
        this.nickSpanStrokeColor = ""
        this.chatUpType = 0
        this.chatSource = 0
        this.replyAwardMessage = ""
        this.pushData = ""
        this.type = type
        this.contentId = contentId
        this.duration = 0
    }

    /**
     * Each read consumes the next value in the order writeToParcel wrote them. Reordering or
     * skipping one read shifts every later field onto the wrong data.
     */
    constructor(parcel: Parcel) : super() {
        // A null string in the parcel becomes "" so that url stays non-null.
        url = parcel.readString() ?: ""
        width = parcel.readInt()
        height = parcel.readInt()
        duration = parcel.readInt()
        localMsgId = parcel.readInt()
        progress = parcel.readInt()
        noticeStr = parcel.readString()
        sign = parcel.readString()
        showRemind = parcel.readInt()
        messagePrice = parcel.readDouble()
        anchorChatUp = parcel.readInt()
        headframeUrl = parcel.readString() ?: ""
        headframeUrlList= mutableListOf<String>()
        // The list travels as a single JSON string. A null string or a failed parse leaves the
        // list empty instead of failing.
        parcel.readString()?.also { listJson ->
            Util.fromJson<List<String>>(
                listJson,
                object : TypeToken<List<String>>() {}.type
            )?.also {
                headframeUrlList.addAll(it)
            }
        }
        nickSpanBgUrl = parcel.readString()
        nickSpanText = parcel.readString()
        // The nullable Float and Int fields come back non-null here, because writeToParcel writes
        // 0 for null.
        nickSpanSize = parcel.readFloat()
        nickSpanTextColor = parcel.readString()
        nickSpanStrokeSize = parcel.readFloat()
        nickSpanStrokeColor = parcel.readString()
        chatUpType = parcel.readInt()
        chatSource = parcel.readInt()
        replyAwardMessage = parcel.readString()
        pushData = parcel.readString()
        type = parcel.readInt()
        contentId = parcel.readInt()
    }


    /**
     * The bytes are read as UTF-8 JSON, and malformed JSON throws JSONException out of the
     * constructor. Missing keys fall back to the defaults given in each opt call.
     */
    constructor(data: ByteArray) : super() {
        val jsonStr = String(data, Charsets.UTF_8)
        val jsonObj = JSONObject(jsonStr)
        url = jsonObj.optString("url", "")
        width = jsonObj.optInt("width", 0)
        height = jsonObj.optInt("height", 0)
        duration = jsonObj.optInt("duration", 0)
        localMsgId = jsonObj.optInt("localMsgId", 0)
        progress = jsonObj.optInt("progress", 0)
        // optString without a fallback returns "" for a missing key, so these fields are not null
        // after decoding.
        noticeStr = jsonObj.optString("noticeStr")
        sign = jsonObj.optString("sign")
        showRemind = jsonObj.optInt("showRemind")
        // A missing messagePrice decodes as 0.
        messagePrice = jsonObj.optDouble("messagePrice", 0.0)
        anchorChatUp = jsonObj.optInt("anchorChatUp", 0)
        headframeUrl = jsonObj.optString("headframeUrl", "")
        // optJSONArray gives null when the key is missing or is not an array, and the result is
        // passed to parseJSONArrayToList unchanged.
        headframeUrlList = MessageUtil.parseJSONArrayToList(jsonObj.optJSONArray("headframeUrlList"))
        nickSpanBgUrl = jsonObj.optString("nickSpanBgUrl")
        nickSpanText = jsonObj.optString("nickSpanText")
        // Missing sizes decode as 0f.
        nickSpanSize = jsonObj.optDouble("nickSpanSize", 0.0).toFloat()
        nickSpanTextColor = jsonObj.optString("nickSpanTextColor")
        nickSpanStrokeSize = jsonObj.optDouble("nickSpanStrokeSize", 0.0).toFloat()
        nickSpanStrokeColor = jsonObj.optString("nickSpanStrokeColor")
        chatUpType = jsonObj.optInt("chatUpType", 0)
        chatSource = jsonObj.optInt("chatSource", 0)
        replyAwardMessage = jsonObj.optString("replyAwardMessage", "")
        pushData = jsonObj.optString("pushData", "")
        type = jsonObj.optInt("type", 0)
        contentId = jsonObj.optInt("contentId", 0)
    }

    /**
     * Writes the JSON object read back by the byte-array constructor, using the same key names,
     * and returns it as UTF-8 bytes.
     */
    override fun encode(): ByteArray {
        val jsonObj = JSONObject()
            .put("url", url)
            .put("width", width)
            .put("height", height)
            .put("duration", duration)
            .put("localMsgId", localMsgId)
            .put("progress", progress)
        // Nullable fields are written only when they are non-null. A key left out here decodes to
        // the default "" or 0 in the byte constructor.
        noticeStr?.also {
            jsonObj.put("noticeStr", it)
        }
        sign?.also {
            jsonObj.put("sign", it)
        }
        jsonObj.put("showRemind", showRemind)
        jsonObj.put("messagePrice", messagePrice)
        jsonObj.put("anchorChatUp", anchorChatUp)
        jsonObj.put("headframeUrl", headframeUrl)
        // The list is wrapped in a JSONArray, so it is stored as a JSON array for
        // parseJSONArrayToList.
        jsonObj.put("headframeUrlList", JSONArray(headframeUrlList))
        nickSpanBgUrl?.also {
            jsonObj.put("nickSpanBgUrl", it)
        }
        nickSpanText?.also {
            jsonObj.put("nickSpanText", it)
        }
        nickSpanSize?.also {
            jsonObj.put("nickSpanSize", it)
        }
        nickSpanTextColor?.also {
            jsonObj.put("nickSpanTextColor", it)
        }
        nickSpanStrokeSize?.also {
            jsonObj.put("nickSpanStrokeSize", it)
        }
        nickSpanStrokeColor?.also {
            jsonObj.put("nickSpanStrokeColor", it)
        }
        chatUpType?.also {
            jsonObj.put("chatUpType", it)
        }
        chatSource?.also {
            jsonObj.put("chatSource", it)
        }
        replyAwardMessage?.also {
            jsonObj.put("replyAwardMessage", it)
        }
        pushData?.also {
            jsonObj.put("pushData", it)
        }
        // type and contentId are always written; put returns the same object, so the two calls
        // chain.
        jsonObj.put("type", type).put("contentId", contentId)
        return jsonObj.toString().toByteArray(Charsets.UTF_8)
    }


    /**
     * Writes the fields in exactly the order the Parcel constructor reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also {
            it.writeString(url)
            it.writeInt(width)
            it.writeInt(height)
            it.writeInt(duration)
            it.writeInt(localMsgId)
            it.writeInt(progress)
            it.writeString(noticeStr)
            it.writeString(sign)
            it.writeInt(showRemind)
            it.writeDouble(messagePrice)
            it.writeInt(anchorChatUp)
            it.writeString(headframeUrl)
            if (headframeUrlList == null) {
                // The list is written as a JSON string through Util.toJson, which the Parcel
                // constructor reads back with Util.fromJson.
                it.writeString(Util.toJson(listOf<String>()))
            } else {
                it.writeString(Util.toJson(headframeUrlList))
            }
            it.writeString(nickSpanBgUrl)
            it.writeString(nickSpanText)
            // A Parcel holds no null float, so a null size is written as 0f and reads back as 0f
            // rather than null; the Int fields below follow the same rule.
            it.writeFloat(nickSpanSize ?: 0f)
            it.writeString(nickSpanTextColor)
            it.writeFloat(nickSpanStrokeSize ?: 0f)
            it.writeString(nickSpanStrokeColor)
            it.writeInt(chatUpType ?: 0)
            it.writeInt(chatSource ?: 0)
            it.writeString(replyAwardMessage)
            it.writeString(pushData)
            it.writeInt(type)
            it.writeInt(contentId)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CustomVideoMessage(url='$url', width=$width, height=$height, duration=$duration, " +
                "localMsgId=$localMsgId, progress=$progress, noticeStr=$noticeStr, sign=$sign, " +
                "showRemind=$showRemind, messagePrice=$messagePrice, anchorChatUp=$anchorChatUp" +
                ", headframeUrl=$headframeUrl, headframeUrlList=$headframeUrlList " +
                "nickSpanBgUrl='$nickSpanBgUrl', nickSpanText='$nickSpanText', " +
                "nickSpanSize='$nickSpanSize', nickSpanTextColor='$nickSpanTextColor', " +
                "nickSpanStrokeSize='$nickSpanStrokeSize', nickSpanStrokeColor='$nickSpanStrokeColor'" +
                ", chatUpType='$chatUpType'" +
                "chatSource='$chatSource', chatUpType='$chatUpType'" +
                ", replyAwardMessage='$replyAwardMessage', pushData='$pushData'" +
                ", type=$type, contentId=$contentId)"
    }
}

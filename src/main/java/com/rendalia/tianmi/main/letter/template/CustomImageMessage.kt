/*
 * Defines a RongCloud IM message type for images. It carries the picture's remote URL, local path,
 * size and send state, plus sender display extras such as nickname styling, head frames, price and
 * source. An instance is built directly from values, rebuilt from bytes received through the IM
 * SDK, or rebuilt from a Parcel when passed between Android components. encode and the ByteArray
 * constructor form a JSON round trip keyed by field name. writeToParcel and the Parcel constructor
 * form a positional round trip that works only while both sides handle the same fields in the same
 * order.
 */
package com.rendalia.tianmi.main.letter.template

import android.os.Parcel
import android.os.Parcelable
import com.rendalia.tianmi.tools.Util
import com.google.gson.reflect.TypeToken
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * "app:img" is the object name the SDK uses to map incoming content to this class, and the flags
 * mark these messages as counted toward unread totals and stored.
 */
@MessageTag(value = "app:img", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class CustomImageMessage : MessageContent {


    val url: String
    val localPath: String
    val width: Int
    val height: Int
    /**
     * localMsgId and progress are the only var fields, so these two can be changed on an existing
     * instance while every other value is fixed at construction.
     */
    var localMsgId: Int
    var progress: Int
    val type: Int
    val contentId: Int
    val noticeStr: String?
    val sign: String?
    val showRemind: Int
    val messagePrice: Double
    val anchorChatUp: Int
    val nickNameColor: String
    val headframeUrl: String
    val headframeUrlList: MutableList<String>
    val viewTime: Int

    // 昵称文本翻牌前缀字段
    val nickSpanBgUrl: String? //背景
    val nickSpanText: String?  //文本
    val nickSpanSize: Float?  //文本大小
    val nickSpanTextColor: String? //文本颜色
    val nickSpanStrokeSize: Float?  //文本描边大小
    val nickSpanStrokeColor: String? // 文本描边颜色
    val chatUpType: Int?
    val chatSource: Int?
    val replyAwardMessage: String?
    val pushData: String?
    val messageSourceType: Int?//消息来源


    constructor(url: String, localPath: String, width: Int, height: Int, localMsgId: Int, progress: Int, type: Int = 0, contentId: Int = 0) {
        // The other fields get non-null defaults, with "" and 0f for the span fields, so encode
        // writes every span key. noticeStr and sign stay null and are left out of the payload.
        this.url = url
        this.localPath = localPath
        this.width = width
        this.height = height
        this.localMsgId = localMsgId
        this.progress = progress
        this.type = type
        this.contentId = contentId
        this.noticeStr = null
        this.sign = null
        this.showRemind = 0
        this.messagePrice = 0.0
        this.anchorChatUp = 0
        this.nickNameColor = "#FFFFFF"
        this.headframeUrl = ""
        this.headframeUrlList = arrayListOf()
        this.viewTime = 0
        this.nickSpanBgUrl = ""
        this.nickSpanText = ""
        this.nickSpanSize = 0f
        this.nickSpanTextColor = ""
        this.nickSpanStrokeSize = 0f
        this.nickSpanStrokeColor = ""
        this.chatSource = 0
        this.chatUpType = 0
        this.replyAwardMessage = ""
        this.pushData = ""
        this.messageSourceType = 0
    }


    /**
     * Reads must follow writeToParcel's order exactly, one read per write of the same type. Moving
     * a field on only one side shifts every later value; for example, swapping the chatUpType and
     * chatSource reads would silently exchange their numbers.
     */
    constructor(`in`: Parcel) {
        // Null strings fall back here: url, localPath and headframeUrl to "", and nickNameColor to
        // "#FFFFFF". The other nullable strings keep null.
        url = `in`.readString() ?: ""
        localPath = `in`.readString() ?: ""
        width = `in`.readInt()
        height = `in`.readInt()
        localMsgId = `in`.readInt()
        progress = `in`.readInt()
        noticeStr = `in`.readString()
        sign = `in`.readString()
        showRemind = `in`.readInt()
        messagePrice = `in`.readDouble()
        anchorChatUp = `in`.readInt()
        nickNameColor = `in`.readString() ?: "#FFFFFF"
        headframeUrl = `in`.readString() ?: ""
        headframeUrlList = ArrayList()
        // the frame url list is written to the parcel as a JSON string
        `in`.readString()?.let {
            // The anonymous TypeToken keeps the List<String> element type at runtime for the
            // parser, and a null parse result leaves the list empty.
            Util.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
                ?.let { list -> headframeUrlList.addAll(list) }
        }
        nickSpanBgUrl = `in`.readString()
        nickSpanText = `in`.readString()
        nickSpanSize = `in`.readFloat()
        nickSpanTextColor = `in`.readString()
        nickSpanStrokeSize = `in`.readFloat()
        nickSpanStrokeColor = `in`.readString()
        chatUpType= `in`.readInt()
        chatSource=`in`.readInt()
        replyAwardMessage = `in`.readString()
        pushData = `in`.readString()
        type = `in`.readInt()
        viewTime = `in`.readInt()
        messageSourceType=`in`.readInt()
        contentId = `in`.readInt()
    }


    /**
     * Decodes UTF-8 JSON such as encode produces. A payload that is not a JSON object throws
     * JSONException, while any missing key takes its default. For example,
     * {"url":"a","width":"120"} gives url "a", width 120 (optInt coerces the numeric string),
     * height 0 and nickNameColor "#FFFFFF".
     */
    @Throws(JSONException::class)
    constructor(data: ByteArray) {

        val jsonObj = JSONObject(String(data, Charsets.UTF_8))
        url = jsonObj.optString("url", "")
        localPath = jsonObj.optString("localPath", "")
        width = jsonObj.optInt("width", 0)
        height = jsonObj.optInt("height", 0)
        localMsgId = jsonObj.optInt("localMsgId", 0)
        progress = jsonObj.optInt("progress", 0)
        // Without a default, optString returns "" for an absent key. A null noticeStr or sign that
        // encode left out therefore comes back as "" rather than null.
        noticeStr = jsonObj.optString("noticeStr")
        sign = jsonObj.optString("sign")
        showRemind = jsonObj.optInt("showRemind")
        // A missing messagePrice decodes as 0.0.
        messagePrice = jsonObj.optDouble("messagePrice", 0.0)
        anchorChatUp = jsonObj.optInt("anchorChatUp", 0)
        nickNameColor = jsonObj.optString("nickNameColor", "#FFFFFF")
        headframeUrl = jsonObj.optString("headframeUrl", "")
        headframeUrlList = MessageUtil.parseJSONArrayToList(jsonObj.optJSONArray("headframeUrlList"))
        viewTime = jsonObj.optInt("viewTime")
        nickSpanBgUrl = jsonObj.optString("nickSpanBgUrl")
        nickSpanText = jsonObj.optString("nickSpanText")
        // A missing size also decodes as 0f.
        nickSpanSize = jsonObj.optDouble("nickSpanSize", 0.0).toFloat()
        nickSpanTextColor = jsonObj.optString("nickSpanTextColor")
        nickSpanStrokeSize = jsonObj.optDouble("nickSpanStrokeSize", 0.0).toFloat()
        nickSpanStrokeColor = jsonObj.optString("nickSpanStrokeColor")
        chatUpType = jsonObj.optInt("chatUpType", 0)
        chatSource = jsonObj.optInt("chatSource",0)
        replyAwardMessage = jsonObj.optString("replyAwardMessage", "")
        pushData = jsonObj.optString("pushData", "")
        type = jsonObj.optInt("type", 0)
        messageSourceType = jsonObj.optInt("messageSourceType", 0)
        contentId = jsonObj.optInt("contentId", 0)
    }

    /**
     * Writes each field under its own key, including localPath and progress. JSONObject.put
     * rejects NaN or infinite numbers with JSONException, so such a value in messagePrice,
     * nickSpanSize or nickSpanStrokeSize makes encoding fail.
     */
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        jsonObj.put("url", url)
        jsonObj.put("localPath", localPath)
        jsonObj.put("width", width)
        jsonObj.put("height", height)
        jsonObj.put("localMsgId", localMsgId)
        jsonObj.put("progress", progress)
        noticeStr?.let { jsonObj.put("noticeStr", it) }
        sign?.let { jsonObj.put("sign", it) }
        jsonObj.put("showRemind", showRemind)
        jsonObj.put("messagePrice", messagePrice)
        jsonObj.put("anchorChatUp", anchorChatUp)
        jsonObj.put("nickNameColor", nickNameColor)
        jsonObj.put("headframeUrl", headframeUrl)
        // The list becomes a JSON array of strings, which the ByteArray constructor reads back
        // through optJSONArray.
        jsonObj.put("headframeUrlList", JSONArray(headframeUrlList))
        // On Android, putting a null value removes the key. A null span field is therefore dropped
        // from the payload and decodes as "" or 0.
        jsonObj.put("nickSpanBgUrl", nickSpanBgUrl)
        jsonObj.put("nickSpanText", nickSpanText)
        jsonObj.put("nickSpanSize", nickSpanSize)
        jsonObj.put("nickSpanTextColor", nickSpanTextColor)
        jsonObj.put("nickSpanStrokeSize", nickSpanStrokeSize)
        jsonObj.put("nickSpanStrokeColor", nickSpanStrokeColor)
        jsonObj.put("chatUpType", chatUpType)
        jsonObj.put("chatSource", chatSource)
        jsonObj.put("replyAwardMessage", replyAwardMessage)
        jsonObj.put("pushData", pushData)
        jsonObj.put("type", type)
        jsonObj.put("viewTime", viewTime)
        jsonObj.put("messageSourceType", messageSourceType)
        jsonObj.put("contentId", contentId)
        return jsonObj.toString().toByteArray(Charsets.UTF_8)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable Int and Float fields are written as 0 when null because writeInt and writeFloat
     * take primitives. Nullable strings are written as they are, and Parcel carries a null string
     * back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(url)
            it.writeString(localPath)
            it.writeInt(width)
            it.writeInt(height)
            it.writeInt(localMsgId)
            it.writeInt(progress)
            it.writeString(noticeStr)
            it.writeString(sign)
            it.writeInt(showRemind)
            it.writeDouble(messagePrice)
            it.writeInt(anchorChatUp)
            it.writeString(nickNameColor)
            it.writeString(headframeUrl)
            if (headframeUrlList == null)
                it.writeString(Util.toJson(ArrayList<String>()))
            else
                it.writeString(Util.toJson(headframeUrlList))
            it.writeString(nickSpanBgUrl)
            it.writeString(nickSpanText)
            it.writeFloat(nickSpanSize ?: 0f)
            it.writeString(nickSpanTextColor)
            it.writeFloat(nickSpanStrokeSize ?: 0f)
            it.writeString(nickSpanStrokeColor)
            it.writeInt(chatUpType ?: 0)
            it.writeInt(chatSource ?: 0)
            it.writeString(replyAwardMessage ?: "")
            it.writeString(pushData)
            it.writeInt(type)
            it.writeInt(viewTime)
            it.writeInt(messageSourceType?:0)
            it.writeInt(contentId)
        }
    }

    override fun toString(): String {
        return "CustomImageMessage(url='$url', localPath='$localPath', " +
                "width=$width, height=$height, localMsgId=$localMsgId, " +
                "progress=$progress, noticeStr=$noticeStr, sign=$sign, " +
                "showRemind=$showRemind, messagePrice=$messagePrice, " +
                "anchorChatUp=$anchorChatUp, nickNameColor=$nickNameColor, " +
                "headframeUrl=$headframeUrl , headframeUrlList=$headframeUrlList" +
                "nickSpanBgUrl='$nickSpanBgUrl', nickSpanText='$nickSpanText', " +
                "nickSpanSize='$nickSpanSize', " +
                "nickSpanTextColor='$nickSpanTextColor', " +
                "nickSpanStrokeSize='$nickSpanStrokeSize', " +
                "nickSpanStrokeColor='$nickSpanStrokeColor'" +
                "chatSource='$chatSource', " +
                "chatUpType='$chatUpType', " +
                "replyAwardMessage='$replyAwardMessage', " +
                "pushData='$pushData', type=$type, " +
                "viewTime=$viewTime" +
                ",messageSourceType=$messageSourceType" +
                ", contentId=$contentId)"
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild Parcelable instances.
     */
    companion object CREATOR : Parcelable.Creator<CustomImageMessage> {
        override fun createFromParcel(parcel: Parcel): CustomImageMessage {
            return CustomImageMessage(parcel)
        }

        override fun newArray(size: Int): Array<CustomImageMessage?> {
            // The framework fills this array of nulls with instances from createFromParcel.
            return arrayOfNulls(size)
        }
    }
}

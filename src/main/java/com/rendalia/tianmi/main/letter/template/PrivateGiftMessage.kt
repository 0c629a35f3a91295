package com.rendalia.tianmi.main.letter.template

import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import org.json.JSONObject

/**
 * A gift sent in a private or family chat ("app:gift"). Repeated sends of one gift share
 * lastMsgId and carry running totals (totalGiftAmount, totalCharmsNum, totalDeductDiamondNum).
 * The 1v1 call screen gets the same shape inside its IM payloads, parsed with Gson.
 */
@MessageTag(value = "app:gift", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class PrivateGiftMessage : MessageContent {

    val giftId: Int
    val giftName: String?
    val giftImgUrl: String?
    val srcUrl: String?
    val dynamicEffect: String?
    val giftAmount: Int
    val totalGiftAmount: Int
    val lastMsgId: Long
    val senderId: Int
    val receiverId: Int
    val receiverName: String?
    val receiveProfilePicture: String?
    val sourceType: Int
    val giftSource: Int
    val incCharmsNum: Int
    val totalCharmsNum: Int
    val deductDiamondNum: Int
    val totalDeductDiamondNum: Int
    val girlSentText: String?
    val luckGitAwardDiamond: Int
    val luckGitAwardName: String?
    val noticeStr: String?
    val sign: String?

    constructor(data: ByteArray) {
        val json = JSONObject(String(data, Charsets.UTF_8))
        giftId = json.optInt("giftId")
        giftName = json.optString("giftName").takeIf { it.isNotEmpty() }
        giftImgUrl = json.optString("giftImgUrl").takeIf { it.isNotEmpty() }
        srcUrl = json.optString("srcUrl").takeIf { it.isNotEmpty() }
        dynamicEffect = json.optString("dynamicEffect").takeIf { it.isNotEmpty() }
        giftAmount = json.optInt("giftAmount")
        totalGiftAmount = json.optInt("totalGiftAmount", giftAmount)
        lastMsgId = json.optLong("lastMsgId")
        senderId = json.optInt("senderId")
        receiverId = json.optInt("receiverId")
        receiverName = json.optString("receiverName").takeIf { it.isNotEmpty() }
        receiveProfilePicture = json.optString("receiveProfilePicture").takeIf { it.isNotEmpty() }
        sourceType = json.optInt("sourceType")
        giftSource = json.optInt("giftSource")
        incCharmsNum = json.optInt("incCharmsNum")
        totalCharmsNum = json.optInt("totalCharmsNum")
        deductDiamondNum = json.optInt("deductDiamondNum")
        totalDeductDiamondNum = json.optInt("totalDeductDiamondNum")
        girlSentText = json.optString("girlSentText").takeIf { it.isNotEmpty() }
        luckGitAwardDiamond = json.optInt("luckGitAwardDiamond")
        luckGitAwardName = json.optString("luckGitAwardName").takeIf { it.isNotEmpty() }
        noticeStr = json.optString("noticeStr").takeIf { it.isNotEmpty() }
        sign = json.optString("sign").takeIf { it.isNotEmpty() }
    }

    constructor(parcel: Parcel) : this(parcel.createByteArray() ?: "{}".toByteArray())

    override fun encode(): ByteArray {
        return JSONObject()
            .put("giftId", giftId)
            .putOpt("giftName", giftName)
            .putOpt("giftImgUrl", giftImgUrl)
            .putOpt("srcUrl", srcUrl)
            .putOpt("dynamicEffect", dynamicEffect)
            .put("giftAmount", giftAmount)
            .put("totalGiftAmount", totalGiftAmount)
            .put("lastMsgId", lastMsgId)
            .put("senderId", senderId)
            .put("receiverId", receiverId)
            .putOpt("receiverName", receiverName)
            .putOpt("receiveProfilePicture", receiveProfilePicture)
            .put("sourceType", sourceType)
            .put("giftSource", giftSource)
            .put("incCharmsNum", incCharmsNum)
            .put("totalCharmsNum", totalCharmsNum)
            .put("deductDiamondNum", deductDiamondNum)
            .put("totalDeductDiamondNum", totalDeductDiamondNum)
            .putOpt("girlSentText", girlSentText)
            .put("luckGitAwardDiamond", luckGitAwardDiamond)
            .putOpt("luckGitAwardName", luckGitAwardName)
            .putOpt("noticeStr", noticeStr)
            .putOpt("sign", sign)
            .toString().toByteArray(Charsets.UTF_8)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByteArray(encode())
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "giftName=$giftName x$giftAmount total=$totalGiftAmount lastMsgId=$lastMsgId"

    companion object CREATOR : Parcelable.Creator<PrivateGiftMessage> {
        override fun createFromParcel(parcel: Parcel): PrivateGiftMessage = PrivateGiftMessage(parcel)

        override fun newArray(size: Int): Array<PrivateGiftMessage?> = arrayOfNulls(size)
    }
}

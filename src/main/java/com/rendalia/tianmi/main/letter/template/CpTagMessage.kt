/*
 * Holds the content of a chat message tagged "app:chatCpInvite": an upgrade status, a gift image
 * URL, a record id, two member ids and two descriptions. The message can be built directly,
 * decoded from JSON bytes, or rebuilt from a Parcel. `encode` and `writeToParcel` produce the two
 * serialized forms. Each form must be read back in step with how it was written: the JSON keys
 * must match, and the Parcel fields must come in the same order.
 */
package com.rendalia.tianmi.main.letter.template

import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import org.json.JSONObject

@MessageTag(
    value = "app:chatCpInvite",
    flag = MessageTag.ISCOUNTED
)
class CpTagMessage: MessageContent {

    // 升级状态
    val upgradeStatus: Int
    val giftImgUrl:String //礼物的url
    val declarationRecordId:Int //情侣记录id
    val boyMemberId:Int     //男生用户id
    val girlMemberId:Int
    val boyDesc:String
    val girlDesc:String


    /**
     * Decodes the bytes made by `encode`. A missing number key becomes 0, and a missing string key
     * becomes "". Text that is not valid JSON makes the JSONObject constructor throw.
     */
    constructor(data: ByteArray) : super() {
        val jsonStr = String(data)
        var jsonObject = JSONObject(jsonStr)
        upgradeStatus = jsonObject.optInt("upgradeStatus")
        giftImgUrl = jsonObject.optString("giftImgUrl", "")
        declarationRecordId = jsonObject.optInt("declarationRecordId")
        boyMemberId = jsonObject.optInt("boyMemberId")
        girlMemberId = jsonObject.optInt("girlMemberId")
        boyDesc = jsonObject.optString("boyDesc", "")
        girlDesc = jsonObject.optString("girlDesc", "")
    }

    /**
     * Builds a message from known values. The `desc` argument is not stored in any field.
     */
    constructor(
        upgradeStatus: Int,
        desc: String,
        giftImgUrl:String,
        declarationRecordId:Int, //情侣记录id
        boyMemberId:Int, //男生用户id
        girlMemberId:Int,
        boyDesc:String,
        girlDesc:String) : super() {
        this.upgradeStatus = upgradeStatus
        this.giftImgUrl = giftImgUrl
        this.declarationRecordId = declarationRecordId
        this.boyMemberId = boyMemberId
        this.girlMemberId = girlMemberId
        this.boyDesc = boyDesc
        this.girlDesc = girlDesc
    }

    /**
     * Produces the JSON that the byte constructor reads back, so any key added or renamed here
     * must be changed there too.
     */
    override fun encode(): ByteArray {
        return JSONObject()
            .put("upgradeStatus", upgradeStatus)
            .put("giftImgUrl", giftImgUrl)
            .put("declarationRecordId", declarationRecordId)
            .put("boyMemberId", boyMemberId)
            .put("girlMemberId", girlMemberId)
            .put("boyDesc", boyDesc)
            .put("girlDesc", girlDesc)
            .toString().toByteArray()
    }

    /**
     * Reads fields in exactly the order `writeToParcel` writes them. A null string is read back as
     * "".
     */
    constructor(parcel: Parcel) : super() {
        upgradeStatus = parcel.readInt()
        giftImgUrl = parcel.readString() ?: ""
        declarationRecordId = parcel.readInt()
        boyMemberId = parcel.readInt()
        girlMemberId = parcel.readInt()
        boyDesc = parcel.readString() ?: ""
        girlDesc = parcel.readString() ?: ""
    }

    /**
     * This write order is the contract for the Parcel constructor. Reordering either one mixes up
     * the ints and strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(upgradeStatus)
        parcel.writeString(giftImgUrl)
        parcel.writeInt(declarationRecordId)
        parcel.writeInt(boyMemberId)
        parcel.writeInt(girlMemberId)
        parcel.writeString(boyDesc)
        parcel.writeString(girlDesc)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "upgradeStatus=$upgradeStatus " +
                " giftImgUrl=$giftImgUrl" +
                " declarationRecordId=$declarationRecordId" +
                " boyMemberId=$boyMemberId" +
                " girlMemberId =$girlMemberId" +
                " boyDesc=$boyDesc" +
                " girlDesc=$girlDesc"
    }

    /**
     * The companion is named CREATOR so Android finds the static creator that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<CpTagMessage> {
        override fun createFromParcel(parcel: Parcel): CpTagMessage {
            return CpTagMessage(parcel)
        }

        override fun newArray(size: Int): Array<CpTagMessage?> {
            return arrayOfNulls(size)
        }
    }

}

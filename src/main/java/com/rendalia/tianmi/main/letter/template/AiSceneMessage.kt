/*
 * Carries two integer ids and a scene list string as a counted RongIM message tagged
 * "app:AiSceneMessage". It has two serialized forms: JSON bytes written by encode and read by the
 * byte-array constructor, and a Parcel written by writeToParcel and read by the Parcel constructor
 * through CREATOR. Each pair must keep the same keys or field order.
 */
package com.rendalia.tianmi.main.letter.template

import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import org.json.JSONException
import org.json.JSONObject

@MessageTag(value = "app:AiSceneMessage", flag = MessageTag.ISCOUNTED)
class AiSceneMessage : MessageContent {

    val vId: Int
    val vMemberId: Int
    val sceneList: String          //场景列表

    /**
     * Missing keys default to 0 or an empty string; malformed JSON throws JSONException.
     */
    @Throws(JSONException::class)
    constructor(data: ByteArray) {
        val jsonObj = JSONObject(String(data))
        vId = jsonObj.optInt("vId")
        vMemberId = jsonObj.optInt("vMemberId")
        sceneList = jsonObj.optString("sceneList", "")
    }

    constructor(vId: Int, vMemberId: Int, sceneList: String) {
        this.vId = vId
        this.vMemberId = vMemberId
        this.sceneList = sceneList
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes vId, vMemberId, sceneList; the Parcel constructor must read them in this same order.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(vId)
        parcel.writeInt(vMemberId)
        parcel.writeString(sceneList)
    }
    /**
     * Key names must match those read by the byte-array constructor.
     */
    override fun encode(): ByteArray {
        val jsonobj = JSONObject()
            .put("vId", vId)
            .put("vMemberId", vMemberId)
            .put("sceneList", sceneList)
        return jsonobj.toString().toByteArray()
    }

    override fun toString(): String {
        return "vId=$vId vMemberId = $vMemberId sceneList=$sceneList"
    }

    constructor(parcel: Parcel) {
        vId = parcel.readInt()
        vMemberId = parcel.readInt()
        // A null string from the parcel becomes empty, keeping sceneList non-null.
        sceneList = parcel.readString() ?: ""
    }

    /**
     * Naming the companion CREATOR yields the static field Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<AiSceneMessage> {

        override fun createFromParcel(parcel: Parcel): AiSceneMessage {
            return AiSceneMessage(parcel)
        }

        override fun newArray(size: Int): Array<AiSceneMessage?> {
            return arrayOfNulls(size)
        }
    }

}

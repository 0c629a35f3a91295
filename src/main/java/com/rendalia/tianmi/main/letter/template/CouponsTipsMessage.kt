/*
 * Defines the counted, persisted "app:CouponsTips" message content, which carries one text field.
 * The wire form is UTF-8 JSON with a "content" key, written by encode and read by the byte-array
 * constructor. The parcel form holds just that string, and CREATOR rebuilds the message from it.
 */
package com.rendalia.tianmi.main.letter.template

import android.os.Parcel
import android.os.Parcelable

import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent

import org.json.JSONException
import org.json.JSONObject

@MessageTag(value = "app:CouponsTips", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class CouponsTipsMessage : MessageContent {
  val content: String

  /**
   * Throws JSONException if the bytes are not a JSON object; a missing key gives "".
   */
  @Throws(JSONException::class)
  constructor(data: ByteArray) : super() {
    val jsonStr = String(data, Charsets.UTF_8)
    val jsonObj = JSONObject(jsonStr)
    content = jsonObj.optString("content", "")
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Writes only one string, which must match what the parcel constructor reads back.
    dest.writeString(content)
  }

  override fun encode(): ByteArray {
    val jsonStr = JSONObject()
      .put("content", content)
      .toString()
    return jsonStr.toByteArray(Charsets.UTF_8)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun toString(): String {
    return "content='$content')"
  }

  constructor(parcel: Parcel) : super() {
    // A null string read from the parcel becomes "".
    content = parcel.readString() ?: ""
  }

  companion object CREATOR : Parcelable.Creator<CouponsTipsMessage> {
    override fun createFromParcel(parcel: Parcel): CouponsTipsMessage {
      return CouponsTipsMessage(parcel)
    }

    override fun newArray(size: Int): Array<CouponsTipsMessage?> {
      return arrayOfNulls(size)
    }
  }
}

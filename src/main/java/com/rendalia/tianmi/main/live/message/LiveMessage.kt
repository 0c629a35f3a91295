/*
 * Base for live-room messages. It reads the common fields at construction: type, roomId, sender,
 * target and serverTime. Subclasses get a shared Gson and two render hooks that return null unless
 * overridden. The companion constants are the type strings the factory switches on to pick a
 * subclass.
 */
package com.rendalia.tianmi.main.live.message

import android.content.Context
import android.view.View
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

open class LiveMessage(data: JSONObject) {
    
    companion object {
        const val LIVE_MESSAGE_TYPE_USER_ENTER = "liveRoom:enter"
        const val LIVE_MESSAGE_TYPE_TEXT = "liveRoom:text"
        const val LIVE_MESSAGE_TYPE_GIFT = "liveRoom:gift"
        const val LIVE_MESSAGE_TYPE_PAODAO = "liveRoom:paoDao"
        const val LIVE_MESSAGE_TYPE_TIP = "liveRoom:tip"
        const val LIVE_MESSAGE_TYPE_SET_ADMIN = "liveRoom:setAdmin"
        const val LIVE_MESSAGE_TYPE_CLOSE = "liveRoom:close"
        const val LIVE_MESSAGE_TYPE_CANCEL_ADMIN = "liveRoom:cancelAdmin"
        const val LIVE_MESSAGE_TYPE_BAN_SPEAK = "liveRoom:banSpeak"
        const val LIVE_MESSAGE_TYPE_CANCEL_MUTE = "liveRoom:cancelMute"
        const val LIVE_MESSAGE_TYPE_PIAOPING = "liveRoom:piaoPing"
        const val LIVE_MESSAGE_TYPE_ADMISSION_PIAOPING = "liveRoom:admissionPiaoPing"
        const val LIVE_MESSAGE_TYPE_KICK = "liveRoom:kickMember"
        const val LIVE_MESSAGE_TYPE_USER_LEFT = "liveRoom:userLeft"
        const val LIVE_MESSAGE_TYPE_FOLLOW_ANCHOR = "liveRoom:followAnchor"
        const val LIVE_MESSAGE_TYPE_APPLY_MIC = "liveRoom:applyMic"

        /**
         * PK event types; these share the same type key and factory dispatch as the room events
         * above.
         */
        const val LIVE_MESSAGE_TYPE_PK_BE_INVITED = "liveRoom:beInvited"
        const val LIVE_MESSAGE_TYPE_PK_ANSWER = "liveRoom:refusePkInvited"
        const val LIVE_MESSAGE_TYPE_PK_START = "liveRoom:pkStart"
        const val LIVE_MESSAGE_TYPE_PK_POINTS = "liveRoom:pkPoints"
        const val LIVE_MESSAGE_TYPE_PK_END = "liveRoom:pkClose"
        const val LIVE_MESSAGE_TYPE_PK_RESULT = "liveRoom:pkResult"
    }

    /**
     * Gson fills these fields by reflection from the SerializedName keys, so a key the JSON omits
     * leaves the field at null or 0 whatever its declared Kotlin type.
     */
    data class UserInfo(
        @SerializedName("memberId")
        val memberId: Int,
        @SerializedName("nickName")
        val nickName: String,
        @SerializedName("profilePicture")
        val avatar: String,
        @SerializedName("financeLevel")
        val financeLevel: Int,
        @SerializedName("memberLevel")
        val memberLevel: Int,
        @SerializedName("gender")
        val gender: Int,
        @SerializedName("age")
        val age: Int,
        @SerializedName("cpNickName")
        val cpNickName: String?,
        @SerializedName("cpName")
        val cpName: String?,
        @SerializedName("cpLevel")
        val cpLevel: Int?,
        @SerializedName("roomRole")
        val roomRole: Int?
    )

    /**
     * Declared before sender and target because property initializers run in order, and those two
     * use it; subclass init blocks run after all of these.
     */
    protected val gson = Gson()

    /**
     * Filled only because the factory writes the type under this key before construction; a
     * message built directly from raw JSON gets an empty type.
     */
    val type: String = data.optString("jydtydfsodsf", "")

    val roomId: String = data.optString("roomId", "")

    /**
     * Null when the JSON has no "sender" object; otherwise the nested object is serialised back to
     * a string and parsed into UserInfo.
     */
    val sender: UserInfo? = data.optJSONObject("sender")?.run {
        gson.fromJson<UserInfo>(toString(), UserInfo::class.java)
    }

    val target: UserInfo? = data.optJSONObject("target")?.run {
        gson.fromJson<UserInfo>(toString(), UserInfo::class.java)
    }

    /**
     * 0 when the JSON has no serverTime.
     */
    val serverTime: Long = data.optLong("serverTime", 0L)

    /**
     * Subclasses that render a chat line override this; null means the message has no line to
     * show.
     */
    open fun getFormattedContent(context: Context, targetView: View?): CharSequence? = null

    open fun getTitleFormattedContent(context: Context, targetView: View?): CharSequence? = null

}

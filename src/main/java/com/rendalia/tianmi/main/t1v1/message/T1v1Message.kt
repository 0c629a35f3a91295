/*
 * Defines the base for one-to-one call messages: the type strings accepted, a shared parse of the
 * sender from the user object, and a display hook that subclasses override. Subclasses read their
 * extra fields in their own init blocks, which run after this constructor, so gson and sender are
 * already set there.
 */
package com.rendalia.tianmi.main.t1v1.message

import android.content.Context
import android.view.View

import com.google.gson.Gson

import org.json.JSONObject

open class T1v1Message constructor(data: JSONObject) {

    companion object {

        const val T1v1_MESSAGE_TYPE_TEXT = "app:text"
        const val T1v1_MESSAGE_TYPE_GIFT = "app:gift"
        const val T1v1_MESSAGE_TYPE_MUTE = "app:1v1mute"
        const val T1v1_MESSAGE_TYPE_INVITE_REMIND = "inviteRemind"
        const val T1v1_MESSAGE_TYPE_FORBIDDEN_STREAM = "app:forbiddenStream"
        const val T1v1_MESSAGE_TYPE_BAD_NETWORK = "app:1v1targetBadNetwork"
        const val T1v1_MESSAGE_TYPE_PEER_MESSAGE = "peerMessage"

        /**
         * Built on first access; T1v1MessageUtil.is1v1Message checks membership here.
         */
        val t1v1MessageTypes: List<String> by lazy {
            ArrayList<String>().apply {
                add(T1v1_MESSAGE_TYPE_TEXT)
                add(T1v1_MESSAGE_TYPE_GIFT)
                add(T1v1_MESSAGE_TYPE_MUTE)
                add(T1v1_MESSAGE_TYPE_INVITE_REMIND)
                add(T1v1_MESSAGE_TYPE_FORBIDDEN_STREAM)
                add(T1v1_MESSAGE_TYPE_BAD_NETWORK)
                add(T1v1_MESSAGE_TYPE_PEER_MESSAGE)
            }
        }
    }

    /**
     * Must stay above sender, because property initializers run in order and sender's parse uses
     * it.
     */
    protected val gson = Gson()

    data class UserInfo constructor(
        val memberId: Int,
        val nickName: String,
        val gender: Int,
        val age: Int
    )

    val sender: UserInfo? = data.optJSONObject("user")?.run {
        gson.fromJson(toString(), UserInfo::class.java)
    }

    open fun getFormattedContent(context: Context, targetView: View?): CharSequence? = null
}

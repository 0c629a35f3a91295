/*
 * Holds the room, stream and display data for a live room user, and is serializable so instances
 * can be handed between components. Equality and hashing use only roomId and streamId, so two
 * instances with different nicknames or covers still compare equal.
 */
package com.rendalia.tianmi.bean.live

import com.rendalia.tianmi.tools.Util
import java.io.Serializable

data class LiveRoomUserInfo(
    val roomId: String,
    val id: Int,
    val streamId: String,
    val nickname: String,
    val cover: String,
    val profilePicture: String,
    val fansGroupName: String = "",
    val fansGroupCount: Int = 0
) : Serializable {
    companion object {
        /**
         * A new instance is built from Util.self() on every read. The user's id fills both id and,
         * as text, streamId, and profilePicture fills both cover and profilePicture.
         */
        val myLiveRoomUserInfo: LiveRoomUserInfo
            get() = LiveRoomUserInfo(
                Util.self().roomNo.toString(),
                Util.self().id,
                Util.self().id.toString(),
                Util.self().nickName,
                Util.self().profilePicture,
                Util.self().profilePicture
            )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LiveRoomUserInfo
        if (roomId != other.roomId) return false
        if (streamId != other.streamId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + streamId.hashCode()
        return result
    }
}

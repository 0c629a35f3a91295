/*
 * Holds one live room's state: its id, the anchor, an optional PK opponent and stream list, a live
 * status, a management status and PK data. The companion defines the status codes and builds the
 * caller's own room. equals and hashCode are written by hand over six fields. The nested Builder
 * copies an existing room so callers can change a few fields and build a new instance.
 */
package com.rendalia.tianmi.bean.live

import com.rendalia.tianmi.bean.live.pk.PKInfo
import com.rendalia.tianmi.tools.Util
import java.io.Serializable

data class LiveRoomInfo(
        val roomId: String,
        val anchorInfo: LiveRoomUserInfo,
        val pkUserInfo: LiveRoomUserInfo? = null,
        val streamList: List<LiveRoomUserInfo>? = null,
        val status: Int = STATUS_NO_LIVE,
        val manageStatus: Int = MANAGE_STATUS_NORMAL,
        val pkInfo: PKInfo? = null
): Serializable {

    companion object {

        /**
         * Values for status; the constructor and Builder both default to STATUS_NO_LIVE.
         */
        const val STATUS_NO_LIVE = 0
        const val STATUS_LIVING = 1
        const val STATUS_PK = 2
        const val STATUS_PK_INVITING = 3

        /**
         * Values for manageStatus; the default everywhere is MANAGE_STATUS_NORMAL.
         */
        const val MANAGE_STATUS_NORMAL = 0
        const val MANAGE_STATUS_KICK_OUT = 1
        const val MANAGE_STATUS_FORCE_END_LIVE = 2

        /**
         * The room number is turned into text for roomId, and every other field keeps its default,
         * so this room starts with no PK data and STATUS_NO_LIVE.
         */
        fun getMyLiveRoomInfo(): LiveRoomInfo {
            return LiveRoomInfo(
                roomId = Util.self().roomNo.toString(),
                anchorInfo = LiveRoomUserInfo.myLiveRoomUserInfo
            )
        }

    }

    // pkInfo is not part of equality or the hash code
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other yields a null javaClass, so comparing with null returns false here.
        if (javaClass != other?.javaClass) return false

        other as LiveRoomInfo

        if (roomId != other.roomId) return false
        if (anchorInfo != other.anchorInfo) return false
        if (pkUserInfo != other.pkUserInfo) return false
        if (streamList != other.streamList) return false
        if (status != other.status) return false
        return manageStatus == other.manageStatus
    }

    /**
     * Mixes the same fields that equals compares, using 31 as the multiplier and 0 for a null
     * pkUserInfo or streamList, so equal rooms get equal hashes.
     */
    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + anchorInfo.hashCode()
        result = 31 * result + (pkUserInfo?.hashCode() ?: 0)
        result = 31 * result + (streamList?.hashCode() ?: 0)
        result = 31 * result + status
        result = 31 * result + manageStatus
        return result
    }

    class Builder {

        private var roomId: String
        private var anchorInfo: LiveRoomUserInfo
        private var streamList: List<LiveRoomUserInfo>?
        private var pkUserInfo: LiveRoomUserInfo?
        private var pkInfo: PKInfo?
        private var status: Int
        private var manageStatus: Int

        /**
         * With a null source, roomId is empty, the anchor is a placeholder LiveRoomUserInfo, the
         * optional fields are null and both statuses take their defaults.
         */
        constructor(source: LiveRoomInfo?) {
            roomId = source?.roomId ?: ""
            anchorInfo = source?.anchorInfo ?: LiveRoomUserInfo("", 0, "", "", "", "")
            streamList = source?.streamList
            pkUserInfo = source?.pkUserInfo
            pkInfo = source?.pkInfo
            status = source?.status ?: STATUS_NO_LIVE
            manageStatus = source?.manageStatus ?: MANAGE_STATUS_NORMAL
        }
        constructor() : this(null)

        fun setRoomId(roomId: String): Builder {
            this.roomId = roomId
            return this
        }
        fun setAnchorInfo(anchorInfo: LiveRoomUserInfo): Builder {
            this.anchorInfo = anchorInfo
            return this
        }
        fun setStreamList(streamList: List<LiveRoomUserInfo>?): Builder {
            this.streamList = streamList
            return this
        }
        fun setPKUserInfo(pkUserInfo: LiveRoomUserInfo?): Builder {
            this.pkUserInfo = pkUserInfo
            return this
        }
        fun setPKInfo(pkInfo: PKInfo?): Builder {
            this.pkInfo = pkInfo
            return this
        }
        fun setStatus(status: Int): Builder {
            this.status = status
            return this
        }
        fun setManageStatus(manageStatus: Int): Builder {
            this.manageStatus = manageStatus
            return this
        }
        /**
         * Arguments are positional and follow the constructor's order, with pkUserInfo before
         * streamList, so any reordering there must be repeated here.
         */
        fun build() = LiveRoomInfo(roomId, anchorInfo, pkUserInfo, streamList, status, manageStatus, pkInfo)
    }

}

package com.rendalia.tianmi.basic.api

import androidx.lifecycle.Lifecycle
import com.rendalia.tianmi.basic.RespAnyOrNull
import com.rendalia.tianmi.bean.t1v1.GirlPriceInfo
import com.rendalia.tianmi.bean.t1v1.RespGirlPriceInfo
import com.rendalia.tianmi.bean.tproom.ApplyListInfo
import com.rendalia.tianmi.bean.tproom.RespListApplyListInfo
import com.rendalia.tianmi.bean.tproom.RespTpRoomInfo
import com.rendalia.tianmi.bean.tproom.TpRoomInfo
import com.jiandanlangman.requester.Request
import com.jiandanlangman.requester.Requester

private const val TP_ROOM_CREATE = "voice-room/create"
private const val TP_ROOM_ENTER = "voice-room/enter"
private const val TP_ROOM_EXIT = "voice-room/exit"
private const val TP_ROOM_DETAIL = "voice-room/detail"
private const val TP_ROOM_KICKED_LIST = "voice-room/kickedList"
private const val TP_ROOM_MUTED_LIST = "voice-room/mutedList"
private const val TP_ROOM_LOCK_MIC = "voice-room/lockMic"
private const val TP_ROOM_UNLOCK_MIC = "voice-room/unlockMic"
private const val TP_ROOM_REFUSE_MIC_INVITE = "voice-room/refuseMicInvite"
private const val TP_ROOM_ACCEPT_MIC_INVITE = "voice-room/acceptMicInvite"

class ApiService2(val lifecycle: Lifecycle?) {

    // Sends the request with the given params, unless the lifecycle has been destroyed.
    private inline fun <T, R> request(path: String, params: Map<String, Any?>, type: RequestType, listener: ApiRespListener<T>, respClass: Class<R>) {
        // The adapter is built before the lifecycle check and its tag is passed to Requester, so
        // every request made here carries the tag of its own listener.
        val listener1: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        // A null lifecycle is never DESTROYED, so requests from an ApiService2 built without one
        // are always sent.
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post(path, listener1.tag)
            } else {
                Requester.get(path, listener1.tag)
            }
            // Each entry is added as it stands, so a null value such as a missing roomToken is
            // handed to addParam as null rather than dropped.
            for (s in params.keys) {
                request.addParam(s, params[s])
            }
            request.start(respClass, listener1)
        }
    }

//<editor-fold desc="1v1">

    fun t1v1GetVoicePriceRange(listener: ApiRespListener<GirlPriceInfo>) {
        // The price range needs no parameters, so an empty map is sent.
        request("call/getVoicePeRange", mapOf(), RequestType.GET, listener, RespGirlPriceInfo::class.java)
    }

//</editor-fold desc="1v1">

    //<editor-fold desc="语音房">

    fun tpRoomGiveGift(giftId: Int, amount: Int, roomNo: Int, receiveMemberId: List<Int>, listener: ApiRespListener<Any>) {
        // An empty receiveMemberId list matches neither branch, so no request is sent and the
        // listener is never called.
        when {
            receiveMemberId.size == 1 -> {
                request("voice-room/giveGift", mapOf(
                        "amount" to amount,
                        "giftId" to giftId,
                        "roomNo" to roomNo,
                        "receiveMemberId" to receiveMemberId.first()
                ), RequestType.POST, listener, RespAnyOrNull::class.java)
            }
            // Several recipients go to a different endpoint as one comma-joined string, e.g. [3,
            // 7, 9] becomes "3,7,9".
            receiveMemberId.size > 1 -> {
                request("voice-room/giveGiftToMemberList", mapOf(
                        "amount" to amount,
                        "giftId" to giftId,
                        "roomNo" to roomNo,
                        "receiveMemberIdList" to receiveMemberId.joinToString(",")
                ), RequestType.POST, listener, RespAnyOrNull::class.java)
            }
        }
    }

    fun tpRoomGiveBagGift(giftId: Int, amount: Int, roomNo: Int, receiveMemberId: List<Int>, listener: ApiRespListener<Any>) {
        // souceType and relationType are fixed for every bag gift and sent under these exact key
        // names, including the spelling "souceType".
        val souceType = 12
        val relationType = 3
        when {
            receiveMemberId.size == 1 -> {
                // The single-recipient bag endpoint takes the room number as "voiceRoomNo", while
                // the multi-recipient one below takes it as "roomNo"; keep each key as its
                // endpoint expects.
                request("voice-room/tripleBagSendGift", mapOf(
                        "relationType" to relationType,
                        "giftId" to giftId,
                        "amount" to amount,
                        "souceType" to souceType,
                        "voiceRoomNo" to roomNo,
                        "receiveMemberId" to receiveMemberId.first()
                ), RequestType.POST, listener, RespAnyOrNull::class.java)
            }
            receiveMemberId.size > 1 -> {
                request("voice-room/tripleBagSendGiftToMembers", mapOf(
                        "relationType" to relationType,
                        "giftId" to giftId,
                        "amount" to amount,
                        "souceType" to souceType,
                        "roomNo" to roomNo,
                        "receiveMemberIdList" to receiveMemberId.joinToString(",")
                ), RequestType.POST, listener, RespAnyOrNull::class.java)
            }
        }
    }

    /**
     * 创建语音房
     * */
    fun tpRoomCreate(listener: ApiRespListener<TpRoomInfo>) {
        // Creating a room sends no parameters; the room data comes back as RespTpRoomInfo.
        request(TP_ROOM_CREATE, mapOf(), RequestType.POST, listener,RespTpRoomInfo::class.java)
    }

    /**
     * 进入语音房间
     * */
    fun tpRoomEnter(voiceRoomNo: Int, roomToken: Int?, listener: ApiRespListener<Any>) {
        // roomToken may be null and is sent under the key "voiceRoomId".
        request(TP_ROOM_ENTER, mapOf(
                "voiceRoomNo" to voiceRoomNo,
                "voiceRoomId" to roomToken,
        ), RequestType.POST, listener, RespAnyOrNull::class.java)
    }

    /**
     * 退出语音房间
     * */
    fun tpRoomExit(voiceRoomNo: Int, listener: ApiRespListener<Any>) {
        request(TP_ROOM_EXIT, mapOf(
                "voiceRoomNo" to voiceRoomNo,
        ), RequestType.POST, listener, RespAnyOrNull::class.java)
    }

    /**
     * 获取语音房间详情
     * */
    fun tpRoomDetail(voiceRoomNo: Int, listener: ApiRespListener<TpRoomInfo>) {
        request(TP_ROOM_DETAIL, mapOf(
                "voiceRoomNo" to voiceRoomNo,
        ), RequestType.GET, listener,RespTpRoomInfo::class.java)
    }

    /**
     * 语音房踢人列表
     * */
    fun tpRoomKickedList(content: String, pageNo: Int, pageSize: Int, listener: ApiRespListener<List<ApplyListInfo>>) {
        // content is accepted but not sent; only the paging values reach the server.
        request(TP_ROOM_KICKED_LIST, mapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize,
        ), RequestType.POST, listener,RespListApplyListInfo::class.java)
    }

    /**
     * 语音房禁言地列表
     * */
    fun tpRoomMuteddList(content: String, pageNo: Int, pageSize: Int, listener: ApiRespListener<List<ApplyListInfo>>) {
        // content is accepted but not sent; only the paging values reach the server.
        request(TP_ROOM_MUTED_LIST, mapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize,
        ), RequestType.POST, listener,RespListApplyListInfo::class.java)
    }

    /**
     * 语音房锁麦
     * */
    fun tpRoomLockMic(micIndex: Int, listener: ApiRespListener<Any>) {
        request(TP_ROOM_LOCK_MIC, mapOf(
                "micIndex" to micIndex,
        ), RequestType.POST, listener, RespAnyOrNull::class.java)
    }

    /**
     * 语音房解锁麦
     * */
    fun tpRoomUnlockMic(micIndex: Int, listener: ApiRespListener<Any>) {
        request(TP_ROOM_UNLOCK_MIC, mapOf(
                "micIndex" to micIndex,
        ), RequestType.POST, listener, RespAnyOrNull::class.java)
    }

    /**
     * 拒绝上麦邀请
     * */
    fun tpRoomRefuseMicInvite(inviteId: Int, listener: ApiRespListener<Any>) {
        request(TP_ROOM_REFUSE_MIC_INVITE, mapOf(
                "inviteId" to inviteId,
        ), RequestType.POST, listener, RespAnyOrNull::class.java)
    }

    /**
     * 接受上麦邀请
     * */
    fun tpRoomAcceptMicInvite(inviteId: Int, listener: ApiRespListener<Any>) {
        request(TP_ROOM_ACCEPT_MIC_INVITE, mapOf(
                "inviteId" to inviteId,
        ), RequestType.POST, listener, RespAnyOrNull::class.java)
    }

    /**
     * 发送上麦邀请
     * */
    fun tpRoomInviteConnectMic(inviteMemberId: Int, listener: ApiRespListener<Any>) {
        request("voice-room/inviteMic", mapOf(
                "memberId" to inviteMemberId,
        ), RequestType.POST, listener, RespAnyOrNull::class.java)
    }

    /**
     * 转发语音房间
     * */
    fun tpRoomShare(memberId: Int, voiceRoomNo: Int, listener: ApiRespListener<Any>) {
        request("voice-room/share", mapOf(
                "memberId" to memberId,
                "voiceRoomNo" to voiceRoomNo,
        ), RequestType.POST, listener, RespAnyOrNull::class.java)
    }

    /**
     * 取消上麦申请
     * @param familyId 语音房编号
     * */
    fun tpRoomCancelMicApply(familyId: Int, listener: ApiRespListener<Any>) {
        // familyId is sent as the room number under "voiceRoomNo".
        request("voice-room/cancelMicApply", mapOf(
                "voiceRoomNo" to familyId,
        ), RequestType.POST, listener, RespAnyOrNull::class.java)
    }

    //</editor-fold desc="语音房">

}

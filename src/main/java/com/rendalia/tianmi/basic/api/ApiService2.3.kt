package com.rendalia.tianmi.basic.api

import androidx.lifecycle.Lifecycle
import com.rendalia.tianmi.basic.RespAnyOrNull
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.bean.gift.RespListGiftListBean
import com.rendalia.tianmi.bean.rank.RankListInfo
import com.rendalia.tianmi.bean.rank.RankTypeInfo
import com.rendalia.tianmi.bean.rank.RespListRankTypeInfo
import com.rendalia.tianmi.bean.rank.RespRankListInfo
import com.rendalia.tianmi.bean.t1v1.RespT1v1BoySuperInviteInfo
import com.rendalia.tianmi.bean.t1v1.RespT1v1GirlInviteInfo
import com.rendalia.tianmi.bean.t1v1.RespT1v1GroupInviteConditionInfo
import com.rendalia.tianmi.bean.t1v1.T1v1BoySuperInviteInfo
import com.rendalia.tianmi.bean.t1v1.T1v1GirlInviteInfo
import com.rendalia.tianmi.bean.t1v1.T1v1GroupInviteConditionInfo
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.jiandanlangman.requester.Request
import com.jiandanlangman.requester.Requester

// Each call builds its parameters, wraps the listener and is only sent while the
// owning lifecycle is not destroyed.
class ApiService2(val lifecycle: Lifecycle?) {

    fun giftList(
        giftSource: Int,
        modelType: Int,
        memberId: Int,
        listener: ApiRespListener<List<GiftListBean>>
    ) {
        val params = mapOf("giftSource" to giftSource, "modelType" to modelType, "memberId" to memberId)
        val type = RequestType.POST
        // The adapter is built before the lifecycle check, so it exists even when nothing is sent.
        // Its tag is passed to the requester so the call can be associated with this adapter.
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        // With a null lifecycle, currentState is null, which is never equal to DESTROYED, so the
        // request is always sent. A DESTROYED owner skips the request and the listener is not
        // called from here.
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // type is a fixed local value, so only one branch of this if can run. Changing type
            // switches the HTTP method while keeping the same path.
            val request: Request = if (type == RequestType.POST) {
                Requester.post("gift/list", respListener.tag)
            } else {
                Requester.get("gift/list", respListener.tag)
            }
            // Every map entry becomes one request parameter. Keys are unique, so no parameter is
            // added twice.
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            // The response class passed here decides how the reply is parsed before the adapter
            // delivers it as the listener's typed result.
            request.start(RespListGiftListBean::class.java, respListener)
        }
    }

    fun sendGiftByLive(roomNo: String, giftId: Int, amount: Int, listener: ApiRespListener<Any?>) {
        val params = mapOf("roomNo" to roomNo, "giftId" to giftId, "amount" to amount)
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("gift/give", respListener.tag)
            } else {
                Requester.get("gift/give", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            // RespAnyOrNull is used when the caller only needs success or failure, matching the
            // listener's Any? result.
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    fun sendGiftBy1v1OrPrivateChat(
        memberId: Int,
        giftId: Int,
        amount: Int,
        source: Int,
        anchorInteractId: Int,
        cardType: String?,
        listener: ApiRespListener<Any?>
    ) {
        // The endpoint depends on the account type at the moment of the call; the parameters are
        // the same for both paths.
        val path = if (AppUserController.isVoiceType()) "voice-room/chatSendGift" else "gift/chatSendGift"
        // cardType may be null. The null value is still put into the map and handed to addParam
        // like any other value.
        val params = mapOf(
            "memberId" to memberId, "giftId" to giftId, "amount" to amount,
            "source" to source, "anchorInteractId" to anchorInteractId, "cardType" to cardType
        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post(path, respListener.tag)
            } else {
                Requester.get(path, respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    fun sendBagGiftBy1v1OrPrivateChat(
        amount: Int, giftId: Int, receiveMemberId: Int,
        sendSource: Int,
        relationType: Int,
        listener: ApiRespListener<Any?>
    ) {
        // Voice-type accounts use a different endpoint and a different parameter set. The
        // sendSource argument is not sent on this branch; a fixed source value and a voiceRoomNo
        // of 0 go in its place.
        if (AppUserController.isVoiceType()) {
            // The key "souceType" is sent exactly as written here. Renaming it changes what the
            // server receives.
            val params = mapOf(
                "relationType" to relationType, "amount" to amount,
                "souceType" to 11,
                "giftId" to giftId, "receiveMemberId" to receiveMemberId,
                "voiceRoomNo" to 0
            )
            val type = RequestType.POST
            val respListener = ApiRespListenerAdapter(lifecycle, listener)
            if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
                val request: Request = if (type == RequestType.POST) {
                    Requester.post("voice-room/tripleBagSendGift", respListener.tag)
                } else {
                    Requester.get("voice-room/tripleBagSendGift", respListener.tag)
                }
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, respListener)
            }
        } else {
            // Non-voice accounts send the caller's sendSource and no voiceRoomNo.
            val params = mapOf(
                "amount" to amount,
                "giftId" to giftId, "receiveMemberId" to receiveMemberId,
                "sendSource" to sendSource, "relationType" to relationType
            )
            val type = RequestType.POST
            val respListener = ApiRespListenerAdapter(lifecycle, listener)
            if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
                val request: Request = if (type == RequestType.POST) {
                    Requester.post("memberBag/sendGift", respListener.tag)
                } else {
                    Requester.get("memberBag/sendGift", respListener.tag)
                }
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, respListener)
            }
        }
    }

    /**
     * This is a GET call, so giftId goes out as a query parameter rather than in a body.
     */
    fun giftUsePermission(giftId: Int, listener: ApiRespListener<Any?>) {
        val params = mapOf("giftId" to giftId)
        val type = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("noble/giftUsePermission", respListener.tag)
            } else {
                Requester.get("noble/giftUsePermission", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    fun sendBagGiftByLive(
        roomNo: String,
        receiveMemberId: Int,
        giftId: Int,
        relationType: Int,
        amount: Int,
        listener: ApiRespListener<Any?>
    ) {
        // A live-room bag gift always sends sendSource 0 and, unlike the private-chat path,
        // includes roomNo.
        val params = mapOf(
            "receiveMemberId" to receiveMemberId, "amount" to amount, "giftId" to giftId,
            "roomNo" to roomNo,
            "sendSource" to 0,
            "relationType" to relationType
        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                // This path is shared with the non-voice branch of sendBagGiftBy1v1OrPrivateChat;
                // only the parameter set differs.
                Requester.post("memberBag/sendGift", respListener.tag)
            } else {
                Requester.get("memberBag/sendGift", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    fun imMsgServerSend(
        msgContent: String,
        toMemberId: Int,
        isIncludeSender: Int,
        listener: ApiRespListener<Any?>
    ) {
        // isIncludeSender is an Int and is passed on unchanged; this method gives no meaning to
        // its values.
        val params = mapOf(
            "msgContent" to msgContent, "toMemberId" to toMemberId,
            "isIncludeSender" to isIncludeSender
        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("api-msg/serverSend", respListener.tag)
            } else {
                Requester.get("api-msg/serverSend", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    fun rankingTitleList(listener: ApiRespListener<List<RankTypeInfo>>) {
        // With an empty map the loop adds nothing, and the request goes out with no parameters.
        val params = emptyMap<String, Any?>()
        val type = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("ranking/rankingTitleList", respListener.tag)
            } else {
                Requester.get("ranking/rankingTitleList", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespListRankTypeInfo::class.java, respListener)
        }
    }

    /**
     * pageNo and pageSize are forwarded unchanged; no range check is done on this side.
     */
    fun rankingList(
        rankingType: Int,
        rankingRange: Int,
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<RankListInfo?>
    ) {
        // All four values are ints and are sent as query parameters of a GET request.
        val params = mapOf(
            "rankingType" to rankingType,
            "rankingRange" to rankingRange,
            "pageNo" to pageNo,
            "pageSize" to pageSize
        )
        val type = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("ranking/rankingList", respListener.tag)
            } else {
                Requester.get("ranking/rankingList", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespRankListInfo::class.java, respListener)
        }
    }

    /**
     * The method name says V3, but the request goes to the sendMatchInviteV2 path. The callType
     * value is sent unchanged.
     */
    fun t1v1BoyMatchV3(
        callType: Int,
        listener: ApiRespListener<T1v1GirlInviteInfo?>
    ) {
        val params = mapOf("callType" to callType)
        val type = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("api/destinyMatch/sendMatchInviteV2", respListener.tag)
            } else {
                Requester.get("api/destinyMatch/sendMatchInviteV2", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespT1v1GirlInviteInfo::class.java, respListener)
        }
    }

    /**
     * enable and callType are forwarded as given; no values are checked here.
     */
    fun apiDestinyMatchMatchEnable(enable: Int, callType: Int, listener: ApiRespListener<Any?>) {
        val params = mapOf("enable" to enable, "callType" to callType)
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("api/destinyMatch/matchEnable", respListener.tag)
            } else {
                Requester.get("api/destinyMatch/matchEnable", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    fun t1v1ProxyBoySuperRecommend(memberId: Int, listener: ApiRespListener<Any?>) {
        val params = mapOf("memberId" to memberId)
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("call/proxyBoySuperRecommend", respListener.tag)
            } else {
                Requester.get("call/proxyBoySuperRecommend", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * This sends a POST with no parameters. The result is parsed as RespT1v1BoySuperInviteInfo and
     * may be null.
     */
    fun t1v1BoySuperRecommend(listener: ApiRespListener<T1v1BoySuperInviteInfo?>) {
        val params = emptyMap<String, Any?>()
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("call/boySuperRecommend", respListener.tag)
            } else {
                Requester.get("call/boySuperRecommend", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespT1v1BoySuperInviteInfo::class.java, respListener)
        }
    }

    /**
     * This is a GET with no parameters; only success or failure reaches the listener.
     */
    fun callQuickInvite(listener: ApiRespListener<Any?>) {
        val params = emptyMap<String, Any?>()
        val type = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("call/quickInvite", respListener.tag)
            } else {
                Requester.get("call/quickInvite", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * This is a GET with no parameters; the listener receives a possibly null condition object.
     */
    fun t1v1GroupInviteCondition(listener: ApiRespListener<T1v1GroupInviteConditionInfo?>) {
        val params = emptyMap<String, Any?>()
        val type = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("call/quickInviteCondition", respListener.tag)
            } else {
                Requester.get("call/quickInviteCondition", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespT1v1GroupInviteConditionInfo::class.java, respListener)
        }
    }

    /**
     * The argument is sent under the key "recommendEnable", not under the parameter's own name.
     */
    fun fakeRecommendEnableUpdate(fakeRecommendEnable: Int, listener: ApiRespListener<Any?>) {
        val params = mapOf("recommendEnable" to fakeRecommendEnable)
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/fakeRecommendEnableUpdate", respListener.tag)
            } else {
                Requester.get("member/fakeRecommendEnableUpdate", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }
}

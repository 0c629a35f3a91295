package com.rendalia.tianmi.basic.api

import androidx.lifecycle.Lifecycle
import com.rendalia.tianmi.basic.RespAnyOrNull
import com.rendalia.tianmi.basic.RespString
import com.rendalia.tianmi.bean.HomeFriendsBean
import com.rendalia.tianmi.bean.RespListHomeFriendsBean
import com.rendalia.tianmi.bean.RespListUnreplyInfo
import com.rendalia.tianmi.bean.RespListVGirlInfo
import com.rendalia.tianmi.bean.UnreplyInfo
import com.rendalia.tianmi.bean.VGirlInfo
import com.rendalia.tianmi.bean.chatup.ChatupOneKeyInfo
import com.rendalia.tianmi.bean.chatup.RespChatupOneKeyInfo
import com.rendalia.tianmi.bean.conversation.PrivateDetailBean
import com.rendalia.tianmi.bean.conversation.RespPrivateDetailBean
import com.rendalia.tianmi.sdk.location.LocationHelper
import com.jiandanlangman.requester.Request
import com.jiandanlangman.requester.Requester

/**
 * Each call wraps its listener in ApiRespListenerAdapter with this lifecycle, and that adapter's
 * tag is handed to Requester with the request.
 */
class ApiService2(val lifecycle: Lifecycle?) {

    fun withDrawApply(withdrawUsd:Int, withdrawType:Int, balanceType:Int,listener: ApiRespListener<Any>) =
        sendRequest<RespAnyOrNull>("withdraw/apply", mapOf(Pair("withdrawUsd",withdrawUsd),
            Pair("withdrawType",withdrawType),Pair("balanceType",balanceType)),RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))

    fun memberGetBankInfo(cardNo: String, listener: ApiRespListener<String>) = sendRequest<RespString>("member/getBankInfo", mapOf(
        "cardNo" to cardNo
    ), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))

    fun privateChatUnreadMessageList(pageNo:Int,pageSize:Int,listener: ApiRespListener<List<UnreplyInfo>>) =
        sendRequest<RespListUnreplyInfo>("privateChat/unreadMessageList", mapOf(Pair("pageNo",pageNo),Pair("pageSize",pageSize)),
        RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))


    fun chatUp(chatMemberId:Int,listener: ApiRespListener<Any>) =
        sendRequest<RespAnyOrNull>("privateChat/chatUp", mapOf(Pair("chatMemberId",chatMemberId)),
            RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))

    fun chatUpOneKeyList(listener: ApiRespListener<ChatupOneKeyInfo>) =
        sendRequest<RespChatupOneKeyInfo>("privateChat/recommendChatUpGirlList", emptyMap(),
            RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))
    fun chatUpNewFreeList(listener: ApiRespListener<ChatupOneKeyInfo>) =
        sendRequest<RespChatupOneKeyInfo>("privateChat/newFreeChatUpGirlList", emptyMap(), RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))

    /**
     * Unlike chatUp, chatMemberId here is a String, so several ids can travel in one batch value.
     */
    fun chatUpOneKeySent(chatMemberId:String,listener: ApiRespListener<Any>) =
        sendRequest<RespAnyOrNull>("privateChat/batchChatUp", mapOf(Pair("chatMemberId",chatMemberId)),
            RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))

    fun privateDeatil(chatMemberId:Int,listener: ApiRespListener<PrivateDetailBean>) =
        sendRequest<RespPrivateDetailBean>("privateChat/privateDeatil", mapOf(Pair("chatMemberId",chatMemberId)),
            RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))

    fun closeRemind(memberId:Int, listener: ApiRespListener<Any>) =
        sendRequest<RespAnyOrNull>("privateChat/closeRemind", mapOf(Pair("memberId",memberId)),
            RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))

    /**
     * lastMemberId may be null and is still put in the params map alongside the page values.
     */
    fun homeFriendsList(
        lastMemberId: Int?,
        pageNo: Int,
        pageSize: Int,
        remark: String,
        listener: ApiRespListener<List<HomeFriendsBean>>
    ) = sendRequest<RespListHomeFriendsBean>(
        "square/api/page",
        mapOf(Pair("lastMemberId", lastMemberId), Pair("pageNo", pageNo), Pair("pageSize", pageSize),Pair("remark", remark)),
        RequestType.POST,
        ApiRespListenerAdapter(lifecycle, listener)
    )

    fun homeBestFriendsList(
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<List<HomeFriendsBean>>
    ) = sendRequest<RespListHomeFriendsBean>(
        "square/api/niceMaleMemberList",
        mapOf(Pair("pageNo", pageNo), Pair("pageSize", pageSize)),
         RequestType.GET, ApiRespListenerAdapter(lifecycle, listener)
    )

    fun homeFaceMemberList(
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<List<HomeFriendsBean>>
    ) = sendRequest<RespListHomeFriendsBean>(
        "square/api/beautyMemberList",
        mapOf(Pair("pageNo", pageNo), Pair("pageSize", pageSize)), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener)
    )

    fun homeTalkedFriendsList(
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<List<HomeFriendsBean>>
    ) = sendRequest<RespListHomeFriendsBean>(
        "square/api/contactMemberList",
        mapOf(Pair("pageNo", pageNo), Pair("pageSize", pageSize)),
        RequestType.GET, ApiRespListenerAdapter(lifecycle, listener)
    )

    fun homeNearByMemberList(
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<List<HomeFriendsBean>>
    ) = LocationHelper.getLocation().let {
        // When no location is available nothing is sent and the listener is never called, so
        // callers waiting on it must handle the missing result themselves.
        if(it != null) sendRequest<RespListHomeFriendsBean>(
            "square/api/nearbyMemberList",
            mapOf(
                Pair("pageNo", pageNo),
                Pair("pageSize", pageSize),
                Pair("lat", it.lat),
                Pair("lng", it.lng)
            ),
            RequestType.GET, ApiRespListenerAdapter(lifecycle, listener)
        )
    }

    fun homeNewMemberList(
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<List<HomeFriendsBean>>
    ) = sendRequest<RespListHomeFriendsBean>(
        "square/api/newMemberList",
        mapOf(Pair("pageNo", pageNo), Pair("pageSize", pageSize)),
        RequestType.POST, ApiRespListenerAdapter(lifecycle, listener)
    )

    fun gameVGirlfriends(listener: ApiRespListener<List<VGirlInfo>>) = sendRequest<RespListVGirlInfo>(
        "game/virtual/girlfriends",
        emptyMap(),
        RequestType.GET, ApiRespListenerAdapter(lifecycle, listener)
    )

    fun gameVSaveRelation(vId: Int, listener: ApiRespListener<Any>) = sendRequest<RespAnyOrNull>(
        "game/virtual/saveRelation",
        mapOf(
            Pair("vId", vId)
        ),
        RequestType.POST, ApiRespListenerAdapter(lifecycle, listener)
    )

    // type 0: private chat, 1: family group message, otherwise: cp chat
    fun privateDeduction(
        type: Int,
        chatMemberId: Int,
        content: String,
        localPath: String?,
        privateType: Int,
        localMsgId: Int,
        msgSource: Int,
        noticeMemberIds: String?,
        quickFlag: Int,
        lockType: Int,
        listener: ApiRespListener<Any>
    ) = sendRequest<RespAnyOrNull>(
        when (type) {
            // Any type value besides 0 and 1, including negatives, falls through to the cp chat
            // path.
            0 -> "privateChat/privateDeduction"
            1 -> "family/sendGroupMsg"
            else -> "cp/privateChat"
        },
        mapOf(
            Pair("chatMemberId", chatMemberId),
            Pair("familyId", chatMemberId),
            Pair("content", content),
            Pair("localPath", localPath),
            Pair("privateType", privateType),
            Pair("localMsgId", localMsgId),
            Pair("msgSource", msgSource),
            Pair("noticeMemberIds", noticeMemberIds),
            Pair("quickFlag", quickFlag),
            Pair("lockType", lockType)
        ),
        RequestType.POST, ApiRespListenerAdapter(lifecycle, listener)
    )

    // Sends the request unless the lifecycle is already destroyed; R is the response class to parse into
    private inline fun <reified R> sendRequest(path: String, map: Map<String, Any?>, type: RequestType, listener1: RequesterRespListener) {
        // A null lifecycle is never DESTROYED, so a service built without one sends every request;
        // with one, calls made after destruction are dropped silently and the listener is never
        // invoked.
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // Any type other than POST, including GET, goes through Requester.get.
            val request: Request = if (type == RequestType.POST) {
                Requester.post(path, listener1.tag)
            } else {
                Requester.get(path, listener1.tag)
            }
            // Every entry is passed on, including null values such as a null lastMemberId or
            // localPath; whether a null param is sent or skipped is left to Request.addParam.
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            // R is reified so the response class reaches Requester at runtime; it must be the Resp
            // wrapper matching the listener's data type, e.g. RespListHomeFriendsBean for
            // List<HomeFriendsBean>.
            request.start(R::class.java, listener1)
        }
    }

}

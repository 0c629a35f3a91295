package com.rendalia.tianmi.basic.api

import androidx.lifecycle.Lifecycle
import com.rendalia.tianmi.basic.RespAnyOrNull
import com.rendalia.tianmi.bean.CloseFriendInfo
import com.rendalia.tianmi.bean.RespListCloseFriendInfo
import com.rendalia.tianmi.bean.conversation.LastMessageBean
import com.rendalia.tianmi.bean.conversation.RespLastMessageBean
import com.rendalia.tianmi.bean.conversation.RespListVideoBean
import com.rendalia.tianmi.bean.conversation.RespListVideoBean2
import com.rendalia.tianmi.bean.conversation.VideoBean
import com.rendalia.tianmi.main.personal.profile.userinfo.album.Pic
import com.rendalia.tianmi.main.personal.profile.userinfo.album.RespListPic
import com.jiandanlangman.requester.Request
import com.jiandanlangman.requester.Requester

/**
 * Each method builds one request for a fixed path, tags it with the adapter's tag and starts it
 * only while lifecycle is not DESTROYED. A null lifecycle never equals DESTROYED, so with no owner
 * every request is sent.
 */
class ApiService2(val lifecycle: Lifecycle?) {

    fun privateChatVChat(chatMemberId:Int, content:String, quickFlag:Int, localMsgId:Int, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "chatMemberId" to chatMemberId,
                "content" to content,
                "quickFlag" to quickFlag,
                "localMsgId" to localMsgId
                        )
        val type = RequestType.POST
        // The adapter is created before the lifecycle check, so it exists even when no request is
        // sent. In that case the listener gets no callback, neither success nor failure.
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        // Requests are skipped once the owner has been destroyed
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // The type is a constant, so only the POST branch can run. The GET branch only matters
            // if the constant is changed, and the path string must then be kept the same in both
            // branches.
            val request: Request = if (type == RequestType.POST) {
                Requester.post("privateChat/virtualChat", respListener.tag)
            } else {
                Requester.get("privateChat/virtualChat", respListener.tag)
            }
            // Parameters are added in the map's key order, since mapOf keeps insertion order. The
            // map holds no null values, but map[key] is still nullable to the compiler.
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            // The response class decides how the body is parsed. RespAnyOrNull is used where the
            // caller only needs success or failure, which is why the listener type is Any?.
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * privateType is always sent as 0. Callers cannot choose it.
     */
    fun sentCallMessage(chatMemberId:Int, content:String, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "chatMemberId" to chatMemberId,
                "content" to content,
                "privateType" to 0
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("privateChat/callSendMsg", respListener.tag)
            } else {
                Requester.get("privateChat/callSendMsg", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * pageNo and pageSize are passed through unchecked. Zero, negative or out-of-range values go
     * to the server as given.
     */
    fun intimacyFriendList(pageNo:Int, pageSize:Int, listener: ApiRespListener<List<CloseFriendInfo>?>) {
        val map = mapOf(
            "pageNo" to pageNo,
                "pageSize" to pageSize
                        )
        // This is a GET, so pageNo and pageSize are added through the same addParam loop as the
        // POST calls.
        val type = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("privateChat/intimacyFriend", respListener.tag)
            } else {
                Requester.get("privateChat/intimacyFriend", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            // The response is parsed as RespListCloseFriendInfo, and the listener receives a
            // List<CloseFriendInfo>, which may be null.
            request.start(RespListCloseFriendInfo::class.java, respListener)
        }
    }

    /**
     * The path is member/headImageList, not an album path. The result is parsed as RespListPic, so
     * it is a list of Pic items.
     */
    fun albumImageList(memberId:Int, listener: ApiRespListener<List<Pic>?>) {
        val map = mapOf(
            "memberId" to memberId
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/headImageList", respListener.tag)
            } else {
                Requester.get("member/headImageList", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespListPic::class.java, respListener)
        }
    }

    /**
     * imageUrls is a single string, and any joining of several URLs must be done by the caller.
     * The string is sent as is, even when empty.
     */
    fun uploadHeadImage(imageUrls:String, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "imageUrls" to imageUrls
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/uploadHeadImage", respListener.tag)
            } else {
                Requester.get("member/uploadHeadImage", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * Both strings are sent even when empty. An empty delImageIds is not skipped.
     */
    fun updateHeadImage(imageUrls:String, delImageIds:String, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "imageUrls" to imageUrls,
                "delImageIds" to delImageIds
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/updateHeadImage", respListener.tag)
            } else {
                Requester.get("member/updateHeadImage", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * The parameter named type is the server's "type" field. The HTTP method is held in
     * requestType so the two do not clash.
     */
    fun preventHarassSet(type:Int, status:Int, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "type" to type,
                "status" to status
                        )
        val requestType = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // This branch checks requestType, not the Int type parameter.
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("member/preventHarassSet", respListener.tag)
            } else {
                Requester.get("member/preventHarassSet", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * All three Ints are sent unchanged, with no range check.
     */
    fun callFakeCancelInvite(cancelType:Int, memberId:Int, callType:Int, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "cancelType" to cancelType,
                "memberId" to memberId,
                "callType" to callType
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("call/fakeCancelInvite", respListener.tag)
            } else {
                Requester.get("call/fakeCancelInvite", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * phone and code are sent as given, with no format check here.
     */
    fun thirdBindPhone(phone:String, code:String, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "phone" to phone,
                "code" to code
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/thirdBindPhone", respListener.tag)
            } else {
                Requester.get("member/thirdBindPhone", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * This is a GET with an empty map, so no parameters are added and the loop body never runs.
     */
    fun cancelAccount(listener: ApiRespListener<Any?>) {
        // The explicit <String, Any> is needed because an empty mapOf() cannot infer its types.
        val map = mapOf<String, Any>(
                        )
        val type = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/cancelAccount", respListener.tag)
            } else {
                Requester.get("member/cancelAccount", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    fun bindUnion(familyId:String, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "familyId" to familyId
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/bindUnion", respListener.tag)
            } else {
                Requester.get("member/bindUnion", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * This is a GET with no parameters. The result is parsed as RespLastMessageBean and passed on
     * as a LastMessageBean, which may be null.
     */
    fun lastMessage(listener: ApiRespListener<LastMessageBean?>) {
        val map = mapOf<String, Any>(
                        )
        val type = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("system/message/lastMessage", respListener.tag)
            } else {
                Requester.get("system/message/lastMessage", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespLastMessageBean::class.java, respListener)
        }
    }

    /**
     * The result is parsed as RespListVideoBean2, while videoListV2 uses RespListVideoBean, even
     * though both give VideoBean lists. The wrapper classes are not interchangeable.
     */
    fun memberPrivateVideoList(memberId:Int, listener: ApiRespListener<List<VideoBean>?>) {
        val map = mapOf(
            "memberId" to memberId
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/privateVideoList", respListener.tag)
            } else {
                Requester.get("member/privateVideoList", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespListVideoBean2::class.java, respListener)
        }
    }

    /**
     * This is a POST with an empty parameter map, so the body carries no fields. The listener
     * expects an ArrayList, not just a List.
     */
    fun videoListV2(listener: ApiRespListener<ArrayList<VideoBean>?>) {
        val map = mapOf<String, Any>(
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/videoListV2", respListener.tag)
            } else {
                Requester.get("member/videoListV2", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespListVideoBean::class.java, respListener)
        }
    }

    /**
     * Here videoId is a String, while setCoverVideo sends videoId as an Int. Callers must pass the
     * matching type for each endpoint.
     */
    fun removeVideo(videoId:String, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "videoId" to videoId
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/removeVideo", respListener.tag)
            } else {
                Requester.get("member/removeVideo", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * videoId is sent as an Int under the same key that removeVideo sends as a String.
     */
    fun setCoverVideo(videoId:Int, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "videoId" to videoId
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/setCoverVideo", respListener.tag)
            } else {
                Requester.get("member/setCoverVideo", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * videoIds is one string, so several ids must already be joined by the caller.
     */
    fun memberRemovePrivateVideo2(videoIds:String, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "videoIds" to videoIds
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/removePrivateVideo", respListener.tag)
            } else {
                Requester.get("member/removePrivateVideo", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * The Int parameter named type is sent as the "type" field. The HTTP method is held in
     * requestType to avoid shadowing it.
     */
    fun uploadVideoPrivate2(videoUrl:String, type:Int, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "videoUrl" to videoUrl,
                "type" to type
                        )
        val requestType = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("member/uploadPrivateVideo", respListener.tag)
            } else {
                Requester.get("member/uploadPrivateVideo", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * This differs from uploadVideoPrivate2 only in path and in sending no type field.
     */
    fun uploadVideo(videoUrl:String, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "videoUrl" to videoUrl
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/uploadVideo", respListener.tag)
            } else {
                Requester.get("member/uploadVideo", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

}

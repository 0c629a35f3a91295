package com.rendalia.tianmi.basic.api

import androidx.lifecycle.Lifecycle
import com.rendalia.tianmi.basic.RespAnyOrNull
import com.rendalia.tianmi.bean.HDHouseInfo
import com.rendalia.tianmi.bean.HDStateInfo
import com.rendalia.tianmi.bean.HeartLevelInfo
import com.rendalia.tianmi.bean.ImageInfo
import com.rendalia.tianmi.bean.ImageInfoV2
import com.rendalia.tianmi.bean.RespHDStateInfo
import com.rendalia.tianmi.bean.RespHeartLevelInfo
import com.rendalia.tianmi.bean.RespImageInfoV2OrNull
import com.rendalia.tianmi.bean.RespListHDHouseInfo
import com.rendalia.tianmi.bean.RespListImageInfo
import com.rendalia.tianmi.bean.circle.DynamicItemBean
import com.rendalia.tianmi.bean.circle.DynamicMessageDto
import com.rendalia.tianmi.bean.circle.DynamicPraise
import com.rendalia.tianmi.bean.circle.PageResult
import com.rendalia.tianmi.bean.circle.RespDynamicItemBean
import com.rendalia.tianmi.bean.circle.RespDynamicPraise
import com.rendalia.tianmi.bean.circle.RespListDynamicItemBean
import com.rendalia.tianmi.bean.circle.RespListDynamicMessageDto
import com.rendalia.tianmi.bean.circle.RespUnreadMessage
import com.rendalia.tianmi.bean.circle.UnreadMessage
import com.rendalia.tianmi.bean.conversation.RespSystemMsgListBean
import com.rendalia.tianmi.bean.conversation.SystemMsgListBean
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.bean.gift.RespGiftListBean
import com.rendalia.tianmi.bean.hd.GqDetailInfo
import com.rendalia.tianmi.bean.hd.HDGqStateInfo
import com.rendalia.tianmi.bean.hd.RespGqDetailInfo
import com.rendalia.tianmi.bean.hd.RespHDGqStateInfo
import com.jiandanlangman.requester.Request
import com.jiandanlangman.requester.Requester

/**
 * Every call is skipped when this lifecycle is DESTROYED; pass null to send requests regardless of
 * any lifecycle.
 */
class ApiService2(val lifecycle: Lifecycle?) {

    // Builds a GET or POST request with the given params and starts it, unless the lifecycle is already destroyed.
    @Suppress("UNCHECKED_CAST")
    private fun <T> startRequest(
        type: RequestType,
        url: String,
        params: Map<String, Any?>,
        listener: RequesterRespListener,
        respClass: Class<T>
    ) {
        // A null lifecycle never equals DESTROYED, so requests without a lifecycle always start;
        // once destroyed, the call is dropped and the listener is never invoked.
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                // The listener's tag goes with the request so requests can be grouped by their
                // owner.
                Requester.post(url, listener.tag)
            } else {
                Requester.get(url, listener.tag)
            }
            // Every entry is forwarded, including null values; what the requester does with a null
            // param is up to its addParam.
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            // The listener is cast to a plain function of T without a check; a mismatch between
            // respClass and what the listener accepts only fails when the response is delivered.
            request.start(respClass, listener as (T) -> Unit)
        }
    }

    fun dynamicPraiseNew(dynamicId: Int, type:Int ,listener: ApiRespListener<DynamicPraise>) {
        val params = mapOf(
                "dynamicId" to dynamicId,
                "type" to type,
            )
        // The response class must wrap the same payload type as the listener, here
        // RespDynamicPraise for DynamicPraise; the adapter also receives the lifecycle.
        startRequest(RequestType.POST, "dynamic/dynamicApi/dynamicPraise", params, ApiRespListenerAdapter(lifecycle,listener) as RequesterRespListener, RespDynamicPraise::class.java)
    }


    fun dynamicDetail(dynamicId: Int, listener: ApiRespListener<DynamicItemBean>) {
        val params = mapOf(
            "dynamicId" to dynamicId
        )
        startRequest(RequestType.POST, "dynamic/dynamicApi/getDynamicDetail", params, ApiRespListenerAdapter(lifecycle,listener) as RequesterRespListener, RespDynamicItemBean::class.java)
    }

    fun dynamicMessageList(pageNo: Int, pageSize: Int, listener: ApiRespListener<PageResult<DynamicMessageDto>>) {
        val params = mapOf(
            "pageNo" to pageNo,
            "pageSize" to pageSize
        )
        startRequest(RequestType.POST, "dynamic/dynamicApi/getDynamicMessageList", params, ApiRespListenerAdapter(lifecycle,listener) as RequesterRespListener, RespListDynamicMessageDto::class.java)
    }

    fun dynamicMessageCount(listener: ApiRespListener<UnreadMessage>) {
        // An empty map sends a request with no params; the loop in startRequest adds nothing.
        val params = mapOf<String, Any?>()
        startRequest(RequestType.POST, "dynamic/dynamicApi/getUnreadDynamicMessageCount", params, ApiRespListenerAdapter(lifecycle,listener) as RequesterRespListener, RespUnreadMessage::class.java)
    }

    fun dynamicPersonalList(memberId: Int, pageNo: Int, pageSize: Int, listener: ApiRespListener<List<DynamicItemBean>>) {
        val params = mapOf(
            "memberId" to memberId,
            "pageNo" to pageNo,
            "pageSize" to pageSize
        )
        startRequest(RequestType.POST, "dynamic/dynamicApi/personalDynamicList", params, ApiRespListenerAdapter(lifecycle,listener) as RequesterRespListener, RespListDynamicItemBean::class.java)
    }

    fun apiHeartLevelGetHeartLevelBaseInfo(listener: ApiRespListener<HeartLevelInfo>) {
        val params = mapOf<String, Any?>()
        startRequest(RequestType.GET, "api/heartLevel/getHeartLevelBaseInfo", params, ApiRespListenerAdapter(lifecycle,listener) as RequesterRespListener, RespHeartLevelInfo::class.java)
    }

    /**
     * The default listener is an empty object, so callers may fire this click feedback without
     * handling the result.
     */
    fun apiPushFeedbackClick(feedbackData: String, listener: ApiRespListener<Any> = object : ApiRespListener<Any>() {}) {
        val params = mapOf(
            "feedbackData" to feedbackData
        )
        // RespAnyOrNull is used where the caller only needs success or failure, so the payload may
        // be missing.
        startRequest(RequestType.POST, "api-push/feedbackClick", params, ApiRespListenerAdapter(lifecycle,listener) as RequesterRespListener, RespAnyOrNull::class.java)
    }

    fun getActivityTipsCommon(listener: ApiRespListener<ImageInfoV2>) {
        val params = mapOf<String, Any?>()
        // The OrNull response type lets this call succeed even when no activity tips image is
        // returned.
        startRequest(RequestType.GET, "square/api/getActivityTips/common", params, ApiRespListenerAdapter(lifecycle,listener) as RequesterRespListener, RespImageInfoV2OrNull::class.java)
    }

    fun loveHomeMyRuleList(ruleType: Int, listener: ApiRespListener<List<ImageInfo>>) {
        val params = mapOf(
            "ruleType" to ruleType
        )
        // The GET and POST choice is per endpoint; with GET the params go to the requester the
        // same way as for POST.
        startRequest(RequestType.GET, "game/loveHome/ruleImages", params, ApiRespListenerAdapter(lifecycle,listener) as RequesterRespListener, RespListImageInfo::class.java)

    }

    fun loveHomeGiftInfo(listener: ApiRespListener<GiftListBean>) {
        val params = mapOf<String, Any?>()
        startRequest(RequestType.GET, "game/loveHome/giftInfo", params, ApiRespListenerAdapter(lifecycle,listener) as RequesterRespListener, RespGiftListBean::class.java)
    }
    fun loveHomeDismiss(homeUuid: String, listener: ApiRespListener<Any>) {
        val params = mapOf(
            "homeUuid" to homeUuid
        )
        startRequest(RequestType.POST, "game/loveHome/dismiss", params, ApiRespListenerAdapter(lifecycle,listener) as RequesterRespListener, RespAnyOrNull::class.java)
    }



    fun gameDragonBoatGq(memberId: Int, listener: ApiRespListener<HDGqStateInfo>) {
        val params = mapOf(
            "memberId" to memberId
        )
        startRequest(RequestType.GET, "game/dragonBoat/chatIcon/gb", params, ApiRespListenerAdapter(lifecycle,listener) as RequesterRespListener, RespHDGqStateInfo::class.java)

    }

    fun gameDragonBoatCpDetailGq(memberId: Int, listener: ApiRespListener<GqDetailInfo>) {
        val params = mapOf(
            "memberId" to memberId
        )
        startRequest(RequestType.GET, "game/dragonBoat/cpDetail", params, ApiRespListenerAdapter(lifecycle,listener) as RequesterRespListener, RespGqDetailInfo::class.java)

    }

    /**
     * Both dbUuid and boxId are required by the signature; an empty dbUuid is still sent.
     */
    fun gameHdGqOpenBox(dbUuid: String, boxId: Int, listener: ApiRespListener<Any>) {
        val params = mapOf(
            "dbUuid" to dbUuid,
            "boxId" to boxId
        )
        startRequest(RequestType.POST, "game/dragonBoat/openBox", params, ApiRespListenerAdapter(lifecycle,listener) as RequesterRespListener, RespAnyOrNull::class.java)
    }

    fun loveHomeHome1v1Entrance(otherMemberId: Int, listener: ApiRespListener<HDStateInfo>) {
        val params = mapOf(
            "otherMemberId" to otherMemberId
        )
        startRequest(RequestType.GET, "game/loveHome/home1v1Entrance", params, ApiRespListenerAdapter(lifecycle,listener) as RequesterRespListener, RespHDStateInfo::class.java)
    }

    /**
     * pageNo and pageSize go to the server as given; they are not checked for zero or negative
     * values here.
     */
    fun loveHomeMyHomeList(pageNo: Int, pageSize: Int, listener: ApiRespListener<List<HDHouseInfo>>) {
        val params = mapOf(
            "pageNo" to pageNo,
            "pageSize" to pageSize
        )
        startRequest(RequestType.GET, "game/loveHome/myHomeList", params, ApiRespListenerAdapter(lifecycle,listener) as RequesterRespListener, RespListHDHouseInfo::class.java)

    }

    fun querySystemMsgList(
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<SystemMsgListBean>
    ) {
        val params = mapOf(
            "pageNo" to pageNo,
            "pageSize" to pageSize
        )
        startRequest(RequestType.GET, "system/message/list", params, ApiRespListenerAdapter(lifecycle,listener) as RequesterRespListener, RespSystemMsgListBean::class.java)
    }

}

package com.rendalia.tianmi.basic.api

import androidx.lifecycle.Lifecycle
import com.rendalia.tianmi.basic.RespAnyOrNull
import com.rendalia.tianmi.basic.RespListStringOrNull
import com.rendalia.tianmi.bean.AuthBindStatusInfo
import com.rendalia.tianmi.bean.BeautyGirlListInfo
import com.rendalia.tianmi.bean.BestFriendZPResultInfo
import com.rendalia.tianmi.bean.BestFriendsZpInfo
import com.rendalia.tianmi.bean.GirlNewGuideInfo
import com.rendalia.tianmi.bean.RespAuthBindStatusInfo
import com.rendalia.tianmi.bean.RespBeautyGirlListInfo
import com.rendalia.tianmi.bean.RespBestFriendZPResultInfo
import com.rendalia.tianmi.bean.RespBestFriendsZpInfo
import com.rendalia.tianmi.bean.RespGirlNewGuideInfo
import com.rendalia.tianmi.bean.RespListVideoExploreInfo
import com.rendalia.tianmi.bean.RespShareInvitationBean
import com.rendalia.tianmi.bean.RespSignSuccesInfo
import com.rendalia.tianmi.bean.ShareInvitationBean
import com.rendalia.tianmi.bean.SignSuccesInfo
import com.rendalia.tianmi.bean.VideoExploreInfo
import com.rendalia.tianmi.bean.task.FristTaskBean
import com.rendalia.tianmi.bean.task.ReceiveRewardBean
import com.rendalia.tianmi.bean.task.RespFristTaskBean
import com.rendalia.tianmi.bean.task.RespListReceiveRewardBean
import com.rendalia.tianmi.bean.vips.RespVipUserBean
import com.rendalia.tianmi.bean.vips.VipUserBean
import com.jiandanlangman.requester.Request
import com.jiandanlangman.requester.Requester

/**
 * Every method except featuredVideo and getXiaoXinXin follows one pattern: build the params map,
 * fix the HTTP method, wrap the listener in an ApiRespListenerAdapter bound to this lifecycle, and
 * start the request only while the lifecycle is not DESTROYED. When the lifecycle is already
 * DESTROYED no request is sent and the listener is never called, so callers must not wait on a
 * callback in that state.
 */
class ApiService2(private val lifecycle: Lifecycle) {

    /**
     * Api : sign/rechargeSign
     */
    fun rechargeSign(listener: ApiRespListener<Any>) {

        // An empty map means the forEach adds nothing and the request goes out with no parameters.
        val params = mapOf<String, Any?>()
        val type: RequestType = RequestType.POST

        // The adapter is built before the state check, so it is created even when no request
        // follows. Its tag is handed to Requester so the request is tied to the adapter that
        // delivers the response.
        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        // The ?. is redundant because lifecycle is a non-null constructor property, so the
        // comparison always runs. Only the DESTROYED state blocks the call; a CREATED or STOPPED
        // owner still sends the request.
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // The type is a local constant assigned one line above, so only one branch of this if
            // can ever run. The two branches differ only in Requester.post versus Requester.get;
            // switching an endpoint between them means changing the type line, and both branches
            // must stay identical otherwise.
            if(type == RequestType.POST) {
                val request = Requester.post("sign/rechargeSign", requesterRespListener.tag)
                // Params are added in the map's insertion order, because mapOf keeps the order of
                // its pairs.
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                // RespAnyOrNull is the wrapper class given to the parser, and it matches the
                // listener's type Any.
                request.start(RespAnyOrNull::class.java, requesterRespListener)
            } else {
                val request = Requester.get("sign/rechargeSign", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAnyOrNull::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : mission/receiveMissionBox
     */
    fun missionReceiveMissionBox(boxId: Int?, listener: ApiRespListener<Any>) {

        // boxId is nullable and is added to the request even when it is null. How a null value is
        // encoded or dropped is left to Request.addParam.
        val params = mapOf<String, Any?>(
            "boxId" to boxId)
        val type: RequestType = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("mission/receiveMissionBox", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAnyOrNull::class.java, requesterRespListener)
            } else {
                val request = Requester.get("mission/receiveMissionBox", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAnyOrNull::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : mission/missionDoneNotice
     */
    fun missionMissionDoneNotice(missionIdentify: String?, listener: ApiRespListener<Any>) {

        // missionIdentify may be null, and it is passed to addParam unchanged, just as boxId is in
        // missionReceiveMissionBox.
        val params = mapOf<String, Any?>(
            "missionIdentify" to missionIdentify)
        val type: RequestType = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("mission/missionDoneNotice", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAnyOrNull::class.java, requesterRespListener)
            } else {
                val request = Requester.get("mission/missionDoneNotice", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAnyOrNull::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : mission/heartLevelMissionList
     */
    fun missionHeartLevelMissionList(listener: ApiRespListener<GirlNewGuideInfo>) {

        val params = mapOf<String, Any?>()
        // This list is fetched with GET, while the other mission list calls below use POST.
        val type: RequestType = RequestType.GET

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("mission/heartLevelMissionList", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespGirlNewGuideInfo::class.java, requesterRespListener)
            } else {
                val request = Requester.get("mission/heartLevelMissionList", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespGirlNewGuideInfo::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : mission/hostMissionList
     */
    fun hostMissionList(listener: ApiRespListener<FristTaskBean>) {

        val params = mapOf<String, Any?>()
        val type: RequestType = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("mission/hostMissionList", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespFristTaskBean::class.java, requesterRespListener)
            } else {
                val request = Requester.get("mission/hostMissionList", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespFristTaskBean::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : mission/memberMissionList
     */
    fun memberMissionList(listener: ApiRespListener<FristTaskBean>) {

        val params = mapOf<String, Any?>()
        val type: RequestType = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("mission/memberMissionList", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespFristTaskBean::class.java, requesterRespListener)
            } else {
                val request = Requester.get("mission/memberMissionList", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespFristTaskBean::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : mission/receiveMissionGift
     */
    fun receiveMissionGift(missionRecordId: Long, listener: ApiRespListener<List<ReceiveRewardBean>>) {

        // missionRecordId is a non-null Long, so a value is always sent.
        val params = mapOf<String, Any?>(
            "missionRecordId" to missionRecordId)
        val type: RequestType = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("mission/receiveMissionGift", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                // The response is parsed as RespListReceiveRewardBean, which matches the
                // listener's List<ReceiveRewardBean>.
                request.start(RespListReceiveRewardBean::class.java, requesterRespListener)
            } else {
                val request = Requester.get("mission/receiveMissionGift", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespListReceiveRewardBean::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : member/checkIdentityVerify
     */
    fun memberCheckIdentityVerify(listener: ApiRespListener<AuthBindStatusInfo>) {

        val params = mapOf<String, Any?>()
        val type: RequestType = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("member/checkIdentityVerify", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAuthBindStatusInfo::class.java, requesterRespListener)
            } else {
                val request = Requester.get("member/checkIdentityVerify", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAuthBindStatusInfo::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : member/realPersonCheck
     */
    fun memberRealPersonCheck(profilePicture: String, realPersonImg: String, listener: ApiRespListener<Any>) {

        // Both image values are non-null Strings and are sent as given. An empty string is not
        // rejected here.
        val params = mapOf<String, Any?>(
            "profilePicture" to profilePicture,
            "realPersonImg" to realPersonImg)
        val type: RequestType = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("member/realPersonCheck", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAnyOrNull::class.java, requesterRespListener)
            } else {
                val request = Requester.get("member/realPersonCheck", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAnyOrNull::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : inviteApi/inviteQrCodeUrl
     */
    fun inviteQrCodeUrl(listener: ApiRespListener<ShareInvitationBean>) {

        val params = mapOf<String, Any?>()
        val type: RequestType = RequestType.GET

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("inviteApi/inviteQrCodeUrl", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespShareInvitationBean::class.java, requesterRespListener)
            } else {
                val request = Requester.get("inviteApi/inviteQrCodeUrl", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespShareInvitationBean::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : video/explore
     */
    fun videoExplore(pageNo: Int, pageSize: Int, listener: ApiRespListener<List<VideoExploreInfo>>) {

        // pageNo and pageSize are passed through unchecked, so zero or negative values reach the
        // server as they are.
        val params = mapOf<String, Any?>(
            "pageNo" to pageNo,
            "pageSize" to pageSize)
        val type: RequestType = RequestType.GET

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("video/explore", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                // The parser class RespListVideoExploreInfo matches the listener's
                // List<VideoExploreInfo>.
                request.start(RespListVideoExploreInfo::class.java, requesterRespListener)
            } else {
                val request = Requester.get("video/explore", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespListVideoExploreInfo::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : video/exploreReport
     */
    fun videoExploreReport(videoId: Long, reportType: Int, listener: ApiRespListener<Any>) {

        // videoId and reportType are sent unvalidated, and the meaning of each reportType value is
        // decided by the server.
        val params = mapOf<String, Any?>(
            "videoId" to videoId,
            "reportType" to reportType)
        val type: RequestType = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("video/exploreReport", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAnyOrNull::class.java, requesterRespListener)
            } else {
                val request = Requester.get("video/exploreReport", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAnyOrNull::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : video/featuredVideoV2
     */
    fun videoFeaturedVideoV2(filterIds: String, listener: ApiRespListener<BeautyGirlListInfo>) {

        // filterIds is a single String that is sent as one parameter; any joining of several ids
        // must be done by the caller.
        val params = mapOf<String, Any?>(
            "filterIds" to filterIds)
        val type: RequestType = RequestType.GET

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("video/featuredVideoV2", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespBeautyGirlListInfo::class.java, requesterRespListener)
            } else {
                val request = Requester.get("video/featuredVideoV2", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespBeautyGirlListInfo::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : video/featuredVideoCondition
     */
    fun featuredVideoCondition(listener: ApiRespListener<Any>) {

        val params = mapOf<String, Any?>()
        val type: RequestType = RequestType.GET

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("video/featuredVideoCondition", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAnyOrNull::class.java, requesterRespListener)
            } else {
                val request = Requester.get("video/featuredVideoCondition", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAnyOrNull::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : video/featuredVideo
     */
    fun featuredVideo(tag: Any): Request {
        return Requester.get("video/featuredVideo", tag)
    }

    /**
     * Api : memberBag/signGift
     */
    fun getXiaoXinXin(tag: Any): Request {
        return Requester.get("memberBag/signGift", tag)
    }

    /**
     * Api : vipApi/getVipNameList
     */
    fun getVipNameList(listener: ApiRespListener<VipUserBean>) {
        val params = mapOf<String, Any?>()
        val type: RequestType = RequestType.GET
        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("vipApi/getVipNameList", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespVipUserBean::class.java, requesterRespListener)
            } else {
                val request = Requester.get("vipApi/getVipNameList", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespVipUserBean::class.java, requesterRespListener)
            }
        }
    }

    /**
     * Api : vipApi/receiveVideoTicket
     */
    fun receiveVideoTicket(listener: ApiRespListener<SignSuccesInfo>) {
        val params = mapOf<String, Any?>()
        val type: RequestType = RequestType.POST
        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("vipApi/receiveVideoTicket", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                // RespSignSuccesInfo is the parser class, and it matches the listener's
                // SignSuccesInfo.
                request.start(RespSignSuccesInfo::class.java, requesterRespListener)
            } else {
                val request = Requester.get("vipApi/receiveVideoTicket", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespSignSuccesInfo::class.java, requesterRespListener)
            }
        }
    }

    /**
     * Api : vipApi/buyVipRecord
     */
    fun buyVipRecord(listener: ApiRespListener<List<String>>) {
        val params = mapOf<String, Any?>()
        val type: RequestType = RequestType.GET
        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("vipApi/buyVipRecord", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                // RespListStringOrNull is the parser class for the listener's List<String>.
                request.start(RespListStringOrNull::class.java, requesterRespListener)
            } else {
                val request = Requester.get("vipApi/buyVipRecord", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespListStringOrNull::class.java, requesterRespListener)
            }
        }
    }

    /**
     * Api : game/friendSign/lottery
     * 闺蜜福利社抽奖
     */
    fun gameFriendSignLottery(listener: ApiRespListener<BestFriendZPResultInfo>) {
        val params = mapOf<String, Any?>()
        val type: RequestType = RequestType.POST
        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("game/friendSign/lottery", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespBestFriendZPResultInfo::class.java, requesterRespListener)
            } else {
                val request = Requester.get("game/friendSign/lottery", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespBestFriendZPResultInfo::class.java, requesterRespListener)
            }
        }
    }

    /**
     * Api : game/friendSign/rule
     * 获取闺蜜福利社的规则
     */
    fun gameFriendSignRule(listener: ApiRespListener<BestFriendsZpInfo>) {
        val params = mapOf<String, Any?>()
        val type: RequestType = RequestType.GET
        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("game/friendSign/rule", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespBestFriendsZpInfo::class.java, requesterRespListener)
            } else {
                val request = Requester.get("game/friendSign/rule", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespBestFriendsZpInfo::class.java, requesterRespListener)
            }
        }
    }

}

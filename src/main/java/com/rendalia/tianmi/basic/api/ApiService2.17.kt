package com.rendalia.tianmi.basic.api

import androidx.lifecycle.Lifecycle
import com.rendalia.tianmi.basic.RespAnyOrNull
import com.rendalia.tianmi.bean.ChatUpV3Info
import com.rendalia.tianmi.bean.RedEnvelopeDetailInfo
import com.rendalia.tianmi.bean.RespChatUpV3Info
import com.rendalia.tianmi.bean.RespRedEnvelopeDetailInfo
import com.rendalia.tianmi.bean.live.LiveRoomDetail
import com.rendalia.tianmi.bean.live.RoomContributionUserBean
import com.rendalia.tianmi.bean.live.RoomContributionUserBeanResp
import com.rendalia.tianmi.bean.live.fans.FanGroupBaseBean
import com.rendalia.tianmi.bean.live.fans.FanGroupBaseBeanResp
import com.rendalia.tianmi.bean.live.fans.FansGroupMyJoinBean
import com.rendalia.tianmi.bean.live.fans.FansGroupMyJoinBeanResp
import com.rendalia.tianmi.bean.live.fans.FansGroupTaskBean
import com.rendalia.tianmi.bean.live.fans.FansGroupTaskBeanResp
import com.rendalia.tianmi.bean.live.fans.FansGroupUserBeanResp
import com.rendalia.tianmi.bean.live.fans.FansUserBean
import com.rendalia.tianmi.bean.live.pk.PkConfigBean
import com.rendalia.tianmi.bean.live.pk.PkConfigBeanResp
import com.rendalia.tianmi.bean.live.pk.PkLiveRoomDetailListResp
import com.rendalia.tianmi.bean.live.pk.PkSeatInfo
import com.rendalia.tianmi.bean.live.pk.RandomPkLiveRoomDetailResp
import com.rendalia.tianmi.bean.live.pk.RespListPkSeatInfo
import com.jiandanlangman.requester.Request
import com.jiandanlangman.requester.Requester

// Each request is only started while the bound lifecycle is not destroyed.
class ApiService2(val lifecycle: Lifecycle?) {

    //-----------------------------------------------PK--------------------------------------------------------------------
    /**
     * 接受PK邀请
     */
    fun acceptInvite(memberId: String, listener: ApiRespListener<Any>) {
        val map = mapOf("memberId" to memberId)
        val type = RequestType.POST
        // The adapter is built before the lifecycle check. Its tag is passed to the request so the
        // request and this listener share one tag.
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        // A null lifecycle compares unequal to DESTROYED, so with no lifecycle the request always
        // starts. Once destroyed, nothing is sent and the listener is never called back, so
        // callers must not wait on a reply.
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // type is a local constant, so only the POST branch ever runs here. The GET branch
            // keeps every method the same shape; changing type is the only switch needed.
            val request: Request = if (type == RequestType.POST) {
                Requester.post("live/pk/acceptInvite", listener1.tag)
            } else {
                Requester.get("live/pk/acceptInvite", listener1.tag)
            }
            // mapOf keeps insertion order, so params are added in the order they are written in
            // the map above.
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            // The response class given here sets how the body is parsed. RespAnyOrNull goes with
            // ApiRespListener<Any>, so callers should rely on success or failure, not on the
            // payload.
            request.start(RespAnyOrNull::class.java, listener1)
        }
    }

    /**
     * 关闭PK
     */
    fun pkClose(listener: ApiRespListener<Any>) {
        // An empty map means the loop adds no params; the POST carries only what Requester itself
        // adds.
        val map = emptyMap<String, Any?>()
        val type = RequestType.POST
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("live/pk/close", listener1.tag)
            } else {
                Requester.get("live/pk/close", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespAnyOrNull::class.java, listener1)
        }
    }

    /**
     * pk成员座位信息列表
     */
    fun livePkSeatList(anchorId: Int, listener: ApiRespListener<List<PkSeatInfo>>) {
        // The Int anchorId is sent under the key "memberId", not "anchorId".
        val map = mapOf("memberId" to anchorId)
        // Sent as GET, so the params go out with the query rather than a form body.
        val type = RequestType.GET
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("live/pk/seatList", listener1.tag)
            } else {
                Requester.get("live/pk/seatList", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            // RespListPkSeatInfo has to match the List<PkSeatInfo> the listener expects. Changing
            // one without the other breaks the adapter's typing.
            request.start(RespListPkSeatInfo::class.java, listener1)
        }
    }

    /**
     * 当前可pk的直播用户列表
     * @param pkUserType
     * @param searchKey     搜索条件
     */
    fun pkUserList(
        pkUserType: Int,
        searchKey: String? = "",
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<List<LiveRoomDetail>>,
    ) {
        // searchKey is nullable and defaults to "". An explicit null is still put in the map and
        // handed to addParam.
        val map = mapOf("pkUserType" to pkUserType, "searchKey" to searchKey, "pageNo" to pageNo, "pageSize" to pageSize)
        val type = RequestType.GET
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("live/pk/pkUserList", listener1.tag)
            } else {
                Requester.get("live/pk/pkUserList", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            // Paging is passed through unchecked. Callers choose whether pageNo starts at 0 or 1
            // and keep pageSize positive.
            request.start(PkLiveRoomDetailListResp::class.java, listener1)
        }
    }

    /**
     * 获取pk配置
     */
    fun pkConfig(memberId: Int, listener: ApiRespListener<PkConfigBean>) {
        val map = mapOf("memberId" to memberId)
        val type = RequestType.GET
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("live/pk/config", listener1.tag)
            } else {
                Requester.get("live/pk/config", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(PkConfigBeanResp::class.java, listener1)
        }
    }

    /**
     * 更新pk配置
     */
    fun pkUpdateConfig(randomPk: Int, invitationPk: Int, listener: ApiRespListener<Any>) {
        // Both flags go in one call, so each update sends the full pair, not only the changed
        // flag.
        val map = mapOf("randomPk" to randomPk, "invitationPk" to invitationPk)
        val type = RequestType.POST
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("live/pk/updateConfig", listener1.tag)
            } else {
                Requester.get("live/pk/updateConfig", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespAnyOrNull::class.java, listener1)
        }
    }

    /**
     * pk的时候送礼用户贡献值榜单
     */
    fun pkContribution(memberId: Int, listener: ApiRespListener<List<RoomContributionUserBean>>) {
        // The memberId picks whose PK contribution list is returned.
        val map = mapOf("memberId" to memberId)
        val type = RequestType.GET
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("live/pk/contribution", listener1.tag)
            } else {
                Requester.get("live/pk/contribution", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            // The result is parsed as a list of contribution users via
            // RoomContributionUserBeanResp.
            request.start(RoomContributionUserBeanResp::class.java, listener1)
        }
    }

    /**
     * 随机匹配pk主播
     */
    fun randomPkUser(listener: ApiRespListener<LiveRoomDetail>) {
        // A match takes no params; it is a POST with an empty map.
        val map = emptyMap<String, Any?>()
        val type = RequestType.POST
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("live/pk/match", listener1.tag)
            } else {
                Requester.get("live/pk/match", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            // A single LiveRoomDetail comes back, wrapped in RandomPkLiveRoomDetailResp.
            request.start(RandomPkLiveRoomDetailResp::class.java, listener1)
        }
    }


    /*-----------------------------------------------粉丝团--------------------------------------------------------------------*/
/**
 * 我加入的粉丝团
 */
    fun fansGroupMyJoin(pageNo: Int, pageSize: Int, listener: ApiRespListener<FansGroupMyJoinBean>) {
        // Paging for the user's own fan groups is sent by POST, unlike the GET paging in
        // pkUserList.
        val map = mapOf("pageNo" to pageNo, "pageSize" to pageSize)
        val type = RequestType.POST
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("fansClub/fans/myFansClub", listener1.tag)
            } else {
                Requester.get("fansClub/fans/myFansClub", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(FansGroupMyJoinBeanResp::class.java, listener1)
        }
    }

    /**
     * 查询粉丝团基础信息
     */
    fun fansGroupBase(roomNo: String, listener: ApiRespListener<FanGroupBaseBean>) {
        // Fan group info is looked up by roomNo. Later fan group calls use fcUuid instead.
        val map = mapOf("roomNo" to roomNo)
        val type = RequestType.POST
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("fansClub/fans/baseInfo", listener1.tag)
            } else {
                Requester.get("fansClub/fans/baseInfo", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(FanGroupBaseBeanResp::class.java, listener1)
        }
    }

    /**
     * 粉丝团成员列表
     */
    fun fansGroupUserList(fcUuid: String, pageNo: Int, pageSize: Int, listener: ApiRespListener<List<FansUserBean>>) {
        // fcUuid, pageNo and pageSize all go into the POST body, in that order.
        val map = mapOf("fcUuid" to fcUuid, "pageNo" to pageNo, "pageSize" to pageSize)
        val type = RequestType.POST
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("fansClub/fans/fansMemberList", listener1.tag)
            } else {
                Requester.get("fansClub/fans/fansMemberList", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(FansGroupUserBeanResp::class.java, listener1)
        }
    }

    /**
     * 粉丝团任务列表
     */
    fun fansGroupUserTask(fcUuid: String, listener: ApiRespListener<FansGroupTaskBean>) {
        val map = mapOf("fcUuid" to fcUuid)
        val type = RequestType.POST
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("fansClub/fans/fansMission", listener1.tag)
            } else {
                Requester.get("fansClub/fans/fansMission", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(FansGroupTaskBeanResp::class.java, listener1)
        }
    }

    /**
     * 修改粉丝团名称
     */
    fun fansGroupUpdateName(fcUuid: String, fcName: String, listener: ApiRespListener<Any>) {
        // fcName is passed through unchanged; length and content are not checked here.
        val map = mapOf("fcUuid" to fcUuid, "fcName" to fcName)
        val type = RequestType.POST
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("fansClub/fans/setClubName", listener1.tag)
            } else {
                Requester.get("fansClub/fans/setClubName", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespAnyOrNull::class.java, listener1)
        }
    }

    /**
     * 设置佩戴状态
     */
    fun setBrandWearStatus(fbUuid: String, fbWearStatus: Int, listener: ApiRespListener<Any>) {
        // fbWearStatus is sent as a raw Int, so its allowed values are the server's to define.
        val map = mapOf("fbUuid" to fbUuid, "fbWearStatus" to fbWearStatus)
        val type = RequestType.POST
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("fansClub/fans/setBrandWearStatus", listener1.tag)
            } else {
                Requester.get("fansClub/fans/setBrandWearStatus", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespAnyOrNull::class.java, listener1)
        }
    }

    //-----------------------------------------------私聊------------------------------------------------------
    /**
     * 推荐搭讪用户
     */
    fun privateChatRecommendMemberChatUp(onlineTime: Long?, memberId: Int?, listener: ApiRespListener<ChatUpV3Info>) {
        // Both values may be null and are still put in the map. What addParam does with a null
        // value decides whether the key is sent.
        val map = mapOf("onlineTime" to onlineTime, "memberId" to memberId)
        val type = RequestType.POST
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("privateChat/recommendMemberChatUp", listener1.tag)
            } else {
                Requester.get("privateChat/recommendMemberChatUp", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespChatUpV3Info::class.java, listener1)
        }
    }

    /**
     * 搭讪条件
     */
    fun privateChatChatUpCondition(memberId: Int, listener: ApiRespListener<Any>) {
        // The condition result is typed Any, so its shape is not checked on the client.
        val map = mapOf("memberId" to memberId)
        val type = RequestType.GET
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("privateChat/chatUpCondition", listener1.tag)
            } else {
                Requester.get("privateChat/chatUpCondition", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespAnyOrNull::class.java, listener1)
        }
    }

    //-----------------------------------------------红包------------------------------------------------------
    /**
     * 领取红包
     * @param redPacketId 红包ID
     */
    fun redPacketReceiveRedPacket(redPacketId: Int, listener: ApiRespListener<RedEnvelopeDetailInfo>) {
        // Receiving a red packet is a POST. Repeating the call sends the same redPacketId again;
        // this method does nothing to block duplicates.
        val map = mapOf("redPacketId" to redPacketId)
        val type = RequestType.POST
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("redPacket/receiveRedPacket", listener1.tag)
            } else {
                Requester.get("redPacket/receiveRedPacket", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            // The reply is parsed into RedEnvelopeDetailInfo via RespRedEnvelopeDetailInfo.
            request.start(RespRedEnvelopeDetailInfo::class.java, listener1)
        }
    }

}

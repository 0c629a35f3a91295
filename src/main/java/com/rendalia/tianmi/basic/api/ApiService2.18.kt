package com.rendalia.tianmi.basic.api

import androidx.lifecycle.Lifecycle
import com.rendalia.tianmi.basic.RespAnyOrNull
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.bean.RedEnvelopeDetailInfo
import com.rendalia.tianmi.bean.RespListPaoDaoInfo
import com.rendalia.tianmi.bean.RespRedEnvelopeDetailInfo
import com.rendalia.tianmi.bean.RespZpResultInfo
import com.rendalia.tianmi.bean.ZpResultInfo
import com.rendalia.tianmi.bean.game.GameHistoryBean
import com.rendalia.tianmi.bean.game.GameHistoryBeanResp
import com.rendalia.tianmi.bean.game.GameInfo
import com.rendalia.tianmi.bean.game.GameMainBean
import com.rendalia.tianmi.bean.game.GameMainBeanResp
import com.rendalia.tianmi.bean.game.GameWeekBean
import com.rendalia.tianmi.bean.game.GameWeekBeanResp
import com.rendalia.tianmi.bean.game.RespGameInfo
import com.rendalia.tianmi.bean.hd.love.LoveHistoryBean
import com.rendalia.tianmi.bean.hd.love.LoveHistoryBeanResp
import com.rendalia.tianmi.bean.hd.love.LoveHistoryDiaryBean
import com.rendalia.tianmi.bean.hd.love.LoveHistoryDiaryBeanListResp
import com.rendalia.tianmi.bean.hd.love.LoveHutDetailsBean
import com.rendalia.tianmi.bean.hd.love.LoveHutDetailsBeanResp
import com.rendalia.tianmi.bean.noble.NobleDetailsBean
import com.rendalia.tianmi.bean.noble.NobleDetailsBeanResp
import com.rendalia.tianmi.bean.noble.NoblePrivilegeBean
import com.rendalia.tianmi.bean.noble.NoblePrivilegeBeanResp
import com.rendalia.tianmi.main.live.LiveController
import com.jiandanlangman.requester.Requester

// Request methods for family red packets, golden egg games, little games, nobles and love homes.
// Each method builds its parameters, then sends a request unless the lifecycle is destroyed.
class ApiService2(private val lifecycle: Lifecycle) {

    /**
     * 家族红包的领取列表
     */
    fun redPacketGetFamilyRedPacketDetail(
        redPacketId: Int,
        listener: ApiRespListener<RedEnvelopeDetailInfo>
    ) {
        val params = mapOf(
            "redPacketId" to redPacketId,
        )
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            val request = Requester.post("redPacket/getFamilyRedPacketDetail", listener1.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            // The response class decides how the reply is parsed; it must stay in step with the
            // listener type RedEnvelopeDetailInfo.
            request.start(RespRedEnvelopeDetailInfo::class.java, listener1)
        }
    }

    /**
     * 创建家族红包
     */
    fun redPacketCreateFamilyRedPacket(
        familyId: Int,
        packetCount: Int,
        totalDiamond: Int,
        title: String,
        listener: ApiRespListener<Any>
    ) {
        // mapOf keeps insertion order, so parameters are added in the order written here, not in
        // the order of the function's arguments.
        val params = mapOf(
            "familyId" to familyId,
            "totalDiamond" to totalDiamond,
            "packetCount" to packetCount,
            "title" to title,
        )
        // The adapter wraps the caller's listener with this class's lifecycle; the same pattern is
        // used in every method below.
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        // Every method checks the lifecycle again at call time, so a call made after destroy is
        // silently dropped.
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            val request = Requester.post("redPacket/createFamilyRedPacket", listener1.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(RespAnyOrNull::class.java, listener1)
        }
    }

    /**
     * 金蛋游戏信息
     */
    fun eggInfo(
        listener: ApiRespListener<GameInfo>
    ) {
        // The map is empty, so the loop below adds nothing. It is kept only so this method has the
        // same shape as the others.
        val params = mapOf<String, Any>(
        )
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            val request = Requester.get("game/smashGoldenEggs/info", listener1.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(RespGameInfo::class.java, listener1)
        }
    }

    /**
     * 砸金蛋
     */
    fun eggDraw(
        id: Int,
        sourceType: Int,
        targetId: Int,
        listener: ApiRespListener<ZpResultInfo>
    ) {
        // anchorId is read from LiveController when the call is made, not passed in, so it is null
        // whenever there is no current room info or that room has no anchor info.
        val params = mapOf(
            "id" to id,
            "anchorId" to LiveController.roomInfo.value?.anchorInfo?.id,
            "sourceType" to sourceType,
            "targetId" to targetId,
        )
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            val request = Requester.post("game/smashGoldenEggs/draw", listener1.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            // The parsed result type is ZpResultInfo, and it must match the listener's type.
            request.start(RespZpResultInfo::class.java, listener1)
        }
    }

    /**
     * 金蛋中奖跑道提示
     */
    fun eggHistoryTip(
        timestamp: Long,
        listener: ApiRespListener<List<PaoDaoInfo>>
    ) {
        // timestamp is passed straight through as a Long; no conversion or range check happens
        // here.
        val params = mapOf(
            "timestamp" to timestamp,
        )
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            val request = Requester.get("game/smashGoldenEggs/drawHistoryTip", listener1.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            // The reply is parsed as a list of PaoDaoInfo for the listener.
            request.start(RespListPaoDaoInfo::class.java, listener1)
        }
    }

    /**
     * 金蛋周榜
     */
    fun eggRank(
        listener: ApiRespListener<List<GameWeekBean>>
    ) {
        // The map is empty, so no query parameters are added to this request.
        val params = mapOf<String, Any>(
        )
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            val request = Requester.get("game/smashGoldenEggs/weekRank", listener1.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(GameWeekBeanResp::class.java, listener1)
        }
    }

    /**
     * 金蛋历史
     */
    fun eggHistory(
        rangeType: Int,
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<List<GameHistoryBean>>
    ) {
        // pageNo, pageSize and rangeType are sent exactly as given; no paging limits are checked
        // on this side.
        val params = mapOf(
            "rangeType" to rangeType,
            "pageNo" to pageNo,
            "pageSize" to pageSize,
        )
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            val request = Requester.get("game/smashGoldenEggs/record", listener1.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(GameHistoryBeanResp::class.java, listener1)
        }
    }

    /**
     * 上报游戏结果
     */
    fun reportGameResult(
        sourceType: Int,
        gameType: Int,
        gameResult: String,
        targetId: Int,
        listener: ApiRespListener<Any>
    ) {
        // gameResult is sent as a plain string; its format is not checked here.
        val params = mapOf(
            "sourceType" to sourceType,
            "gameType" to gameType,
            "gameResult" to gameResult,
            "targetId" to targetId,
        )
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            val request = Requester.post("game/littleGames/reportGameResult", listener1.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(RespAnyOrNull::class.java, listener1)
        }
    }

    /**
     * get小游戏是否冷却
     */
    fun getGameIsCooling(
        gameType: Int,
        listener: ApiRespListener<Any>
    ) {
        val params = mapOf(
            "gameType" to gameType,
        )
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            val request = Requester.get("game/littleGames/getGameIsCooling", listener1.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(RespAnyOrNull::class.java, listener1)
        }
    }

    /**
     * 幸运抽奖列表
     */
    fun gamesList(
        sourceType: Int,
        listener: ApiRespListener<List<GameMainBean>>
    ) {
        val params = mapOf(
            "sourceType" to sourceType,
        )
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            val request = Requester.get("game/luckLottery/gamesList", listener1.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(GameMainBeanResp::class.java, listener1)
        }
    }

    /**
     * 贵族详情
     */
    fun nobleInfo(
        listener: ApiRespListener<NobleDetailsBean>
    ) {
        // The map is empty, so no query parameters are added to this request.
        val params = mapOf<String, Any>(
        )
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            val request = Requester.get("noble/nobleInfo", listener1.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(NobleDetailsBeanResp::class.java, listener1)
        }
    }

    /**
     * 贵族特权列表
     */
    fun privilegeList(
        nobleLevel: Int,
        listener: ApiRespListener<NoblePrivilegeBean>
    ) {
        val params = mapOf(
            "nobleLevel" to nobleLevel,
        )
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            val request = Requester.get("noble/privilegeList", listener1.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(NoblePrivilegeBeanResp::class.java, listener1)
        }
    }

    /**
     * 贵族特权开关设置
     */
    fun noblePrivacySet(
        invisibleEnable: Int? = null,
        chatUpEnable: Int? = null,
        nobleEnable: Int? = null,
        financeLevelEnable: Int? = null,
        type: Int,
        listener: ApiRespListener<Any>
    ) {
        // Only the switches the caller actually passed are sent. A null switch is left out of the
        // request entirely rather than sent as an empty or zero value, so one call can change a
        // single switch.
        val params = mutableMapOf<String, Any>()
        invisibleEnable?.let { params.put("invisibleEnable", it) }
        chatUpEnable?.let { params.put("chatUpEnable", it) }
        nobleEnable?.let { params.put("nobleEnable", it) }
        financeLevelEnable?.let { params.put("financeLevelEnable", it) }
        // type is always sent, whatever the switches are.
        params.put("type", type)
        // The adapter is built before the lifecycle check. Its tag is handed to Requester, so the
        // request stays tied to this adapter and lifecycle.
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        // If the lifecycle is already destroyed, no request is sent and the listener is never
        // called, not even with a failure.
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            val request = Requester.post("noble/privacySet", listener1.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            // The response class passed to start must match the listener's data type.
            // RespAnyOrNull goes with ApiRespListener<Any> here.
            request.start(RespAnyOrNull::class.java, listener1)
        }
    }

    /**
     * 爱巢详情
     */
    fun loveMyHomeInfo(
        homeUuid: String,
        listener: ApiRespListener<LoveHutDetailsBean>
    ) {
        val params = mapOf(
            "homeUuid" to homeUuid,
        )
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            val request = Requester.get("game/loveHome/myHomeInfo", listener1.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(LoveHutDetailsBeanResp::class.java, listener1)
        }
    }

    /**
     * 爱巢建造记录
     */
    fun loveBuildHomeRecord(
        homeUuid: String,
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<List<LoveHistoryBean>>
    ) {
        // Paging values are sent unchecked; homeUuid may be any string, including an empty one.
        val params = mapOf(
            "homeUuid" to homeUuid,
            "pageNo" to pageNo,
            "pageSize" to pageSize,
        )
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            val request = Requester.get("game/loveHome/buildHomeRecord", listener1.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(LoveHistoryBeanResp::class.java, listener1)
        }
    }

    /**
     * 建造日记
     */
    fun loveHomeDiary(
        homeUuid: String,
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<List<LoveHistoryDiaryBean>>
    ) {
        // Same parameters as loveBuildHomeRecord, but the result is parsed as a diary list.
        val params = mapOf(
            "homeUuid" to homeUuid,
            "pageNo" to pageNo,
            "pageSize" to pageSize,
        )
        val listener1 = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            val request = Requester.get("game/loveHome/homeDiary", listener1.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(LoveHistoryDiaryBeanListResp::class.java, listener1)
        }
    }
}

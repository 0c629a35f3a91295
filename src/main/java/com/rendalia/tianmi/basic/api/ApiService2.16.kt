package com.rendalia.tianmi.basic.api

import androidx.lifecycle.Lifecycle
import com.rendalia.tianmi.basic.RespAnyOrNull
import com.rendalia.tianmi.bean.GameMiningBaseInfo
import com.rendalia.tianmi.bean.GameMiningHistoryInfo
import com.rendalia.tianmi.bean.GameResultInfo
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.bean.RespGameMiningBaseInfo
import com.rendalia.tianmi.bean.RespGameResultInfo
import com.rendalia.tianmi.bean.RespListGameMiningHistoryInfo
import com.rendalia.tianmi.bean.RespListPaoDaoInfo
import com.rendalia.tianmi.bean.RespListSelfMiningPlayHistoryInfo
import com.rendalia.tianmi.bean.RespSelfMiningPlayingInfo
import com.rendalia.tianmi.bean.SelfMiningPlayHistoryInfo
import com.rendalia.tianmi.bean.SelfMiningPlayingInfo
import com.rendalia.tianmi.bean.chatup.ChatUpCoverBean
import com.rendalia.tianmi.bean.chatup.RespChatUpCoverBean
import com.rendalia.tianmi.bean.game.DayGrandPrizeBean
import com.rendalia.tianmi.bean.game.DayGrandPrizeBeanResp
import com.rendalia.tianmi.bean.game.GameHistoryBean
import com.rendalia.tianmi.bean.game.GameHistoryBeanResp
import com.rendalia.tianmi.bean.game.GamePrizeResultBean
import com.rendalia.tianmi.bean.game.GamePrizeResultBeanResp
import com.rendalia.tianmi.bean.game.GameWeekBean
import com.rendalia.tianmi.bean.game.GameWeekBeanResp
import com.rendalia.tianmi.bean.game.OpenHistoryBean
import com.rendalia.tianmi.bean.game.OpenHistoryBeanResp
import com.rendalia.tianmi.bean.live.LiveUserInfoBean
import com.rendalia.tianmi.bean.live.LiveUserInfoBeanResp
import com.jiandanlangman.requester.Request
import com.jiandanlangman.requester.Requester

/**
 * Thin client for the server API. Every method follows one pattern: build a parameter map, wrap
 * the caller's listener with the optional lifecycle, then start a request only if that lifecycle
 * is not destroyed. A null lifecycle never blocks a request, because a null currentState is not
 * equal to DESTROYED.
 */
class ApiService2(private val lifecycle: Lifecycle?) {

    fun roomMemberDetail(roomNo: String, memberId: Int, listener: ApiRespListener<LiveUserInfoBean>) {
        val map = mapOf("roomNo" to roomNo, "memberId" to memberId)
        val type = RequestType.GET
        // The adapter is built before the lifecycle check, so when the owner is already destroyed
        // the caller's listener gets no callback of any kind, neither success nor failure. Its tag
        // is passed to the request, which ties the request to this adapter.
        val listener1: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        // Requests are skipped once the owning lifecycle has been destroyed
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            // The type is fixed just above, so only one branch ever runs; the other stays only to
            // keep every method the same shape. Changing the verb means changing that constant,
            // not this branch.
            val request: Request = if (type == RequestType.POST) {
                Requester.post("room/memberDetail", listener1.tag)
            } else {
                Requester.get("room/memberDetail", listener1.tag)
            }
            // Parameters are added in the key order of the map, which for mapOf is the order they
            // are written. Each value reaches addParam as Any?; Int, Long and String values are
            // passed without any conversion here.
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            // The response class decides how the body is parsed and must match the type argument
            // of the listener, here LiveUserInfoBean. A mismatch compiles fine but fails when the
            // reply is handled.
            request.start(LiveUserInfoBeanResp::class.java, listener1)
        }
    }

    fun notUseEquipment(equipmentId: Int, listener: ApiRespListener<Any>) {
        val map = mapOf("equipmentId" to equipmentId)
        val type = RequestType.POST
        val listener1: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("equipmentApi/notUseEquipment", listener1.tag)
            } else {
                Requester.get("equipmentApi/notUseEquipment", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            // RespAnyOrNull matches ApiRespListener<Any>: the caller only learns whether the call
            // succeeded, and the payload may be null.
            request.start(RespAnyOrNull::class.java, listener1)
        }
    }

    fun sendCustomerMsg(listener: ApiRespListener<Any>) {
        // No parameters, so the loop below adds nothing and the request goes out with only what
        // the requester adds itself.
        val map = emptyMap<String, Any>()
        val type = RequestType.POST
        val listener1: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                // Unlike every other path in this class, this one starts with a slash, so the base
                // URL joining may treat it differently.
                Requester.post("/privateChat/sendCustomerMsg", listener1.tag)
            } else {
                Requester.get("/privateChat/sendCustomerMsg", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespAnyOrNull::class.java, listener1)
        }
    }

    fun coverList(listener: ApiRespListener<List<ChatUpCoverBean>>) {
        val map = emptyMap<String, Any>()
        val type = RequestType.GET
        val listener1: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("privateChat/coverList", listener1.tag)
            } else {
                Requester.get("privateChat/coverList", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespChatUpCoverBean::class.java, listener1)
        }
    }

    fun chatUpCoverSet(coverUrl: String, coverType: Int, listener: ApiRespListener<Any>) {
        val map = mapOf("coverUrl" to coverUrl, "coverType" to coverType)
        val type = RequestType.POST
        val listener1: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("privateChat/chatUpCoverSet", listener1.tag)
            } else {
                Requester.get("privateChat/chatUpCoverSet", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespAnyOrNull::class.java, listener1)
        }
    }


    /**
     * The timestamp and lastRecordId are sent as given; zero or negative values are not filtered
     * here and go to the server unchanged.
     */
    fun gameGoldenMinerAwardHistoryTip(timestamp: Long, lastRecordId: Int, listener: ApiRespListener<List<PaoDaoInfo>>) {
        val map = mapOf("timestamp" to timestamp, "lastRecordId" to lastRecordId)
        val type = RequestType.GET
        val listener1: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("game/goldenMiner/awardHistoryTip", listener1.tag)
            } else {
                Requester.get("game/goldenMiner/awardHistoryTip", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespListPaoDaoInfo::class.java, listener1)
        }
    }

    fun gameGoldenMinerOpenAwardHistory(listener: ApiRespListener<List<GameMiningHistoryInfo>>) {
        val map = emptyMap<String, Any>()
        val type = RequestType.GET
        val listener1: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("game/goldenMiner/openAwardHistory", listener1.tag)
            } else {
                Requester.get("game/goldenMiner/openAwardHistory", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespListGameMiningHistoryInfo::class.java, listener1)
        }
    }

    /**
     * Paging values are passed through unchecked, so a pageNo or pageSize of zero or less goes to
     * the server unchanged. This call is a POST, while the lottery-hall history query further down
     * is a GET.
     */
    fun gameGoldenMinerMemberAwardHistory(rangeType: Int, pageNo: Int, pageSize: Int, listener: ApiRespListener<List<SelfMiningPlayHistoryInfo>>) {
        val map = mapOf("rangeType" to rangeType, "pageNo" to pageNo, "pageSize" to pageSize)
        val type = RequestType.POST
        val listener1: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                // The path keeps the lowercase "history" spelling; the server matches paths
                // exactly, so it must not be normalised to match awardHistoryTip.
                Requester.post("game/goldenMiner/memberAwardhistory", listener1.tag)
            } else {
                Requester.get("game/goldenMiner/memberAwardhistory", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespListSelfMiningPlayHistoryInfo::class.java, listener1)
        }
    }

    fun gameGoldenMinerBaseInfo(listener: ApiRespListener<GameMiningBaseInfo>) {
        val map = emptyMap<String, Any>()
        val type = RequestType.GET
        val listener1: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("game/goldenMiner/baseInfo", listener1.tag)
            } else {
                Requester.get("game/goldenMiner/baseInfo", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespGameMiningBaseInfo::class.java, listener1)
        }
    }

    fun gameGoldenMinerBetInfo(listener: ApiRespListener<SelfMiningPlayingInfo>) {
        val map = emptyMap<String, Any>()
        val type = RequestType.GET
        val listener1: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("game/goldenMiner/betInfo", listener1.tag)
            } else {
                Requester.get("game/goldenMiner/betInfo", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespSelfMiningPlayingInfo::class.java, listener1)
        }
    }

    /**
     * Sends a bet. Because this is a POST with side effects, calling it twice sends two bets;
     * nothing here removes duplicates. The reply is parsed as the same SelfMiningPlayingInfo that
     * betInfo returns.
     */
    fun gameGoldenMinerBet(id: Int, awardId: Int, buttonId: Int, listener: ApiRespListener<SelfMiningPlayingInfo>) {
        val map = mapOf("id" to id, "awardId" to awardId, "buttonId" to buttonId)
        val type = RequestType.POST
        val listener1: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("game/goldenMiner/bet", listener1.tag)
            } else {
                Requester.get("game/goldenMiner/bet", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespSelfMiningPlayingInfo::class.java, listener1)
        }
    }

    /**
     * The id is expected to come from a previous bet reply; it is sent unchecked.
     */
    fun gameGoldenMinerLotteryResult(id: Int, listener: ApiRespListener<GameResultInfo>) {
        val map = mapOf("id" to id)
        val type = RequestType.POST
        val listener1: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("game/goldenMiner/lotteryResult", listener1.tag)
            } else {
                Requester.get("game/goldenMiner/lotteryResult", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespGameResultInfo::class.java, listener1)
        }
    }

    /**抽奖大厅*/
    /**1.今日大奖*/
    fun grandPrize(listener: ApiRespListener<DayGrandPrizeBean>) {
        val map = emptyMap<String, Any>()
        val type = RequestType.GET
        val listener1: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("game/luckLottery/todayBigPrize", listener1.tag)
            } else {
                Requester.get("game/luckLottery/todayBigPrize", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(DayGrandPrizeBeanResp::class.java, listener1)
        }
    }

    /**2.周榜*/
    fun gameWeek(listener: ApiRespListener<List<GameWeekBean>>) {
        val map = emptyMap<String, Any>()
        val type = RequestType.GET
        val listener1: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("game/luckLottery/weekRank", listener1.tag)
            } else {
                Requester.get("game/luckLottery/weekRank", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(GameWeekBeanResp::class.java, listener1)
        }
    }

    /**3.开奖历史*/
    fun openPrizeHistory(listener: ApiRespListener<List<OpenHistoryBean>>) {
        val map = emptyMap<String, Any>()
        val type = RequestType.GET
        val listener1: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("game/luckLottery/openAwardHistory", listener1.tag)
            } else {
                Requester.get("game/luckLottery/openAwardHistory", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(OpenHistoryBeanResp::class.java, listener1)
        }
    }

    /**4.开奖结果*/
    fun gamePrizeResult(listener: ApiRespListener<GamePrizeResultBean>) {
        val map = emptyMap<String, Any>()
        val type = RequestType.GET
        val listener1: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("game/luckLottery/gamePrizeResult", listener1.tag)
            } else {
                Requester.get("game/luckLottery/gamePrizeResult", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(GamePrizeResultBeanResp::class.java, listener1)
        }
    }

    /**5.抽奖历史*/
    fun gameHistory(type: Int, screenType: Int, pageNo: Int, pageSize: Int, listener: ApiRespListener<List<GameHistoryBean>>) {
        // The public parameter names differ from the wire names: type is sent as rankType and
        // screenType as rangeType. Keep this mapping when renaming either side.
        val map = mapOf("rankType" to type, "rangeType" to screenType, "pageNo" to pageNo, "pageSize" to pageSize)
        // Named type1 because the parameter type already takes the usual name of the request verb
        // in this method.
        val type1 = RequestType.GET
        val listener1: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type1 == RequestType.POST) {
                Requester.post("game/luckLottery/lotteryHistory", listener1.tag)
            } else {
                Requester.get("game/luckLottery/lotteryHistory", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(GameHistoryBeanResp::class.java, listener1)
        }
    }


    /**
     * 拒绝邀请
     */
    fun refuseInvite(memberId: String, listener: ApiRespListener<Any>) {
        // memberId is a String here but an Int in roomMemberDetail; each is sent in the form it is
        // given.
        val map = mapOf("memberId" to memberId)
        val type = RequestType.POST
        val listener1: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("live/pk/refuseInvite", listener1.tag)
            } else {
                Requester.get("live/pk/refuseInvite", listener1.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespAnyOrNull::class.java, listener1)
        }
    }
}

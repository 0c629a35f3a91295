package com.rendalia.tianmi.basic.api

import androidx.lifecycle.Lifecycle
import com.rendalia.tianmi.basic.RespAnyOrNull
import com.rendalia.tianmi.bean.BestFriendsRankListInfo
import com.rendalia.tianmi.bean.HomeLiveRoomListInfo
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.bean.RespBestFriendsRankListInfo
import com.rendalia.tianmi.bean.RespHomeLiveRoomListInfo
import com.rendalia.tianmi.bean.RespListPaoDaoInfo
import com.rendalia.tianmi.bean.RespZpResultInfo
import com.rendalia.tianmi.bean.ZpResultInfo
import com.rendalia.tianmi.bean.chatup.ChatUpBgBean
import com.rendalia.tianmi.bean.chatup.ChatUpBgBeanListResp
import com.rendalia.tianmi.bean.conversation.OnlineUserBean
import com.rendalia.tianmi.bean.conversation.OnlineUserBeanResp
import com.rendalia.tianmi.bean.game.GameInfo
import com.rendalia.tianmi.bean.game.RechargeAwardInfo
import com.rendalia.tianmi.bean.game.RechargeGameInfo
import com.rendalia.tianmi.bean.game.RespGameInfo
import com.rendalia.tianmi.bean.game.RespListRechargeAwardInfo
import com.rendalia.tianmi.bean.game.RespRechargeGameInfo
import com.rendalia.tianmi.bean.live.RespRoomExtraInfo
import com.rendalia.tianmi.bean.live.RespRoomExtraListInfo
import com.rendalia.tianmi.bean.live.RoomExtraInfo
import com.rendalia.tianmi.bean.live.RoomMemberListInfo
import com.rendalia.tianmi.main.live.LiveController
import com.jiandanlangman.requester.Request
import com.jiandanlangman.requester.Requester

// Request methods for game, room and private-chat endpoints. Each method builds
// its parameters and starts a request unless the lifecycle has been destroyed.
@Suppress("NOTHING_TO_INLINE", "FunctionName", "UNCHECKED_CAST", )
class ApiService2 private constructor(val lifecycle: Lifecycle?){

	// Skips the request once the lifecycle is destroyed; otherwise sends every param and parses into T
	private inline fun <reified T> startRequest(url: String, params: Map<String, Any?>, type: RequestType, listener: RequesterRespListener) {
		// A null lifecycle compares unequal to DESTROYED, so callers without a lifecycle always
		// send. Only the DESTROYED state blocks the request; stopped or created states still send
		// it.
		if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
			// Any RequestType other than POST is sent as GET.
			val request = if (type == RequestType.POST) {
				Requester.post(url, listener.tag)
			} else {
				Requester.get(url, listener.tag)
			}
			// Every key is passed on, including null values such as a missing anchorId. Filter a
			// key out of the map beforehand if it must not be sent.
			for (key in params.keys) {
				request.addParam(key, params[key])
			}
			// The reified T gives the response class used for parsing. The listener receives that
			// wrapper's payload through ApiRespListenerAdapter, which is also handed the
			// lifecycle.
			request.start(T::class.java, listener)
		}
	}

	// 好友通知
	fun gameFriendSignAwardNotice(timestamp:Long, listener: ApiRespListener<List<PaoDaoInfo>>) {
		// The timestamp is sent as-is. Callers pass the point from which notices are wanted.
		val params = mapOf<String, Any?>("timestamp" to timestamp)
		startRequest<RespListPaoDaoInfo>("game/friendSign/awardNotice", params, RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 好友排行
	fun gameFriendSignRanking(listener: ApiRespListener<BestFriendsRankListInfo>) {
		val params = mapOf<String, Any?>()
		startRequest<RespBestFriendsRankListInfo>("game/friendSign/ranking", params, RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 充值游戏信息
	fun rechargeZpInfo(listener: ApiRespListener<RechargeGameInfo>) {
		val params = mapOf<String, Any?>()
		startRequest<RespRechargeGameInfo>("game/rechargeLottery/detail", params, RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 充值游戏抽奖
	fun gameRechargeLotteryDraw(id:Int, listener: ApiRespListener<List<RechargeAwardInfo>>) {
		val params = mapOf<String, Any?>("id" to id)
		startRequest<RespListRechargeAwardInfo>("game/rechargeLottery/draw", params, RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 充值游戏中奖记录
	fun gameRechargeLotteryWinningRecord(listener: ApiRespListener<List<PaoDaoInfo>>) {
		val params = mapOf<String, Any?>()
		startRequest<RespListPaoDaoInfo>("game/rechargeLottery/winningRecord", params, RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 幸运转盘游戏信息
	fun zpInfo(listener: ApiRespListener<GameInfo>) {
		val params = mapOf<String, Any?>()
		startRequest<RespGameInfo>("game/luckLottery/zpInfo", params, RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 幸运转盘抽奖
	fun zpLuckyDraw(id:Int, sourceType:Int, targetId:Int, listener: ApiRespListener<ZpResultInfo>) {
		// This reads the anchor from the live room state at call time. It is null when no room
		// info is loaded, and the null value is still passed as a parameter.
		val anchorId = LiveController.roomInfo.value?.anchorInfo?.id
		// The server receives the prize id together with the source and target ids as given. No
		// range checks happen here.
		val params = mapOf<String, Any?>("id" to id, "anchorId" to anchorId, "sourceType" to sourceType, "targetId" to targetId)
		startRequest<RespZpResultInfo>("game/luckLottery/zpLuckyDraw", params, RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 跑道公告
	fun gameLuckLotteryHistoryTip(timestamp:Long, listener: ApiRespListener<List<PaoDaoInfo>>) {
		// The timestamp is sent unchanged, the same as in the friend-sign notice.
		val params = mapOf<String, Any?>("timestamp" to timestamp)
		startRequest<RespListPaoDaoInfo>("game/luckLottery/zpLuckyDrawHistoryTip", params, RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 购买 VIP
	fun buyVIP(tag: Any):Request = Requester.post("vipApi/buyVip", tag)

	// 房间分页列表
	fun roomPageList(roomType:Int, pageNo:Int, pageSize:Int, listener: ApiRespListener<HomeLiveRoomListInfo>) {
		// The paging values are forwarded unchanged. Page numbering and size limits are whatever
		// the server accepts.
		val params = mapOf<String, Any?>("roomType" to roomType, "pageNo" to pageNo, "pageSize" to pageSize)
		startRequest<RespHomeLiveRoomListInfo>("room/page", params, RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 房间成员列表
	fun roomTopMemberList(roomNo:String, pageSize:Int, listener: ApiRespListener<RoomMemberListInfo>) {
		// pageNo is fixed at 1, so this only ever fetches the first page. pageSize decides how
		// many top members come back.
		val params = mapOf<String, Any?>("roomNo" to roomNo, "pageNo" to 1, "pageSize" to pageSize)
		startRequest<RespRoomExtraListInfo>("room/roomMemberList", params, RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 房间额外信息
	fun roomExtraInfo(roomNo:String, listener: ApiRespListener<RoomExtraInfo>) {
		val params = mapOf<String, Any?>("roomNo" to roomNo)
		startRequest<RespRoomExtraInfo>("room/extraInfo", params, RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 在线好友
	fun onlineFriend(pageNo:Int, pageSize:Int, listener: ApiRespListener<List<OnlineUserBean>>) {
		val params = mapOf<String, Any?>("pageNo" to pageNo, "pageSize" to pageSize)
		startRequest<OnlineUserBeanResp>("privateChat/onlineFriend", params, RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 设置隐身
	fun setInvisible(memberId:Int, listener: ApiRespListener<Any>) {
		// setInvisible and cancelInvisible send the same memberId parameter and differ only in
		// endpoint.
		val params = mapOf<String, Any?>("memberId" to memberId)
		startRequest<RespAnyOrNull>("privateChat/setInvisible", params, RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 取消隐身
	fun cancelInvisible(memberId:Int, listener: ApiRespListener<Any>) {
		val params = mapOf<String, Any?>("memberId" to memberId)
		startRequest<RespAnyOrNull>("privateChat/cancelInvisible", params, RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 取下可用私信背景图片
	fun getLetterBackgroundList(listener: ApiRespListener<List<ChatUpBgBean>>) {
		val params = mapOf<String, Any?>()
		startRequest<ChatUpBgBeanListResp>("privateChat/letterBgList", params, RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 设置私信背景
	fun setChatChangeLetterBg(bgId:Int, listener: ApiRespListener<Any>) {
		val params = mapOf<String, Any?>("bgId" to bgId)
		startRequest<RespAnyOrNull>("privateChat/changeLetterBg", params, RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 设置管理员
	fun setManager(memberId:Int, listener: ApiRespListener<Any>) {
		// setManager and cancelManager take only a memberId. The room is not sent by this client.
		val params = mapOf<String, Any?>("memberId" to memberId)
		startRequest<RespAnyOrNull>("room/setManager", params, RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 取消管理员
	fun cancelManager(memberId:Int, listener: ApiRespListener<Any>) {
		val params = mapOf<String, Any?>("memberId" to memberId)
		startRequest<RespAnyOrNull>("room/cancelManager", params, RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
	}

}

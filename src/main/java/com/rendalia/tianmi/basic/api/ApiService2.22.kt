package com.rendalia.tianmi.basic.api

import androidx.lifecycle.Lifecycle
import com.rendalia.tianmi.basic.RespAnyOrNull
import com.rendalia.tianmi.bean.HomeFriendsBean
import com.rendalia.tianmi.bean.IntimacyDetailBean
import com.rendalia.tianmi.bean.IntimacyDetailBeanResp
import com.rendalia.tianmi.bean.InviteDialogRemindInfo
import com.rendalia.tianmi.bean.InviteDialogRemindInfoResp
import com.rendalia.tianmi.bean.RespListHomeFriendsBean
import com.rendalia.tianmi.bean.VirtualCheckSceneBean
import com.rendalia.tianmi.bean.VirtualCheckSceneBeanResp
import com.rendalia.tianmi.bean.VirtualSceneBean
import com.rendalia.tianmi.bean.VirtualSceneBeanListResp
import com.rendalia.tianmi.bean.hd.HDGqStateInfo
import com.rendalia.tianmi.bean.hd.RespHDGqStateInfo
import com.rendalia.tianmi.bean.hd.jika.JiKaDetailBean
import com.rendalia.tianmi.bean.hd.jika.JiKaDetailBeanResp
import com.rendalia.tianmi.bean.personal.LabelItemBeanListResp
import com.rendalia.tianmi.bean.personal.UserLabelBean
import com.rendalia.tianmi.bean.triple.user.AddFriendGiftInfo
import com.rendalia.tianmi.bean.triple.user.AddFriendInfo
import com.rendalia.tianmi.bean.triple.user.RespAddFriendGiftInfo
import com.rendalia.tianmi.bean.triple.user.RespAddFriendInfo
import com.rendalia.tianmi.bean.user.giftwall.GiftWallInfoListResp
import com.rendalia.tianmi.bean.user.giftwall.GiftWallItemInfo
import com.rendalia.tianmi.bean.user.giftwall.GiftWallItemInfoListResp
import com.rendalia.tianmi.bean.user.giftwall.GiftWallUserInfo
import com.rendalia.tianmi.bean.user.giftwall.UserGiftWallInfo
import com.rendalia.tianmi.bean.user.giftwall.UserGiftWallInfoResp
import com.jiandanlangman.requester.Request
import com.jiandanlangman.requester.Requester

// API calls that build request parameters, pick GET or POST, and start the request
// unless the lifecycle is destroyed.
 class ApiService2 constructor(val lifecycle: Lifecycle?) {
		/**
		 * labelJson is sent as a single form value under "labels". It is passed through unchanged,
		 * so the caller must serialize it first.
		 */
		fun setUserLabel(labelJson: String, listener: ApiRespListener<Any>) {
		    val params= mapOf("labels" to labelJson )
		    val type= RequestType.POST
		    // The adapter is built before the lifecycle check. When the lifecycle is already
		    // destroyed, it is created but never started, and the listener gets no callback.
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener
		    // A null lifecycle compares unequal to DESTROYED, so a service built without a
		    // lifecycle always sends the request. Enum constants are singletons, so the identity
		    // check behaves like equality here.
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        // The request is tagged with the adapter's tag, so requests from this service can
		        // be grouped by it. The POST or GET choice comes from the type fixed on the
		        // previous line, and the path is the same on both branches.
		        val request: Request= if(type== RequestType.POST)  Requester.post("member/setUserLabel", requestListener.getTag()) else  Requester.get("member/setUserLabel", requestListener.getTag())
		        for (key in params.keys)
		            // Each entry becomes one request parameter, in the map's insertion order. Ints
		            // are passed as their boxed values.
		            request.addParam(key, params[key])
		        // The response class has to match the listener's type argument. RespAnyOrNull
		        // pairs with ApiRespListener<Any> for calls whose body the caller does not read.
		        request.start(RespAnyOrNull::class.java, requestListener as (RequesterRespListener))
		    }
		}
		fun getScreenLabel(listener: ApiRespListener<List<UserLabelBean.LabelItemBean>>) {
		    // The params map is empty, so the loop below adds nothing and the request goes out
		    // with only its path.
		    val params= mapOf<String, Any>()
		    val type= RequestType.GET
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("member/getScreenLabel", requestListener.getTag()) else  Requester.get("member/getScreenLabel", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        // This parses into LabelItemBeanListResp, which must yield
		        // List<UserLabelBean.LabelItemBean> for the listener.
		        request.start(LabelItemBeanListResp::class.java, requestListener as (RequesterRespListener))
		    }
		}
		fun getWishesCollectionDetail(memberId: Int, listener: ApiRespListener<JiKaDetailBean>) {
		    val params= mapOf("memberId" to memberId )
		    val type= RequestType.GET
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        // Each endpoint path appears twice in this line, once per branch. Both copies must
		        // be edited together.
		        val request: Request= if(type== RequestType.POST)  Requester.post("game/wishesCollection/detail", requestListener.getTag()) else  Requester.get("game/wishesCollection/detail", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        // The detail response pairs with ApiRespListener<JiKaDetailBean>.
		        request.start(JiKaDetailBeanResp::class.java, requestListener as (RequesterRespListener))
		    }
		}
		fun gameDragonBoatChatIconWishesCollection(memberId: Int, listener: ApiRespListener<HDGqStateInfo>) {
		    val params= mapOf("memberId" to memberId )
		    val type= RequestType.GET
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        // The memberId value is sent as a GET query parameter.
		        val request: Request= if(type== RequestType.POST)  Requester.post("game/dragonBoat/chatIcon/wishesCollection", requestListener.getTag()) else  Requester.get("game/dragonBoat/chatIcon/wishesCollection", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        // RespHDGqStateInfo must yield the HDGqStateInfo the listener expects.
		        request.start(RespHDGqStateInfo::class.java, requestListener as (RequesterRespListener))
		    }
		}
		/**
		 * pageSize defaults to 20 when omitted. Because listener comes after the defaulted
		 * parameter, callers who skip pageSize must name listener or pass it as a trailing lambda.
		 */
		fun getApiExposureList(pageNo: Int, pageSize: Int = 20, listener: ApiRespListener<List<HomeFriendsBean>>) {
		    // Both paging values are always sent, so the server never falls back to its own
		    // default page size.
		    val params= mapOf("pageNo" to pageNo, "pageSize" to pageSize )
		    val type= RequestType.GET
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("square/api/exposureList", requestListener.getTag()) else  Requester.get("square/api/exposureList", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        // The list response pairs with ApiRespListener<List<HomeFriendsBean>>.
		        request.start(RespListHomeFriendsBean::class.java, requestListener as (RequesterRespListener))
		    }
		}
		fun reportExposureClick(memberId: Int, clickType: String, listener: ApiRespListener<Any>) {
		    // clickType is sent as given. An empty string is still added as a parameter.
		    val params= mapOf("memberId" to memberId, "clickType" to clickType )
		    val type= RequestType.POST
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("square/api/reportExposureClick", requestListener.getTag()) else  Requester.get("square/api/reportExposureClick", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(RespAnyOrNull::class.java, requestListener as (RequesterRespListener))
		    }
		}
		/**
		 * chatMemberId is a String here, while other calls take Int member ids, so the caller
		 * supplies it already formatted.
		 */
		fun privateChatIntimacyDeatil(chatMemberId: String, listener: ApiRespListener<IntimacyDetailBean>) {
		    val params= mapOf("chatMemberId" to chatMemberId )
		    val type= RequestType.GET
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("privateChat/intimacyDeatil", requestListener.getTag()) else  Requester.get("privateChat/intimacyDeatil", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        // IntimacyDetailBeanResp must yield the IntimacyDetailBean the listener expects.
		        request.start(IntimacyDetailBeanResp::class.java, requestListener as (RequesterRespListener))
		    }
		}
		fun inviteDialogRemind(listener: ApiRespListener<InviteDialogRemindInfo>) {
		    val params= mapOf<String, Any>()
		    val type= RequestType.GET
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("inviteApi/inviteDialogRemind", requestListener.getTag()) else  Requester.get("inviteApi/inviteDialogRemind", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        // The remind info parses through InviteDialogRemindInfoResp.
		        request.start(InviteDialogRemindInfoResp::class.java, requestListener as (RequesterRespListener))
		    }
		}
		/**
		 * This is a GET keyed only by vId. It returns the scenes for that id as a list.
		 */
		fun sceneDescList(vId: Int, listener: ApiRespListener<List<VirtualSceneBean>>) {
		    val params= mapOf("vId" to vId )
		    val type= RequestType.GET
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("game/virtual/sceneDescList", requestListener.getTag()) else  Requester.get("game/virtual/sceneDescList", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(VirtualSceneBeanListResp::class.java, requestListener as (RequesterRespListener))
		    }
		}
		/**
		 * saveRelation and aiSaveScene send identical parameters and differ only in path. Keep the
		 * names in step if either one changes.
		 */
		fun saveRelation(vId: Int, sceneId: Int, listener: ApiRespListener<Any>) {
		    val params= mapOf("vId" to vId, "sceneId" to sceneId )
		    val type= RequestType.POST
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("game/virtual/saveRelation", requestListener.getTag()) else  Requester.get("game/virtual/saveRelation", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(RespAnyOrNull::class.java, requestListener as (RequesterRespListener))
		    }
		}
		fun aiSaveScene(vId: Int, sceneId: Int, listener: ApiRespListener<Any>) {
		    val params= mapOf("vId" to vId, "sceneId" to sceneId )
		    val type= RequestType.POST
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("game/virtual/saveScene", requestListener.getTag()) else  Requester.get("game/virtual/saveScene", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(RespAnyOrNull::class.java, requestListener as (RequesterRespListener))
		    }
		}
		/**
		 * This POST is keyed by memberId alone. Calling it twice sends two separate requests,
		 * because nothing here deduplicates them.
		 */
		fun aiResetting(memberId: Int, listener: ApiRespListener<Any>) {
		    val params= mapOf("memberId" to memberId )
		    val type= RequestType.POST
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("game/virtual/resetting", requestListener.getTag()) else  Requester.get("game/virtual/resetting", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(RespAnyOrNull::class.java, requestListener as (RequesterRespListener))
		    }
		}
		/**
		 * The check result parses through VirtualCheckSceneBeanResp into a single
		 * VirtualCheckSceneBean.
		 */
		fun aiCheckSceneInfo(memberId: Int, listener: ApiRespListener<VirtualCheckSceneBean>) {
		    val params= mapOf("memberId" to memberId )
		    val type= RequestType.GET
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("game/virtual/checkSceneInfo", requestListener.getTag()) else  Requester.get("game/virtual/checkSceneInfo", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(VirtualCheckSceneBeanResp::class.java, requestListener as (RequesterRespListener))
		    }
		}
		/**
		 * The endpoint returns the summary for the wall owned by memberId. The per-type item list
		 * comes from getGiftWallList.
		 */
		fun getGiftWallInfo(memberId: Int, listener: ApiRespListener<GiftWallUserInfo>) {
		    val params= mapOf("memberId" to memberId )
		    val type= RequestType.GET
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("member/giftWallInfo", requestListener.getTag()) else  Requester.get("member/giftWallInfo", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(GiftWallInfoListResp::class.java, requestListener as (RequesterRespListener))
		    }
		}
		/**
		 * giftType and memberId are both sent, so the item list is filtered by owner and by type.
		 */
		fun getGiftWallList(memberId: Int, giftType: Int, listener: ApiRespListener<List<GiftWallItemInfo>>) {
		    val params= mapOf("memberId" to memberId, "giftType" to giftType )
		    val type= RequestType.GET
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("member/giftWallList", requestListener.getTag()) else  Requester.get("member/giftWallList", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(GiftWallItemInfoListResp::class.java, requestListener as (RequesterRespListener))
		    }
		}
		fun getUserGiftWallList(giftType: Int, listener: ApiRespListener<UserGiftWallInfo>) {
		    // The value passed as giftType is sent under the "memberId" key.
		    val params= mapOf("memberId" to giftType )
		    val type= RequestType.GET
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("member/userGiftWallList", requestListener.getTag()) else  Requester.get("member/userGiftWallList", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        // UserGiftWallInfoResp carries a single UserGiftWallInfo, not a list.
		        request.start(UserGiftWallInfoResp::class.java, requestListener as (RequesterRespListener))
		    }
		}
		/**
		 * Both ids are required and sent as a POST form. voiceRoomNo identifies the room where the
		 * add-friend action happens.
		 */
		fun tripleCpAddFriend(voiceRoomNo: Int, memberId: Int, listener: ApiRespListener<AddFriendInfo>) {
		    val params= mapOf("voiceRoomNo" to voiceRoomNo, "memberId" to memberId )
		    val type= RequestType.POST
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("cp/addFriend", requestListener.getTag()) else  Requester.get("cp/addFriend", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        // The reply parses as RespAddFriendInfo for the AddFriendInfo listener.
		        request.start(RespAddFriendInfo::class.java, requestListener as (RequesterRespListener))
		    }
		}
		fun tripleCpAddFriendGiftInfo(listener: ApiRespListener<AddFriendGiftInfo>) {
		    // No parameters are sent. The gift info does not depend on any argument passed here.
		    val params= mapOf<String, Any>()
		    val type= RequestType.GET
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("cp/addFriendGiftInfo", requestListener.getTag()) else  Requester.get("cp/addFriendGiftInfo", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        // The result parses into an AddFriendGiftInfo, delivered through the adapter to
		        // the listener.
		        request.start(RespAddFriendGiftInfo::class.java, requestListener as (RequesterRespListener))
		    }
		}
}

package com.rendalia.tianmi.basic.api

import android.os.Looper
import androidx.lifecycle.Lifecycle
import com.rendalia.tianmi.basic.RespAnyOrNull
import com.rendalia.tianmi.bean.GirlYeJiInfo
import com.rendalia.tianmi.bean.HomeDataInfo
import com.rendalia.tianmi.bean.HomeTabInfo
import com.rendalia.tianmi.bean.HomeTabInfoListResp
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.bean.PaoDaoTipBeanResp
import com.rendalia.tianmi.bean.RespHomeDataInfo
import com.rendalia.tianmi.bean.RespListGirlYeJiInfo
import com.rendalia.tianmi.bean.RespListPaoDaoInfo
import com.rendalia.tianmi.bean.hd.TimeGiftPackBean
import com.rendalia.tianmi.bean.hd.TimeGiftPackBeanResp
import com.rendalia.tianmi.bean.hd.invitation.InvitationDetailedBean
import com.rendalia.tianmi.bean.hd.invitation.InvitationDetailedListResp
import com.rendalia.tianmi.bean.hd.invitation.InvitationInfoBean
import com.rendalia.tianmi.bean.hd.invitation.InvitationInfoBeanResp
import com.rendalia.tianmi.bean.hd.love.AngleDataBeanResp
import com.rendalia.tianmi.bean.hd.love.LoveLevelBoxBean
import com.rendalia.tianmi.bean.hd.love.LoveLevelBoxListResp
import com.rendalia.tianmi.bean.hd.love.LoveTaskInfo
import com.rendalia.tianmi.bean.hd.love.LoveTaskInfoResp
import com.rendalia.tianmi.bean.hd.love.LoveZpInfo
import com.rendalia.tianmi.bean.hd.love.LoveZpInfoResp
import com.rendalia.tianmi.bean.hd.love.RewardItemBeanResp
import com.rendalia.tianmi.bean.hd.love.anniversaryday.AnniversaryDayInfoBean
import com.rendalia.tianmi.bean.hd.love.anniversaryday.AnniversaryDayInfoBeanResp
import com.rendalia.tianmi.bean.hd.love.anniversaryday.AnniversaryDayRewardBean
import com.rendalia.tianmi.bean.hd.love.anniversaryday.AnniversaryDayRewardBeanResp
import com.rendalia.tianmi.bean.im.SuperFateBean
import com.rendalia.tianmi.bean.im.SuperFateBeanResp
import com.jiandanlangman.requester.Request
import com.jiandanlangman.requester.Requester

/**
 * Holds an optional lifecycle that every endpoint call passes through startRequest; a null
 * lifecycle is resolved at call time by getLifecycle rather than at construction.
 */
class ApiService2 private constructor(private val lifecycle: Lifecycle?){

    companion object {
        /**
         * A getter, so each read builds a new instance with no bound lifecycle; nothing is cached
         * or shared between callers.
         */
        val instance get() = ApiService2(null)
        fun instance(lifecycle: Lifecycle?) = ApiService2(lifecycle)
    }

    fun getLifecycle(): Lifecycle? {
        // An explicit lifecycle always wins. Without one, the top foreground lifecycle is used
        // only when called on the main thread, so a call from a background thread gets null even
        // if a screen is showing.
        return if (lifecycle != null) lifecycle else if (Looper.myLooper() == Looper.getMainLooper() && Foreground.top != null) Foreground.top!!.lifecycle else null
    }

    fun loveHomePreciousRecord(homeUuid: String, listener: ApiRespListener<List<LoveLevelBoxBean>>) {
        //贵宝室-宝箱列表
        val params = mapOf (
             "homeUuid" to homeUuid
        )
        val requestType = RequestType.GET
        // The response class passed here must wrap the listener's type, a list of
        // LoveLevelBoxBean; a mismatched pair is not caught by the compiler because the class is
        // passed as a plain Class.
        val type = LoveLevelBoxListResp::class.java
        startRequest("game/loveHome/homePreciousRecord", params, requestType, type, listener)
    }

    fun loveOpenHutBox(homeUuid: String, boxId: Int, listener: ApiRespListener<LoveLevelBoxBean.RewardItemBean>) {
        //拆恋恋寻
        val params = mapOf (
             "homeUuid" to homeUuid,
             "boxId" to boxId
        )
        val requestType = RequestType.POST
        // The listener receives the nested RewardItemBean type, so the response class must wrap
        // that inner type rather than LoveLevelBoxBean.
        val type = RewardItemBeanResp::class.java
        startRequest("game/loveHome/openHutBox", params, requestType, type, listener)
    }

    fun loveTaskInfo(homeUuid: String, listener: ApiRespListener<LoveTaskInfo>) {
        //贵宝室-任务列表
        val params = mapOf (
             "homeUuid" to homeUuid
        )
        val requestType = RequestType.GET
        val type = LoveTaskInfoResp::class.java
        startRequest("game/loveHome/taskInfo", params, requestType, type, listener)
    }

    fun loveZpInfo(homeUuid: String, listener: ApiRespListener<LoveZpInfo>) {
        //贵宝室-获取转盘信息
        val params = mapOf (
             "homeUuid" to homeUuid
        )
        val requestType = RequestType.GET
        val type = LoveZpInfoResp::class.java
        startRequest("game/loveHome/zpInfo", params, requestType, type, listener)
    }

    /**
     * The lottery draw is sent as GET, while opening a box and claiming invitation rewards use
     * POST.
     */
    fun loveZpLuck(homeUuid: String, listener: ApiRespListener<LoveZpInfo.AngleDataBean>) {
        //贵宝室-转盘抽奖
        val params = mapOf (
             "homeUuid" to homeUuid
        )
        val requestType = RequestType.GET
        val type = AngleDataBeanResp::class.java
        startRequest("game/loveHome/lottery", params, requestType, type, listener)
    }

    /**
     * The timestamp is sent as a Long query parameter; it is not converted here, so the caller
     * chooses its unit.
     */
    fun loveDrawHistoryTip(timestamp: Long, listener: ApiRespListener<List<PaoDaoInfo>>) {
        //贵宝室-中奖信息滚动
        val params = mapOf (
             "timestamp" to timestamp
        )
        val requestType = RequestType.GET
        val type = RespListPaoDaoInfo::class.java
        startRequest("game/loveHome/drawHistoryTip", params, requestType, type, listener)
    }

    /**
     * The claim action for the anniversary reward is also sent as GET, the same as the info query
     * below.
     */
    fun loveAnniversaryDay(homeUuid: String, listener: ApiRespListener<AnniversaryDayRewardBean>) {
        //贵宝室-周年庆用户手动领取花花
        val params = mapOf (
             "homeUuid" to homeUuid
        )
        val requestType = RequestType.GET
        val type = AnniversaryDayRewardBeanResp::class.java
        startRequest("game/loveHome/anniversaryDay", params, requestType, type, listener)
    }

    fun loveAnniversaryDayInfo(homeUuid: String, listener: ApiRespListener<AnniversaryDayInfoBean>) {
        //贵宝室-周年庆信息
        val params = mapOf (
             "homeUuid" to homeUuid
        )
        val requestType = RequestType.GET
        val type = AnniversaryDayInfoBeanResp::class.java
        startRequest("game/loveHome/anniversaryDayInfo", params, requestType, type, listener)
    }

    fun getSuperFateState(memberId: Int, listener: ApiRespListener<SuperFateBean>) {
        //语音聊天-获取超级缘分状态
        val params = mapOf (
             "memberId" to memberId
        )
        val requestType = RequestType.GET
        val type = SuperFateBeanResp::class.java
        startRequest("call/superFateState", params, requestType, type, listener)
    }

    fun squareApiHomeData(listener: ApiRespListener<HomeDataInfo>) {
        //获取首页广场数据
        val params = mapOf<String, Any>(
        )
        val requestType = RequestType.GET
        val type = RespHomeDataInfo::class.java
        startRequest("square/api/homeData", params, requestType, type, listener)
    }

    fun getHomeTab(listener: ApiRespListener<List<HomeTabInfo>>) {
        //获取首页广场数据tab
        val params = mapOf<String, Any>(
        )
        val requestType = RequestType.GET
        val type = HomeTabInfoListResp::class.java
        startRequest("square/api/homePageTabList", params, requestType, type, listener)
    }

    fun getDiscountGiftPack(listener: ApiRespListener<List<TimeGiftPackBean>>) {
        //获取折扣限时礼包
        val params = mapOf<String, Any>(
        )
        val requestType = RequestType.GET
        val type = TimeGiftPackBeanResp::class.java
        startRequest("giftPack/getDiscountGiftPack", params, requestType, type, listener)
    }

    /**
     * Unlike the other endpoints this returns the raw Request unsent; the caller must add
     * parameters and start it, and the tag is passed straight to Requester.post.
     */
    fun buyDiscountGiftPack(tag: Any): Request {
        //购买折扣限时礼包
        return Requester.post("giftPack/buyDiscountGiftPack", tag)
    }
    fun getInvitationInfo(listener: ApiRespListener<InvitationInfoBean>){
        //获取邀请信息
        val params = mapOf<String, Any>(
        )
        val requestType = RequestType.GET
        val type = InvitationInfoBeanResp::class.java
        startRequest("inviteApi/invitationInfo", params, requestType, type, listener)
    }
    /**
     * pageSize defaults to 20, but since it sits before required parameters, callers relying on
     * the default must pass reqType and listener by name.
     */
    fun getInvitationList(pageNo: Int, pageSize: Int = 20, reqType: Int, listener: ApiRespListener<List<InvitationDetailedBean>>) {
        //获取邀请列表
        val params = mapOf (
             "pageNo" to pageNo,
             "pageSize" to pageSize,
             "reqType" to reqType
        )
        val requestType = RequestType.GET
        val type = InvitationDetailedListResp::class.java
        startRequest("inviteApi/invitationDetailedlist", params, requestType, type, listener)
    }
    //领取奖励
    fun reqInvitationReceive(listener: ApiRespListener<Any>) {
        val params = mapOf<String, Any>(
        )
        val requestType = RequestType.POST
        // The listener is typed Any, and the response class allows a null payload, so success may
        // deliver no data.
        val type = RespAnyOrNull::class.java
        startRequest("inviteApi/invitationReceive", params, requestType, type, listener)
    }
    //获取收益数据
    fun memberMyPerformanceV2(listener: ApiRespListener<List<GirlYeJiInfo>>) {
        val params = mapOf<String, Any>(
        )
        val requestType = RequestType.GET
        val type = RespListGirlYeJiInfo::class.java
        startRequest("member/myPerformanceV2", params, requestType, type, listener)
    }

    fun getInviteTips(listener: ApiRespListener<List<PaoDaoInfo>>) {
        //获取邀请提示信息
        val params = mapOf<String, Any>(
        )
        val requestType = RequestType.GET
        // The response class differs from RespListPaoDaoInfo used for the draw tips, although both
        // listeners expect a list of PaoDaoInfo.
        val type = PaoDaoTipBeanResp::class.java
        startRequest("inviteApi/inviteTips", params, requestType, type, listener)
    }

}

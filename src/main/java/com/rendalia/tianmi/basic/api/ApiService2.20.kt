package com.rendalia.tianmi.basic.api

import androidx.lifecycle.Lifecycle
import com.rendalia.tianmi.basic.RespAnyOrNull
import com.rendalia.tianmi.bean.TodayFateBean
import com.rendalia.tianmi.bean.TodayFateBeanResp
import com.rendalia.tianmi.bean.glamourstar.GlamourStarBean
import com.rendalia.tianmi.bean.glamourstar.GlamourStarBeanResp
import com.rendalia.tianmi.bean.glamourstar.GlamourStarDialogBean
import com.rendalia.tianmi.bean.glamourstar.GlamourStarDialogBeanResp
import com.rendalia.tianmi.bean.glamourstar.GlamourStarNewAnchorBean
import com.rendalia.tianmi.bean.glamourstar.GlamourStarNewAnchorBeanResp
import com.rendalia.tianmi.bean.glamourstar.GlamourStarTabBean
import com.rendalia.tianmi.bean.glamourstar.GlamourStarTabBeanResp
import com.rendalia.tianmi.bean.glamourstar.GlamourStarWindowBean
import com.rendalia.tianmi.bean.glamourstar.GlamourStarWindowListResp
import com.rendalia.tianmi.bean.hd.GqImageInfo
import com.rendalia.tianmi.bean.hd.GqRankListInfo
import com.rendalia.tianmi.bean.hd.RespGqImageInfo
import com.rendalia.tianmi.bean.hd.RespGqRankListInfo
import com.rendalia.tianmi.bean.hd.nationalDay.NationalDayCpBean
import com.rendalia.tianmi.bean.hd.nationalDay.NationalDayCpBeanListResp
import com.rendalia.tianmi.bean.hd.nationalDay.NationalDayInfoBean
import com.rendalia.tianmi.bean.hd.nationalDay.NationalDayInfoBeanResp
import com.rendalia.tianmi.bean.tv.GiftWallBean
import com.rendalia.tianmi.bean.tv.GiftWallBeanResp
import com.rendalia.tianmi.bean.tv.GiftWallSettingBean
import com.rendalia.tianmi.bean.tv.GiftWallSettingBeanResp
import com.rendalia.tianmi.bean.wallet.HyGiftBean
import com.rendalia.tianmi.bean.wallet.HyGiftBeanResp
import com.rendalia.tianmi.bean.wallet.RechargeBean
import com.rendalia.tianmi.bean.wallet.RechargeBeanResp
import com.jiandanlangman.requester.Request
import com.jiandanlangman.requester.Requester

// Request methods for tv, gift, square, game and national day features.
// Each method builds its parameters, picks GET or POST, and sends the request
// only while the lifecycle is not destroyed.
@Suppress("UNCHECKED_CAST")
class ApiService2(val lifecycle: Lifecycle? = null) {
    /**
     * tv开关打开关闭接口
     */
    fun tvEnableUpdate(tvEnable: Int, listener: ApiRespListener<Any?>) {
        val params: Map<String, Any?> = mapOf(
            "tvEnable" to tvEnable,
        )
        // The cast is unchecked, since the class suppresses UNCHECKED_CAST. The response class
        // passed here must produce the type the listener expects, or the mismatch shows up only
        // when the callback runs, not at compile time.
        sendRequest("member/tvEnableUpdate", RequestType.POST, params, RespAnyOrNull::class.java, ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener)
    }

    /**
     * TV礼物墙配置
     */
    fun tvSetting(listener: ApiRespListener<GiftWallSettingBean>) {
        // An empty map means the GET carries no query parameters. It is still passed so every call
        // goes through the same sendRequest signature.
        val params: Map<String, Any?> = mapOf()
        sendRequest("member/tvSetting", RequestType.GET, params, GiftWallSettingBeanResp::class.java, ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener)
    }

    /**
     * TV礼物墙
     */
    fun tvNoticeList(showType: Int, listener: ApiRespListener<GiftWallBean>) {
        val params: Map<String, Any?> = mapOf(
            "showType" to showType,
        )
        // showType is the only input, so different values choose different views of the same
        // tvNoticeList endpoint.
        sendRequest("square/api/tvNoticeList", RequestType.GET, params, GiftWallBeanResp::class.java, ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener)
    }

    /**
     * 颜值榜总榜
     */
    fun gqRankList(rankType: Int, listener: ApiRespListener<GqRankListInfo>) {
        val params: Map<String, Any?> = mapOf(
            "rankType" to rankType,
        )
        // The path is under game/dragonBoat even though the method is named for the rank list.
        // Change the path only together with the endpoint it names.
        sendRequest("game/dragonBoat/dwRankList", RequestType.GET, params, RespGqRankListInfo::class.java, ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener)
    }

    /**
     * 颜值榜首页信息
     */
    fun gameDragonBoatHomePageGq(listener: ApiRespListener<GqImageInfo>) {
        val params: Map<String, Any?> = mapOf()
        sendRequest("game/dragonBoat/homePage", RequestType.GET, params, RespGqImageInfo::class.java, ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener)
    }

    /**
     * 绑定邀请码
     */
    fun bindInviteCode(inviteCode: String, listener: ApiRespListener<Any?>) {
        val params: Map<String, Any?> = mapOf(
            "inviteCode" to inviteCode,
        )
        // inviteCode is passed as given, and an empty string is sent without being checked here.
        sendRequest("inviteApi/bindInviteCode", RequestType.POST, params, RespAnyOrNull::class.java, ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener)
    }

    /**
     * 获取钻石信息
     */
    fun productList(listener: ApiRespListener<RechargeBean>) {
        val params: Map<String, Any?> = mapOf()
        sendRequest("product/list", RequestType.GET, params, RechargeBeanResp::class.java, ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener)
    }

    /**
     * 获取奖励显示
     */
    fun getHyGift(listener: ApiRespListener<HyGiftBean>) {
        val params: Map<String, Any?> = mapOf()
        sendRequest("charge/getHyGift", RequestType.GET, params, HyGiftBeanResp::class.java, ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener)
    }

    /**
     * 获取今日运势
     */
    fun squareTodayFate(listener: ApiRespListener<TodayFateBean>) {
        val params: Map<String, Any?> = mapOf()
        sendRequest("square/api/todayFate", RequestType.GET, params, TodayFateBeanResp::class.java, ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener)
    }

    /**
     * 获取魅力之星首页列表
     */
    fun getGlamourStarTodayTotal(listener: ApiRespListener<List<GlamourStarWindowBean>>) {
        val params: Map<String, Any?> = mapOf()
        // The listener receives a List because GlamourStarWindowListResp wraps a list of
        // GlamourStarWindowBean, not a single object.
        sendRequest("game/glamourStar/todayTotal", RequestType.GET, params, GlamourStarWindowListResp::class.java, ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener)
    }

    /**
     * 获取魅力之星榜单
     */
    fun getGlamourStarTab(listener: ApiRespListener<GlamourStarTabBean>) {
        val params: Map<String, Any?> = mapOf()
        sendRequest("game/glamourStar/tabs", RequestType.GET, params, GlamourStarTabBeanResp::class.java, ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener)
    }

    /**
     * 获取魅力之星任务
     */
    fun getGlamourStarTaskInfo(glamourStartType: Int, listener: ApiRespListener<GlamourStarBean>) {
        // The key is spelled "glamourStartType", not "glamourStarType". It must stay spelled this
        // way to match the request, and taskRewardReceive sends the same key.
        val params: Map<String, Any?> = mapOf(
            "glamourStartType" to glamourStartType,
        )
        // The same type value is used by taskRewardReceive, so a caller reads the task state and
        // claims the reward with one matching value.
        sendRequest("game/glamourStar/taskInfo", RequestType.GET, params, GlamourStarBeanResp::class.java, ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener)
    }

    /**
     * 领取魅力之星奖励
     */
    fun taskRewardReceive(glamourStartType: Int, listener: ApiRespListener<Any?>) {
        val params: Map<String, Any?> = mapOf(
            "glamourStartType" to glamourStartType,
        )
        // This is a POST with RespAnyOrNull, so the listener gets Any? and callers should rely
        // only on the success or failure callback, not on a body.
        sendRequest("game/glamourStar/taskRewardReceive", RequestType.POST, params, RespAnyOrNull::class.java, ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener)
    }

    /**
     * 点亮新星完成弹窗
     */
    fun getGlamourStarTaskComplete(listener: ApiRespListener<GlamourStarDialogBean>) {
        val params: Map<String, Any?> = mapOf()
        sendRequest("game/glamourStar/taskComplete", RequestType.GET, params, GlamourStarDialogBeanResp::class.java, ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener)
    }

    /**
     * 获取新魅星星任务进度
     */
    fun getGlamourStarNewAnchorInfo(listener: ApiRespListener<GlamourStarNewAnchorBean>) {
        val params: Map<String, Any?> = mapOf()
        sendRequest("game/glamourStar/newAnchorInfo", RequestType.GET, params, GlamourStarNewAnchorBeanResp::class.java, ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener)
    }

    /**
     * 领取新人主播奖励
     */
    fun newAnchorReceive(taskId: String, listener: ApiRespListener<Any?>) {
        val params: Map<String, Any?> = mapOf(
            "taskId" to taskId,
        )
        // taskId is a String, unlike the Int type keys used by the other glamour star calls.
        sendRequest("game/glamourStar/newAnchorReceive", RequestType.POST, params, RespAnyOrNull::class.java, ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener)
    }

    /**
     * cp榜单
     */
    fun getNationalDayCpList(pageNo: Int, pageSize: Int = 20, memberId: Int, listener: ApiRespListener<List<NationalDayCpBean>>) {
        // These map keys are sent to the server as they are, so renaming a key changes the request
        // even if the Kotlin parameter name stays.
        val params: Map<String, Any?> = mapOf(
            "pageNo" to pageNo,
            "pageSize" to pageSize,
            "memberId" to memberId,
        )
        // pageSize has a default but comes before memberId and listener, so a caller who wants 20
        // must pass memberId and listener by name. For example, pageNo = 2 with the default sends
        // pageNo=2 and pageSize=20.
        sendRequest("game/dragonBoat/cpList", RequestType.GET, params, NationalDayCpBeanListResp::class.java, ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener)
    }

    /**
     * 国庆节首页信息
     */
    fun getCpFirstPage( listener: ApiRespListener<NationalDayInfoBean>) {
        val params: Map<String, Any?> = mapOf()
        // The national day page is also served from a game/dragonBoat path, like
        // getNationalDayCpList.
        sendRequest("game/dragonBoat/cpFirstPage", RequestType.GET, params, NationalDayInfoBeanResp::class.java, ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener)
    }


}

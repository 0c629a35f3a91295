package com.rendalia.tianmi.basic.api

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.rendalia.tianmi.basic.RespAnyOrNull
import com.rendalia.tianmi.basic.RespInt
import com.rendalia.tianmi.basic.RespListStringOrNull
import com.rendalia.tianmi.bean.ImageInfoV2
import com.rendalia.tianmi.bean.RespImageInfoV2OrNull
import com.rendalia.tianmi.bean.chatup.BuyChatUpInfo
import com.rendalia.tianmi.bean.chatup.BuyChatUpInfoResp
import com.rendalia.tianmi.bean.chatup.TodayChatUpBean
import com.rendalia.tianmi.bean.chatup.TodayChatUpBeanResp
import com.rendalia.tianmi.bean.driftbottle.DriftBottleDetailBean
import com.rendalia.tianmi.bean.driftbottle.DriftBottleDetailBeanResp
import com.rendalia.tianmi.bean.driftbottle.DriftBottleRandomBean
import com.rendalia.tianmi.bean.driftbottle.DriftBottleRandomBeanResp
import com.rendalia.tianmi.bean.hd.HDGqStateInfo
import com.rendalia.tianmi.bean.hd.RespHDGqStateInfo
import com.rendalia.tianmi.bean.hd.double11.Double11Info
import com.rendalia.tianmi.bean.hd.double11.Double11InfoResp
import com.rendalia.tianmi.bean.hd.double11.RedPacketInfo
import com.rendalia.tianmi.bean.hd.double11.RedPacketInfoResp
import com.rendalia.tianmi.bean.hd.jika.JiKaDialogInfo
import com.rendalia.tianmi.bean.hd.jika.JiKaDialogInfoResp
import com.rendalia.tianmi.bean.personal.UserLabelBean
import com.rendalia.tianmi.bean.personal.UserLabelBeanResp
import com.rendalia.tianmi.bean.vips.SVipBaseBean
import com.rendalia.tianmi.bean.vips.SVipBaseBeanResp
import com.rendalia.tianmi.bean.vips.SVipTodayRewardBean
import com.rendalia.tianmi.bean.vips.SVipTodayRewardBeanListResp

/**
 * The constructor is private, so instances come only from newInstance, and each one is bound to
 * the lifecycle of the owner it was created with.
 */
class ApiService2 private constructor(owner: LifecycleOwner) {
    companion object {
        fun newInstance(lifecycleOwner: LifecycleOwner): ApiService2 {
            return ApiService2(lifecycleOwner)
        }
    }

    /**
     * Resolved once at construction and passed to every request, so all calls made through this
     * instance share the same lifecycle.
     */
    val lifecycle = owner2Lifecycle(owner)


    /**
     * Sends a POST with no parameters and parses the reply as RespAnyOrNull, so the listener is
     * given no typed payload.
     */
    fun fateChatUpRecommend(listener: ApiRespListener<Any>) {
        requestByPost("privateChat/fateChatUpRecommend", mapOf(), lifecycle, RespAnyOrNull::class.java, listener)
    }

    fun gameDragonBoatChatIconDouble11(memberId: Int, listener: ApiRespListener<HDGqStateInfo>) {
        requestByGet("game/dragonBoat/chatIcon/double11", mapOf("memberId" to memberId), lifecycle, RespHDGqStateInfo::class.java, listener)
    }

    //获取双十一信息
    fun getDouble11Info(listener: ApiRespListener<Double11Info>) {
        requestByGet("game/dragonBoat/double11Info", mapOf(), lifecycle, Double11InfoResp::class.java, listener)
    }

    //双十一开红包
    fun getDouble11OpenRedPacket(redPacketCount: Int, redBagRecordId: Int, listener: ApiRespListener<RedPacketInfo>) {
        // Both counts go out as query parameters of a GET, so this call takes no request body.
        requestByGet("game/dragonBoat/double11OpenRedPacket", mapOf("redPacketCount" to redPacketCount, "redBagRecordId" to redBagRecordId), lifecycle, RedPacketInfoResp::class.java, listener)
    }

    //双十一入口活动提醒
    fun getActivityTipsDouble11(listener: ApiRespListener<ImageInfoV2>) {
        requestByGet("game/dragonBoat/double11activityTips", mapOf(), lifecycle, RespImageInfoV2OrNull::class.java, listener)
    }

    //获取集卡界面提醒
    fun getJiKaActivityTips(listener: ApiRespListener<JiKaDialogInfo>) {
        requestByGet("game/wishesCollection/jiKaActivityTips", mapOf(), lifecycle, JiKaDialogInfoResp::class.java, listener)
    }

    //每日免费畅聊
    fun memberTodayFreeChat(listener: ApiRespListener<TodayChatUpBean>) {
        requestByGet("member/todayFreeChat", mapOf(), lifecycle, TodayChatUpBeanResp::class.java, listener)
    }

    fun privateChatBuyChatInfo(listener: ApiRespListener<BuyChatUpInfo>) {
        requestByGet("privateChat/buyChatInfo", mapOf(), lifecycle, BuyChatUpInfoResp::class.java, listener)
    }

    /**
     * Sends the chosen count as a GET and parses the reply as RespInt, so the listener receives a
     * single Int computed for that count.
     */
    fun privateChatBuyChatDouCount(buyChatUpCount: Int, listener: ApiRespListener<Int>) {
        requestByGet("privateChat/buyChatDouCount", mapOf("buyChatUpCount" to buyChatUpCount), lifecycle, RespInt::class.java, listener)
    }

    /**
     * Sends the same buyChatUpCount key as privateChatBuyChatDouCount, but as a POST with an
     * untyped reply.
     */
    fun privateChatBuyChat(buyChatUpCount: Int, listener: ApiRespListener<Any>) {
        requestByPost("privateChat/buyChat", mapOf("buyChatUpCount" to buyChatUpCount), lifecycle, RespAnyOrNull::class.java, listener)
    }

    //获取男神名单
    fun getSVipNameList(listener: ApiRespListener<SVipBaseBean>) {
        // Uses the same response type as getGirlVipNameList, so one listener type can handle both
        // lists.
        requestByGet("vipApi/getSVipNameList", mapOf(), lifecycle, SVipBaseBeanResp::class.java, listener)
    }

    //获取SVIP每日礼物
    fun vipApiSVipTodayReward(listener: ApiRespListener<List<SVipTodayRewardBean>>) {
        // Uses POST although it only fetches data, and the reply is parsed as a list of rewards.
        requestByPost("vipApi/sVipTodayReward", mapOf(), lifecycle, SVipTodayRewardBeanListResp::class.java, listener)
    }

    //获取女神名单
    fun getGirlVipNameList(listener: ApiRespListener<SVipBaseBean>) {
        requestByGet("vipApi/getGirlVipNameList", mapOf(), lifecycle, SVipBaseBeanResp::class.java, listener)
    }

    //捞瓶子
    fun scoopBottle(listener: ApiRespListener<List<String>>) {
        // The reply is parsed as RespListStringOrNull, so the listener is given a list of strings.
        requestByGet("driftBottle/scoopBottle", mapOf(), lifecycle, RespListStringOrNull::class.java, listener)
    }

    //瓶子详情
    fun getBottleDetail(bottleId: Int, listener: ApiRespListener<DriftBottleDetailBean>) {
        requestByGet("driftBottle/bottleDetail", mapOf("bottleId" to bottleId), lifecycle, DriftBottleDetailBeanResp::class.java, listener)
    }

    //回复
    fun sendReplyBottle(bottleId: Int, listener: ApiRespListener<Any>) {
        // Only bottleId is sent, so this call carries no reply text.
        requestByPost("driftBottle/replyBottle", mapOf("bottleId" to bottleId), lifecycle, RespAnyOrNull::class.java, listener)
    }

    //创建瓶子
    fun throwBottle(bottleType: Int, content: String, contentUrl: String? = null, listener: ApiRespListener<Any>) {
        // Uses a LinkedHashMap so the parameters go out in insertion order: bottleType, content,
        // then contentUrl when present.
        val params = LinkedHashMap<String, Any?>()
        params["bottleType"] = bottleType
        params["content"] = content
        // A null contentUrl leaves the key out of the map entirely, so the request carries no
        // contentUrl parameter rather than one with an empty or null value.
        if (contentUrl != null) {
            params["contentUrl"] = contentUrl
        }
        requestByPost("driftBottle/throwBottle", params, lifecycle, RespAnyOrNull::class.java, listener)
    }

    //瓶子内容随机
    fun getBottleRandomContent(listener: ApiRespListener<DriftBottleRandomBean>) {
        requestByGet("driftBottle/bottleRandomContent", mapOf(), lifecycle, DriftBottleRandomBeanResp::class.java, listener)
    }

    //获取用户的标签列表
    fun getUserLabelList(listener: ApiRespListener<UserLabelBean>) {
        requestByGet("member/userLabelList", mapOf(), lifecycle, UserLabelBeanResp::class.java, listener)
    }

}

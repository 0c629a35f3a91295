package com.rendalia.tianmi.basic.api

import androidx.lifecycle.Lifecycle
import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.RespAnyOrNull
import com.rendalia.tianmi.bean.QuickMemberDetailBean
import com.rendalia.tianmi.bean.RespListUserLabelInfo
import com.rendalia.tianmi.bean.RespQuickMemberDetailBean
import com.rendalia.tianmi.bean.RespRongCloudTokenInfo
import com.rendalia.tianmi.bean.RespSignRewardRespInfo
import com.rendalia.tianmi.bean.RespSignSuccesInfo
import com.rendalia.tianmi.bean.RespZegoConfigsInfo
import com.rendalia.tianmi.bean.RongCloudTokenInfo
import com.rendalia.tianmi.bean.SignRewardRespInfo
import com.rendalia.tianmi.bean.SignSuccesInfo
import com.rendalia.tianmi.bean.UserLabelInfo
import com.rendalia.tianmi.bean.ZegoConfigsInfo
import com.rendalia.tianmi.bean.personal.MineVisitorInfo
import com.rendalia.tianmi.bean.personal.RespListMineVisitorInfo
import com.rendalia.tianmi.bean.personal.RespSelfUserInfo
import com.rendalia.tianmi.bean.personal.RespUserInfo
import com.rendalia.tianmi.bean.personal.SelfUserInfo
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.tools.Util
import com.jiandanlangman.requester.Requester

// Sends API requests; requests are skipped once the lifecycle is destroyed.
class ApiService2(val lifecycle: Lifecycle?) {

    /**
     * Shared request path for every endpoint in this class. R must be reified so the response bean
     * class can be passed to Requester at runtime, which is why the function is inline.
     */
    inline fun <T, reified R : BaseResponseBean<T>> request(
        requestType: RequestType,
        url: String,
        params: Map<String, Any>,
        listener: RequesterRespListener<R>
    ) {
        // A null lifecycle never blocks a request; only a DESTROYED state skips it, and then the
        // listener is never called back.
        if (lifecycle?.currentState == Lifecycle.State.DESTROYED)
            return
        // Only POST is treated specially; every other RequestType is sent as a GET.
        val request = if (requestType == RequestType.POST) Requester.post(
            url,
            listener.tag
        ) else Requester.get(
            url,
            listener.tag
        )
        // Each value is passed through as-is, so Int values such as memberId are given to addParam
        // as Int, not as String.
        for (key in params.keys) request.addParam(key, params[key])
        request.start(R::class.java, listener)
    }

    fun rongCloudToken(listener: ApiRespListener<RongCloudTokenInfo?>) = request<RongCloudTokenInfo?, RespRongCloudTokenInfo>(
        RequestType.POST, "member/getRongCloudToken", mapOf(), ApiRespListenerAdapter(
            lifecycle, listener
        )

    )

    /**
     * The flag is sent as the string "1" or "0", not as a Boolean.
     */
    fun noticeMemberReportClientStatus(
        appIsBackground: Boolean,
        listener: ApiRespListener<Any?>
    ) = request<Any?, RespAnyOrNull>(
        RequestType.POST, "notice/member/reportClientStatus", mapOf(
            "appIsBackground" to if (appIsBackground) "1" else "0"
        ), ApiRespListenerAdapter(
            lifecycle, listener
        )
    )

    /**
     * referId is sent under the key "reportId" and refer under "source". The image URLs are joined
     * with commas, so an empty list sends an empty string.
     */
    fun report(
        refer: Int,
        referId: Int,
        reportType: String,
        remark: String,
        imageUrls: List<String>,
        listener: ApiRespListener<Any?>
    ) = request<Any?, RespAnyOrNull>(
        RequestType.POST,
        "report/create",
        mapOf(
            "reportType" to reportType,
            "remark" to remark,
            "imgUrls" to imageUrls.joinToString(","),
            "reportId" to referId,
            "source" to refer
        ),
        ApiRespListenerAdapter(lifecycle, listener)
    )

    fun operation(title: String, remark: String, listener: ApiRespListener<Any?>) = request<Any?, RespAnyOrNull>(
        RequestType.POST, "monitor/feedback/operation", mapOf(
            "title" to title,
            "remark" to remark
        ), ApiRespListenerAdapter(
            lifecycle, listener
        )

    )

    fun feedback(
        body: String,
        listener: ApiRespListener<Any?>
    ) {
        // The same adapter serves as request tag and response listener
        val adapter = ApiRespListenerAdapter(lifecycle, listener)
        // feedback bypasses request() and sends a raw UTF-8 JSON body instead of form params, so
        // it has no DESTROYED check of its own. Any such guard comes only from the adapter.
        Requester.post(
            "feedback/report",
            adapter
        )
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json; charset=UTF-8")
            .setBody(body.toByteArray(Charsets.UTF_8))
            .start(RespAnyOrNull::class.java, adapter)
    }

    fun signQuerySignInfo(listener: ApiRespListener<SignRewardRespInfo?>) = request<SignRewardRespInfo?, RespSignRewardRespInfo>(
        RequestType.GET, "sign/querySignInfo", mapOf(), ApiRespListenerAdapter(
            lifecycle, listener
        )
    )

    fun signCommonSignIn(listener: ApiRespListener<SignSuccesInfo?>) = request<SignSuccesInfo?, RespSignSuccesInfo>(
        RequestType.POST, "sign/commonSignIn", mapOf(), ApiRespListenerAdapter(
            lifecycle, listener
        )
    )

    fun signQuerySignInfoV2(
        listener: ApiRespListener<SignRewardRespInfo?>
    ) = request<SignRewardRespInfo?, RespSignRewardRespInfo>(
        RequestType.GET,
        "sign/querySignInfoV2",
        mapOf(),
        ApiRespListenerAdapter(lifecycle, listener)
    )

    fun signCommonSignInV2(listener: ApiRespListener<SignSuccesInfo?>) = request<SignSuccesInfo?, RespSignSuccesInfo>(
        RequestType.POST, "sign/commonSignInV2", mapOf(), ApiRespListenerAdapter(
            lifecycle, listener
        )
    )

    /**
     * Uses the same endpoint as memberDetail but parses the reply as RespSelfUserInfo. The default
     * memberId is read from Util.self() on each call that omits it.
     */
    fun selfInfo(
        memberId: Int = Util.self().id,
        listener: ApiRespListener<SelfUserInfo?>
    ) = request<SelfUserInfo?, RespSelfUserInfo>(
        RequestType.POST, "member/memberDetail", mapOf(
            "memberId" to memberId
        ), ApiRespListenerAdapter(
            lifecycle, listener
        )
    )

    fun memberDetail(memberId: Int, listener: ApiRespListener<UserInfo?>) = request<UserInfo?, RespUserInfo>(
        RequestType.POST, "member/memberDetail", mapOf(
            "memberId" to memberId
        ), ApiRespListenerAdapter(
            lifecycle, listener
        )
    )

    /**
     * Unlike memberDetail, this takes memberId as a String and sends it with GET.
     */
    fun quickMemberInfo(
            memberId: String,
            listener: ApiRespListener<QuickMemberDetailBean?>
    ) = request<QuickMemberDetailBean?, RespQuickMemberDetailBean>(
            RequestType.GET,
            "member/quickMemberDetail",
            mapOf(
                "memberId" to memberId
            ),
            ApiRespListenerAdapter(
                lifecycle, listener
            )
    )

    /**
     * The viewed member's id is sent under the key "roomOwnerId".
     */
    fun memberRecordViewed(memberId: Int, listener: ApiRespListener<Any?>) = request<Any?, RespAnyOrNull>(
        RequestType.POST, "member/saveMemberViewRecord", mapOf(
            "roomOwnerId" to memberId
        ), ApiRespListenerAdapter(
            lifecycle, listener
        )
    )

    /**
     * pageSize defaults to 20. Since listener follows it, callers that use the default must pass
     * listener by name or as a trailing lambda.
     */
    fun memberVisitorRecord(
        pageNo: Int,
        pageSize: Int = 20,
        listener: ApiRespListener<List<MineVisitorInfo>?>
    ) = request<List<MineVisitorInfo>?, RespListMineVisitorInfo>(
        RequestType.POST, "member/myVisitorRecord", mapOf(
            "pageNo" to pageNo,
            "pageSize" to pageSize
        ), ApiRespListenerAdapter(
            lifecycle, listener
        )
    )

    /**
     * The ZegoConfigsInfo reply comes from the "room/createRoomCondition" endpoint.
     */
    fun zegoConfigs(listener: ApiRespListener<ZegoConfigsInfo?>) = request<ZegoConfigsInfo?, RespZegoConfigsInfo>(
        RequestType.POST,
        "room/createRoomCondition",
        mapOf(),
        ApiRespListenerAdapter(lifecycle, listener)
    )

    fun labelInfoList(
        listener: ApiRespListener<List<UserLabelInfo>?>
    ) = request<List<UserLabelInfo>?, RespListUserLabelInfo>(
        RequestType.GET,
        "memberLabel/list",
        mapOf(),
        ApiRespListenerAdapter(lifecycle, listener)
    )

    /**
     * labelIds is sent as one string exactly as the caller formats it; no joining is done here.
     */
    fun labelSave(labelIds: String, listener: ApiRespListener<Any?>) = request<Any?, RespAnyOrNull>(
        RequestType.POST,
        "memberLabel/save",
        mapOf(
            "labelIds" to labelIds
        ),
        ApiRespListenerAdapter(lifecycle, listener)
    )
}

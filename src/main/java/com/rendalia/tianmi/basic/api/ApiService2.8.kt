package com.rendalia.tianmi.basic.api

import android.os.Build
import androidx.lifecycle.Lifecycle
import com.rendalia.tianmi.basic.RespAnyOrNull
import com.rendalia.tianmi.basic.RespInt
import com.rendalia.tianmi.bean.circle.DynamicComment
import com.rendalia.tianmi.bean.circle.PageResult
import com.rendalia.tianmi.bean.circle.RespDynamicComment
import com.rendalia.tianmi.bean.circle.RespListDynamicComment
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.bean.gift.RespListGiftListBean
import com.rendalia.tianmi.bean.login.LoginDataBean
import com.rendalia.tianmi.bean.login.RespLoginDataBean
import com.rendalia.tianmi.bean.personal.BannerBean
import com.rendalia.tianmi.bean.personal.FanMemberListBean
import com.rendalia.tianmi.bean.personal.RespFanMemberListBean
import com.rendalia.tianmi.bean.personal.RespListBannerInfo
import com.rendalia.tianmi.bean.personal.RespStartInitSysBean
import com.rendalia.tianmi.bean.personal.StartInitSysBean

// API calls for login, banners, fans, rooms and dynamics; requests are skipped
// once the bound lifecycle is destroyed.
class ApiService2(private val lifecycle: Lifecycle?) {

    /**
     * The WeChat login sends code, flag, systemModel and accountBuyFlag but no account. It shares
     * RespLoginDataBean with the QQ login, so both deliver LoginDataBean to the listener.
     */
    fun loginByThirdWx(
        code: String,
        flag: Int,
        systemModel: String,
        accountBuyFlag: Int,
        listener: ApiRespListener<LoginDataBean>
    ) = request(
        url = "member/login/wechat",
        params = mapOf(
            "code" to code,
            "flag" to flag,
            "systemModel" to systemModel,
            "accountBuyFlag" to accountBuyFlag
        ),
        type = RequestType.POST,
        respBeanClass = RespLoginDataBean::class.java,
        listener = listener
    )

    /**
     * Unlike the WeChat variant, systemModel defaults to Build.MODEL and accountBuyFlag to 0. This
     * lets QQ callers omit them. The WeChat login must pass both explicitly.
     */
    fun loginByThirdQQ(
        code: String,
        account: String,
        flag: Int,
        systemModel: String = Build.MODEL,
        accountBuyFlag: Int = 0,
        listener: ApiRespListener<LoginDataBean>
    ) = request(
        url = "member/login/qq",
        params = mapOf(
            "code" to code,
            "account" to account,
            "flag" to flag,
            "systemModel" to systemModel,
            "accountBuyFlag" to accountBuyFlag
        ),
        type = RequestType.POST,
        respBeanClass = RespLoginDataBean::class.java,
        listener = listener
    )

    /**
     * This is the only GET call in this class; every other endpoint here is sent as POST.
     */
    fun versionBannerList(
        type: Int,
        listener: ApiRespListener<List<BannerBean>>
    ) = request(
        url = "version/bannerList",
        params = mapOf(
            "type" to type
        ),
        type = RequestType.GET,
        respBeanClass = RespListBannerInfo::class.java,
        listener = listener
    )

    /**
     * The version is an Int and is sent by POST, unlike the banner list, which is fetched by GET.
     */
    fun versionStartInitSys(
        version: Int,
        listener: ApiRespListener<StartInitSysBean>
    ) = request(
        url = "version/startInitSys",
        params = mapOf(
            "version" to version
        ),
        type = RequestType.POST,
        respBeanClass = RespStartInitSysBean::class.java,
        listener = listener
    )

    fun memberBagDetail(
        from: Int,
        listener: ApiRespListener<List<GiftListBean>>
    ) = request(
        url = "memberBag/bagDetail",
        params = mapOf(
            "from" to from
        ),
        type = RequestType.POST,
        respBeanClass = RespListGiftListBean::class.java,
        listener = listener
    )

    /**
     * This call takes the same parameters and response bean as fanMemberList and differs only in
     * the path. Keep the two aligned if the paging keys change.
     */
    fun followMemberList(
        pageNo: Int,
        pageSize: Int,
        roomNo: Int,
        listener: ApiRespListener<FanMemberListBean>
    ) = request(
        url = "contacts/followMemberList",
        params = mapOf(
            "pageNo" to pageNo,
            "pageSize" to pageSize,
            "roomNo" to roomNo
        ),
        type = RequestType.POST,
        respBeanClass = RespFanMemberListBean::class.java,
        listener = listener
    )

    fun fanMemberList(
        pageNo: Int,
        pageSize: Int,
        roomNo: Int,
        listener: ApiRespListener<FanMemberListBean>
    ) = request(
        url = "contacts/fanMemberList",
        params = mapOf(
            "pageNo" to pageNo,
            "pageSize" to pageSize,
            "roomNo" to roomNo
        ),
        type = RequestType.POST,
        respBeanClass = RespFanMemberListBean::class.java,
        listener = listener
    )

    /**
     * The path uses a capitalised segment, "contacts/LiveRemind", while its neighbours are lower
     * camel case. Keep the exact spelling when editing.
     */
    fun memberSetLiveRemind(
        roomOwnerId: Int,
        remindStatus: Int,
        listener: ApiRespListener<Int>
    ) = request(
        url = "contacts/LiveRemind",
        params = mapOf(
            "roomOwnerId" to roomOwnerId,
            "remindStatus" to remindStatus
        ),
        type = RequestType.POST,
        respBeanClass = RespInt::class.java,
        listener = listener
    )

    /**
     * The result type is Any and is parsed through RespAnyOrNull. Callers should rely only on
     * success or failure, not on any payload.
     */
    fun roomSendMsg(
        roomNo: String,
        content: String,
        listener: ApiRespListener<Any>
    ) = request(
        url = "room/sendMsg",
        params = mapOf(
            "roomNo" to roomNo,
            "content" to content
        ),
        type = RequestType.POST,
        respBeanClass = RespAnyOrNull::class.java,
        listener = listener
    )

    fun roomCancelFollow2(
        roomOwnerId: Int,
        listener: ApiRespListener<Any>
    ) = request(
        url = "room/cancelFollow",
        params = mapOf(
            "roomOwnerId" to roomOwnerId
        ),
        type = RequestType.POST,
        respBeanClass = RespAnyOrNull::class.java,
        listener = listener
    )

    /**
     * roomNo may be null and is still put into the map under its key. Whether a null entry is sent
     * or dropped depends on request, so callers should not expect the key to be absent.
     */
    fun roomFollow2(
        roomOwnerId: Int,
        roomNo: String?,
        listener: ApiRespListener<Any>
    ) = request(
        url = "room/follow",
        params = mapOf(
            "roomOwnerId" to roomOwnerId,
            "roomNo" to roomNo
        ),
        type = RequestType.POST,
        respBeanClass = RespAnyOrNull::class.java,
        listener = listener
    )

    /**
     * The parameter is named paramsUrl but is sent under the key "url". This keeps it distinct
     * from the endpoint path given as request's own url argument.
     */
    fun uFileSaveUploadRecord(
        paramsUrl: String,
        listener: ApiRespListener<Any>
    ) = request(
        url = "upload/saveUploadRecord",
        params = mapOf(
            "url" to paramsUrl
        ),
        type = RequestType.POST,
        respBeanClass = RespAnyOrNull::class.java,
        listener = listener
    )

    /**
     * imgs, videoUrl and videoCoverPicture are nullable and always placed in the map, so one
     * endpoint serves text, image and video posts, with dynamicType as the selector.
     */
    fun releaseDynamic(
        dynamicType: Int,
        dynamicContent: String,
        imgs: String?,
        videoUrl: String?,
        videoCoverPicture: String?,
        listener: ApiRespListener<Any>
    ) = request(
        url = "dynamic/dynamicApi/createDynamic",
        params = mapOf(
            "dynamicType" to dynamicType,
            "dynamicContent" to dynamicContent,
            "imgs" to imgs,
            "videoUrl" to videoUrl,
            "videoCoverPicture" to videoCoverPicture
        ),
        type = RequestType.POST,
        respBeanClass = RespAnyOrNull::class.java,
        listener = listener
    )

    fun dynamicDeleteCommentNew(
        commentId: Int,
        listener: ApiRespListener<Any>
    ) = request(
        url = "dynamic/dynamicApi/deleteComment",
        params = mapOf(
            "commentId" to commentId
        ),
        type = RequestType.POST,
        respBeanClass = RespAnyOrNull::class.java,
        listener = listener
    )

    /**
     * The response bean must be RespListDynamicComment so that it matches the
     * PageResult<DynamicComment> listener type. Pairing a listener with a different Resp class
     * would break that type match.
     */
    fun dynamicCommentListV2(
        dynamicId: Int,
        commentId: Int,
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<PageResult<DynamicComment>>
    ) = request(
        url = "dynamic/dynamicApi/dynamicCommentList",
        params = mapOf(
            "dynamicId" to dynamicId,
            "commentId" to commentId,
            "pageNo" to pageNo,
            "pageSize" to pageSize
        ),
        type = RequestType.POST,
        respBeanClass = RespListDynamicComment::class.java,
        listener = listener
    )

    fun dynamicDelete(
        dynamicId: Int,
        listener: ApiRespListener<Any>
    ) = request(
        url = "dynamic/dynamicApi/deleteDynamic",
        params = mapOf(
            "dynamicId" to dynamicId
        ),
        type = RequestType.POST,
        respBeanClass = RespAnyOrNull::class.java,
        listener = listener
    )

    /**
     * commentId is nullable and is always included in the params. Its null or non-null value is
     * what separates a plain comment from one tied to an existing comment.
     */
    fun dynamicCreateCommentNew(
        dynamicId: Int,
        commentType: Int,
        content: String,
        commentId: Int?,
        listener: ApiRespListener<DynamicComment>
    ) = request(
        url = "dynamic/dynamicApi/doComment",
        params = mapOf(
            "dynamicId" to dynamicId,
            "commentType" to commentType,
            "content" to content,
            "commentId" to commentId
        ),
        type = RequestType.POST,
        respBeanClass = RespDynamicComment::class.java,
        listener = listener
    )

}

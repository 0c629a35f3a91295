package com.rendalia.tianmi.basic.api

import androidx.lifecycle.Lifecycle
import com.rendalia.tianmi.bean.RandomContentBean
import com.rendalia.tianmi.bean.RandomContentBeanResp
import com.rendalia.tianmi.bean.triple.UserGameLevelBean
import com.rendalia.tianmi.bean.triple.UserGameLevelBeanResp
import com.rendalia.tianmi.bean.triple.gameCard.MemberGameCardBean
import com.rendalia.tianmi.bean.triple.gameCard.MemberGameCardBeanListResp
import com.rendalia.tianmi.bean.triple.gameCard.UserGameCardBean
import com.rendalia.tianmi.bean.triple.gameCard.UserGameCardBeanListResp
import com.rendalia.tianmi.bean.triple.room.VoiceRoomBean
import com.rendalia.tianmi.bean.triple.room.VoiceRoomBeanListResp
import com.rendalia.tianmi.bean.triple.user.CpDeclarationDetailBean
import com.rendalia.tianmi.bean.triple.user.CpDeclarationDetailBeanResp
import com.rendalia.tianmi.bean.triple.user.CpElevationGiftBean
import com.rendalia.tianmi.bean.triple.user.CpElevationGiftBeanResp
import com.rendalia.tianmi.bean.triple.user.CpRelationBean
import com.rendalia.tianmi.bean.triple.user.CpRelationBeanResp
import com.rendalia.tianmi.bean.triple.user.MemberCpCardBean
import com.rendalia.tianmi.bean.triple.user.MemberCpCardBeanResp
import com.rendalia.tianmi.bean.triple.user.TpUserBean
import com.rendalia.tianmi.bean.triple.user.TpUserBeanListResp
import com.rendalia.tianmi.bean.triple.user.UserCpDetailBean
import com.rendalia.tianmi.bean.triple.user.UserCpDetailBeanResp

/**
 * Wraps each call's listener in ApiRespListenerAdapter together with this lifecycle, so every
 * callback is tied to the same owner; the lifecycle may be null.
 */
class ApiService2(val lifecycle: Lifecycle?) {

    /**
     * 游戏角位列表
     */
    fun tripleGameCardList(listener: ApiRespListener<List<UserGameCardBean>>) {
        // No parameters are sent; UserGameCardBeanListResp is the class the response is parsed
        // into, and it must match the listener's List<UserGameCardBean> type.
        emptyMap<String, Any?>().get(RequestType.GET, "voice-room/gameCardList", ApiRespListenerAdapter<List<UserGameCardBean>>(lifecycle, listener), UserGameCardBeanListResp::class.java)
    }

    /**
     * 游戏角位配置
     */
    fun tripleGameCardConfig(gameId: Int, listener: ApiRespListener<UserGameLevelBean>) {
        mapOf<String, Any?>("gameId" to gameId).get(RequestType.GET, "voice-room/gameCardConfig", ApiRespListenerAdapter<UserGameLevelBean>(lifecycle, listener), UserGameLevelBeanResp::class.java)
    }

    /**
     * 编辑游戏角位配置
     */
    fun tripleUpdateGameCard(gameId: Int, regionId: Int, rankId: Int, platformId: Int, listener: ApiRespListener<Any>) {
        // A mutable map is used here while the other requests pass read-only maps; the four ids
        // are sent as given, with no range check on the client.
        mutableMapOf<String, Any?>("gameId" to gameId, "regionId" to regionId, "rankId" to rankId, "platformId" to platformId).post(RequestType.POST, "member/updateGameCard", ApiRespListenerAdapter<Any>(lifecycle, listener))
    }

    /**
     * 会员游戏卡列表
     * 查询会员所有游戏卡信息
     */
    fun tripleMemberGameCard(memberId: Int, listener: ApiRespListener<List<MemberGameCardBean>>) {
        mapOf<String, Any?>("memberId" to memberId).get(RequestType.GET, "member/memberGameCard", ApiRespListenerAdapter<List<MemberGameCardBean>>(lifecycle, listener), MemberGameCardBeanListResp::class.java)
    }

    /**
     * 房间列表
     */
    fun tripleVoiceRoomList(content: String, pageNo: Int, pageSize: Int = 20, listener: ApiRespListener<List<VoiceRoomBean>>) {
        // pageSize defaults to 20, but listener comes after it, so a caller that relies on the
        // default has to pass listener by name or as a trailing lambda.
        mapOf<String, Any?>("content" to content, "pageNo" to pageNo, "pageSize" to pageSize).get(RequestType.GET, "voice-room/list", ApiRespListenerAdapter<List<VoiceRoomBean>>(lifecycle, listener), VoiceRoomBeanListResp::class.java)
    }

    /**
     * 获取朋友列表
     */
    fun tripleFriendList(pageNo: Int, pageSize: Int = 20, listener: ApiRespListener<List<TpUserBean>>) {
        // Paging follows the room list: pageNo is passed through unchanged and pageSize defaults
        // to 20.
        mapOf<String, Any?>("pageNo" to pageNo, "pageSize" to pageSize).get(RequestType.GET, "cp/friendList", ApiRespListenerAdapter<List<TpUserBean>>(lifecycle, listener), TpUserBeanListResp::class.java)
    }

    /**
     * CP模块主页详情
     */
    fun tripleCpDetail(memberId: Int, listener: ApiRespListener<UserCpDetailBean>) {
        mapOf<String, Any?>("memberId" to memberId).get(RequestType.GET, "cp/cpDetail", ApiRespListenerAdapter<UserCpDetailBean>(lifecycle, listener), UserCpDetailBeanResp::class.java)
    }

    /**
     * 获取随机CP宣言
     */
    fun tripleCpRandomDeclaration(listener: ApiRespListener<RandomContentBean>) {
        // Sends an empty map, so each call may return a different declaration; nothing is cached
        // on this side.
        emptyMap<String, Any?>().get(RequestType.GET, "cp/randomDeclaration", ApiRespListenerAdapter<RandomContentBean>(lifecycle, listener), RandomContentBeanResp::class.java)
    }

    /**
     * 设置CP宣言
     */
    fun tripleCpDeclaration(memberId: Int, declaration: String, listener: ApiRespListener<Any>) {
        mapOf<String, Any?>("memberId" to memberId, "declaration" to declaration).post(RequestType.POST, "cp/declaration", ApiRespListenerAdapter<Any>(lifecycle, listener))
    }

    /**
     * 获取亲密度升级礼物配置
     */
    fun tripleCpUpgradeGiftInfo(memberId: Int, listener: ApiRespListener<CpElevationGiftBean>) {
        mapOf<String, Any?>("memberId" to memberId).get(RequestType.GET, "cp/upgradeGiftInfo", ApiRespListenerAdapter<CpElevationGiftBean>(lifecycle, listener), CpElevationGiftBeanResp::class.java)
    }

    /**
     * 赠送CP系统礼物
     */
    fun tripleCpSengCpGift(memberId: Int, listener: ApiRespListener<Any>) {
        // POST requests pass no response class, so the listener is typed Any and only success or
        // failure matters to the caller.
        mapOf<String, Any?>("memberId" to memberId).post(RequestType.POST, "cp/sengCpGift", ApiRespListenerAdapter<Any>(lifecycle, listener))
    }

    /**
     * CP详情页数据
     */
    fun tripleCpRelation(
        memberId: Int,             // CP关系用户ID
        declarationRecordId: Int,  // 宣言记录ID
        listener: ApiRespListener<CpRelationBean>
    ) {
        // Both ids go into the query; declarationRecordId picks which declaration record is shown
        // alongside the relation.
        mapOf<String, Any?>("memberId" to memberId, "declarationRecordId" to declarationRecordId).get(RequestType.GET, "cp/relation", ApiRespListenerAdapter<CpRelationBean>(lifecycle, listener), CpRelationBeanResp::class.java)
    }
    /**
     * 解除CP关系
     */
    fun tripleCpDismissCp(memberId: Int, dismissReason: String, listener: ApiRespListener<Any>) {
        // dismissReason is sent as given, and an empty string is not rejected on the client.
        mapOf<String, Any?>("memberId" to memberId,"dismissReason" to dismissReason).post(RequestType.POST, "cp/dismissCp", ApiRespListenerAdapter<Any>(lifecycle, listener))
    }

    /**
     * CP宣言详情
     */
    fun tripleCpDeclarationDetail(
        memberId: Int,
        declarationRecordId: Int, // 宣言记录ID
        listener: ApiRespListener<CpDeclarationDetailBean>
    ) {
        // Takes the same parameter pair as tripleCpRelation but reads from the declarationDetail
        // endpoint.
        mapOf<String, Any?>("memberId" to memberId, "declarationRecordId" to declarationRecordId).get(RequestType.GET, "cp/declarationDetail", ApiRespListenerAdapter<CpDeclarationDetailBean>(lifecycle, listener), CpDeclarationDetailBeanResp::class.java)
    }

    /**
     *  会员CP信息
     */
    fun tripleMemberCpDetail(
        memberId: Int,
        listener: ApiRespListener<MemberCpCardBean>
    ) {
        // The path sits under "member/" rather than "cp/", even though the data is CP information.
        mapOf<String, Any?>("memberId" to memberId).get(RequestType.GET, "member/personalCpDetail", ApiRespListenerAdapter<MemberCpCardBean>(lifecycle, listener), MemberCpCardBeanResp::class.java)
    }

    /**
     * 发送私聊/群聊消息
     * @param type 0单聊，其它为群聊
     */
    fun privateDeductionV2(
        type: Int,
        chatMemberId: Int,
        content: String,
        localPath: String?, // 本地临时路径
        privateType: Int, // 消息类型
        localMsgId: Int, // 客户端自定义参数
        msgSource: Int, // 消息来源
        listener: ApiRespListener<Any>
    ) {
        var getUrl = "cp/privateChat"
        // Only type 0 goes to the private chat endpoint; any other value, negative included,
        // routes to the group message endpoint.
        if(type != 0) {
            getUrl = "family/sendGroupMsg"
        }
        // The same id is sent under both "chatMemberId" and "familyId" whatever the type, so
        // either endpoint finds the key it reads; localPath is sent even when null.
        mapOf<String, Any?>("chatMemberId" to chatMemberId, "familyId" to chatMemberId,"content" to content,"localPath" to localPath,"privateType" to privateType,"localMsgId" to localMsgId,"msgSource" to msgSource).post(RequestType.POST, getUrl, ApiRespListenerAdapter<Any>(lifecycle, listener))
    }

}

package com.rendalia.tianmi.basic.api

import androidx.lifecycle.Lifecycle
import com.rendalia.tianmi.basic.RespAnyOrNull
import com.rendalia.tianmi.bean.EquipmentInfo
import com.rendalia.tianmi.bean.ProductInfo
import com.rendalia.tianmi.bean.RespListEquipment
import com.rendalia.tianmi.bean.RespProductInfo
import com.rendalia.tianmi.bean.RespSHListItemInfo
import com.rendalia.tianmi.bean.RespSHOpenInfo
import com.rendalia.tianmi.bean.SHListItemInfo
import com.rendalia.tianmi.bean.SHOpenInfo
import com.rendalia.tianmi.bean.live.RoomContentBean
import com.rendalia.tianmi.bean.live.RoomContributionUserBean
import com.rendalia.tianmi.bean.live.RoomContributionUserBeanResp
import com.rendalia.tianmi.bean.live.RoomManageUserBean
import com.rendalia.tianmi.bean.live.RoomManageUserBeanResp
import com.rendalia.tianmi.bean.live.RoomUserBeanResp
import com.rendalia.tianmi.bean.noble.NobleBagBean
import com.rendalia.tianmi.bean.noble.NobleBagBeanListResp
import com.rendalia.tianmi.bean.noble.NobleBagDetailsBean
import com.rendalia.tianmi.bean.noble.NobleBagDetailsBeanResp
import com.rendalia.tianmi.bean.personal.BannerBean
import com.rendalia.tianmi.bean.personal.RespListBannerBean
import com.rendalia.tianmi.bean.personal.RespListUserInfo
import com.rendalia.tianmi.bean.personal.UserInfo
import com.jiandanlangman.requester.Requester

// Each method builds its parameters, picks GET or POST, and starts the
// request unless the lifecycle is already destroyed.
class ApiService2{

    ///////////////////////////////////////////////////////////////////////////
    // 踢人
    ///////////////////////////////////////////////////////////////////////////

    /**
     *  踢人
     */
    fun kickOutRoom(
            roomNo: String,
            memberId: Int,
            listener: ApiRespListener<Any?>,
    ) {
        // Kicking, muting and unmuting all send the same two keys, roomNo and memberId, and differ
        // only in the path.
        val params = mapOf(
                "roomNo" to roomNo,
                "memberId" to memberId,
        )
        val type = RequestType.POST

        // The adapter wraps the caller's listener with the same lifecycle, and its tag is passed
        // to Requester below, so each request carries the tag of the adapter that will receive its
        // response.
        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        // "lifecycle" is read with a safe call, so when it is null the comparison is null !=
        // DESTROYED, which is true, and the request still starts. Only an already destroyed
        // lifecycle skips the call. In that case the listener is never invoked by this method,
        // even though the adapter above was already created.
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                // The path is written twice, once per branch. When it changes, both strings have
                // to change or the two branches would call different endpoints.
                RequestType.POST -> Requester.post("room/kickOutRoom", tag)
                else -> Requester.get("room/kickOutRoom", tag)
            }
            // The key order follows mapOf, which keeps insertion order, so parameters are added in
            // the order they are listed above.
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            // The response class given to start must match the listener's type argument.
            // RespAnyOrNull pairs with ApiRespListener<Any?>, so the caller gets no typed payload,
            // only success or failure.
            request.start(RespAnyOrNull::class.java, requesterRespListener)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 禁言
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 用户禁言
     */
    fun muteUser(
            roomNo: String,
            memberId: Int,
            listener: ApiRespListener<Any?>,
    ) {
        val params = mapOf(
                "roomNo" to roomNo,
                "memberId" to memberId,
        )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("room/mute", tag)
                else -> Requester.get("room/mute", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            request.start(RespAnyOrNull::class.java, requesterRespListener)
        }
    }

    /**
     * 取消禁言
     */
    fun cancelMuteUser(
            roomNo: String,
            memberId: Int,
            listener: ApiRespListener<Any?>,
    ) {
        val params = mapOf(
                "roomNo" to roomNo,
                "memberId" to memberId,
        )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("room/cancelMute", tag)
                else -> Requester.get("room/cancelMute", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            request.start(RespAnyOrNull::class.java, requesterRespListener)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 装备
    ///////////////////////////////////////////////////////////////////////////

    /**
     *  购买装备
     *
     *  @param configId 配置ID
     *  @param equipmentId 装备ID
     *  @param receiveMemberId 收礼人用户ID
     */
    fun equipmentApiBuyEquipment(
            configId: Int,
            equipmentId: Int,
            receiveMemberId: Int?,
            listener: ApiRespListener<Any?>,
    ) {
        // configId and equipmentId are always sent. Only the receiver is optional, presumably so
        // the buyer can purchase for themselves.
        val params = mapOf(
                "configId" to configId,
                "equipmentId" to equipmentId,
                "receiveMemberId" to receiveMemberId,
        )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("equipmentApi/buyEquipment", tag)
                else -> Requester.get("equipmentApi/buyEquipment", tag)
            }
            // Every key in the map is added, including those whose value is null. Checking
            // params[key] against null here would change what the server receives for a purchase
            // with no receiver.
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            request.start(RespAnyOrNull::class.java, requesterRespListener)
        }
    }

    /**
     * 购买-赠送
     *
     * 搜索用户
     */
    fun equipmentApiSearchMember(
            content: String,
            listener: ApiRespListener<List<UserInfo>?>,
    ) {
        // content is sent unchanged. An empty string is not rejected here and still triggers a
        // request.
        val params = mapOf(
                "content" to content,
                "pageNo" to 1,
                "pageSize" to 20,
        )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("equipmentApi/searchMember", tag)
                else -> Requester.get("equipmentApi/searchMember", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            // RespListUserInfo has to decode into the List<UserInfo>? that the listener declares.
            // Changing one without the other breaks the adapter's delivery.
            request.start(RespListUserInfo::class.java, requesterRespListener)
        }
    }

    /**
     * 购买-选择
     *
     * 获取购买套餐选择列表接口
     */
    fun equipmentApiGetEquipmentBuySelection(
            equipmentId: Int,
            listener: ApiRespListener<ProductInfo?>,
    ) {
        val params = mapOf(
                "equipmentId" to equipmentId,
        )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("equipmentApi/getEquipmentBuySelection", tag)
                else -> Requester.get("equipmentApi/getEquipmentBuySelection", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            // RespProductInfo pairs with ApiRespListener<ProductInfo?>. Both sides need to change
            // together.
            request.start(RespProductInfo::class.java, requesterRespListener)
        }
    }

    /**
     * 获取装备商城列表
     */
    fun equipmentApiGetEquipmentShop(
            equipmentType: Int,
            listener: ApiRespListener<List<EquipmentInfo>?>,
    ) {
        val params = mapOf(
                "equipmentType" to equipmentType,
        )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("equipmentApi/getEquipmentShop", tag)
                else -> Requester.get("equipmentApi/getEquipmentShop", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            // RespListEquipment pairs with List<EquipmentInfo>?, which is the shop list filtered
            // by equipmentType.
            request.start(RespListEquipment::class.java, requesterRespListener)
        }
    }

    /**
     *  称号商店
     */
    fun equipmentApiTitleList(
            listener: ApiRespListener<List<NobleBagBean>?>,
    ) {
        // The title list takes no parameters, so the forEach below adds nothing and the GET is
        // sent with the bare path.
        val params = mapOf<String, Any?>(
        )
        // This is one of two calls sent as GET. Switching it to POST only changes which branch of
        // the "when" below builds the request.
        val type = RequestType.GET

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("equipmentApi/titleList", tag)
                else -> Requester.get("equipmentApi/titleList", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            // NobleBagBeanListResp pairs with List<NobleBagBean>?, so titles are returned in the
            // same bean type as noble bags.
            request.start(NobleBagBeanListResp::class.java, requesterRespListener)
        }
    }

    /**
     * 取用户装备列表
     */
    fun getMyEquipments(
            pageNo: Int,
            pageSize: Int,
            equipmentType: Int,
            expireFlag: Int,
            listener: ApiRespListener<NobleBagDetailsBean?>,
    ) {
        // expireFlag and equipmentType are passed through unchecked. Their allowed ranges are
        // decided by the server.
        val params = mapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize,
                "equipmentType" to equipmentType,
                "expireFlag" to expireFlag,
        )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("equipmentApi/getMyEquipments", tag)
                else -> Requester.get("equipmentApi/getMyEquipments", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            // NobleBagDetailsBeanResp pairs with a single NobleBagDetailsBean?, not a list, even
            // though pageNo and pageSize are sent.
            request.start(NobleBagDetailsBeanResp::class.java, requesterRespListener)
        }
    }

    /**
     * 使用装备
     */
    fun useEquipment(
            equipmentId: Int,
            listener: ApiRespListener<Any?>,
    ) {
        val params = mapOf(
                "equipmentId" to equipmentId,
        )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("equipmentApi/useEquipment", tag)
                else -> Requester.get("equipmentApi/useEquipment", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            request.start(RespAnyOrNull::class.java, requesterRespListener)
        }
    }

    /**
     * 开通用户守护
     */
    fun guardBuyGuard(
            memberId: Int,
            guardId: Int,
            listener: ApiRespListener<Any?>,
    ) {
        // Buying a guard sends the target memberId and the chosen guardId, which comes from the
        // options returned by guardConfigInfos.
        val params = mapOf(
                "memberId" to memberId,
                "guardId" to guardId,

                )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("guard/buyGuard", tag)
                else -> Requester.get("guard/buyGuard", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            request.start(RespAnyOrNull::class.java, requesterRespListener)
        }
    }

    /**
     * 获取守护配置信息
     */
    fun guardConfigInfos(
            memberId: Int,
            listener: ApiRespListener<SHOpenInfo?>,
    ) {
        val params = mapOf(
                "memberId" to memberId,
        )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("guard/configInfos", tag)
                else -> Requester.get("guard/configInfos", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            // RespSHOpenInfo pairs with SHOpenInfo? for the member given in memberId.
            request.start(RespSHOpenInfo::class.java, requesterRespListener)
        }
    }

    /**
     * 守护列表
     */
    fun guardGuardMemberList(
            pageNo: Int,
            pageSize: Int,
            listener: ApiRespListener<List<SHListItemInfo>?>,
    ) {
        val params = mapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize,
        )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("guard/guardMemberList", tag)
                else -> Requester.get("guard/guardMemberList", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            // RespSHListItemInfo pairs with List<SHListItemInfo>?. Paging is fully up to the
            // caller through pageNo and pageSize.
            request.start(RespSHListItemInfo::class.java, requesterRespListener)
        }
    }

    /**
     * 查询房间管理员列表
     */
    fun roomManagerList(
            pageNo: Int,
            pageSize: Int,
            listener: ApiRespListener<List<RoomManageUserBean>?>,
    ) {
        val params = mapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize,
        )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("room/roomManagerList", tag)
                else -> Requester.get("room/roomManagerList", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            // RoomManageUserBeanResp pairs with List<RoomManageUserBean>?. Unlike the other room
            // calls, no roomNo is sent here.
            request.start(RoomManageUserBeanResp::class.java, requesterRespListener)
        }
    }

    /**
     * App房间页banner列表
     */
    fun roomBannerList(
            roomNo: String,
            listener: ApiRespListener<List<BannerBean>?>,
    ) {
        val params = mapOf(
                "roomNo" to roomNo,
        )
        // The banner list is sent as GET, so roomNo goes through the same addParam call as the
        // POST bodies elsewhere.
        val type = RequestType.GET

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("version/roomBannerList", tag)
                else -> Requester.get("version/roomBannerList", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            request.start(RespListBannerBean::class.java, requesterRespListener)
        }
    }

    /**
     * 分页查询房间内用户列表
     */
    fun roomMemberList(
            roomNo: String,
            pageNo: Int,
            pageSize: Int,
            listener: ApiRespListener<RoomContentBean?>,
    ) {
        // All three values are required here. pageNo and pageSize are not validated, so zero or
        // negative values reach the server unchanged.
        val params = mapOf(
                "roomNo" to roomNo,
                "pageNo" to pageNo,
                "pageSize" to pageSize,
        )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("room/roomMemberList", tag)
                else -> Requester.get("room/roomMemberList", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            // RoomUserBeanResp pairs with RoomContentBean?, a single object rather than a list of
            // users.
            request.start(RoomUserBeanResp::class.java, requesterRespListener)
        }
    }

    /**
     *  用户贡献排行榜
     */
    fun roomMemberRanking(
            type: Int,
            roomNo: String,
            anchorId: String,
            listener: ApiRespListener<List<RoomContributionUserBean>?>,
    ) {
        // The "type" entry here is the ranking type passed in by the caller. The local request
        // type declared just below shadows that parameter from then on, so the map must be built
        // before that line; moving it after would send the RequestType enum instead of the Int.
        val params = mapOf(
                "type" to type,
                "roomNo" to roomNo,
                "anchorId" to anchorId,
        )
        // From here on, "type" means the request method, and the "when" below switches on this
        // value, not on the ranking type parameter.
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("gift/roomMemberRanking", tag)
                else -> Requester.get("gift/roomMemberRanking", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            // RoomContributionUserBeanResp pairs with List<RoomContributionUserBean>?.
            request.start(RoomContributionUserBeanResp::class.java, requesterRespListener)
        }
    }
}

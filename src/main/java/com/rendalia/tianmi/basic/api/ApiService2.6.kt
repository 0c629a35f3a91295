package com.rendalia.tianmi.basic.api

import androidx.lifecycle.Lifecycle
import com.rendalia.tianmi.basic.RespAnyOrNull
import com.rendalia.tianmi.bean.t1v1.GirlPriceInfo
import com.rendalia.tianmi.bean.t1v1.RespGirlPriceInfo
import com.rendalia.tianmi.bean.t1v1.RespT1v1FreeTimeInfo
import com.rendalia.tianmi.bean.t1v1.RespUserStreamVerifyInfo
import com.rendalia.tianmi.bean.t1v1.T1v1FreeTimeInfo
import com.rendalia.tianmi.bean.t1v1.UserStreamVerifyInfo
import com.rendalia.tianmi.bean.tproom.ApplyListInfo
import com.rendalia.tianmi.bean.tproom.RespListApplyListInfo
import com.rendalia.tianmi.bean.tproom.RespListGroupOnlineMemberInfo
import com.rendalia.tianmi.bean.tproom.RespListSeatInfo
import com.rendalia.tianmi.bean.tproom.RespTpRoomSettingInfo
import com.rendalia.tianmi.bean.tproom.SeatInfo
import com.rendalia.tianmi.bean.tproom.TpRoomOnlineMemberInfo
import com.rendalia.tianmi.bean.tproom.TpRoomSettingInfo
import com.jiandanlangman.requester.Requester

// Request methods for the voice room, private chat and 1v1 call endpoints.
// Each builds a parameter map and starts a request through a lifecycle-aware
// listener; nothing is sent once the lifecycle is destroyed.
class ApiService2(val lifecycle: Lifecycle?) {

    /**
     * 获取语音房成员
     * 路径：voice-room/memberList
     * @param listener [ApiRespListener]<[RespListGroupOnlineMemberInfo]>
     */
    fun tpRoomOnlineMemberList(familyId: Int, pageNo: Int, pageSize: Int, listener: ApiRespListener<List<TpRoomOnlineMemberInfo>>) {
        // The room number is sent under the key "voiceRoomNo", not "familyId". The server sees
        // only that key.
        val params = mapOf<String, Any?>("voiceRoomNo" to familyId, "pageNo" to pageNo, "pageSize" to pageSize)
        val requestType = RequestType.GET
        // The adapter is built before the state check, so the same tag is passed to the request
        // that is actually started.
        val listenerGuide = ApiRespListenerAdapter(lifecycle, listener)
        // A null lifecycle never equals DESTROYED, so with no lifecycle the request is always
        // sent. Once the lifecycle is destroyed, nothing is sent and nothing in this method calls
        // the listener.
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            // requestType is a fixed local value, so only one branch ever runs. To change the HTTP
            // verb, change the value above; the path string appears in both branches and must
            // match.
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/memberList", listenerGuide.tag)
                else -> Requester.get("voice-room/memberList", listenerGuide.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            // The response is parsed as the wrapper class, while the listener is typed on the
            // payload list. The two types must stay paired when either one changes.
            request.start(RespListGroupOnlineMemberInfo::class.java, listenerGuide)
        }
    }
    /**
     * 当前用户获取语音直播间设置
     * 路径：voice-room/setting
     * @param listener [ApiRespListener]<[RespTpRoomSettingInfo]>
     */
    fun tpRoomSettingGet(listener: ApiRespListener<TpRoomSettingInfo>) {
        val params = mapOf<String, Any?>()
        val requestType = RequestType.GET
        val listenerGuide = ApiRespListenerAdapter(lifecycle, listener)
        // This check matches the one in every method: no request is made after DESTROYED, but a
        // null lifecycle always proceeds.
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/setting", listenerGuide.tag)
                else -> Requester.get("voice-room/setting", listenerGuide.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespTpRoomSettingInfo::class.java, listenerGuide)
        }
    }
    /**
     * 当前用户设置语音直播间设置
     * 路径：voice-room/setting
     * @param voiceRoomName 语音房名称 String|否
     * @param applyReview 0 申请上麦无需房主同意；1 申请上麦需要房主同意 Int|否
     * @param teamMode 语音房背景氛围，1-8 Int|否
     * @param enterLimit 进入门槛 0 不限制 10 10级用户以上 20 20级用户以上 Int|否
     * @param backgroundImage 背景图地址 String|否
     * @param listener [ApiRespListener]<[RespAnyOrNull]>
     */
    fun tpRoomSetting(voiceRoomName: String? = null, applyReview: Int? = null, teamMode: Int? = null, enterLimit: Int? = null, backgroundImage: String? = null, listener: ApiRespListener<Any?>) {
        // Only the fields given are sent, so the server gets a partial update. The map keeps
        // insertion order, which fixes the order the params are added. If every argument is null
        // or empty, the POST goes out with no params.
        val params = linkedMapOf<String, Any?>()
        // An empty name is dropped just like null, so this call cannot send an empty
        // voiceRoomName.
        if (!voiceRoomName.isNullOrEmpty())
            params["voiceRoomName"] = voiceRoomName
        // A value of 0 is still sent, because only null is skipped for the Int fields.
        if(applyReview != null)
            params["applyReview"] = applyReview
        if(teamMode != null)
            params["teamMode"] = teamMode
        if(enterLimit != null)
            params["enterLimit"] = enterLimit
        // An empty backgroundImage is skipped the same way as null.
        if(!backgroundImage.isNullOrEmpty())
            params["backgroundImage"] = backgroundImage
        val requestType = RequestType.POST
        val listenerGuide = ApiRespListenerAdapter(lifecycle, listener)
        // The params are built before this check, so the map is assembled even when the request is
        // then skipped.
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/setting", listenerGuide.tag)
                else -> Requester.get("voice-room/setting", listenerGuide.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespAnyOrNull::class.java, listenerGuide)
        }
    }
    /**
     * 当前用户设置语音直播间申请上麦自动审核
     * 路径：voice-room/setting
     * @param applyAudit 0 自动拒绝申请上麦 1 自动接受申请上麦 Int|否
     * @param listener [ApiRespListener]<[RespAnyOrNull]>
     */
    fun tpRoomSettingAutoAcceptAudit(applyAudit: Int, listener: ApiRespListener<Any?>) {
        // This uses the same endpoint as tpRoomSetting but sends only applyAudit. The other
        // settings fields are not included in this request.
        val params = mapOf<String, Any?>("applyAudit" to applyAudit)
        val requestType = RequestType.POST
        val listenerGuide = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/setting", listenerGuide.tag)
                else -> Requester.get("voice-room/setting", listenerGuide.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespAnyOrNull::class.java, listenerGuide)
        }
    }
    /**
     * 获取语音直播间连麦列表
     * 路径：voice-room/micList
     * @param familyId 语音房编号 Int|是
     * @param listener [ApiRespListener]<[RespListSeatInfo]>
     */
    fun tpRoomMicList(familyId: Int, listener: ApiRespListener<List<SeatInfo>>) {
        // familyId goes out as "voiceRoomNo", the same key the member list uses.
        val params = mapOf<String, Any?>("voiceRoomNo" to familyId)
        val requestType = RequestType.GET
        val listenerGuide = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/micList", listenerGuide.tag)
                else -> Requester.get("voice-room/micList", listenerGuide.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespListSeatInfo::class.java, listenerGuide)
        }
    }
    /**
     * 获取语音直播间连麦申请列表
     * 路径：voice-room/micApplyList
     * @param listener [ApiRespListener]<[RespListApplyListInfo]>
     */
    fun tpRoomMicApplyList(listener: ApiRespListener<List<ApplyListInfo>>) {
        // With an empty map, the loop below adds nothing and the request carries no params.
        val params = emptyMap<String, Any>()
        val requestType = RequestType.GET
        val listenerGuide = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/micApplyList", listenerGuide.tag)
                else -> Requester.get("voice-room/micApplyList", listenerGuide.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespListApplyListInfo::class.java, listenerGuide)
        }
    }
    /**
     * 申请连麦语音房
     * 路径：voice-room/connectMicApply
     * @param familyId 语音房编号 Int|是
     * @param listener [ApiRespListener]<[RespAnyOrNull]>
     */
    fun tpRoomConnectMicApply(familyId: Int, listener: ApiRespListener<Any?>) {
        // The POST body holds only the room number; the applicant is not passed here.
        val params = mapOf<String, Any?>("voiceRoomNo" to familyId)
        val requestType = RequestType.POST
        val listenerGuide = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/connectMicApply", listenerGuide.tag)
                else -> Requester.get("voice-room/connectMicApply", listenerGuide.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespAnyOrNull::class.java, listenerGuide)
        }
    }
    /**
     * 群主拒绝连麦申请
     * 路径：voice-room/refuseMicApply
     * @param memberId 被拒绝用户编号 Int|是
     * @param listener [ApiRespListener]<[RespAnyOrNull]>
     */
    fun tpRoomRefuseMicApply(memberId: Int, listener: ApiRespListener<Any?>) {
        // Only memberId is sent; no room number is included in this request.
        val params = mapOf<String, Any?>("memberId" to memberId)
        val requestType = RequestType.POST
        val listenerGuide = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/refuseMicApply", listenerGuide.tag)
                else -> Requester.get("voice-room/refuseMicApply", listenerGuide.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespAnyOrNull::class.java, listenerGuide)
        }
    }
    /**
     * 群主同意连麦申请
     * 路径：voice-room/acceptMicApply
     * @param memberId 被同意用户编号 Int|是
     * @param listener [ApiRespListener]<[RespAnyOrNull]>
     */
    fun tpRoomAcceptMicApply(memberId: Int, listener: ApiRespListener<Any?>) {
        val params = mapOf<String, Any?>("memberId" to memberId)
        val requestType = RequestType.POST
        val listenerGuide = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/acceptMicApply", listenerGuide.tag)
                else -> Requester.get("voice-room/acceptMicApply", listenerGuide.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespAnyOrNull::class.java, listenerGuide)
        }
    }
    /**
     * 语音直播间下麦
     * 路径：voice-room/leaveMic
     * @param familyId 语音房编号 Int|是
     * @param listener [ApiRespListener]<[RespAnyOrNull]>
     */
    fun tpRoomLeaveMic(familyId: Int, listener: ApiRespListener<Any?>) {
        val params = mapOf<String, Any?>("voiceRoomNo" to familyId)
        val requestType = RequestType.POST
        val listenerGuide = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/leaveMic", listenerGuide.tag)
                else -> Requester.get("voice-room/leaveMic", listenerGuide.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespAnyOrNull::class.java, listenerGuide)
        }
    }
    /**
     * 语音房主播抱下麦
     * 路径：voice-room/kickMic
     * @param memberId 被抱下麦用户编号 Int|是
     * @param listener [ApiRespListener]<[RespAnyOrNull]>
     */
    fun tpRoomKickMic(memberId: Int, listener: ApiRespListener<Any?>) {
        val params = mapOf<String, Any?>("memberId" to memberId)
        val requestType = RequestType.POST
        val listenerGuide = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/kickMic", listenerGuide.tag)
                else -> Requester.get("voice-room/kickMic", listenerGuide.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespAnyOrNull::class.java, listenerGuide)
        }
    }
    /**
     * 语音房 禁言
     * 路径：voice-room/banned
     * @param bannedType 类型：1 禁言 2 踢出群聊
     * @param memberId 被处理用户编号 Int|是
     * @param listener [ApiRespListener]<[RespAnyOrNull]>
     */
    fun tpRoomBanned(bannedType: Int, memberId: Int, listener: ApiRespListener<Any?>) {
        // Both values are passed through unchecked. Per the doc, bannedType 1 mutes and 2 removes
        // from the group chat.
        val params = mapOf<String, Any?>("bannedType" to bannedType, "memberId" to memberId)
        val requestType = RequestType.POST
        val listenerGuide = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/banned", listenerGuide.tag)
                else -> Requester.get("voice-room/banned", listenerGuide.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespAnyOrNull::class.java, listenerGuide)
        }
    }
    /**
     * 发送语音房消息
     * 路径：voice-room/sendMessage
     * @param content 内容，最大长度224 String|是
     * @param listener [ApiRespListener]<[RespAnyOrNull]>
     */
    fun tpRoomSendMessage(content: String, listener: ApiRespListener<Any?>) {
        // privateType is always 0 here, and callers cannot change it. The content is not trimmed
        // or length-checked before sending; the doc states a 224 limit.
        val params = mapOf<String, Any?>("content" to content, "privateType" to 0)
        val requestType = RequestType.POST
        val listenerGuide = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/sendMessage", listenerGuide.tag)
                else -> Requester.get("voice-room/sendMessage", listenerGuide.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespAnyOrNull::class.java, listenerGuide)
        }
    }
    /**
     * 清理麦上用户音浪值
     * 路径：voice-room/clearMicPoints
     * @param familyId 语音房编号 Int|是
     * @param memberId 操作用户编号 Int|是
     * @param listener [ApiRespListener]<[RespAnyOrNull]>
     */
    fun tpRoomClearMicPoints(familyId: Int, memberId: Int, listener: ApiRespListener<Any?>) {
        // Both the room number and the member are sent, unlike kickMic and refuseMicApply, which
        // send only memberId.
        val params = mapOf<String, Any?>("voiceRoomNo" to familyId, "memberId" to memberId)
        val requestType = RequestType.POST
        val listenerGuide = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/clearMicPoints", listenerGuide.tag)
                else -> Requester.get("voice-room/clearMicPoints", listenerGuide.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespAnyOrNull::class.java, listenerGuide)
        }
    }
    /**
     * 设置单次语音聊天价格
     * 路径：privateChat/setChatPe
     * @param chatPe 聊天价格(pe/min) Int|是
     * @param listener [ApiRespListener]<[RespAnyOrNull]>
     */
    fun privateChatGetChatPrice(chatPe: Int, listener: ApiRespListener<Any?>) {
        // chatPe is sent to setChatPe as an Int and is not checked against the range returned by
        // getChatPeRange. The doc gives its unit as pe/min.
        val params = mapOf<String, Any?>("chatPe" to chatPe)
        val requestType = RequestType.POST
        val listenerGuide = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("privateChat/setChatPe", listenerGuide.tag)
                else -> Requester.get("privateChat/setChatPe", listenerGuide.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespAnyOrNull::class.java, listenerGuide)
        }
    }
    /**
     * 获取语音聊天价格范围
     * 路径：privateChat/getChatPeRange
     * @param listener [ApiRespListener]<[RespGirlPriceInfo]>
     */
    fun privateChatGetChatPriceRange(listener: ApiRespListener<GirlPriceInfo>) {
        // This request takes no params; the empty map leaves the request unchanged.
        val params = emptyMap<String, Any>()
        val requestType = RequestType.GET
        val listenerGuide = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("privateChat/getChatPeRange", listenerGuide.tag)
                else -> Requester.get("privateChat/getChatPeRange", listenerGuide.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            // The parsed wrapper type must match the listener's GirlPriceInfo payload.
            request.start(RespGirlPriceInfo::class.java, listenerGuide)
        }
    }
    /**
     * 当前用户 获取免费视频信息
     * 路径：member/freeVideoInformation
     * @param listener [ApiRespListener]<[RespT1v1FreeTimeInfo]>
     */
    fun memberFreeVideoInformation(listener: ApiRespListener<T1v1FreeTimeInfo>) {
        // The current user is not passed as a param, so no user argument is needed.
        val params = emptyMap<String, Any>()
        val requestType = RequestType.GET
        val listenerGuide = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("member/freeVideoInformation", listenerGuide.tag)
                else -> Requester.get("member/freeVideoInformation", listenerGuide.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespT1v1FreeTimeInfo::class.java, listenerGuide)
        }
    }
    /**
     * 当前用户实名认证信息
     * 路径：call/verifyInfo
     * @param listener [ApiRespListener]<[RespUserStreamVerifyInfo]>
     */
    fun t1v1VerifyInfo(listener: ApiRespListener<UserStreamVerifyInfo>) {
        // As with the other no-param GETs, the loop below is a no-op.
        val params = emptyMap<String, Any>()
        val requestType = RequestType.GET
        val listenerGuide = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("call/verifyInfo", listenerGuide.tag)
                else -> Requester.get("call/verifyInfo", listenerGuide.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespUserStreamVerifyInfo::class.java, listenerGuide)
        }
    }
}

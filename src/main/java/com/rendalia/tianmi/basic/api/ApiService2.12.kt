package com.rendalia.tianmi.basic.api

import androidx.lifecycle.Lifecycle
import com.rendalia.tianmi.basic.RespAnyOrNull
import com.rendalia.tianmi.basic.RespListString
import com.rendalia.tianmi.bean.AssetBean
import com.rendalia.tianmi.bean.RespListAssetBean
import com.rendalia.tianmi.bean.chatup.ChatupBean
import com.rendalia.tianmi.bean.chatup.RespListChatupBean
import com.rendalia.tianmi.bean.personal.RespVersionInfoBean
import com.rendalia.tianmi.bean.personal.VersionInfoBean
import com.rendalia.tianmi.bean.wallet.RechargeSignAwardInfo
import com.rendalia.tianmi.bean.wallet.RespListWalletDetailRecordBean
import com.rendalia.tianmi.bean.wallet.RespRechargeSignAwardInfo
import com.rendalia.tianmi.bean.wallet.WalletDetailRecordBean
import com.jiandanlangman.requester.Request
import com.jiandanlangman.requester.Requester

/**
 * 该类用于管理所有API请求，每个方法对应一个Node
 */

class ApiService2(val lifecycle: Lifecycle?) {

    // Sends the request unless the owning lifecycle is already destroyed
    private inline fun <reified T> request(node: String, params: Map<String, Any?>, type: RequestType, listener: RequesterRespListener) {
        // A null lifecycle never matches DESTROYED, so an ApiService2 built without a lifecycle
        // always sends. When the owner is destroyed, nothing is sent and the listener is never
        // called.
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                // The listener's tag is given to the request along with the node.
                Requester.post(node, listener.tag)
            } else {
                Requester.get(node, listener.tag)
            }
            // Each key is added in the map's iteration order; mapOf keeps insertion order, so
            // params go out in the order written at the call site. A null value, such as a missing
            // lastId, is still passed to addParam.
            for (s in params.keys) {
                request.addParam(s, params[s])
            }
            // T is reified so the response class reaches the requester at run time; T must be the
            // Resp wrapper type that matches the listener's data type, e.g. RespListChatupBean for
            // List<ChatupBean>.
            request.start(T::class.java, listener)
        }
    }

    /**
     * Every argument is sent, including empty strings for media URLs the caller does not use.
     */
    fun chatUpSet(chatType: Int, chatContent: String, imgUrl: String, videoUrl: String, voiceUrl: String, chatVersion: Int, listener: ApiRespListener<Any>) {
        request<RespAnyOrNull>("privateChat/chatUpSet", mapOf("chatType" to chatType,"chatContent" to chatContent,"imgUrl" to imgUrl,"videoUrl" to videoUrl,"voiceUrl" to voiceUrl,"chatVersion" to chatVersion), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun uploadVoiceSignature(voiceSignatureUrl: String, time: Int,listener: ApiRespListener<Any>) {
        // The duration is added to the URL as a query string rather than sent as its own field,
        // e.g. "a.mp3" with time 12 is sent as "a.mp3?time=12". This assumes the URL has no query
        // yet.
        request<RespAnyOrNull>("member/uploadVoiceSignature", mapOf("voiceSignatureUrl" to "$voiceSignatureUrl?time=$time"), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun memberRemoveVoiceSignature(listener: ApiRespListener<Any>) {
        request<RespAnyOrNull>("member/removeVoiceSignature", mapOf(), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun voiceSignatureTemplate(listener: ApiRespListener<List<String>>) {
        request<RespListString>("member/voiceSignatureTemplate", mapOf(), RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun chatUpSetList(type: Int,listener: ApiRespListener<List<ChatupBean>>) {
        request<RespListChatupBean>("privateChat/chatUpSetList", mapOf("type" to type), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun setQuickChatUp(chatUpId: Int, listener: ApiRespListener<Any>) {
        request<RespAnyOrNull>("privateChat/quickChatUp", mapOf("chatUpId" to chatUpId), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun setQuickChatUpEnable(quickChatUpEnable: Int, listener: ApiRespListener<Any>) {
        request<RespAnyOrNull>("privateChat/quickChatUpEnable", mapOf("quickChatUpEnable" to quickChatUpEnable), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun deleteChatUp(chatUpId: Int, listener: ApiRespListener<Any>) {
        request<RespAnyOrNull>("privateChat/deleteChatUp", mapOf("chatUpId" to chatUpId), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    /**
     * lastId and pageNo are both sent; a null lastId is still put in the map as a null entry.
     */
    fun sweetPeaRecord(lastId:Int?,type:Int,pageNo:Int,pageSize:Int,listener: ApiRespListener<List<WalletDetailRecordBean>>) {
        request<RespListWalletDetailRecordBean>("charge/sweetPeaRecord", mapOf("lastId" to lastId,"type" to type,"pageNo" to pageNo,"pageSize" to pageSize), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun charmRecord(lastId:Int?,type:Int,pageNo:Int,pageSize:Int,listener: ApiRespListener<List<WalletDetailRecordBean>>) {
        request<RespListWalletDetailRecordBean>("charge/charmRecord", mapOf("lastId" to lastId,"type" to type,"pageNo" to pageNo,"pageSize" to pageSize), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    /**
     * Unlike the other wallet record calls, this one sends no lastId, so paging relies on pageNo
     * and pageSize only.
     */
    fun goldRecord(type:Int,pageNo:Int,pageSize:Int,listener: ApiRespListener<List<WalletDetailRecordBean>>) {
        request<RespListWalletDetailRecordBean>("charge/goldRecord", mapOf("type" to type,"pageNo" to pageNo,"pageSize" to pageSize), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun propRecord(lastId:Int?,type:Int,pageNo:Int,pageSize:Int,listener: ApiRespListener<List<WalletDetailRecordBean>>) {
        request<RespListWalletDetailRecordBean>("charge/propRecord", mapOf("lastId" to lastId,"type" to type,"pageNo" to pageNo,"pageSize" to pageSize), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun chargeStarLightRecord(lastId:Int?,type:Int,pageNo:Int,pageSize:Int,listener: ApiRespListener<List<WalletDetailRecordBean>>) {
        request<RespListWalletDetailRecordBean>("charge/starLightRecord", mapOf("lastId" to lastId,"type" to type,"pageNo" to pageNo,"pageSize" to pageSize), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun chargeYellowDiamondsRecord(lastId:Int?,type:Int,pageNo:Int,pageSize:Int,listener: ApiRespListener<List<WalletDetailRecordBean>>) {
        // The node path segment starts with an upper-case letter, unlike the other charge nodes;
        // path case is kept as written.
        request<RespListWalletDetailRecordBean>("charge/YellowDiamondsRecord", mapOf("lastId" to lastId,"type" to type,"pageNo" to pageNo,"pageSize" to pageSize), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun clientProfileList(listener: ApiRespListener<List<AssetBean>>) {
        request<RespListAssetBean>("version/clientProfileList", mapOf(), RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun visitorOpenFeedback(listener: ApiRespListener<Any>) {
        request<RespAnyOrNull>("visitor/openFeedback", mapOf(), RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun requestAppVersion(listener:ApiRespListener<VersionInfoBean>){
        request<RespVersionInfoBean>("version/info", mapOf(), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    /**
     * The listener accepts a null RechargeSignAwardInfo, so callers must handle an empty result.
     */
    fun rechargeSignAwardInfo(
        listener: ApiRespListener<RechargeSignAwardInfo?>
    ) {
        request<RespRechargeSignAwardInfo>("sign/rechargeSignAwardInfo", mapOf(), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

}

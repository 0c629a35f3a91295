package com.rendalia.tianmi.basic.api

import androidx.lifecycle.Lifecycle
import com.rendalia.tianmi.basic.RespAnyOrNull
import com.rendalia.tianmi.bean.RespUserHobbyListInfo
import com.rendalia.tianmi.bean.UserHobbyListInfo
import com.rendalia.tianmi.bean.circle.DynamicItemBean
import com.rendalia.tianmi.bean.circle.RespListDynamicItemBean
import com.rendalia.tianmi.bean.login.AwardGoldBean
import com.rendalia.tianmi.bean.login.RespAwardGoldBean
import com.rendalia.tianmi.bean.personal.BlackListBean
import com.rendalia.tianmi.bean.personal.RespBlackListBean
import com.rendalia.tianmi.bean.personal.RespBlackListContentBean
import com.jiandanlangman.requester.Request
import com.jiandanlangman.requester.Requester

class ApiService2(val lifecycle: Lifecycle?) {

    // Sends the request unless the owning lifecycle is already destroyed.
    private fun <T> request(path: String, clazz: Class<*>, params: Map<String, Any?>, listener: ApiRespListener<T>, type: RequestType) {
        // The adapter is built before the lifecycle check, and its tag is what the request is
        // registered under.
        val listener1 = ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener
        // A null lifecycle never equals DESTROYED, so requests without an owner are always sent.
        // When the owner is destroyed nothing is sent and the listener is never called.
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post(path, listener1.tag)
            } else {
                Requester.get(path, listener1.tag)
            }
            // Every entry is passed on, including null values, so nullable arguments such as
            // familyId or roomNo reach addParam as null rather than being dropped.
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            // clazz is the response wrapper to parse into, and it must match the listener's type
            // T. The cast is unchecked, so a mismatch only shows at runtime.
            request.start(clazz, listener1)
        }
    }

    fun hobbyInfoList(hobbyType: Int, listener: ApiRespListener<UserHobbyListInfo>) {
        val params = mapOf("hobbyType" to hobbyType)
        request("memberHobby/getHobbyInfos", RespUserHobbyListInfo::class.java, params, listener, RequestType.GET)
    }

    fun hobbySave(hobbyIds: String, hobbyType: Int, listener: ApiRespListener<Any>) {
        val params = mapOf("hobbyIds" to hobbyIds, "hobbyType" to hobbyType)
        request("memberHobby/save", RespAnyOrNull::class.java, params, listener, RequestType.POST)
    }

    fun memberUpdate(
        profilePicture: String? = null,
        nickName: String? = null,
        birthdayTimestamp: Long? = null,
        height: String? = null,
        weight: String? = null,
        job: String? = null,
        province: String? = null,
        city: String? = null,
        memberDescribe: String? = null,
        homeTown: String? = null,
        livingSituation: String? = null,
        attractivePart: String? = null,
        moodState: String? = null,
        marriageBefore: String? = null,
        acceptAppointment: String? = null,
        monthSalary: String? = null,
        hasHouse: String? = null,
        hasCar: String? = null,
        listener: ApiRespListener<Any>
    ) {
        // Only non-empty fields are sent, so a partial update leaves the other fields as they are.
        // This also means passing "" cannot clear a field.
        val params = mutableMapOf<String, Any>()
        if (!profilePicture.isNullOrEmpty()) {
            params["profilePicture"] = profilePicture
        }
        if (!nickName.isNullOrEmpty()) {
            params["nickName"] = nickName
        }
        // The birthday is sent as a decimal string here, while the other member/update calls send
        // it as a Long.
        if (birthdayTimestamp != null) {
            params["birthday"] = birthdayTimestamp.toString()
        }
        if (!height.isNullOrEmpty()) {
            params["height"] = height
        }
        if (!weight.isNullOrEmpty()) {
            params["weight"] = weight
        }
        if (!job.isNullOrEmpty()) {
            params["job"] = job
        }
        if (!province.isNullOrEmpty()) {
            params["province"] = province
        }
        if (!city.isNullOrEmpty()) {
            params["city"] = city
        }
        if (!memberDescribe.isNullOrEmpty()) {
            params["memberDescribe"] = memberDescribe
        }
        if (!homeTown.isNullOrEmpty()) {
            params["homeTown"] = homeTown
        }
        if (!livingSituation.isNullOrEmpty()) {
            params["livingSituation"] = livingSituation
        }
        if (!attractivePart.isNullOrEmpty()) {
            params["attractivePart"] = attractivePart
        }
        if (!moodState.isNullOrEmpty()) {
            params["moodState"] = moodState
        }
        if (!marriageBefore.isNullOrEmpty()) {
            params["marriageBefore"] = marriageBefore
        }
        if (!acceptAppointment.isNullOrEmpty()) {
            params["acceptAppointment"] = acceptAppointment
        }
        if (!monthSalary.isNullOrEmpty()) {
            params["monthSalary"] = monthSalary
        }
        if (!hasHouse.isNullOrEmpty()) {
            params["hasHouse"] = hasHouse
        }
        if (!hasCar.isNullOrEmpty()) {
            params["hasCar"] = hasCar
        }
        // This is the same endpoint as memberUpdateGender, memberUpdateBirthday and
        // memberUpdateInfo. Those calls expect an AwardGoldBean response, while this one accepts
        // any body or none.
        request("member/update", RespAnyOrNull::class.java, params, listener, RequestType.POST)
    }

    /**
     * Gender and invite code are always sent together. An empty inviteCode is still included.
     */
    fun memberUpdateGender(gender: Int, inviteCode: String, listener: ApiRespListener<AwardGoldBean>) {
        val params = mapOf("gender" to gender, "inviteCode" to inviteCode)
        request("member/update", RespAwardGoldBean::class.java, params, listener, RequestType.POST)
    }

    fun memberUpdateBirthday(birthdayTimestamp: Long, listener: ApiRespListener<AwardGoldBean>) {
        val params = mapOf("birthday" to birthdayTimestamp)
        request("member/update", RespAwardGoldBean::class.java, params, listener, RequestType.POST)
    }

    /**
     * All four fields are always sent, with no empty check, unlike in memberUpdate.
     */
    fun memberUpdateInfo(gender: Int, profilePicture: String, nickName: String, birthdayTimestamp: Long, listener: ApiRespListener<AwardGoldBean>) {
        val params = mapOf("gender" to gender, "profilePicture" to profilePicture, "nickName" to nickName, "birthday" to birthdayTimestamp)
        request("member/update", RespAwardGoldBean::class.java, params, listener, RequestType.POST)
    }

    fun memberUpdateOtherAliasName(otherMemberId: Int, aliasName: String, listener: ApiRespListener<Any>) {
        val params = mapOf("otherMemberId" to otherMemberId, "aliasName" to aliasName)
        request("privateChat/aliasNameSet", RespAnyOrNull::class.java, params, listener, RequestType.POST)
    }

    /**
     * [idCardNumber] 身份证号码
     * [familyId] 家庭信息id
     */
    fun verifyIDCard(name: String, idCardNumber: String, familyId: String?, listener: ApiRespListener<Any>) {
        // familyId may be null and is then sent as a null parameter instead of being left out.
        val params = mapOf("name" to name, "idCardNumber" to idCardNumber, "familyId" to familyId)
        request("member/identityVerify", RespAnyOrNull::class.java, params, listener, RequestType.POST)
    }

    fun updateIdCard(name: String, idCardNumber: String, listener: ApiRespListener<Any>) {
        val params = mapOf("name" to name, "idCardNumber" to idCardNumber)
        request("member/identityVerifyChange", RespAnyOrNull::class.java, params, listener, RequestType.POST)
    }

    /**
     * Posts to the same room/cancelBlack endpoint with the same parameters as roomUnBlackUser, so
     * the two calls are interchangeable.
     */
    fun roomCancelBlackUser(roomNo: String?, memberId: String?, blackType: String, listener: ApiRespListener<Any>) {
        val params = mapOf("roomNo" to roomNo, "memberId" to memberId, "blackType" to blackType)
        request("room/cancelBlack", RespAnyOrNull::class.java, params, listener, RequestType.POST)
    }

    /**
     * On success the listener receives the black-list entry that was created, parsed through
     * RespBlackListContentBean.
     */
    fun roomBlackUser(roomNo: String?, memberId: String?, blackType: String, listener: ApiRespListener<BlackListBean.ContentBean>) {
        val params = mapOf("roomNo" to roomNo, "memberId" to memberId, "blackType" to blackType)
        request("room/blackUser", RespBlackListContentBean::class.java, params, listener, RequestType.POST)
    }

    fun roomUnBlackUser(roomNo: String?, memberId: String?, blackType: String, listener: ApiRespListener<Any>) {
        val params = mapOf("roomNo" to roomNo, "memberId" to memberId, "blackType" to blackType)
        request("room/cancelBlack", RespAnyOrNull::class.java, params, listener, RequestType.POST)
    }

    /**
     * 其他用户动态列表接口
     *
     * RespListDynamicItemBean
     */
    fun dynamicListV3(pageNo: Int, type: Int, dynamicId: Int, pageSize: Int, listener: ApiRespListener<List<DynamicItemBean>>) {
        // dynamicId is always sent, even when only paging by pageNo and pageSize.
        val params = mapOf("pageNo" to pageNo, "type" to type, "dynamicId" to dynamicId, "pageSize" to pageSize)
        request("dynamic/dynamicApi/getMemberDynamiclist", RespListDynamicItemBean::class.java, params, listener, RequestType.POST)
    }

    fun memberBlackList(pageNo: Int, pageSize: Int, listener: ApiRespListener<BlackListBean>) {
        val params = mapOf("pageNo" to pageNo, "pageSize" to pageSize)
        request("member/blackList", RespBlackListBean::class.java, params, listener, RequestType.POST)
    }

}

/*
 * UserInfo holds one member's profile as constructor fields with defaults, so partly filled
 * instances can be built from different sources. Its computed properties derive an interleaved
 * hobby list, a formatted birthday and a flag for whether certain descriptive fields are all
 * empty. The companion builders copy a few fields from a live message user, from Util.self() or
 * from a video explore entry. parseByLiveIM and parseBySelf fill memberId while
 * parseByVideoExploreInfo fills id, so callers must read whichever field their builder set.
 */
package com.rendalia.tianmi.bean.personal

import com.rendalia.tianmi.bean.UserHobbyInfo
import com.rendalia.tianmi.bean.UserHobbyListInfo
import com.rendalia.tianmi.bean.UserLabelInfo
import com.rendalia.tianmi.bean.VideoExploreInfo
import com.rendalia.tianmi.bean.chatup.ChatupBean
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.main.personal.profile.userinfo.album.Pic
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util

/**
 * Any field a builder does not pass keeps its default here, so 0, null or an empty list usually
 * means "not supplied" rather than a real value.
 */
data class UserInfo(
    var id: Int = 0,  // 相当于memberId
    var memberId: Int = 0,
    var roomNo: Int? = null,
    var age: Int = 0,
    var nickName: String? =
        null,
    var profilePicture: String? = null,
    var gender: Int = 0,
    var financeLevel: Int = 0,
    var memberLevel: Int = 0,
    var videoPrice: Int = 0, //视频通话价格
    var voicePrice: Int = 0, //语音通话价格

    var isFollowMember: Int = 0, // 登录用户可见 是否关注
    var blackT2u: Int = 0, // 登录用户可见 是否黑名单
    var onlineStatus: Int = 0, // 1 在线 2 离线
    val hobbyList: List<UserHobbyListInfo>? = null,//兴趣爱好
    val labels: List<UserLabelInfo>? = null,//标签
    var memberDescribe: String? = null,//介绍
    var birthday: String? = null,//生日
    var currentResidence: String? = null,//所在地
    var headImages: List<Pic>? = arrayListOf(),//相册
    val position: String? = null,//位置
    var city: String? = null,
    var constellation: String? = null,//星座
    var height: Int = 0,//身高
    var job: String? = null,//职业
    var phone: String? = null,
    var province: String? = null,
    var weight: Int = 0,//体重
    var homeTown: String? = null,//家乡
    var livingSituation: String? = null,//居住情况
    var attractivePart: String? = null,//择偶要求/期望对方
    var moodState: String? = null,//感情状态
    var marriageBefore: String? = null,//婚史
    var acceptAppointment: String? = null,//接受异地
    val monthSalary: String? = null,//收入
    val hasCar: String? = null,//是否购车
    val hasHouse: String? = null,//是否购房
    val guardMedal: Int? = null,//守护排名
    val loginSystem: Int? = null,
    val intimacyScore: Float? = null,
    val intimacy: Long? = 0,
    val chatUpStatus: Int = 0, //勾引是否开启（亲密关系） 0关闭 1开启
    val realPersonStatus: Int = 0, //是否真人认证 0 没有认证 1 已经认证
    val videoHarassStatus: Int = 0, //视频呼叫状态 0 空闲 1 忙碌
    val voiceHarassStatus: Int = 0, //语音呼叫状态 0 空闲 1 忙碌
    val vipFlag: Int = 0, //VIP 地位 0：非VIP 1：VIP
    val infoTopPhoto: List<UserInfoPhoto> = arrayListOf(),//最顶部相册
    val headframeUrl: String? = null,
    val headframeUrlList: List<String>? = null,
    val anchorType: Int = 0,
    val peText: String? = null,
    val guardMemberInfo: GuardMemberInfo? = null,
    val matchEnable: Int? =0,
    val nobleLevel: Int? =0,
    val fakeRecommendEnable: Int? =0,
    val superFateTag: Int? =0,
    var voiceSignature: String? =null,
    var voiceSignatureStatus: Int? =null,
    val onlineInvisibleEnable: Int? =0,
    val quickChatUpEnable: Int? = 0, //是否可以直聊 1 - 可以 0 - 不能
    val quickChatUpInfo: ChatupBean? = null, //聊天数据 可直聊才有
    val userType: Int? = 0 ,//0或1=普通  2=cp用户
    val micStatus: Int? = 0,
    val cpLevel: Int? = 0,




) {
    //以下资料项是否都为空
    fun isUnderstandVis(): Boolean {
        // Returns false as soon as one checked string is non-null and non-empty, and true only
        // when every checked string is null or "".
        return when {
            !homeTown.isNullOrEmpty() -> false
            !attractivePart.isNullOrEmpty() -> false
            !marriageBefore.isNullOrEmpty() -> false
            !marriageBefore.isNullOrEmpty() -> false
            !acceptAppointment.isNullOrEmpty() -> false
            !moodState.isNullOrEmpty() -> false

            else -> true
        }
    }

    // Recomputed into a new list on every access, taking the first item of each group, then the
    // second of each, and so on. Example: groups [a, b, c] and [d] give maxCount 3 and the result
    // a, d, b, c.
    val hobbyDataList: List<UserHobbyInfo> get() {
        val list = ArrayList<UserHobbyInfo>()
        val listGroups = ArrayList<List<UserHobbyInfo>>()
        var maxCount = 0

        // A null outer list yields an empty result, and a group whose inner list is null is added
        // as an empty list, so groups keep their relative order.
        hobbyList?.forEach { data ->
            data.hobbyList?.let { maxCount = maxOf(maxCount, it.size) }
            listGroups.add(data.hobbyList ?: listOf())
        }

        // 数据轮询添加
        for (j in 0 until maxCount) {
            // Groups shorter than the current round j are skipped, so no index goes past a group's
            // size.
            listGroups.forEach {
                if (j < it.size) {
                    list.add(it[j])
                }
            }
        }
        return list
    }


    // Expects birthday as a numeric string that is parsed to a Long and formatted as yyyy-MM-dd by
    // TimeDateUtil.timeDesc.
    val birthdayDesc: String get() {
        if (birthday.isNullOrEmpty()) {
            return ""
        }

        var birStr = ""
        // A non-numeric birthday throws NumberFormatException from toLong, which is caught and
        // printed, so the property returns "" instead of failing.
        try {
            birthday?.let {
                val birthdayLong = it.toLong()
                // If timeDesc returns null, birStr stays "".
                TimeDateUtil.timeDesc(birthdayLong, "yyyy-MM-dd")?.let {
                    birStr = it
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return birStr
    }


    companion object {
        /**
         * Returns null for null input; every field not copied below keeps its default, and id
         * stays 0.
         */
        fun parseByLiveIM(data: LiveMessage.UserInfo?): UserInfo? {
            data ?: return null
            return UserInfo(
                memberId = data.memberId,
                age = data.age,
                nickName = data.nickName,
                profilePicture = data.avatar,
                gender = data.gender,
                financeLevel = data.financeLevel,
                memberLevel = data.memberLevel,
            )
        }


        /**
         * Calls Util.self() once per copied field, so all seven values are read from whatever it
         * returns at call time.
         */
        fun parseBySelf(): UserInfo {
            return UserInfo(
                memberId = Util.self().id,
                age = Util.self().age,
                nickName = Util.self().nickName,
                profilePicture = Util.self().profilePicture,
                gender = Util.self().gender,
                financeLevel = Util.self().financeLevel,
                memberLevel = Util.self().memberLevel,
            )
        }

        /**
         * Missing prices become -1 rather than the default 0, so a missing price can be told apart
         * from a free one. A missing peText becomes "" and missing harass statuses become 0, the
         * idle value.
         */
        fun parseByVideoExploreInfo(data: VideoExploreInfo): UserInfo {
            return UserInfo(
                id = data.memberId,
                videoPrice = data.videoPrice ?: -1,
                voicePrice = data.voicePrice ?: -1,
                videoHarassStatus = data.videoHarassStatus ?: 0,
                voiceHarassStatus = data.voiceHarassStatus ?: 0,
                peText = data.peText ?: ""
            )
        }


    }
}

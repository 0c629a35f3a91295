/*
 * Holds one member's profile as read from JSON through the SerializedName keys, and builds the
 * same shape from a UserInfo. Each key equals its property name, so renaming a property keeps the
 * JSON key only while the annotation stays.
 */
package com.rendalia.tianmi.bean

import com.rendalia.tianmi.bean.personal.UserInfo
import com.google.gson.annotations.SerializedName

data class QuickMemberDetailBean(
    @SerializedName("memberId")
    val memberId: Int,   // 用户ID
    @SerializedName("nickName")
    val nickName: String,   // 用户昵称
    @SerializedName("profilePicture")
    val profilePicture: String,   // 头像URL
    @SerializedName("realPersonStatus")
    val realPersonStatus: Int?,   // 是否真人认证
    @SerializedName("intimacyScore")
    val intimacyScore: Float?,   // 用户跟当前用户亲密度等级
    @SerializedName("intimacy")
    val intimacy: Long,    // 用户跟当前用户亲密度值
    @SerializedName("gender")
    val gender: Int?,    // 性别
    @SerializedName("vipFlag")
    val vipFlag: Int,  // VIP标志
    @SerializedName("headframeUrl")
    val headframeUrl: String?,   // 装饰HeadframeUrl，可为null
    @SerializedName("nobleLevel")
    val nobleLevel: Int? = 0,
    @SerializedName("guardMedal")
    val guardMedal: Int?,   // 大哥标识
    @SerializedName("superFateTag")
    val superFateTag: Int?,   // 与自己是否有缘
    @SerializedName("micStatus")
    val micStatus: Int?,   // 上麦状态
    @SerializedName("cpLevel")
    val cpLevel: Int?,      // CP 等级
    @SerializedName("onlineStatus")
    val onlineStatus: Int?,   // 在线状态
    @SerializedName("userType")
    val userType: Int?   // 用户类型
) {
    companion object {
        /**
         * Copies the fields of data into the constructor in order, replacing a null nickName or
         * profilePicture with an empty string and a null intimacy with 0L. The other nullable
         * fields pass through unchanged, null included. Since many neighbouring parameters share
         * the type Int?, reordering the constructor would still compile yet mix up the values.
         */
        fun fromUserInfo(data: UserInfo): QuickMemberDetailBean {
            return with(data) {
                // Inside with, each bare name reads that property of data, so nobleLevel is always
                // passed explicitly.
                QuickMemberDetailBean(memberId,
                    nickName ?: "",
                    profilePicture ?: "",
                    realPersonStatus,
                    intimacyScore,
                    intimacy ?: 0L,
                    gender,
                    vipFlag,
                    headframeUrl,
                    nobleLevel,
                    guardMedal,
                    superFateTag,
                    micStatus,
                    cpLevel,
                    onlineStatus,
                    userType)
            }
        }
    }
}

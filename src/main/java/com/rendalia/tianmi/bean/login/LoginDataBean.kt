/*
 * Carries the logged-in user's profile, token, feature flags and registration rewards as one
 * Serializable record, with Gson mapping the JSON key awardList onto rewardList. The companion
 * object converts between this record and SelfUserInfo in both directions. Only profile fields
 * cross over: convert drops the token, flags and rewards, and from fills them with their declared
 * defaults.
 */
package com.rendalia.tianmi.bean.login

import com.rendalia.tianmi.bean.ImageInfoV3
import com.rendalia.tianmi.bean.personal.SelfUserInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * remindBindPhone is the one constructor parameter without a default, so every Kotlin caller,
 * including from, must pass it, even as null.
 */
data class LoginDataBean(
    /**
     * 性别：1-男，2-女
     */
    var gender: Int = 0,
    /**
     * 用户id
     */
    var id: Int = 0,
    /**
     * 昵称
     */
    var nickName: String? = null,
    /**
     * 电话
     */
    var phone: String? = null,
    /**
     * 头像
     */
    var profilePicture: String? = null,
    /**
     * 会员等级
     */
    var memberLevel: Int = 0,
    /**
     * 房间号
     */
    var roomNo: Int = 0,
    /**
     * 个性签名
     */
    var sign: String? = null,
    /**
     * 是否已经实名认证：0-未实名认证，1-已实名认证
     */
    var realNameStatus: Int = 0,
    /**
     * 超级靓号等级
     */
    var superMember: Int = 0,
    /**
     * 登录token
     */
    var token: String? = null,
    /**
     * 0-已经设置过性别, 1-首次设置
     */
    var firstFlag: Int = 0,
    /**
     * 靓号等级
     */
    var vipLevel: Int = 0,
    /**
     * 陪玩师等级
     */
    var financeLevel: Int? = 0,
    /**
     * 0-普通用户：默认，登录后跳首页；
     * 1-新游客：访客（审核的情况下会直接以这种方式登录）
     */
    var registerType: String? = "0",

    /**
     * 1-纯净包，需要隐藏一些功能，例如分享，亲密度，邀请码；0-无所谓
     */
    val pureBagFlag: Int = 0,

    /**
     * 1-用户离开后重新进入首页，需要继续提示绑定手机号；0或null -- 正常逻辑即可
     */
    val remindBindPhone: Int?,

    val awardGold: Int = 0,     // 获得登录奖励：0-未抽，1-已经领取

    /**注册奖励列表*/
    @SerializedName("awardList")
    var rewardList: List<RewardBean>? = null,
    /**注册图片设置*/
    var registerAward: ImageInfoV3? = null,

    val channelSource: String = "",  // 渠道号 为空表示默认渠道，不走新手引导
    val feedbackFlag: Int = 1,  // 反馈标识 1可视 0不可视

    val appType: Int = 0,      // 屏蔽开关,审核:1\检查:2
) : Serializable {
    companion object {
        /**
         * Null nickName and profilePicture become empty strings and a null financeLevel becomes 0,
         * while phone is passed through unchanged; id, phone and roomNo are given by position, so
         * their order must match SelfUserInfo's leading parameters.
         */
        fun convert(data: LoginDataBean): SelfUserInfo {
            return SelfUserInfo(
                data.id,
                data.phone,
                data.roomNo,
                nickName = data.nickName ?: "",
                profilePicture = data.profilePicture ?: "",
                gender = data.gender,
                memberLevel = data.memberLevel,
                financeLevel = data.financeLevel ?: 0,
                realNameStatus = data.realNameStatus,
                firstFlag = data.firstFlag
            )
        }

        /**
         * Every field not named here keeps its default, for example token stays null and
         * registerType stays "0", so the result is not a full login response.
         */
        fun from(data: SelfUserInfo): LoginDataBean {
            return LoginDataBean(
                id = data.id,
                gender = data.gender,
                nickName = data.nickName,
                phone = data.phone,
                profilePicture = data.profilePicture,
                memberLevel = data.memberLevel,
                roomNo = data.roomNo,
                realNameStatus = data.realNameStatus,
                firstFlag = data.firstFlag,
                remindBindPhone = data.remindBindPhone,
                financeLevel = data.financeLevel
            )
        }
    }
}

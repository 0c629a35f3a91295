/*
 * Holds one visitor entry. Only memberId and vipFlag are non-null, and chatUpStatus through
 * isHeadVague default to null.
 */
package com.rendalia.tianmi.bean.personal

data class MineVisitorInfo(
    val memberId: Int,                // 用户Id
    val nickName: String?,            // 用户名
    val profilePicture: String?,      // 头像
    val age: Int?,                    // 年龄
    val city: String?,                // 城市
    val province: String?,            // 省市
    val gender: Int?,                 // 性别
    val job: String?,                 // 岗位
    val roomNo: Int?,                 // 接听中的房间号
    val viewTime: Long?,              // 拜访时间
    val viewNum: Int?,                // 访客数
    val vipFlag: Int,                // 是否是vip(0否，1是)
    val chatUpStatus: Int? = null,
    val nobleLevel: Int? = null,
    val financeLevel: Int? = null,
    val isHeadVague: Int? = null,
    val manyTimesViewFlag: Int?,       // 一个周期多次拜访标示0否；1是
    val intimacyFriendFlag: Int?, // 是否是亲密好友0否；1是
) {
    /**
     * Declared outside the constructor, so it starts empty and is left out of equals, hashCode,
     * toString and copy.
     */
    var position: String = ""          // 定位
}

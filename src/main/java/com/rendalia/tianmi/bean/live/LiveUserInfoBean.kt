/*
 * The methods below give Java callers fixed names next to the Kotlin properties.
 */
package com.rendalia.tianmi.bean.live

/**
 * A user's card in a live room: profile, wealth/charm/fans levels with the experience to the next
 * level, and the user's role in the room (roomRole 0 is a plain viewer).
 */
data class LiveUserInfoBean(
    val memberId: Int = 0,
    val roomNo: Int = 0,
    val nickName: String = "",
    val profilePicture: String? = null,
    val headframeUrl: String? = null,
    val gender: Int = 0,
    val age: Int = 0,
    @JvmField val isFollowMember: Int = 0,
    val financeLevel: Int = 0,
    val topFinanceLevel: Int = 0,
    val financeLevelUpExp: Int = 0,
    val memberLevel: Int = 0,
    val topMemberLevel: Int = 0,
    val memberLevelUpExp: Int = 0,
    val fansLevel: Int = 0,
    val topFansLevel: Int = 0,
    val fansLevelUpExp: Int = 0,
    @JvmField val isFansGroup: Int = 0,
    val roomRole: Int = 0,
    @JvmField val isManager: Int = 0,
    val isMute: Int = 0,
) {
    fun isFollowMember(): Int = isFollowMember

    fun isFansGroup(): Int = isFansGroup

    fun isManager(): Int = isManager

    @JvmName("financeLevelOf")
    fun getFinanceLevel(): Int = financeLevel

    @JvmName("memberLevelOf")
    fun getMemberLevel(): Int = memberLevel

    @JvmName("fansLevelOf")
    fun getFansLevel(): Int = fansLevel
}

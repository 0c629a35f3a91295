/*
 * Immutable data class for one video listing, holding the member's name, picture, follow flag,
 * video link, online status and separate status and price fields for video and voice; only
 * isFollowMember and memberId are non-nullable.
 */
package com.rendalia.tianmi.bean

data class VideoExploreInfo(
        val nickName: String?,
        val profilePicture: String?,
        val isFollowMember: Int,
        val videoUrl: String?,
        val memberId: Int,
        val onlineStatus: Int?,
        val videoId: Long?,
        val videoHarassStatus: Int?,
        val videoPrice: Int?,
        val peText: String?,
        val voiceHarassStatus: Int?,
        val voicePrice: Int?,
)

/*
 * Drift bottle content plus its sender's profile details.
 */
package com.rendalia.tianmi.bean.driftbottle

data class DriftBottleDetailBean(
    val bottleId: Int?,
    val bottleType: Int?,
    val content: String?,
    val contentUrl: String?,
    val memberId: Int?,
    val nickName: String?,
    val profilePicture: String?,
    val gender: Int,
    val age: Int
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var voiceDuration = 0
}

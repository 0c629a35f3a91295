/*
 * Carries one album image's URL, status, type and size, defaulting to 400 by 400.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.album

data class Pic(
    var imageId: Int = 0, var status: Int = 0, var headImageUrl: String,
    var height: Int = 400, var width: Int = 400,  val type: Int = 0,
)

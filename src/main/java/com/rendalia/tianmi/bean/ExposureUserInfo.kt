/*
 * Holds a user's id, nickname and picture; all have defaults, and only id can be reassigned.
 */
package com.rendalia.tianmi.bean

data class ExposureUserInfo(var id: Int = 0,
                            val nickName: String = "",
                            val profilePicture: String = "")

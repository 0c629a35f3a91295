/*
 * Data class for a user record in which only id is mutable, and realPersonStatus has no default,
 * so every caller must pass it.
 */
package com.rendalia.tianmi.bean

data class VirtualAssociateUserBean(
        var id: Int = 0,
        val nickName: String = "",
        val profilePicture: String = "",
        val realPersonStatus: Int?,
)

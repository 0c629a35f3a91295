/*
 * Holds one card's name, id, icon and nullable existRegionList value.
 */
package com.rendalia.tianmi.bean.triple.gameCard

data class UserGameCardBean(
    val gameName: String,
    val id: Int,
    val gameIcon: String,
    val existRegionList: Int?
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it, and
     * every copy starts unchecked.
     */
    var isChecked = false
}

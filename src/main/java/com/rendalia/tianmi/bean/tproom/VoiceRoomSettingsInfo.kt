/*
 * Room switch settings with a master flag and an auto-accept flag; toString leaves out the ID.
 */
package com.rendalia.tianmi.bean.tproom

data class VoiceRoomSettingsInfo (
    val voiceRoomZegoId: String,
    //总开关
    val voiceRoomFlag: Int,
    //自动同意
    val autoAccept: Int
) {
    override fun toString() = StringBuilder().apply {
        append("[总开关:$voiceRoomFlag]")
        append("[自动同意:$autoAccept]")
    }.toString()
}

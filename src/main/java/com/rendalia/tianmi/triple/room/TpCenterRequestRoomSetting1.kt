/*
 * Applies a room-setting change to the shared TpCenter state when the server answers with code 0,
 * then reports the response code to an optional callback.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.api.ApiRespListener

/**
 * On success only the first usable field is applied, checked in order: name, background,
 * applyReview, teamMode, enterLimit. A blank string counts as unset, so a name of "" with teamMode
 * 1 updates teamMode only.
 */
class TpCenterRequestRoomSetting1(
    private val voiceRoomName: String?,
    private val backgroundImage: String?,
    private val applyReview: Int?,
    private val teamMode: Int?,
    private val enterLimit: Int?,
    private val callback: ((Int) -> Unit)?
) : ApiRespListener<Any>() {
    override fun invoke(it: BaseResponseBean<Any>) {
        if (it.code == 0) {
            val value = TpCenter.roomInfo.value
            if (voiceRoomName != null && voiceRoomName.isNotEmpty()) {
                // Name and background also patch roomInfo when it is loaded. roomSettings stays
                // null if it was never fetched.
                if (value != null) TpCenter.roomInfo.value = value.copy(voiceRoomName = voiceRoomName)
                TpCenter.roomSettings.value = TpCenter.roomSettings.value?.copy(voiceRoomName = voiceRoomName)
            } else if (backgroundImage != null && backgroundImage.isNotEmpty()) {
                if (value != null) TpCenter.roomInfo.value = value.copy(backgroundImage = backgroundImage)
                TpCenter.roomSettings.value = TpCenter.roomSettings.value?.copy(backgroundImage = backgroundImage)
            } else if (applyReview != null) {
                TpCenter.roomSettings.value = TpCenter.roomSettings.value?.copy(applyReview = applyReview)
            } else if (teamMode != null) {
                TpCenter.roomSettings.value = TpCenter.roomSettings.value?.copy(teamMode = teamMode)
            } else if (enterLimit != null) {
                TpCenter.roomSettings.value = TpCenter.roomSettings.value?.copy(enterLimit = enterLimit)
            }
        }
        // Runs for every response code, not only for 0.
        callback?.invoke(it.code)
    }
}

/*
 * Handles the server reply to turning audio anti-harassment on. On success it clears the audio
 * loading view, re-enables the switch, stores voiceHarassStatus 0 (protection on) in
 * AppUserController.user, and passes true to the listener's switchState.
 */
package com.rendalia.tianmi.main.personal.settings.main

import androidx.core.view.isVisible
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.main.personal.account.AppUserController

class AudioToggleOnCallback(
    private val activity: AntiHarassmentActivity,
    private val listener: AudioSwitchListener,
) : ApiRespListener<Any?>() {
    override fun onSuccess(t: Any?) {
        activity.binding.loadingAudio.isVisible = false
        activity.binding.switchSettingAudio.isEnabled = true
        // If user.value is null, the safe call leaves it null.
        AppUserController.user.value = AppUserController.user.value?.copy(
            voiceHarassStatus = 0
        )
        listener.switchState(true)
    }

    /**
     * Base handling runs first. The loading view and switch are then reset as on success, and the
     * listener gets false, the opposite of the requested on state.
     */
    override fun onFailure(e: Throwable) {
        super.onFailure(e)
        activity.binding.loadingAudio.isVisible = false
        activity.binding.switchSettingAudio.isEnabled = true
        listener.switchState(false)
    }
}

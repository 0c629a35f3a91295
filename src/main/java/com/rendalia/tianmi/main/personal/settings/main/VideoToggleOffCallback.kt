/*
 * Handles the server reply to turning video anti-harassment off. On success it clears the video
 * loading view, re-enables the switch, stores videoHarassStatus 1 (protection off) in
 * AppUserController.user, and passes false to the listener's switchState.
 */
package com.rendalia.tianmi.main.personal.settings.main

import androidx.core.view.isVisible
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.main.personal.account.AppUserController

class VideoToggleOffCallback(
    private val activity: AntiHarassmentActivity,
    private val listener: VideoSwitchListener,
) : ApiRespListener<Any?>() {
    override fun onSuccess(t: Any?) {
        activity.binding.loadingVideo.isVisible = false
        activity.binding.switchSettingVideo.isEnabled = true
        // If user.value is null, the safe call leaves it null.
        AppUserController.user.value = AppUserController.user.value?.copy(
            videoHarassStatus = 1
        )
        listener.switchState(false)
    }

    /**
     * Base handling runs first. The loading view and switch are then reset as on success, and the
     * listener gets true, the opposite of the requested off state.
     */
    override fun onFailure(e: Throwable) {
        super.onFailure(e)
        activity.binding.loadingVideo.isVisible = false
        activity.binding.switchSettingVideo.isEnabled = true
        listener.switchState(true)
    }
}

/*
 * Handles the server reply to showing the user's location. On success it clears the location
 * loading view, re-enables the switch, stores positionEnable 1 in AppUserController.user, and
 * passes true to the listener's switchState.
 */
package com.rendalia.tianmi.main.personal.settings.main

import androidx.core.view.isVisible
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.main.personal.account.AppUserController

class ShowLocationToggleOnCallback(
    private val activity: AntiHarassmentActivity,
    private val listener: ShowLocationSwitchListener,
) : ApiRespListener<Any?>() {
    override fun onSuccess(t: Any?) {
        activity.binding.loadingShowLocation.isVisible = false
        activity.binding.switchShowLocation.isEnabled = true
        // Here 1 means shown, the reverse of the harass statuses. A null user.value stays null
        // through the safe call.
        AppUserController.user.value = AppUserController.user.value?.copy(
            positionEnable = 1
        )
        listener.switchState(true)
    }

    /**
     * Base handling runs first. The loading view and switch are then reset, and the listener gets
     * false, the opposite of the requested on state.
     */
    override fun onFailure(e: Throwable) {
        super.onFailure(e)
        activity.binding.loadingShowLocation.isVisible = false
        activity.binding.switchShowLocation.isEnabled = true
        listener.switchState(false)
    }
}

/*
 * Turns the user's flips of the show-location switch into a server request and shows the outcome
 * afterwards. Each toggle shows the spinner and sends the status with a callback that receives
 * this listener. switchState then moves the switch and its captions to the result.
 */
package com.rendalia.tianmi.main.personal.settings.main

import androidx.core.view.isVisible
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.widgets.SwitchView

/**
 * Show-location switch (preventHarassSet type 3): on sends status 1, off sends 0.
 * The switch stays disabled until the request returns; the callback then sets the final state.
 */
class ShowLocationSwitchListener(private val activity: AntiHarassmentActivity) : SwitchView.OnStateChangedListener {

    override fun toggleToOn(view: SwitchView?) {
        request(true)
    }

    override fun toggleToOff(view: SwitchView?) {
        request(false)
    }

    private fun request(on: Boolean) {
        // The spinner and the disabled switch come before the request, so no second flip can start
        // another request while one is pending.
        activity.binding.loadingShowLocation.isVisible = true
        activity.binding.switchShowLocation.isEnabled = false
        if (on) {
            getApi2(activity).preventHarassSet(3, 1, ShowLocationToggleOnCallback(activity, this))
        } else {
            getApi2(activity).preventHarassSet(3, 0, ShowLocationToggleOffCallback(activity, this))
        }
    }

    /**
     * true puts the switch on and shows only the opened caption; false shows only the closed one.
     */
    fun switchState(result: Boolean) {
        activity.binding.switchShowLocation.toggleSwitch(result)
        activity.binding.switchShowLocationOpenedText.isVisible = result
        activity.binding.switchShowLocationClosedText.isVisible = !result
    }
}

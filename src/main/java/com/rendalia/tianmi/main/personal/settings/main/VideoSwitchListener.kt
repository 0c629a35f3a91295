/*
 * Turns the user's flips of the video-call switch into a server request and shows the outcome
 * afterwards. Each toggle shows the spinner and sends the status with a callback that receives
 * this listener. switchState then moves the switch and its captions to the result.
 */
package com.rendalia.tianmi.main.personal.settings.main

import androidx.core.view.isVisible
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.widgets.SwitchView

/**
 * Video call do-not-disturb switch (preventHarassSet type 1): on sends status 0, off sends 1.
 * The switch stays disabled until the request returns; the callback then sets the final state.
 */
class VideoSwitchListener(private val activity: AntiHarassmentActivity) : SwitchView.OnStateChangedListener {

    override fun toggleToOn(view: SwitchView?) {
        request(true)
    }

    override fun toggleToOff(view: SwitchView?) {
        request(false)
    }

    private fun request(on: Boolean) {
        // The spinner and the disabled switch come before the request, so no second flip can start
        // another request while one is pending.
        activity.binding.loadingVideo.isVisible = true
        activity.binding.switchSettingVideo.isEnabled = false
        if (on) {
            getApi2(activity).preventHarassSet(1, 0, VideoToggleOnCallback(activity, this))
        } else {
            getApi2(activity).preventHarassSet(1, 1, VideoToggleOffCallback(activity, this))
        }
    }

    /**
     * true puts the switch on and shows only the opened caption; false shows only the closed one.
     */
    fun switchState(result: Boolean) {
        activity.binding.switchSettingVideo.toggleSwitch(result)
        activity.binding.switchVideoOpenedText.isVisible = result
        activity.binding.switchVideoClosedText.isVisible = !result
    }
}

/*
 * Turns the user's flips of the voice-call switch into a server request and shows the outcome
 * afterwards. Each toggle shows the spinner and sends the status with a callback that receives
 * this listener. switchState then moves the switch and its captions to the result.
 */
package com.rendalia.tianmi.main.personal.settings.main

import androidx.core.view.isVisible
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.widgets.SwitchView

/**
 * Voice call do-not-disturb switch (preventHarassSet type 2): on sends status 0, off sends 1.
 * The switch stays disabled until the request returns; the callback then sets the final state.
 */
class AudioSwitchListener(private val activity: AntiHarassmentActivity) : SwitchView.OnStateChangedListener {

    override fun toggleToOn(view: SwitchView?) {
        request(true)
    }

    override fun toggleToOff(view: SwitchView?) {
        request(false)
    }

    private fun request(on: Boolean) {
        // The spinner and the disabled switch come before the request, so no second flip can start
        // another request while one is pending.
        activity.binding.loadingAudio.isVisible = true
        activity.binding.switchSettingAudio.isEnabled = false
        if (on) {
            getApi2(activity).preventHarassSet(2, 0, AudioToggleOnCallback(activity, this))
        } else {
            getApi2(activity).preventHarassSet(2, 1, AudioToggleOffCallback(activity, this))
        }
    }

    /**
     * true puts the switch on and shows only the opened caption; false shows only the closed one.
     */
    fun switchState(result: Boolean) {
        activity.binding.switchSettingAudio.toggleSwitch(result)
        activity.binding.switchAudioOpenedText.isVisible = result
        activity.binding.switchAudioClosedText.isVisible = !result
    }
}

/*
 * Shows the current user's call, message, privacy and location settings as switches, each with a
 * paired opened/closed label, and lets the user change them. onCreate reads each flag from
 * Util.self(), or from local helpers for the top-message and private-photo rows, then sets every
 * switch and label before attaching handlers. Top-message and private-photo changes are saved
 * locally and shown at once. Video, audio and location changes go to separate listener classes
 * that reach back through the public binding. The four privacy rows in initClick send all four
 * current flags to noblePrivacySet with one flipped, and change the switch and the stored user
 * only on success.
 */
package com.rendalia.tianmi.main.personal.settings.main

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.view.isVisible

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.databinding.ActivitySettingAntiHarassmentBinding
import com.rendalia.tianmi.main.letter.widgets.topnew.TopNewChatMessageHelper
import com.rendalia.tianmi.main.noble.NobleActivity
import com.rendalia.tianmi.main.vips.girlvip.GirlVipInVisibleSetDialog
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.ArticlePurchaseUtil
import com.rendalia.tianmi.widgets.SwitchView
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.basic.api.ServerException

class AntiHarassmentActivity : PureBaseActivity() {
    companion object {
        /**
         * A null context returns without starting anything.
         */
        fun start(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, AntiHarassmentActivity::class.java))
        }
    }
    /**
     * Public so the toggle callbacks in sibling files can reach the loading views and switches. It
     * is inflated on first use and becomes the content view in onCreate.
     */
    val binding: ActivitySettingAntiHarassmentBinding by lazy {
        ActivitySettingAntiHarassmentBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.binding.bg.setBackgroundColor(Util.getColor(R.color.transparent))

        // A harass status of 1 means the protection switch is off
        binding.switchSettingVideo.setOpened(!(Util.self().videoHarassStatus == 1))
        // Any status other than 1 counts as on. For example, status 0 opens the switch, shows the
        // opened label and hides the closed one.
        binding.switchVideoOpenedText.isVisible = !(Util.self().videoHarassStatus == 1)
        binding.switchVideoClosedText.isVisible = Util.self().videoHarassStatus == 1
        binding.switchSettingAudio.setOpened(!(Util.self().voiceHarassStatus == 1))
        binding.switchAudioOpenedText.isVisible = !(Util.self().voiceHarassStatus == 1)
        binding.switchAudioClosedText.isVisible = Util.self().voiceHarassStatus == 1

        // Only the audio row's visibility depends on this config. Its switch is still set and
        // still gets a listener.
        binding.conSettingAntiHarassmentAudio.isVisible = AppConfigs.get().callVoiceEnable

        // Read from a local helper rather than from the user object, and saved back the same way
        // in the listener below.
        val on = TopNewChatMessageHelper.isOpened()
        binding.switchTopMessage.setOpened(on)
        binding.switchTopMsgOpenedText.isVisible = on
        binding.switchTopMsgClosedText.isVisible = !on

        // The switch is on only while neither purchase type skips its reminder
        val isOn = ArticlePurchaseUtil.getDoNotRemindAgainEnabled(0)
                || ArticlePurchaseUtil.getDoNotRemindAgainEnabled(1)
        // isOn is true when either type skips its reminder, so the switch shows off. For example,
        // type 0 false and type 1 true leave the switch closed.
        binding.switchPrivatePhotoVideo.setOpened(!isOn)
        binding.switchPrivatePhotoVideoOpenedText.isVisible = !isOn
        binding.switchPrivatePhotoVideoClosedText.isVisible = isOn

        // These four privacy flags use 1 for enabled, the reverse of the harass statuses, so any
        // other value shows the switch off.
        binding.switchInvisibleButton.setOpened(Util.self().invisibleEnable == 1)
        binding.switchInvisibleOpenedText.isVisible = Util.self().invisibleEnable == 1
        binding.switchInvisibleClosedText.isVisible = Util.self().invisibleEnable != 1
        binding.switchChatUpButton.setOpened(Util.self().chatUpEnable == 1)
        binding.switchChatUpOpenedText.isVisible = Util.self().chatUpEnable == 1
        binding.switchChatUpClosedText.isVisible = Util.self().chatUpEnable != 1
        binding.switchNobleButton.setOpened(Util.self().nobleEnable == 1)
        binding.switchNobleOpenedText.isVisible = Util.self().nobleEnable == 1
        binding.switchNobleClosedText.isVisible = Util.self().nobleEnable != 1
        binding.switchLevelButton.setOpened(Util.self().financeLevelEnable == 1)
        binding.switchLevelOpenedText.isVisible = Util.self().financeLevelEnable == 1
        binding.switchLevelClosedText.isVisible = Util.self().financeLevelEnable != 1

        // Only gender 1 sees the location row, though its switch is set and wired for every user.
        binding.layShowLocation.isVisible = Util.self().gender == 1
        val showLocationOn = Util.self().positionEnable == 1
        binding.switchShowLocation.setOpened(showLocationOn)
        binding.switchShowLocationOpenedText.isVisible = showLocationOn
        binding.switchShowLocationClosedText.isVisible = !showLocationOn
        // Gender 2 gets one leaderboard description; every other value gets the other.
        if (Util.self().gender == 2) {
            binding.invisibleContent.text = "开启后以神秘人的身份在甜蜜榜中展示"
        } else {
            binding.invisibleContent.text = "开启后以神秘人的身份在风云榜中展示"
        }

        initClick()

        // These handlers are built with this activity so their server callbacks can reset the
        // loading views and switches through binding.
        binding.switchSettingVideo.setOnStateChangedListener(VideoSwitchListener(this))
        binding.switchSettingAudio.setOnStateChangedListener(AudioSwitchListener(this))
        binding.switchShowLocation.setOnStateChangedListener(ShowLocationSwitchListener(this))
        // No request is made here, so the new state is saved and shown straight away with no
        // failure path.
        binding.switchTopMessage.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView?) {
                switchState(true)
            }

            override fun toggleToOff(view: SwitchView?) {
                switchState(false)
            }

            private fun switchState(result: Boolean) {
                TopNewChatMessageHelper.setOpened(result)
                // The switch is set explicitly to the requested state, and both labels follow it.
                binding.switchTopMessage.toggleSwitch(result)
                binding.switchTopMsgOpenedText.isVisible = result
                binding.switchTopMsgClosedText.isVisible = !result
            }
        })
        binding.switchPrivatePhotoVideo.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView?) {
                switchState(true)
            }

            override fun toggleToOff(view: SwitchView?) {
                switchState(false)
            }

            private fun switchState(result: Boolean) {
                // Both purchase types get the inverse of the switch. Turning it on writes false to
                // types 1 and 0, so the next onCreate computes isOn as false and opens the switch.
                ArticlePurchaseUtil.setDoNotRemindAgainEnable(1, !result)
                ArticlePurchaseUtil.setDoNotRemindAgainEnable(0, !result)
                binding.switchPrivatePhotoVideo.toggleSwitch(result)
                binding.switchPrivatePhotoVideoOpenedText.isVisible = result
                binding.switchPrivatePhotoVideoClosedText.isVisible = !result
            }
        })
    }

    /**
     * Wires the four privacy rows. Each click sends the current values of all four flags with only
     * its own flipped, plus a trailing number that differs per row: 1 invisible, 2 chat up, 3
     * noble, 4 level.
     */
    private fun initClick() {
        // The click is on the row, not the switch, so the switch moves only after the request
        // succeeds.
        binding.InvisibleButton.setOnClickListener {
            // Gender 2 users with vipFlag 0 or below get the VIP dialog, and no request is sent.
            if (Util.self().gender == 2 && Util.self().vipFlag <= 0) {
                GirlVipInVisibleSetDialog(this,"rankInvisibleSet").show()
                return@setOnClickListener
            }
            // The action is the opposite of the stored flag: 1 becomes 0 and any other value
            // becomes 1. For example, invisibleEnable 0 sends action 1.
            var action = 0
            action = if (Util.self().invisibleEnable == 1) {
                0
            } else {
                1
            }
            // The other three flags are read at click time, so each request carries the full set
            // as currently stored.
            getApi2().noblePrivacySet(
                action,Util.self().chatUpEnable,Util.self().nobleEnable,Util.self().financeLevelEnable, 1, object : ApiRespListener<Any?>() {
                override fun onSuccess(t: Any?) {
                    switchInvisibleButton(action == 1)
                    // Storing the copy with the new value makes the next click compute the reverse
                    // action.
                    AppUserController.set(Util.self().copy(invisibleEnable = action))
                }
                private fun switchInvisibleButton(result: Boolean) {
                    binding.switchInvisibleButton.toggleSwitch(result)
                    binding.switchInvisibleOpenedText.isVisible = result
                    binding.switchInvisibleClosedText.isVisible = !result
                }

                override fun onFailure(e: Throwable) {
                    // Only a ServerException with code 5000 shows the noble prompt, using respTip
                    // or the fallback string. Any other error goes to the base handling.
                    if (e is ServerException) {
                        if (e.code == 5000) {
                            showInvisibleButton(e.respTip ?: getString(R.string.noble_msg2))
                            return
                        }
                    }
                    super.onFailure(e)
                }
            })
        }
        // Same flow as the invisible row but with no gender or VIP check. A 5000 error opens the
        // message anti-harassment prompt instead.
        binding.chatUpButton.setOnClickListener {
            var action = 0
            action = if (Util.self().chatUpEnable == 1) {
                0
            } else {
                1
            }
            getApi2().noblePrivacySet(
                Util.self().invisibleEnable,action,Util.self().nobleEnable,Util.self().financeLevelEnable, 2, object : ApiRespListener<Any?>() {
                override fun onSuccess(t: Any?) {
                    switchChatUpButton(action == 1)
                    AppUserController.set(Util.self().copy(chatUpEnable = action))
                }
                private fun switchChatUpButton(result: Boolean) {
                    binding.switchChatUpButton.toggleSwitch(result)
                    binding.switchChatUpOpenedText.isVisible = result
                    binding.switchChatUpClosedText.isVisible = !result
                }

                override fun onFailure(e: Throwable) {
                    if (e is ServerException) {
                        if (e.code == 5000) {
                            showDisturbButton(e.respTip ?: getString(R.string.noble_msg2))
                            return
                        }
                    }
                    super.onFailure(e)
                }
            })
        }
        // The noble row shows loadingNoble while the request is pending and hides it on both
        // outcomes. Every failure goes to base handling, with no 5000 special case.
        binding.nobleButton.setOnClickListener {
            var action = 0
            action = if (Util.self().nobleEnable == 1) {
                0
            } else {
                1
            }
            binding.loadingNoble.isVisible = true
            getApi2().noblePrivacySet(
                Util.self().invisibleEnable,Util.self().chatUpEnable,action,Util.self().financeLevelEnable, 3, object : ApiRespListener<Any?>() {
                override fun onSuccess(t: Any?) {
                    binding.loadingNoble.isVisible = false
                    switchNobleButton(action == 1)
                    AppUserController.set(Util.self().copy(nobleEnable = action))
                }
                override fun onFailure(e: Throwable) {
                    binding.loadingNoble.isVisible = false
                    super.onFailure(e)
                }
                private fun switchNobleButton(result: Boolean) {
                    binding.switchNobleButton.toggleSwitch(result)
                    binding.switchNobleOpenedText.isVisible = result
                    binding.switchNobleClosedText.isVisible = !result
                }
            })
        }
        // Mirrors the noble row, using loadingLevel and the financeLevelEnable flag.
        binding.levelButton.setOnClickListener {
            var action = 0
            action = if (Util.self().financeLevelEnable == 1) {
                0
            } else {
                1
            }
            binding.loadingLevel.isVisible = true
            getApi2().noblePrivacySet(
                Util.self().invisibleEnable,Util.self().chatUpEnable,Util.self().nobleEnable,action, 4, object : ApiRespListener<Any?>() {
                override fun onSuccess(t: Any?) {
                    binding.loadingLevel.isVisible = false
                    switchLevelButton(action == 1)
                    AppUserController.set(Util.self().copy(financeLevelEnable = action))
                }
                override fun onFailure(e: Throwable) {
                    binding.loadingLevel.isVisible = false
                    super.onFailure(e)
                }
                private fun switchLevelButton(result: Boolean) {
                    binding.switchLevelButton.toggleSwitch(result)
                    binding.switchLevelOpenedText.isVisible = result
                    binding.switchLevelClosedText.isVisible = !result
                }
            })
        }
    }

    /**
     * Builds a non-cancelable dialog. Its positive button opens NobleActivity and its negative
     * button only closes it.
     */
    fun showInvisibleButton(message : String) {
        AlertDialog.Builder(this)
            .setTitle("排行榜隐身")
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.noble_msg3)) { _, _ ->
                NobleActivity.start(this@AntiHarassmentActivity)
            }
            .setNegativeButton("取消"){_, _->}
            .create()
            .show()
        return
    }

    /**
     * Same dialog as showInvisibleButton with a different title, used for the chat-up row's code
     * 5000 failure.
     */
    fun showDisturbButton(message : String) {
        AlertDialog.Builder(this)
            .setTitle("消息防骚扰")
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.noble_msg3)) { _, _ ->
                NobleActivity.start(this@AntiHarassmentActivity)
            }
            .setNegativeButton("取消"){_, _->}
            .create()
            .show()
        return
    }

}

/*
 * Plays a looping ringtone and a repeating vibration while a one-to-one call is ringing. process
 * starts both on call status 1 and stops both on any other or null status. The MediaPlayer and
 * Vibrator are held in fields so the stop methods can release them later. Every start is first
 * filtered by ignore and then by the device ringer mode in requireRinger.
 */
package com.rendalia.tianmi.main.t1v1

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.AppLifecycle
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.logger.LogRecordUtil

object T1v1Mp3Helper {

    enum class Mode {
        MP3, Vibrate
    }

    private var vibrator: Vibrator? = null
    private var waitingMediaPlayer: MediaPlayer? = null

    /**
     * Vibration starts only when selfSender is explicitly false; null or true gives sound alone.
     */
    fun process(selfSender: Boolean?, statusInfo: T1v1StatusInfo?) {
        if (statusInfo != null && statusInfo.callStatus?:0 == 1) { // 1：呼叫中
            // Returns without starting or stopping anything, so sound or vibration already running
            // keeps going.
            if (statusInfo.callSource == 1) {
                return
            }
            startPlayWaitingMp3()
            if (selfSender == false) {
                T1v1Mp3Helper.startVibrate()
            }
        } else {
            stopPlayWaitingMp3()
            T1v1Mp3Helper.stopVibrate()
        }
    }

    private fun ignore(): Boolean {
        if (AppUpdateUtil.appPureMode) return true
        if (LiveController.isBusy() == true) return true
        // In the background, only a self gender of 2 still rings.
        if (!AppLifecycle.isForeground() && Util.self().gender != 2) return true
        return false
    }

    fun startPlayWaitingMp3() {
        LogRecordUtil.record(
            "appLog1v1",
            "1v1 播放Mp3 [性别:${Util.self().gender}][前台:${AppLifecycle.isForeground()}][直播中:${LiveController.isBusy()}][纯净模式:${AppUpdateUtil.appPureMode}]"
        )
        if (ignore()) return
        // Releases any earlier player first, so repeated ringing statuses never leave two looping
        // players.
        stopPlayWaitingMp3()
        requireRinger(Mode.MP3) {
            // ringer mode is normal
            waitingMediaPlayer = MediaPlayer.create(Util.appContext, R.raw.call_callin).apply {
                isLooping = true
                start()
            }
        }
    }

    /**
     * Does nothing when no player is held. The field is cleared after release, so the next start
     * creates a fresh player.
     */
    fun stopPlayWaitingMp3() {
        waitingMediaPlayer?.also {
            LogRecordUtil.record("appLog1v1", "1v1 停止播放Mp3")
            if (it.isPlaying) {
                it.stop()
            }
            it.release()
            waitingMediaPlayer = null
        }
    }

    fun startVibrate() {
        LogRecordUtil.record("appLog1v1", "1v1 震动[前台:${AppLifecycle.isForeground()}][直播中:${LiveController.isBusy()}][纯净模式:${AppUpdateUtil.appPureMode}]")
        if (ignore()) return
        requireRinger(Mode.Vibrate) {
            // ringer mode is normal or vibrate
            vibrator = Util.appContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // With repeat index 0 the pattern loops as 1000 ms off and 2000 ms on until
                // stopVibrate cancels it; the pre-O call uses the same pattern.
                vibrator?.vibrate(VibrationEffect.createWaveform(longArrayOf(1000, 2000), 0))
            } else {
                vibrator?.vibrate(longArrayOf(1000, 2000), 0)
            }
            LogRecordUtil.record("appLog1v1", "1v1 震动 成功")
        }

    }

    fun stopVibrate() {
        if (vibrator != null) {
            LogRecordUtil.record("appLog1v1", "1v1 震动 停止")
            vibrator?.cancel()
            vibrator = null
        }
    }

    /**
     * Normal ringer mode always allows MP3 and allows vibration only when notification vibration
     * is on. Vibrate mode allows only vibration, and silent or any other mode runs nothing.
     */
    private fun requireRinger(mode: Mode, callback: () -> Unit) {
        val audio = Util.appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val vibrateSetting = audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION)
        val vibrateOn = vibrateSetting == AudioManager.VIBRATE_SETTING_ON
        val ringerMode = audio.ringerMode
        LogRecordUtil.record("appLog1v1", "1v1 场景模式 ringerMode $ringerMode vibrateOn $vibrateSetting")
        when (ringerMode) {
            AudioManager.RINGER_MODE_NORMAL /*正常*/ -> {
                if (vibrateOn || mode == Mode.MP3) {
                    callback()
                }
            }
            AudioManager.RINGER_MODE_VIBRATE /*震动*/ -> {
                if (mode == Mode.Vibrate) {
                    callback()
                }
            }
            AudioManager.RINGER_MODE_SILENT /*静音*/ -> {
            }
        }
    }

}

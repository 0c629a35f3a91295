/*
 * Shows a drift bottle's voice message with the sender's avatar, nickname and gender/age badge,
 * and plays the audio from its content URL when the button is tapped. set() stores the bean that
 * the click handlers and the once-per-second progress handler read later. playVoice() starts the
 * ticks and creates the player, and every exit path (a second tap, an error, completion or
 * detaching) goes through stopPlayVoice(), which stops the ticks, resets the progress and releases
 * the player.
 */
package com.rendalia.tianmi.main.driftbottle.widgets

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.driftbottle.DriftBottleDetailBean
import com.rendalia.tianmi.databinding.ViewDriftBottleVoicePreviewBinding
import com.rendalia.tianmi.main.personal.profile.NickNameUtil
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan

class DriftBottleVoicePreviewView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : ConstraintLayout(context, attributeSet) {

    /**
     * Passing this as parent attaches the inflated layout directly to this view.
     */
    private val viewBinding = ViewDriftBottleVoicePreviewBinding.inflate(LayoutInflater.from(context), this)

    // Ticks once per second while playing and updates the remaining-time progress.
    private val viewHandler = Handler(Looper.getMainLooper()) {
        // Clearing pending ticks before posting the next one keeps only one tick queued at a time.
        it.target.removeMessages(1112)
        playedSeconds++
        viewBinding.voiceProgressBar.setProgress(((driftBottleDetailBean?.voiceDuration?:0).toFloat() -playedSeconds.toFloat()) / (driftBottleDetailBean?.voiceDuration?:0))
        it.target.sendEmptyMessageDelayed(1112,1000)
        true
    }
    private var mediaPlayer: MediaPlayer? = null
    private var driftBottleDetailBean: DriftBottleDetailBean? = null
    private var playedSeconds: Int = 0


    init {

        viewBinding.voiceButton.setOnClickCallback {
            // Without a content URL a tap does nothing.
            val url = driftBottleDetailBean?.contentUrl?:return@setOnClickCallback
            // A player that is still preparing reports isPlaying as false, so the field itself
            // decides whether a tap stops the current player.
            if ((mediaPlayer != null)) {
                stopPlayVoice(0)
            } else {
                playVoice(url)
            }
        }
        viewBinding.voiceUserHead.setOnClickCallback {
            DataRangerHelper.driftBottleDataRanger("BOTTLE_USERINFO")
            // memberId is passed as is, even when no bean has been set.
            UserInfoNewActivity.start(it.context, driftBottleDetailBean?.memberId)
        }
    }

    /**
     * Must run before any tap, because the click handlers and the progress handler read the stored
     * bean.
     */
    fun set(driftBottleDetailBean: DriftBottleDetailBean) {
        this.driftBottleDetailBean = driftBottleDetailBean

        // The placeholder text is drawn as an image span built from gender and age.
        val otherString = Spanny()
                .append("gender[${driftBottleDetailBean.gender}]", VerticalImageSpan(
                        viewBinding.voiceUserHead.context,
                        UserInfoSpanUtil.provideGenderAgeSpan2(driftBottleDetailBean.gender, driftBottleDetailBean.age)))
        viewBinding.voiceUserHead.load(driftBottleDetailBean.profilePicture, transformation = ViewUtil.transformCropCircle)
        // The nickname is fitted to the screen width minus 150dp, measured with the label's own
        // paint.
        viewBinding.voiceNickName.text = NickNameUtil.calc(Util.getScreenWidth() - Util.dpToPx(150),driftBottleDetailBean.nickName?:"",viewBinding.voiceNickName.paint)
        viewBinding.voiceUserOther.text = otherString

        // The voice duration is carried in the "?time=" part of the content URL.
        driftBottleDetailBean.voiceDuration = driftBottleDetailBean.contentUrl?.split("?time=")?.let { if(it.size > 1) it[1].toInt() else null }?:0
    }

    private fun playVoice(path: String) {
        // Ticks start at the tap, before prepareAsync finishes, so preparation time counts as
        // played time.
        viewHandler.sendEmptyMessageDelayed(1112, 1000)
        viewBinding.voiceButton.setImageResource(R.mipmap.driftbottle_voice_stop)
        val player = MediaPlayer()
        player.setDataSource(path)
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        player.setOnErrorListener { mp, what, extra ->
            stopPlayVoice(0)
            true
        }
        player.setOnCompletionListener {
            stopPlayVoice(0)
        }
        player.setOnPreparedListener { it.start() }
        player.prepareAsync()
        mediaPlayer = player
    }

    private fun stopPlayVoice(playedSeconds: Int) {
        // Every caller passes 0, so each stop resets the tick count for the next playback.
        this.playedSeconds = playedSeconds

        viewBinding.voiceProgressBar.setProgress(1f)
        viewHandler.removeMessages(1112)
        mediaPlayer?.let {
            viewBinding.voiceButton.setImageResource(R.mipmap.driftbottle_voice_play)
            // stop() is only called while playing. reset() and release() then free the player in
            // any state.
            if (it.isPlaying) it.stop()
            it.reset()
            it.release()
        }
        // Clearing the field lets the next tap start a new playback.
        mediaPlayer = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the player and stops the ticks when the view leaves the window.
        stopPlayVoice(0)
    }
}

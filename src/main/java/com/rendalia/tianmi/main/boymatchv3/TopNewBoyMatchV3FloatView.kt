/*
 * A card that slides down from above the screen to show queued match cards, one at a time.
 * addBoyMatchV3Info appends to datas and shows the head card. show binds it, animates it in and
 * schedules dismissRunnable after the card's remindShowTime. dismissOrShowNext animates the card
 * out, then drops the head and shows the next one. touched and dismissed hold off any dismissal
 * until a drag ends.
 */
package com.rendalia.tianmi.main.boymatchv3

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.bean.BoyMatchV3CardInfo
import com.rendalia.tianmi.databinding.ViewBoymatchv3FloatBinding
import com.rendalia.tianmi.tools.SoundPoolUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails

class TopNewBoyMatchV3FloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding: ViewBoymatchv3FloatBinding =
        ViewBoymatchv3FloatBinding.inflate(LayoutInflater.from(context), this)
    /**
     * On a 1080 px wide screen this is -1080 × 640 / 690 ≈ -1001.7 px, the offset that drags are
     * clamped to and exit animations return to.
     */
    private val defaultTransY: Float by lazy {
        // off-screen, above the top edge
        -Resources.getSystem().displayMetrics.widthPixels / (690f / 640f)
    }
    /**
     * Read once, on first use, from the top system inset, or 0 if that is not known yet; later
     * inset changes are not picked up.
     */
    private val showTransY: Float by lazy {
        ViewUtil.systemWindowInsetsTop.value?.toFloat() ?: 0f
    }
    private val datas = ArrayList<BoyMatchV3CardInfo>()
    private var touched = false
    private var prevY = 0f
    private var dismissed = false
    private val dismissRunnable by lazy {
        Runnable {
            val first = datas.firstOrNull()
            dismissByTimeout(first?.memberId)
            runDismiss()
        }
    }

    init {

        alpha = 0f
        translationY = defaultTransY

        binding.close.setOnClickListener {
            dismissOrShowNext()
        }

        // Being clickable makes super.onTouchEvent return true for ACTION_DOWN, so the MOVE and UP
        // events that drive dragging keep arriving; the empty listener also consumes taps.
        isFocusable = true
        isClickable = true

        setOnClickListener {}

        binding.confirm.setOnClickListener {
            // The tag is set by bindData; a missing callType falls back to 2.
            val info = binding.info.tag as? BoyMatchV3CardInfo ?: return@setOnClickListener
            TopNewBoyMatchV3FloatHelper.girlBoyMatchV3(info.memberId, info.callType ?: 2)

            runDismiss()
        }
    }

    private fun runDismiss() {
        removeCallbacks(dismissRunnable)
        // While a finger is down, the card is only flagged, and the ACTION_UP branch closes it
        // once the drag ends.
        if (touched) {
            dismissed = true
        } else {
            dismissOrShowNext()
            dismissed = false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touched = true
            }

            MotionEvent.ACTION_MOVE -> {
                // prevY is updated after every event, including ACTION_DOWN, so each move shifts
                // the card by the finger's travel since the last event.
                val diffY = event.rawY - prevY
                translationY += (diffY)
                if (translationY > showTransY) {
                    translationY = showTransY
                } else if (translationY < defaultTransY) {
                    translationY = defaultTransY
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touched = false
                // With a -1001.7 px hidden offset the threshold is -1001.7 / 690 × 182 ≈ -264 px:
                // a card released above that, or with a deferred dismissal, closes, otherwise it
                // springs back.
                val shouldClose = dismissed || translationY < defaultTransY / 690 * 182
                if (shouldClose) {
                    runDismiss()
                } else {
                    animate()
                        .translationY(showTransY)
                        .setDuration(200L)
                        .setInterpolator(DecelerateInterpolator())
                        .withEndAction {
                        }
                        .start()
                }
            }
        }
        prevY = event.rawY

        return super.onTouchEvent(event)
    }

    fun addBoyMatchV3Info(info: BoyMatchV3CardInfo) {
        datas.add(info)
        // Only a card that becomes the head triggers show; later cards wait until
        // dismissOrShowNext removes the one ahead.
        if (datas.size == 1) {
            show(info.remindShowTime)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A head card queued while detached is shown once the view is attached; a card already on
        // screen is left as it is.
        if (datas.isNotEmpty() && alpha == 0f) {
            show(datas[0].remindShowTime)
        }
    }

    private fun bindData(data: BoyMatchV3CardInfo) {
        // mq_push_do_da
        SoundPoolUtil.play(SoundPoolUtil.SoundName.DO_DA)

        // A callType of 1 gets the voice label; any other value, including null, gets the video
        // label.
        binding.callType.text = if (data.callType == 1) "语音速配" else "视频速配"
        binding.info.text = data.nickName
        binding.info.tag = data
        binding.avatar.alpha = 1f
        binding.avatar.translationX = 0f
        binding.avatar.loadThumbnails(
            data.profilePicture,
            Util.dpToPx(71),
            quality = 75,
            transformation = ViewUtil.transformCropCircle,
        )
    }

    private fun show(keepTime: Long) {
        if (!(isAttachedToWindow)) {
            return
        }

        SoundPoolUtil.play(
            SoundPoolUtil.SoundName.BO
        )

        val data = datas[0]
        bindData(data)

        removeCallbacks(dismissRunnable)

        // Cancelling drops the end action of a running animation, so an interrupted exit neither
        // removes the head nor shows the next card.
        animate().cancel()

        animate().apply {
            alpha(1f)
            translationY(showTransY)
            setInterpolator(DecelerateInterpolator())
            duration = 200L
            // The display time counts from the end of the fade-in.
            withEndAction {
                postDelayed(
                    this@TopNewBoyMatchV3FloatView.dismissRunnable,
                    keepTime
                )
            }
        }.start()
    }

    private fun dismissOrShowNext() {
        removeCallbacks(dismissRunnable)

        animate().cancel()

        animate().apply {
            alpha(0f)
            translationY(defaultTransY)
            setInterpolator(AccelerateInterpolator())
            duration = 200L

            // The head is removed only when the exit ends normally; a queue of A, B then becomes
            // B, and B slides in.
            withEndAction {
                if (datas.isNotEmpty()) {
                    datas.removeAt(0)
                }
                if (datas.isNotEmpty()) {
                    show(datas[0].remindShowTime)
                }
            }
        }.start()
    }

    private fun dismissByTimeout(memberId: Int?) {
        // A null id, as with an empty queue, releases nothing.
        memberId?.let {
            TopNewBoyMatchV3FloatHelper.dispatchToRelease(it)
        }
    }

}

/*
 * Builds a vertical card in code and fills it from a finished PK's mvpUserInfo. set makes the card
 * visible and schedules hideTask on a main-looper Handler for five seconds later. Detaching
 * removes any pending hide.
 */
package com.rendalia.tianmi.main.live.module.pk.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.rendalia.tianmi.bean.live.pk.PkResultInfo
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load

/**
 * Announces the most valuable contributor of a finished PK: avatar, name and contribution, shown
 * for a few seconds and then hidden. A result without an MVP shows nothing.
 */
class PkMVPLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Tied to the main looper, so hideTask changes the view on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val hideTask = Runnable { isVisible = false }

    private val title = TextView(context).apply {
        text = "MVP"
        textSize = 14f
        setTypeface(typeface, Typeface.BOLD_ITALIC)
        setTextColor(0xFFFFD75E.toInt())
    }
    private val avatar = ImageView(context)
    private val nickname = TextView(context).apply {
        textSize = 12f
        maxLines = 1
        maxEms = 7
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(0xFFFFFFFF.toInt())
    }
    private val value = TextView(context).apply {
        textSize = 10f
        setTextColor(0xCCFFFFFF.toInt())
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val padding = Util.dpToPx(8)
        setPadding(padding, padding, padding, padding)
        background = GradientDrawable().apply {
            cornerRadius = Util.dpToPx(12f)
            setColor(0x99000000.toInt())
        }
        val size = Util.dpToPx(44)
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(avatar, LayoutParams(size, size).apply { topMargin = Util.dpToPx(4) })
        addView(nickname, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = Util.dpToPx(4)
        })
        addView(value, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Starts hidden, and only set shows it.
        isVisible = false
    }

    fun set(result: PkResultInfo) {
        // A result without an MVP changes nothing, including an earlier MVP that is still showing
        // and its timer.
        val mvp = result.mvpUserInfo ?: return
        nickname.text = mvp.nickName
        value.text = "贡献 ${mvp.giveAmount}"
        avatar.load(mvp.profilePicture, transformation = ViewUtil.transformCropCircle)
        isVisible = true
        // Removing the pending hide first restarts the timer. A second result 3 s after the first
        // keeps the card up until 8 s after the first.
        handler.removeCallbacks(hideTask)
        handler.postDelayed(hideTask, SHOW_MILLIS)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacks(hideTask)
    }

    companion object {
        private const val SHOW_MILLIS = 5000L
    }
}

/*
 * Puts a fixed round label into its own overlay window through WindowManager and lets the user
 * drag that window. showing tracks whether the view is attached, so show and dismiss can be called
 * repeatedly. layoutParams holds the window position; touch events change it and updateViewLayout
 * applies it. A touch that never moves beyond 4 dp counts as a tap and relaunches the app.
 */
package com.rendalia.tianmi.main.t1v1.match

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.rendalia.tianmi.tools.Util
import kotlin.math.abs

/**
 * Small window shown over other apps while a girl waits in quick match and the app is in the
 * background, so she knows matching is still on. It can be dragged; a tap brings the app back.
 * Without the overlay permission nothing is shown.
 */
@SuppressLint("ViewConstructor")
class T1v1ReceiverFloatView(context: Context) : FrameLayout(context) {

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var showing = false

    private val layoutParams = WindowManager.LayoutParams().apply {
        // From Android 8 (API 26) apps must use TYPE_APPLICATION_OVERLAY for such windows; older
        // versions use TYPE_PHONE.
        type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        format = PixelFormat.TRANSLUCENT
        // The window never takes key focus, so the app underneath keeps its keyboard and keys.
        // NO_LIMITS lets it be dragged past the screen edges.
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        gravity = Gravity.TOP or Gravity.START
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // Starts 96 dp from the right edge and 160 dp from the top. Example: on a 1080 px wide
        // screen at 3x density, x is 1080 - 288 = 792, and the 216 px label ends 72 px before the
        // edge.
        x = Util.getScreenWidth() - Util.dpToPx(96)
        y = Util.dpToPx(160)
    }

    init {
        val text = TextView(context).apply {
            text = "速配中..."
            setTextColor(Color.WHITE)
            textSize = 13f
            gravity = Gravity.CENTER
            background = GradientDrawable().apply {
                cornerRadius = Util.dpToPx(36).toFloat()
                setColor(0xCCFF5C8D.toInt())
            }
        }
        addView(text, LayoutParams(Util.dpToPx(72), Util.dpToPx(72)))
    }

    fun showFloatView() {
        if (showing) {
            return
        }
        // Settings.canDrawOverlays exists only from Android 6 (API 23), so older versions skip the
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            return
        }
        try {
            windowManager.addView(this, layoutParams)
            // Set only after addView succeeds, so a failed add leaves the view free to be shown
            // again.
            showing = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismissFloatView() {
        if (!showing) {
            return
        }
        // Cleared before removal, so the view counts as gone even if removeViewImmediate throws.
        showing = false
        try {
            windowManager.removeViewImmediate(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var downX = 0f
    private var downY = 0f
    private var startX = 0
    private var startY = 0
    private var moved = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                startX = layoutParams.x
                startY = layoutParams.y
                moved = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                // Once the finger has moved more than 4 dp on either axis, dragging stays on for
                // the rest of the gesture. Example at 3x density (4 dp = 12 px): down at rawX 500,
                // a move to 512 does nothing, and a move to 513 sets x to startX + 13.
                if (moved || abs(dx) > Util.dpToPx(4) || abs(dy) > Util.dpToPx(4)) {
                    moved = true
                    // Offsets are measured from the down point and added to the position saved
                    // then, so rounding does not add up over many moves.
                    layoutParams.x = startX + dx.toInt()
                    layoutParams.y = startY + dy.toInt()
                    if (showing) {
                        windowManager.updateViewLayout(this, layoutParams)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!moved) {
                    backToApp()
                }
            }
        }
        // Consuming every event keeps the whole gesture, up to ACTION_UP, in this view.
        return true
    }

    private fun backToApp() {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        // NEW_TASK lets a non-activity context start the screen. With RESET_TASK_IF_NEEDED the
        // launch intent acts as the launcher does, bringing back the app's existing task when
        // there is one.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        context.startActivity(intent)
        dismissFloatView()
    }
}

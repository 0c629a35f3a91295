/*
 * Explains teens mode and offers one button that opens TeensSetPwdActivity to turn the mode on or
 * off. The layout is built in code. The click picks the flow from whether a guardian password is
 * stored. onResume relabels the button every time the screen comes back, so a change made in the
 * password screen shows at once.
 */
package com.rendalia.tianmi.main.personal.settings.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.main.home.TeensSetPwdActivity
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * The teens mode (青少年模式) entry of the settings: what the mode does, and the button that turns
 * it on (guardian password) or off (entering that password).
 */
class TeensModelActivity : PureBaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TeensModelActivity::class.java))
        }
    }

    /**
     * Created in onCreate and relabelled in onResume, which always runs after onCreate.
     */
    private lateinit var button: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 24 dp in pixels, used for the side and bottom padding; the top padding is twice this
        // value.
        val padding = Util.dpToPx(24)
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding * 2, padding, padding)
        }
        root.addView(TextView(this).apply {
            text = "青少年模式"
            textSize = 20f
        })
        root.addView(TextView(this).apply {
            text = "开启青少年模式后，需输入监护密码才能继续使用，部分功能将无法使用。"
            setPadding(0, padding, 0, padding)
        })
        button = Button(this)
        // The button takes the full width and its own height.
        root.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(root)
        button.setOnClickCallback {
            // A stored guardian password means the mode is on; type 2 opens the exit flow.
            TeensSetPwdActivity.start(this, if (isOpened()) 2 else 1)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the label follows the stored state at that
        // moment.
        button.text = if (isOpened()) "关闭青少年模式" else "开启青少年模式"
    }

    /**
     * Reads the stored value on each call; a null or empty value counts as off.
     */
    private fun isOpened() = !TextUtils.isEmpty(Util.spReadString("sp_teens_pwd"))
}

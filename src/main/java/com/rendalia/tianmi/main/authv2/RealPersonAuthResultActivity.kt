/*
 * Shows the user's real person status in a screen built in code. onCreate fills the text from the
 * cached self info at once, then asks AppUserController for fresh info and calls update again with
 * it. update sets the text and shows the retry button only for states where a new check makes
 * sense. Retry opens the capture screen and finishes this one.
 */
package com.rendalia.tianmi.main.authv2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.personal.SelfUserInfo
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * Where the user's real person check stands; a rejected check can be taken again.
 */
class RealPersonAuthResultActivity : PureBaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RealPersonAuthResultActivity::class.java))
        }
    }

    /**
     * Both views are created in onCreate before update first runs, so update can use them without
     * a check.
     */
    private lateinit var status: TextView
    private lateinit var retry: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = Util.dpToPx(24)
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding * 2, padding, padding)
        }
        root.addView(TextView(this).apply {
            text = "真人认证"
            textSize = 20f
        })
        status = TextView(this).apply { setPadding(0, padding, 0, padding) }
        root.addView(status)
        retry = Button(this).apply { text = "重新认证" }
        root.addView(retry, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(root)
        // Finishing here keeps a single check screen in the back stack after a retry.
        retry.setOnClickCallback {
            RealPersonAuthActivity.to(this)
            finish()
        }
        // The cached state is shown first so the screen is never blank while the refresh is
        // pending.
        update(Util.self())
        // The callback calls update with the fresh info, overwriting the cached text.
        AppUserController.requestSelfInfo(this) { update(it) }
    }

    private fun update(user: SelfUserInfo) {
        status.text = when (user.realPersonStatus) {
            1 -> "恭喜你，已通过真人认证"
            2 -> "认证审核中，请耐心等待"
            3 -> "认证未通过，请重新拍摄清晰的本人正脸照片"
            else -> "你还没有进行真人认证"
        }
        // Retry is hidden while the check has passed (1) or is under review (2). It is shown for 3
        // and for any other value, for example 0, which has never been submitted.
        retry.visibility = if (user.realPersonStatus == 1 || user.realPersonStatus == 2) View.GONE else View.VISIBLE
    }
}

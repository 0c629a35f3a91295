/*
 * Lets the user enter an invitation code, with the layout built entirely in code. The start method
 * puts the inviter's number and nickname into the intent, and onCreate reads them back to pick
 * between the bound and unbound tip. submit checks the code, closes the keyboard and locks the
 * button while bindInviteCode runs. On success it refreshes the user's own info and closes the
 * screen; on failure it unlocks the button and shows the server's tip.
 */
package com.rendalia.tianmi.main.hd.invitation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * Binds the user to an inviter by the inviter's invitation code. Once an inviter is bound
 * (inviteRoomNo > 0) only the inviter is shown.
 */
class InvitationCodeInputActivity : PureBaseActivity() {

    companion object {
        private const val EXTRA_ROOM_NO = "inviteRoomNo"
        private const val EXTRA_NICKNAME = "inviteNickName"

        /**
         * A null inviteRoomNo is sent as 0, which updateBound reads as "no inviter bound".
         */
        fun start(context: Context, inviteRoomNo: Int?, inviteNickName: String?) {
            context.startActivity(
                Intent(context, InvitationCodeInputActivity::class.java)
                    .putExtra(EXTRA_ROOM_NO, inviteRoomNo ?: 0)
                    .putExtra(EXTRA_NICKNAME, inviteNickName)
            )
        }
    }

    /**
     * Both extras are read lazily, on first use in onCreate, when the launching intent is
     * available.
     */
    private val inviteRoomNo by lazy { intent.getIntExtra(EXTRA_ROOM_NO, 0) }
    private val inviteNickName by lazy { intent.getStringExtra(EXTRA_NICKNAME) }

    private lateinit var input: EditText
    private lateinit var confirm: Button
    private lateinit var tip: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = Util.dpToPx(20)
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // The top padding adds the top system inset, or 0 while it is unknown, so the title
            // stays below the status bar.
            setPadding(padding, padding + (ViewUtil.systemWindowInsetsTop.value ?: 0), padding, padding)
        }
        root.addView(TextView(this).apply {
            text = "填写邀请码"
            textSize = 18f
            gravity = Gravity.CENTER
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        tip = TextView(this).apply { setPadding(0, padding, 0, padding) }
        root.addView(tip)
        input = EditText(this).apply {
            hint = "请输入邀请码"
            inputType = InputType.TYPE_CLASS_TEXT
            setSingleLine()
        }
        root.addView(input, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        confirm = Button(this).apply { text = "确定" }
        root.addView(confirm, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(root)

        confirm.setOnClickCallback { submit() }
        // This runs only after tip, input and confirm are assigned, because updateBound writes to
        // all three lateinit views.
        updateBound(inviteRoomNo, inviteNickName)
    }

    private fun updateBound(roomNo: Int, nickName: String?) {
        // Only a positive number counts as bound; 0 and negative values leave the form usable.
        val bound = roomNo > 0
        // For roomNo 1234 with a null nickname, the tip shows an empty name followed by ID:1234.
        tip.text = if (bound) "已绑定邀请人：${nickName ?: ""}（ID:$roomNo）" else "填写好友的邀请码，与好友一起领取奖励"
        input.isEnabled = !bound
        confirm.isEnabled = !bound
    }

    private fun submit() {
        // The code is trimmed, so an entry made only of spaces counts as empty and never reaches
        // the server.
        val code = input.text.toString().trim()
        if (code.isEmpty()) {
            Util.showToast("请输入邀请码")
            return
        }
        ViewUtil.closeKeyBoard(this)
        // The button stays disabled while the request is in flight to stop a second submit; only
        // failure enables it again, since success closes the screen.
        confirm.isEnabled = false
        getApi2(this).bindInviteCode(code, object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                Util.showToast("绑定成功")
                // The user's own info is fetched again so other screens pick up the newly bound
                // inviter.
                AppUserController.requestSelfInfo()
                finish()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                confirm.isEnabled = true
                // Only a ServerException with a non-empty respTip gets a toast here; any other
                // error is left to super.onFailure.
                if (e is ServerException && !e.respTip.isNullOrEmpty()) Util.showToast(e.respTip)
            }
        })
    }
}

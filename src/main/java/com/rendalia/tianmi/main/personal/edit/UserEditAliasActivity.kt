/*
 * Builds its form in code: a title, an input pre-filled with the member's nickname, and a save
 * button. Saving trims the input and sends it with memberId through memberUpdateOtherAliasName. On
 * success it tells UserEditAliasController the new alias and closes. On failure it stays open and
 * shows a toast.
 */
package com.rendalia.tianmi.main.personal.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * Sets the alias (备注名) under which the user sees another member.
 */
class UserEditAliasActivity : PureBaseActivity() {

    companion object {
        private const val EXTRA_MEMBER_ID = "memberId"
        private const val EXTRA_NICKNAME = "nickName"

        /**
         * memberId and nickName travel as intent extras under these keys.
         */
        fun start(context: Context, memberId: Int, nickName: String?) {
            context.startActivity(
                Intent(context, UserEditAliasActivity::class.java)
                    .putExtra(EXTRA_MEMBER_ID, memberId)
                    .putExtra(EXTRA_NICKNAME, nickName)
            )
        }
    }

    /**
     * Read once, on first use. A missing extra gives 0, which is then sent as it is.
     */
    private val memberId by lazy { intent.getIntExtra(EXTRA_MEMBER_ID, 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = Util.dpToPx(16)
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // The top inset is read only once, here. If it is not known yet, it counts as 0.
            setPadding(padding, padding + (ViewUtil.systemWindowInsetsTop.value ?: 0), padding, padding)
        }
        root.addView(TextView(this).apply {
            text = "设置备注名"
            textSize = 18f
        })
        val input = EditText(this).apply {
            setText(intent.getStringExtra(EXTRA_NICKNAME).orEmpty())
            // The filter also applies to setText, so a nickname longer than 12 characters is cut
            // to its first 12.
            filters = arrayOf(InputFilter.LengthFilter(12))
            setSingleLine()
        }
        root.addView(input, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val save = Button(this).apply { text = "保存" }
        root.addView(save, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(root)
        save.setOnClickCallback {
            // Trimmed, so "  abc " becomes "abc". An empty result is still sent.
            val alias = input.text.toString().trim()
            getApi2(this).memberUpdateOtherAliasName(memberId, alias, object : ApiRespListener<Any>() {
                override fun onSuccess(t: Any) {
                    Util.showToast("备注名已修改")
                    // The controller is notified with the same trimmed alias that was sent, before
                    // the screen finishes.
                    UserEditAliasController.notifyAliasUpdated(memberId, alias)
                    finish()
                }

                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    // The server's tip is shown when there is one, and the screen stays open for
                    // another try.
                    Util.showToast(if (e is ServerException && !e.respTip.isNullOrEmpty()) e.respTip else "修改失败，请重试")
                }
            })
        }
    }
}

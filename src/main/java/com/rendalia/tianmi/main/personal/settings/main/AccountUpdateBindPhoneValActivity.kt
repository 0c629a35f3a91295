/*
 * Verifies the currently bound phone by SMS code. The number arrives as an intent extra and is
 * shown masked in a disabled field. That disabled state steers requestGetSmsCode and
 * requestLoginByPhone to use bindPhone instead of the field text. Requesting a code starts a
 * 60-second countdown driven by handler messages, which also blocks further requests. Confirm
 * sends the code to memberCheckCode, handing a loading dialog to the response listener, and
 * notifyButtonStateChanged re-runs on every edit.
 */
package com.rendalia.tianmi.main.personal.settings.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.view.View
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.databinding.ActivitySettingUpdateBindPhoneBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.TextWatcherAdapter
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

class AccountUpdateBindPhoneValActivity : PureBaseActivity() {
    companion object {
        private const val BIND_TYPE = "bind_type"
        private const val BIND_PHONE = "bind_phone"

        fun start(context: Context, phone: String?) {
            context.startActivity(
                Intent(context, AccountUpdateBindPhoneValActivity::class.java).apply {
                    putExtra(BIND_PHONE, phone)
                }
            )
        }
    }

    internal val binding by lazy { ActivitySettingUpdateBindPhoneBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initialViews()
        ViewUtil.getSystemWindowInsetsTop().observe(this) {
            // Pads the content by half the top system inset on every side, reapplied whenever the
            // observed inset changes.
            binding.fitsSys.setPadding(it / 2, it / 2, it / 2, it / 2)
        }
    }

    private fun initialViews() {
        binding.back.setOnClickCallback { finish() }

        binding.confirm.setOnClickCallback { requestLoginByPhone() }

        binding.tvGetCode.setOnClickCallback { requestGetSmsCode() }
        binding.etCode.addTextChangedListener(inputListener)
        binding.etPhone.addTextChangedListener(inputListener)
        notifyButtonStateChanged()

        // phoneHide keeps the length, so an 11-digit bound number stays 11 characters and enables
        // the get-code button; this setText also fires inputListener, which re-checks both
        // buttons.
        binding.etPhone.setText(phoneHide(bindPhone ?: ""))
        binding.etPhone.isEnabled = false
        binding.etPhone.setTextColor(Util.getColor("#939393"))
    }

    private val inputListener = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            notifyButtonStateChanged()
        }
    }

    /**
     * Seconds left in the SMS countdown; any value above zero makes requestGetSmsCode return
     * without sending a request.
     */
    private var countdownNum = 0
    private val msgCdCountdownTask = 225
    private val handler = android.os.Handler(Looper.getMainLooper(), android.os.Handler.Callback {
        when (it.what) {
            msgCdCountdownTask -> {
                // Dropping queued ticks first keeps a single one-second chain running. Starting
                // from 60, the first tick shows "59s" immediately, and the tick that brings the
                // count to 0 restores the get-code button.
                it.target.removeMessages(msgCdCountdownTask)
                if (--countdownNum > 0) {
                    binding.countdown.text = countdownNum.toString() + "s"
                    it.target.sendEmptyMessageDelayed(msgCdCountdownTask, 1000L)
                } else {
                    releaseUI()
                }
            }
        }
        true
    })

    internal fun startCountDown() {
        Util.showToast(R.string.verfication_code_success)
        binding.tvGetCode.visibility = View.INVISIBLE
        binding.tvGetCode.text = "重新获取"
        binding.countdown.visibility = View.VISIBLE
        binding.countdown.text = "60s"
        startCountdownTask()
    }

    internal fun releaseUI() {
        binding.tvGetCode.visibility = View.VISIBLE
        binding.countdown.visibility = View.GONE
        countdownNum = 0
        handler.removeMessages(msgCdCountdownTask)
    }

    private fun startCountdownTask() {
        countdownNum = 60
        handler.removeMessages(msgCdCountdownTask)
        handler.sendEmptyMessage(msgCdCountdownTask)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending ticks so the handler stops updating views after the activity is
        // destroyed.
        releaseUI()
    }

    private val bindPhone: String? by lazy { intent.getStringExtra(BIND_PHONE) }

    internal fun notifyButtonStateChanged() {
        // Only an exact length of 11 enables requesting a code, and more than three characters of
        // code enables confirm; confirm's text turns white only when both conditions hold.
        val isPhoneValid = binding.etPhone.text.length == 11
        binding.tvGetCode.setBackgroundResource(if (isPhoneValid) R.drawable.ripple_red_button else R.drawable.shape_login_code_button)
        binding.tvGetCode.isEnabled = isPhoneValid
        binding.tvGetCode.setTextColor(if (isPhoneValid) Color.WHITE else -0x3d3d3e)

        val isCodeValid = binding.etCode.text.length > 3
        binding.confirm.setBackgroundResource(if (isCodeValid) R.drawable.ripple_red_button else R.drawable.shape_login_button_disable)
        binding.confirm.isEnabled = isCodeValid
        binding.confirm.setTextColor(if (isPhoneValid && isCodeValid) Color.WHITE else -0x6c6c6d)
    }

    private fun requestLoginByPhone() {
        ViewUtil.closeKeyBoard(this)
        val phone = binding.etPhone.text.toString()
        val smsCode = binding.etCode.text.toString()
        // With the field disabled, as initialViews leaves it, the entered code is checked against
        // bindPhone, and the masked field text is never sent.
        if (binding.etPhone.isEnabled) {
            AppUserController.requestBindPhone(phone, smsCode, this) {
                finish()
            }
        } else {
            checkPhone(smsCode)
        }
    }

    private fun checkPhone(smsCode: String) {
        // Without a bound number nothing is sent and no dialog is shown.
        val phone = bindPhone ?: return
        val loadingDialog = LoadingDialog.Builder(this).create()
        loadingDialog.show()
        getApi2(this).memberCheckCode(phone, smsCode, CheckPhoneRespListener(loadingDialog, this))

    }

    private fun requestGetSmsCode() {
        ViewUtil.closeKeyBoard(this)

        val phone = if (binding.etPhone.isEnabled) { // 第二次绑定
            binding.etPhone.text.toString()
        } else { // 第一次校验
            bindPhone ?: ""
        }

        // Only 11-character numbers are sent, and a request is ignored while a countdown is still
        // running.
        if (phone.isNotEmpty() && phone.length == 11) {
            if (countdownNum > 0) {
                return
            }
            val loadingDialog = LoadingDialog.Builder(this).create()
            loadingDialog.show()
            getApi2(this).registerSentSmsCode(phone, "86",4,
                RequestGetSmsCodeRespListener(loadingDialog, this))
        }
    }
}

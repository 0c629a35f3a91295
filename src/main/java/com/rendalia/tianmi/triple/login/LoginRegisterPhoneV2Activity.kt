/*
 * Drives a phone-number and SMS-code login screen. Typing in either field calls
 * notifyButtonStateChanged, which enables the get-code and confirm buttons by input length.
 * requestGetSmsCode starts a 60-step countdown on success, and requestLoginByPhone sends the login
 * with a loading overlay. A single main-thread handler runs three delayed tasks that share
 * countdownNum and the views: the countdown tick, the loading timeout, and the confirm button's
 * re-enable. release cancels all three tasks.
 */
package com.rendalia.tianmi.triple.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.View
import androidx.core.view.isVisible
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.login.LoginDataBean
import com.rendalia.tianmi.databinding.ActivityLoginRegisterPhoneV2Binding
import com.rendalia.tianmi.main.WebJSActivity
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesV3Util
import com.rendalia.tianmi.tools.AnalyticsHelper
import com.rendalia.tianmi.tools.TextWatcherAdapter
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

class LoginRegisterPhoneV2Activity : PureBaseActivity() {

    companion object {

        /**
         * A null context is ignored, so callers can pass a possibly-absent context without
         * checking it.
         */
        fun start(context: Context?) {
            if (context == null) return
            val intent = Intent(context, LoginRegisterPhoneV2Activity::class.java)
            context.startActivity(intent)
        }

    }

    private val binding by lazy { ActivityLoginRegisterPhoneV2Binding.inflate(layoutInflater) }

    /**
     * Starts true, but onCreate sets it to false before the first render, so the agreement box
     * always opens unchecked.
     */
    private var isChecked = true
    private val inputListener = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            notifyButtonStateChanged()
        }
    }

    private val msgLoginBtnEnableTask = 208
    private val msgCdCountdownTask = 207
    private val msgLoadingTask = 206
    /**
     * Remaining countdown seconds. While it is above 0, requestGetSmsCode refuses to send another
     * code.
     */
    private var countdownNum = 0

    /**
     * Each message type removes its own pending copies first, so at most one of each is queued.
     * Returning true marks every message as handled.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        if (it.what == msgLoadingTask) {
            it.target.removeMessages(msgLoadingTask)
            binding.loading.isVisible = false
        } else if (it.what == msgCdCountdownTask) {
            it.target.removeMessages(msgCdCountdownTask)
            countdownNum -= 1
            // Each tick lowers the count by one and reschedules itself one second later. When the
            // count reaches 0, release shows the get-code button again.
            if (countdownNum > 0) {
                binding.countdown.text = "${countdownNum}s"
                it.target.sendEmptyMessageDelayed(msgCdCountdownTask, 1000)
            } else {
                release()
            }
        } else if (it.what == msgLoginBtnEnableTask) {
            // Re-enables confirm three seconds after a successful login. requestLoginByPhone
            // disabled it, and its onSuccess set the alpha to 0.7.
            binding.confirm.isEnabled = true
            binding.confirm.alpha = 1f
        }
        true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initialViews()
        isChecked = false
        binding.checkboxImage.setImageResource(if (isChecked) R.mipmap.tp_login_checked else R.mipmap.login_uncheck)
        notifyButtonStateChanged()

        ViewUtil.systemWindowInsetsTop.observe(this) {
            // Pads the container on all four sides with half the top system inset. For example, a
            // 96px inset gives 48px of padding on each side.
            binding.fitsSys.setPadding(it / 2, it / 2, it / 2, it / 2)
        }
    }

    private fun initialViews() {
        binding.agree1.text = "我已阅读${getString(R.string.app_name)}"

        binding.root.setOnClickCallback { ViewUtil.closeKeyBoard(this) }
        binding.back.setOnClickCallback { finish() }
        binding.confirm.setOnClickCallback { requestLoginByPhone(0) }
        binding.tvGetCode.setOnClickCallback { requestGetSmsCode() }
        binding.agree4.setOnClickCallback { WebJSActivity.start(it.context, Constants.urlPrivacyAgreement, getString(R.string.privacy_title)) }
        binding.agree2.setOnClickCallback { WebJSActivity.start(it.context, Constants.urlPlatformConvention, getString(R.string.txt_setting_community_convention)) }

        binding.etCode.addTextChangedListener(inputListener)
        binding.etPhone.addTextChangedListener(inputListener)

        // Clicking only flips the flag and its image. The flag is checked later, when confirm is
        // pressed.
        binding.checkbox.setOnClickListener {
            isChecked = !isChecked
            binding.checkboxImage.setImageResource(if (isChecked) R.mipmap.tp_login_checked else R.mipmap.login_uncheck)
        }
    }

    fun startCountDown() {
        Util.showToast(R.string.verfication_code_success)
        binding.tvGetCode.visibility = View.INVISIBLE
        // The text changes while the button is invisible, so it reads as a retry label once
        // release makes it visible again.
        binding.tvGetCode.text = getString(R.string.reacquired)
        binding.countdown.visibility = View.VISIBLE
        binding.countdown.text = "60s"
        startCountdownTask()
    }

    /**
     * Clears every pending handler task, so no delayed callback changes views after onDestroy.
     */
    private fun release() {
        binding.tvGetCode.visibility = View.VISIBLE
        binding.countdown.isVisible = false
        countdownNum = 0
        handler.removeMessages(msgCdCountdownTask)
        handler.removeMessages(msgLoadingTask)
        handler.removeMessages(msgLoginBtnEnableTask)
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
    }

    private fun assertAgreement(): Boolean {
        if (!isChecked) {
            Util.showToast(R.string.login_agree_tip)
            return false
        }
        return true
    }

    private fun notifyButtonStateChanged() {
        // The phone must be exactly 11 characters, with no other format check. The code needs at
        // least 4 characters: with a valid phone, "123" leaves confirm disabled and "1234" enables
        // it.
        val isPhoneValid = binding.etPhone.text.length == 11
        binding.tvGetCode.setBackgroundResource(
            if (isPhoneValid) R.drawable.tp_shape_login_code_button
            else R.drawable.shape_login_code_button
        )
        binding.tvGetCode.isEnabled = isPhoneValid
        binding.tvGetCode.setTextColor(if (isPhoneValid) Color.WHITE else 0xffc2c2c2.toInt())

        val isSmsValid = binding.etCode.text.length > 3
        binding.confirm.setBackgroundResource(
            if (isPhoneValid && isSmsValid) R.mipmap.tp_default_button_bg
            else R.mipmap.tp_un_default_button_bg
        )

        binding.confirm.isEnabled = isPhoneValid && isSmsValid
        binding.confirm.setTextColor(if (isPhoneValid && isSmsValid) Color.WHITE else 0xff939393.toInt())
    }

    /**
     * isAccept is 0 on a normal attempt and 1 when retried after the user accepts the 4022 prompt.
     */
    fun requestLoginByPhone(isAccept: Int) {
        ViewUtil.closeKeyBoard(this)

        if (!assertAgreement()) return

        // A visible overlay means a request is still pending, so repeated taps send no duplicate
        // login.
        if (binding.loading.isVisible) {
            return
        }

        val phone = binding.etPhone.text.toString()
        val code = binding.etCode.text.toString()
        // Saves the phone and code under these keys before the request, whether or not the login
        // succeeds.
        Util.spWrite("sp_login_phone", phone)
        Util.spWrite("sp_login_sms_code", code)

        binding.loading.isVisible = true
        binding.confirm.isEnabled = false
        // Hides the overlay after 10 seconds if no response has arrived. However, confirm stays
        // disabled until onFailure or the 3-second task re-enables it.
        startLoadingTask()

        api2.loginByPhoneSmsCode(phone, code, isAccept, listener = object : ApiRespListener<LoginDataBean>() {
            override fun onSuccess(t: LoginDataBean) {
                AnalyticsHelper.report("pageLoginTypePhoneSuccess", "")

                handler.sendEmptyMessageDelayed(msgLoginBtnEnableTask, 3000)
                binding.confirm.alpha = 0.7f
                binding.loading.isVisible = false
                LoginUtil.login(t)
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                binding.confirm.isEnabled = true
                binding.loading.isVisible = false

                if (e is ServerException) {
                    // Only server error 4022 gets special handling. The prompt shows the server's
                    // tip, and accepting it repeats the login with isAccept set to 1.
                    if (e.code == 4022) {
                        LoginTypesV3Util.requireUserAccept4022(e.respTip) { requestLoginByPhone(1) }
                    }
                }
            }
        })
    }

    private fun requestGetSmsCode() {
        ViewUtil.closeKeyBoard(this)

        // 获取短信
        val phoneNo = binding.etPhone.text.toString()
        if (phoneNo.isNotEmpty() && phoneNo.length == 11) {
            // This check comes after the length check, so an invalid number does nothing even when
            // no countdown is running.
            if (countdownNum > 0) return

            val dialog = LoadingDialog.Builder(this).create()
            dialog.show()

            // The blocking dialog is dismissed on both success and failure. Only success starts
            // the countdown.
            api2.registerSentSmsCode(phoneNo, "86", 2, object : ApiRespListener<Any?>() {
                override fun onSuccess(t: Any?) {
                    dialog.dismiss()
                    startCountDown()
                }

                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    dialog.dismiss()
                }
            })
        }
    }

    private fun startCountdownTask() {
        countdownNum = 60
        // The first tick is sent with no delay, so the counter drops from 60 at once and reaches 0
        // after about 59 more seconds.
        handler.removeMessages(msgCdCountdownTask)
        handler.sendEmptyMessage(msgCdCountdownTask)
    }

    private fun startLoadingTask() {
        handler.removeMessages(msgLoadingTask)
        handler.sendEmptyMessageDelayed(msgLoadingTask, 10000)
    }

}

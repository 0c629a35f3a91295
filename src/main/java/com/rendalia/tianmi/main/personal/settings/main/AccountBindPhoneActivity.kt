/*
 * Lets the user enter an 11-digit phone number, request an SMS code for it, and submit both to
 * bind the number to the account. Any edit to either field re-runs notifyButtonStateChanged, which
 * enables the get-code and confirm buttons. A successful code request starts a 60-second countdown
 * driven by delayed messages on a main-thread handler. countdownNum drives the label and blocks
 * new requests while it is above zero. The canBack extra, set through start, decides whether back
 * leaves the screen or logout is the only way out.
 */
package com.rendalia.tianmi.main.personal.settings.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.View
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.databinding.ActivitySettingBindPhoneBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.tools.TextWatcherAdapter
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

class AccountBindPhoneActivity : PureBaseActivity() {

    private val binding by lazy { ActivitySettingBindPhoneBinding.inflate(layoutInflater) }
    /**
     * Read from the launching intent; a missing extra counts as false, which hides back and shows
     * logout.
     */
    private val canBack by lazy { intent.getBooleanExtra("canBack", false) }

    /**
     * Seconds left in the resend countdown; zero means no countdown is running and a new code may
     * be requested.
     */
    private var countdownNum = 0
    /**
     * Tags countdown ticks so that removeMessages clears only these messages.
     */
    private val msgCdCountdownTask = 224

    private val handler = Handler(
        Looper.getMainLooper()
    ) { msg ->
        if (msg.what == msgCdCountdownTask) {
            // Clearing pending ticks first keeps a single tick chain even if one was queued twice.
            msg.target.removeMessages(msgCdCountdownTask)
            // Decrements before testing: from 60 the first tick shows 59s, and the tick that takes
            // 1 to 0 calls release instead of rescheduling, so labels 59s down to 1s appear one
            // second apart.
            if (--countdownNum > 0) {
                binding.countdown.text = "${countdownNum}s"
                msg.target.sendEmptyMessageDelayed(msgCdCountdownTask, 1000)
            } else {
                release()
            }
        }
        true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initialViews()

        // Pads the header by half the reported top inset on every side, e.g. a 48 px inset gives
        // 24 px, and repeats whenever the observed inset changes.
        ViewUtil.systemWindowInsetsTop.observe(this) {
            binding.fitsSys.setPadding(it / 2, it / 2, it / 2, it / 2)
        }
    }

    private fun initialViews() {
        // Without canBack the back control keeps its space but is invisible with no listener, and
        // logout is shown in its place.
        if (canBack) {
            ViewUtil.setOnClickCallback(binding.back) { finish() }
            binding.back.visibility = View.VISIBLE
            binding.logout.visibility = View.GONE
        } else {
            binding.back.setOnClickListener(null)
            binding.back.visibility = View.INVISIBLE
            binding.logout.visibility = View.VISIBLE
        }
        ViewUtil.setOnClickCallback(binding.logout) {
            LoginUtil.logout()
        }
        ViewUtil.setOnClickCallback(binding.confirm) { requestLoginByPhone() }
        ViewUtil.setOnClickCallback(binding.tvGetCode) { requestGetSmsCode() }
        // Both fields share one watcher, so an edit to either recomputes both buttons.
        binding.etCode.addTextChangedListener(inputListener)
        binding.etPhone.addTextChangedListener(inputListener)
        // Run once so the first drawn state matches the current field contents.
        notifyButtonStateChanged()
    }

    private val inputListener = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            notifyButtonStateChanged()
        }
    }

    /**
     * Called after the server accepted a code request; it swaps the get-code button for the
     * countdown label and relabels the button for when it returns.
     */
    internal fun startCountDown() {
        Util.showToast(R.string.verfication_code_success)

        binding.tvGetCode.visibility = View.INVISIBLE
        binding.tvGetCode.text = "重新获取"
        binding.countdown.visibility = View.VISIBLE
        binding.countdown.text = "60s"
        startCountdownTask()
    }



    /**
     * Ends the countdown: shows the get-code button again, resets countdownNum so
     * requestGetSmsCode stops returning early, and drops queued ticks; onDestroy calls it so no
     * tick runs after the activity ends.
     */
    private fun release() {
        binding.tvGetCode.visibility = View.VISIBLE
        binding.countdown.visibility = View.GONE

        countdownNum = 0
        handler.removeMessages(msgCdCountdownTask)
    }

    private fun startCountdownTask() {
        countdownNum = 60
        handler.removeMessages(msgCdCountdownTask)
        // Sent without delay, so the first tick replaces the 60s set by startCountDown with 59s at
        // once.
        handler.sendEmptyMessage(msgCdCountdownTask)
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
    }

    private fun notifyButtonStateChanged() {
        // Get code button
        val isPhoneValid = binding.etPhone.text.length == 11
        binding.tvGetCode.setBackgroundResource(
            if (isPhoneValid) {
                R.drawable.ripple_red_button
            } else {
                R.drawable.shape_login_code_button
            }
        )
        binding.tvGetCode.isEnabled = isPhoneValid
        binding.tvGetCode.setTextColor(
            if (isPhoneValid) {
                Color.WHITE
            } else {
                -0x3d3d3e
            }
        )

        // Confirm button
        val isSmsValid = binding.etCode.text.length > 3
        binding.confirm.setBackgroundResource(
            if (isSmsValid) {
                R.drawable.ripple_red_button
            } else {
                R.drawable.shape_login_button_disable
            }
        )
        // Confirm is enabled once the code has 4 or more characters regardless of phone length,
        // while its white text needs both conditions.
        binding.confirm.isEnabled = isSmsValid
        binding.confirm.setTextColor(
            if (isPhoneValid && isSmsValid) {
                Color.WHITE
            } else {
                -0x6c6c6d
            }
        )
    }

    private fun requestLoginByPhone() {
        ViewUtil.closeKeyBoard(this)
        val phoneNum = binding.etPhone.text.toString()
        val code = binding.etCode.text.toString()
        // The activity finishes only when requestBindPhone invokes this callback.
        AppUserController.requestBindPhone(phoneNum, code, this) {
            finish()
        }
    }

    private fun requestGetSmsCode() {
        ViewUtil.closeKeyBoard(this)
        val phoneNum = binding.etPhone.text.toString()
        if (phoneNum.isNotEmpty() && phoneNum.length == 11) {
            // Taps are ignored while countdownNum is above zero.
            if (countdownNum > 0) return
            val loadingDialog = LoadingDialog.Builder(this)
                .create().also { it.show() }
            // The loading dialog is dismissed on success and on failure; only success starts the
            // countdown.
            getApi2(this).registerSentSmsCode(phoneNum, "86", 4,
                object : ApiRespListener<Any>() {
                    override fun onSuccess(o: Any?) {
                        loadingDialog.dismiss()
                        startCountDown()
                    }

                    override fun onFailure(e: Throwable) {
                        // Base handling runs first, then the dialog closes; countdownNum stays 0,
                        // so the user can request again at once.
                        super.onFailure(e)
                        loadingDialog.dismiss()
                    }
                })
        }
    }

    /**
     * With canBack false the back press is swallowed, keeping the user on this screen.
     */
    override fun onBackPressed() {
        if (canBack) {
            super.onBackPressed()
        }
    }

    companion object {
        fun start(context: Context, canBack: Boolean) {
            val intent = Intent(context, AccountBindPhoneActivity::class.java)
                .putExtra("canBack", canBack)
            context.startActivity(intent)
        }
    }

}

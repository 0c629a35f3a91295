/*
 * Runs a phone plus SMS code login screen. A shared text watcher enables "get code" once the phone
 * field holds 11 characters, and confirm once the code field holds more than 3 as well. A
 * successful SMS request starts a 60-second countdown driven by messages on one main-looper
 * handler. The same handler also runs a 10-second loading timeout and a delayed re-enable of
 * confirm. Login needs the agreement checkbox to be ticked. Server error 4022 asks the user to
 * accept and then retries with firstTry = 1. release() clears every pending handler message and
 * runs both when the countdown ends and in onDestroy.
 */
package com.rendalia.tianmi.main.personal.account.login.phone

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.View
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.login.LoginDataBean
import com.rendalia.tianmi.databinding.ActivityLoginRegisterPhoneBinding
import com.rendalia.tianmi.main.WebJSActivity
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.tools.AnalyticsHelper
import com.rendalia.tianmi.tools.TextWatcherAdapter
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

class LoginRegisterPhoneActivity : PureBaseActivity() {
    /**
     * This is the number of seconds left. Any value above 0 blocks a new SMS request, and 0 means
     * no countdown is running.
     */
    private var countdownNum = 0
    /**
     * It starts as true, but onCreate sets it to false before the first draw, so the checkbox
     * starts unticked.
     */
    private var isChecked = true
    private val binding by lazy {
        ActivityLoginRegisterPhoneBinding.inflate(
            layoutInflater
        )
    }
    /**
     * One watcher instance is shared by the phone and code fields.
     */
    private val inputListener: TextWatcherAdapter = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            notifyButtonStateChanged()
        }
    }

    companion object {
        fun start(context: Context?) {
            // A null context is ignored silently.
            if (context == null) {
                return
            }
            val intent = Intent(context, LoginRegisterPhoneActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initialViews()
        // The image is synced to the new state, and the button state is recomputed so both buttons
        // start disabled while the fields are empty.
        isChecked = false
        binding.checkboxImage.setImageResource(if (isChecked) R.mipmap.login_checked else R.mipmap.login_uncheck)
        notifyButtonStateChanged()
        ViewUtil.getSystemWindowInsetsTop().observe(this, {
            // Half the top inset goes on all four sides. For example, an inset of 48 gives a
            // padding of 24 on each side.
            binding.fitsSys.setPadding(it / 2, it / 2, it / 2, it / 2)
        })
    }

    private fun initialViews() {
        binding.agree1.text = "我已阅读" + getString(R.string.app_name)
        ViewUtil.setOnClickCallback(binding.root) {
            ViewUtil.closeKeyBoard(this)
        }
        ViewUtil.setOnClickCallback(binding.back) {
            this@LoginRegisterPhoneActivity.finish()
        }
        ViewUtil.setOnClickCallback(binding.confirm) {
            // A normal tap sends firstTry = 0.
            requestLoginByPhone(0)
        }
        ViewUtil.setOnClickCallback(binding.tvGetCode) {
            requestGetSmsCode()
        }
        ViewUtil.setOnClickCallback(binding.agree4) {
            WebJSActivity.start(
                it.context,
                Constants.urlPrivacyAgreement,
                getString(R.string.privacy_title)
            )
        }
        ViewUtil.setOnClickCallback(binding.agree2) {
            WebJSActivity.start(
                it.context,
                Constants.urlPlatformConvention,
                getString(R.string.txt_setting_community_convention)
            )
        }
        binding.etCode.addTextChangedListener(inputListener)
        binding.etPhone.addTextChangedListener(inputListener)
        binding.checkbox.setOnClickListener {
            Tracker.onClick(it)
            isChecked = !isChecked
            binding.checkboxImage.setImageResource(if (isChecked) R.mipmap.login_checked else R.mipmap.login_uncheck)
        }
    }

    fun startCountDown() {
        Util.showToast(R.string.verfication_code_success)
        binding.tvGetCode.visibility = View.INVISIBLE
        binding.tvGetCode.text = getString(R.string.reacquired)
        binding.countdown.visibility = View.VISIBLE
        // "60s" is shown at once, and the first handler tick replaces it with "59s".
        binding.countdown.text = "60s"
        startCountdownTask()
    }

    /**
     * These codes tell the three kinds of task apart on the shared handler.
     */
    private val msgCdCountdownTask = 207  // 倒计时
    private val msgLoadingTask = 206  // 登录loading
    private val msgLoginBtnEnableTask = 208
    /**
     * The handler runs on the main looper, so the callback can touch views directly.
     */
    private val handler: Handler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
        if (msg.what == msgLoadingTask) {  // 登录loading
            msg.target.removeMessages(msgLoadingTask)
            binding.loading.visibility = View.GONE
            return@Callback true
        }
        if (msg.what == msgCdCountdownTask) {  // 倒计时
            // Pending ticks are removed so only one tick chain runs.
            msg.target.removeMessages(msgCdCountdownTask)
            // Trace: the count starts at 60, so the first tick shows "59s" and later ticks follow
            // one second apart. When the count reaches 0, release() runs.
            countdownNum--
            if (countdownNum > 0) {
                binding.countdown.text = "${countdownNum}s"
                msg.target.sendEmptyMessageDelayed(msgCdCountdownTask, 1000)
            } else {
                release()
            }
            return@Callback true
        }
        if (msg.what == msgLoginBtnEnableTask) {
            // This message is posted 3 seconds after a successful login.
            binding.confirm.isEnabled = true
            binding.confirm.alpha = 1f
            return@Callback true
        }
        // Messages with unknown codes are consumed as well.
        true
    })

    private fun release() {
        binding.tvGetCode.visibility = View.VISIBLE
        binding.countdown.visibility = View.GONE
        countdownNum = 0
        // Besides the tick, this drops any pending loading timeout and confirm re-enable,
        // including when the countdown simply finishes.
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
        // Only the length is checked here.
        val rightPhone = binding.etPhone.text.length == 11
        binding.tvGetCode.isEnabled = rightPhone
        binding.tvGetCode.setBackgroundResource(if (rightPhone) R.drawable.ripple_red_button else R.drawable.shape_login_code_button)
        binding.tvGetCode.setTextColor(if (rightPhone) Color.WHITE else -0x3d3d3e)
        // The code needs at least 4 characters.
        val rightCode = binding.etCode.text.length > 3
        val ready = rightPhone && rightCode
        binding.confirm.setBackgroundResource(if (ready) R.drawable.ripple_red_button else R.drawable.shape_login_button_disable)
        binding.confirm.isEnabled = ready
        binding.confirm.setTextColor(if (ready) Color.WHITE else -0x6c6c6d)
    }

    /**
     * firstTry is 0 for a tap on confirm and 1 for the retry after a 4022 acceptance.
     */
    fun requestLoginByPhone(firstTry: Int) {
        ViewUtil.closeKeyBoard(this)
        if (!assertAgreement()) {
            return
        }
        // A visible loading view marks a request in flight, so repeat taps are ignored until
        // success, failure or the timeout hides it.
        if (binding.loading.visibility == View.VISIBLE) {
            return
        }
        val phone = binding.etPhone.text.toString()
        val code = binding.etCode.text.toString()
        // The phone number and code are saved under these keys before the request is sent.
        Util.spWrite("sp_login_phone", phone)
        Util.spWrite("sp_login_sms_code", code)
        binding.loading.visibility = View.VISIBLE
        // Confirm stays disabled until a failure, or until msgLoginBtnEnableTask fires 3 seconds
        // after a success.
        binding.confirm.isEnabled = false
        startLoadingTask()
        getApi2().loginByPhoneSmsCode(
            phone,
            code,
            firstTry,
            listener = object : ApiRespListener<LoginDataBean>() {
                override fun onSuccess(resp: LoginDataBean) {
                    AnalyticsHelper.report("pageLoginTypePhoneSuccess", "")
                    handler.sendEmptyMessageDelayed(msgLoginBtnEnableTask, 3000)
                    // Confirm stays dimmed until the enable task restores alpha 1.
                    binding.confirm.alpha = 0.7f
                    binding.loading.visibility = View.GONE
                    LoginUtil.login(resp)
                }

                override fun onFailure(e: Throwable) {
                    // The base listener's failure handling runs first.
                    super.onFailure(e)
                    binding.confirm.isEnabled = true
                    binding.loading.visibility = View.GONE
                    if (e is ServerException) {
                        if (e.code == 4022) {
                            LoginTypesV3Util.requireUserAccept4022(e.respTip) {
                                // The retry goes through the full path again, including the
                                // agreement and loading guards.
                                this@LoginRegisterPhoneActivity.requestLoginByPhone(1)
                            }
                            return
                        }
                    }
                }
            })
    }

    private fun requestGetSmsCode() {
        ViewUtil.closeKeyBoard(this)
        val phone = binding.etPhone.text.toString()
        // This is the same 11-character rule that enables the button.
        if (phone.isEmpty() || phone.length != 11) {
            return
        }
        // A new request is ignored while a countdown is running.
        if (countdownNum > 0) {
            return
        }
        // This dialog is dismissed on both success and failure.
        val loading = LoadingDialog.Builder(this).create()
        loading.show()
        getApi2().registerSentSmsCode(
            phone,
            "86",
            2,
            object : ApiRespListener<Any>() {
                override fun onSuccess(resp: Any) {
                    loading.dismiss()
                    // The countdown starts only after the server accepts the request.
                    startCountDown()
                }

                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    loading.dismiss()
                }
            }
        )
    }

    private fun startCountdownTask() {
        countdownNum = 60
        // Removing a pending tick first keeps a restart from creating a second tick chain.
        handler.removeMessages(msgCdCountdownTask)
        handler.sendEmptyMessage(msgCdCountdownTask)
    }

    private fun startLoadingTask() {
        handler.removeMessages(msgLoadingTask)
        // 1.0f * 10000 gives a delay of 10000 ms.
        handler.sendEmptyMessageDelayed(msgLoadingTask, 1.0f.times(10 * 1000).toLong())
    }
}

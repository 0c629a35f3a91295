/*
 * Onboarding step where the user picks a birthday on year, month and day wheels and submits it.
 * start opens the screen with the login data and closes the gender screen. onCreate pads the
 * layout for the status bar, wires the confirm button and fills the wheels. Changing the year or
 * month rebuilds the day list to fit that month. Confirm turns the selection into a timestamp and
 * sends it; on success it opens the game preference screen with the same login data and closes
 * this one.
 */
package com.rendalia.tianmi.triple.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.setPadding
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.login.AwardGoldBean
import com.rendalia.tianmi.bean.login.LoginDataBean
import com.rendalia.tianmi.databinding.ActivityLoginInputBirthdayBinding
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.ViewUtil.Companion.systemWindowInsetsTop
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import com.rendalia.tianmi.widgets.dialog.wheelpicker.LoopListener
import java.util.Calendar

/**
 * 生日选择
 *
 */
class LoginInputBirthdayActivity : PureBaseActivity() {
    companion object {
        private const val EXTRA_LOGIN_INFO = "loginInfo"
        fun start(context: Context?, loginDataBean: LoginDataBean? = null) {
            // A null context returns without launching anything.
            if (context == null) {
                return
            }
            val intent = Intent(context, LoginInputBirthdayActivity::class.java)
            intent.putExtra(EXTRA_LOGIN_INFO, loginDataBean)
            context.startActivity(intent)
            // The gender screen is closed only after this screen has been started.
            Activities.get().finish(LoginInputGenderV2Activity::class.java)
        }
    }

    private val binding: ActivityLoginInputBirthdayBinding by lazy {
        ActivityLoginInputBirthdayBinding.inflate(layoutInflater)
    }

    /**
     * Read lazily, so the cast first runs when the success callback passes the data on.
     */
    private val loginInfo: LoginDataBean by lazy { intent.getSerializableExtra(EXTRA_LOGIN_INFO) as LoginDataBean }

    private val MIN_YEAR = 1950

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        systemWindowInsetsTop.observe(this) {
            // The single-argument setPadding applies half the top inset to all four sides.
            binding.fitsSys.setPadding(it!!.toInt() / 2)
        }
        binding.confirm.setOnClickCallback {
            requestUpdateBirthday()
        }
        initViews()
    }

    private fun initViews() {
        var curYear = Calendar.getInstance().get(Calendar.YEAR)
        // numYears is the count of years since MIN_YEAR, minus 17; it sizes the year list.
        var numYears = curYear - MIN_YEAR - 17
        binding.loopYear.setArrayList(Util.twoDigitNumbers(MIN_YEAR, numYears))
        binding.loopYear.setNotLoop()
        binding.loopMonth.setArrayList(Util.twoDigitNumbers(1, 13))
        binding.loopMonth.setNotLoop()
        binding.loopMonth.setArrayList(Util.twoDigitNumbers(1, 12))
        binding.loopMonth.setNotLoop()
        // The day wheel starts with 30 entries until a year or month change rebuilds it.
        binding.loopDay.setArrayList(Util.twoDigitNumbers(1, 30))
        binding.loopDay.setNotLoop()
        // Preselects the year three items before numYears.
        binding.loopYear.setCurrentItem(numYears - 3)
        val loopListener = LoopListener {
            val calendar: Calendar = Calendar.getInstance()
            // Day 1 is used so that setting the month can't spill into the next month.
            calendar.set(binding.loopYear.currentItemValue.toInt(), binding.loopMonth.currentItemValue.toInt() - 1, 1)
            // rolling back from the 1st lands on the last day of the month
            calendar.roll(Calendar.DAY_OF_MONTH, false)
            val maxDay: Int = calendar.get(Calendar.DAY_OF_MONTH)
            val position: Int = binding.loopDay.getCurrentItem()
            binding.loopDay.setArrayList(Util.twoDigitNumbers(1, maxDay))
            // Keeps the chosen day if it still exists, else clamps to the last day: index 30 (the
            // 31st) on a 28-day month becomes index 27.
            val dayPosition = if (position >= maxDay) maxDay - 1 else position
            binding.loopDay.setCurrentItem(dayPosition)
        }
        // The day wheel gets no listener, because only year or month changes alter its length.
        binding.loopYear.setListener(loopListener)
        binding.loopMonth.setListener(loopListener)
    }

    private fun requestUpdateBirthday() {
        // The joined string must match the yyyy-MM-dd pattern parsed on the next line.
        val dateStr = binding.loopYear.currentItemValue + "-" + binding.loopMonth.currentItemValue + "-" + binding.loopDay.currentItemValue
        val timestamp = TimeDateUtil.timestamp(dateStr, "yyyy-MM-dd")
        val loadingDialog = LoadingDialog.Builder(this).create()
        // The dialog is dismissed in both the success and the failure callback.
        loadingDialog.show()
        getApi2().memberUpdateBirthday(timestamp, object : ApiRespListener<AwardGoldBean>() {
            override fun onSuccess(t: AwardGoldBean) {
                loadingDialog.dismiss()
                // 跳转设置喜欢的游戏
                LoginInputGameLikeActivity.start(this@LoginInputBirthdayActivity, loginInfo);
                Activities.get().finish(LoginInputBirthdayActivity::class.java)
            }

            override fun onFailure(e: Throwable) {
                // The user stays on this screen and can press confirm again.
                super.onFailure(e)
                loadingDialog.dismiss()
            }
        })
    }
}

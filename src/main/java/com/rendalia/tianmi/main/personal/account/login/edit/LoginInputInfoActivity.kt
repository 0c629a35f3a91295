/*
 * Collects the profile a new account still needs (avatar, nickname, birthday and gender) and
 * submits it to finish registering. Fields start from ThirdTempInfoHelper's temporary data, and
 * every change re-runs updateSubmitEnable, which turns the confirm button on only once gender,
 * avatar and a non-blank nickname are all set. Confirming calls api2.memberUpdateInfo; on success
 * it stores the user, clears the temporary data, sets submitFinish, opens IndexActivity and closes
 * the login screens. finish() reads submitFinish to decide whether the stored user must be
 * cleared, so that flag has to be set before any finish call.
 */
package com.rendalia.tianmi.main.personal.account.login.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.login.AwardGoldBean
import com.rendalia.tianmi.bean.login.LoginDataBean
import com.rendalia.tianmi.databinding.ActivityLoginInputInfoBinding
import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.account.login.phone.LoginRegisterPhoneActivity
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesActivity
import com.rendalia.tianmi.main.personal.others.AlbumUtils
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.TextWatcherAdapter
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import com.rendalia.tianmi.widgets.dialog.wheelpicker.DatePickerDialog
import java.util.Calendar

class LoginInputInfoActivity : PureBaseActivity() {

    private val binding by lazy { ActivityLoginInputInfoBinding.inflate(this.layoutInflater) }
    private val refer by lazy { intent.getStringExtra("refer")!! }
    /**
     * Read lazily from the launching intent; onSuccess writes the reward fields into this same
     * object before it is handed to IndexActivity.
     */
    private val loginInfo by lazy { intent.getSerializableExtra("loginInfo") as LoginDataBean }

    private var selectedAvatar: String? = null
    private var selectedBirthday: Long? = null
    private var selectedGender: Int? = null
    private var submitFinish = false

    /**
     * A temporary avatar URL containing "default" is treated as no avatar, so the user must pick a
     * real one before the button enables.
     */
    private val extraAvatar by lazy {
        ThirdTempInfoHelper.getThirdTempAvatar().let {
            if (it?.contains("default") == true) {
                null
            } else {
                it
            }
        }
    }
    private val extraNickname by lazy { ThirdTempInfoHelper.getThirdTempNickname() }
    private val extraGender by lazy { ThirdTempInfoHelper.getThirdTempGender() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Starts disabled; the updateSubmitEnable call after prefilling decides the real state.
        binding.confirm.isEnabled = false

        // 头像、昵称、性别默认取自第三方登录的临时信息，不存在时由用户手动填写
        if (!extraAvatar.isNullOrEmpty()) {
            // A prefilled avatar counts as chosen, so only gender and nickname may be left for the
            // user.
            selectedAvatar = extraAvatar
            binding.avatar.loadThumbnails(extraAvatar, Util.dpToPx(100), Util.dpToPx(100),
                placeHolder = R.mipmap.input_info_avatar,
                transformation = ViewUtil.transformCropCircle)
        }
        // Set before the text watcher is attached below, so the watcher's length cap and enable
        // update do not run for this prefilled value.
        binding.nickname.setText(extraNickname)

        // 默认生日设为21年前，再减掉1天的毫秒
        val calendar = Calendar.getInstance()
        // Moves the date back 21 years and then one more day of 86,400,000 ms; if today is day D
        // of year Y, the default birthday is the day before D in year Y-21.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 21)
        selectedBirthday = calendar.timeInMillis - (24 * 60 * 60 * 1000)
        binding.birthday.setText(TimeDateUtil.timeDesc(selectedBirthday, "yyyy-MM-dd"))

        // Only 1 or 2 preselect a gender; any other stored value leaves it unset, keeping the
        // button disabled until a gender is tapped.
        when (extraGender) {
            1 -> selectedGender(1)
            2 -> selectedGender(2)
        }
        updateSubmitEnable()

        binding.container.setOnClickListener { ViewUtil.closeKeyBoard(this) }
        binding.nickname.addTextChangedListener(textWatcherAdapter)
        binding.avatar.setOnClickCallback { displayAvatarDialog() }
        binding.birthday.setOnClickCallback { displayBirthDialog() }
        binding.layGenderMale.setOnClickCallback { selectedGender(1) }
        binding.layGenderFemale.setOnClickCallback { selectedGender(2) }
        binding.confirm.setOnClickCallback { requestUpdateInfo() }
        binding.logout.setOnClickCallback { logout(it.context) }
    }

    /**
     * Stores the gender and restyles both options at once, so exactly one of them looks selected
     * (1 uses the male resources, 2 the female ones).
     */
    private fun selectedGender(genderValue: Int) {
        selectedGender = genderValue
        binding.genderMale.setImageResource(if (genderValue == 1) R.mipmap.login_input_gender_male_selected else R.mipmap.login_input_gender_male)
        binding.genderMaleText.setTextColor(Util.getColor(if (genderValue == 1) "#4A4F59" else "#AEAEAE"))
        binding.layGenderMale.setBackgroundResource(if (genderValue == 1) R.drawable.shape_b8f5ff_30 else R.drawable.shape_f6f7fa_30)

        binding.genderFemale.setImageResource(if (genderValue == 2) R.mipmap.login_input_gender_female_selected else R.mipmap.login_input_gender_female)
        binding.genderFemaleText.setTextColor(Util.getColor(if (genderValue == 2) "#4A4F59" else "#AEAEAE"))
        binding.layGenderFemale.setBackgroundResource(if (genderValue == 2) R.drawable.shape_ffcbe3_30 else R.drawable.shape_f6f7fa_30)

        updateSubmitEnable()
    }

    private fun updateSubmitEnable() {
        val nickname = binding.nickname.text.toString().trim()
        val gender = selectedGender
        val avatar = selectedAvatar
        // Birthday is not part of the rule because onCreate always gives it a default.
        val enable = gender != null && !avatar.isNullOrEmpty() && nickname.isNotEmpty()
        binding.confirm.setBackgroundResource(if (enable) R.drawable.ripple_red_button else R.drawable.shape_login_button_disable)
        binding.confirm.isEnabled = enable
        binding.confirm.setTextColor(Util.getColor(if (enable) "#FFFFFF" else "#939393"))
    }

    private fun requestUpdateInfo() {
        // These early returns mirror the enable rule; the button's disabled state is what keeps an
        // empty nickname from reaching the request.
        val gender = selectedGender ?: return
        val nickname = binding.nickname.text.toString().trim()
        val avatar = selectedAvatar ?: return
        val birthday = selectedBirthday ?: return
        val loadingDialog = LoadingDialog.Builder(this).create()
        loadingDialog.show()
        api2.memberUpdateInfo(gender, avatar, nickname, birthday, object : ApiRespListener<AwardGoldBean>() {
            override fun onSuccess(data: AwardGoldBean) {
                loadingDialog.dismiss()

                // The stored user is built from the login data but overridden with the submitted
                // values, so local state matches what was sent.
                AppUserController.set(LoginDataBean.convert(loginInfo).copy(nickName = nickname, profilePicture = avatar, gender = gender))
                ThirdTempInfoHelper.clear()
                // Must be true before the finish calls below, otherwise finish() would clear the
                // user just saved.
                submitFinish = true
                // Copies the rewards from the response into loginInfo so IndexActivity receives
                // them.
                loginInfo.rewardList = data.rewardList
                loginInfo.registerAward = data.registerAward
                DataRangerHelper.bindUser(loginInfo.id.toString())
                RongIMManager2.login()
                LocalBroadcastManager.getInstance(App.getInstance())
                    .sendBroadcast(Intent("com.rendalia.tianmi.actionUserLogin"))

                // 注册完成signal
                DataRangerHelper.analytics("registerCompleted")

                IndexActivity.startByLogin(this@LoginInputInfoActivity, loginInfo)
                Activities.get().finish(this@LoginInputInfoActivity::class.java)
                Activities.get().finish(LoginTypesActivity::class.java)
            }

            override fun onFailure(t: Throwable) {
                loadingDialog.dismiss()
                if (t is ServerException) {
                    // Code 4023 means the nickname is taken; the server's suggested name from
                    // respTip replaces it, which also runs the text watcher, and the cursor moves
                    // to the end. The return skips the default error handling.
                    if (t.code == 4023) {
                        Util.showToast("昵称已存在.系统为您推荐了类似昵称")
                        binding.nickname.setText(t.respTip ?: "")
                        binding.nickname.setSelection(binding.nickname.text.length)
                        return
                    }
                }
                // Every other failure falls back to the listener's own handling.
                super.onFailure(t)
            }
        })
    }

    override fun finish() {
        super.finish()
        // If LoginTypesActivity is still open and the profile was not submitted, leaving here
        // clears both the temporary info and the stored user.
        val logoutFromLoginPageOrThirdWasTriggered = Activities.get().contains(LoginTypesActivity::class.java)
        if (!submitFinish && logoutFromLoginPageOrThirdWasTriggered) {
            ThirdTempInfoHelper.clear()
            AppUserController.set(null)
        }
    }


    /**
     * The avatar picked and uploaded through AvatarSelectCallback.
     */
    internal fun updateAvatar(url: String) {
        // Counts as a chosen avatar, so the button may become enabled.
        selectedAvatar = url
        binding.avatar.loadThumbnails(url, Util.dpToPx(100), Util.dpToPx(100),
            placeHolder = R.mipmap.input_info_avatar,
            transformation = ViewUtil.transformCropCircle)
        updateSubmitEnable()
    }

    private fun displayAvatarDialog() {
        AlbumUtils.show(this) { choose, usePreview ->
            val type = when (choose) {
                // The camera button maps to type 2, any other choice to 1; the image is requested
                // at 1080 by 1080.
                R.id.btn_camera -> 2
                else -> 1
            }
            AlbumUtils.init(type, this, true, 1080, 1080, false, usePreview, AvatarSelectCallback(this));
        }
    }

    private fun displayBirthDialog() {
        // The field text is written only as yyyy-MM-dd by this class, so the split yields year,
        // month and day.
        val date = binding.birthday.text.toString().split("-")
        val builder = DatePickerDialog.Builder(this)
        if (date.isNotEmpty()) {
            builder.setSelection(date[0].toInt(), date[1].toInt(), date[2].toInt())
        }
        builder.setOnDateSelectedListener {
            // Pads month and day to two digits, e.g. month 3 becomes 03, so the text parses with
            // the same pattern it is written in.
            val time = "${it[0]}-${fillZero(it[1])}-${fillZero(it[2])}"
            selectedBirthday = TimeDateUtil.timestamp(time, "yyyy-MM-dd")
            binding.birthday.setText(time)
        }.create().show()
    }

    private fun fillZero(origin: Int): String {
        return if (origin < 10) "0$origin" else "$origin"
    }

    private val textWatcherAdapter = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            // Counts characters with code above 128 as 2 and others as 1.
            fun len(target: String): Int {
                var len = 0
                for (c in target.toCharArray()) {
                    if ((c.code > 128)) {
                        len += 2
                    } else {
                        len++
                    }
                }
                return len
            }

            // Trims from the end until the weighted length is at most 20, e.g. ten CJK characters
            // (20) are kept and an eleventh is removed, as is any ASCII letter added after them.
            while (len(s.toString()) > 20) {
                s.delete(s.length - 1, s.length)
            }
            updateSubmitEnable()
        }
    }


    companion object {

        /**
         * A null context is ignored; otherwise the phone screen is closed after this activity
         * starts.
         */
        fun start(context: Context?, refer: String, loginDataBean: LoginDataBean) {
            if (context == null) {
                return
            }
            val intent = Intent(context, LoginInputInfoActivity::class.java)
            intent.putExtra("loginInfo", loginDataBean)
            intent.putExtra("refer", refer)
            context.startActivity(intent)
            Activities.get().finish(LoginRegisterPhoneActivity::class.java)
        }

    }

    /**
     * Leaving the profile input means logging out (after a confirmation); the login screen
     * comes back.
     */
    private fun logout(context: Context) {
        // Only the positive button clears the temporary info and logs out; cancel leaves the
        // screen as it is.
        com.rendalia.tianmi.widgets.dialog.AlertDialog.Builder(context)
            .setMessage("确定要退出登录吗？")
            .setNegativeButton(getString(R.string.cancel), null)
            .setPositiveButton(getString(R.string.sure)) { _, _ ->
                ThirdTempInfoHelper.clear()
                com.rendalia.tianmi.main.personal.account.LoginUtil.logout()
            }
            .show()
    }
}

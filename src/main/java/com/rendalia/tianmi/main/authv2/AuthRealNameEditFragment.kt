/*
 * Collects a name and an ID card number, then submits them either as a first real-name
 * verification or as an update, depending on the user's current realNameStatus. The two text
 * fields share one watcher, which enables the confirm button only for a non-empty name and a 15-
 * or 18-character ID. A click first runs a stricter checksum validation, then calls the matching
 * API while a loading dialog shows. Both outcomes refresh the real-name status through
 * AppUserController, and failures with specific server codes trigger extra handling.
 */
package com.rendalia.tianmi.main.authv2

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.databinding.FragmentAuthRealNameEditBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.tools.AnalyticsHelper
import com.rendalia.tianmi.tools.IdcardUtil
import com.rendalia.tianmi.tools.TextWatcherAdapter
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

class AuthRealNameEditFragment : PureBaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var innerBinding: FragmentAuthRealNameEditBinding? = null
    private val binding get() = innerBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses an existing binding if one is still held, otherwise inflates without attaching to
        // the container.
        innerBinding = innerBinding ?: FragmentAuthRealNameEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtil.systemWindowInsetsTop.observe(viewLifecycleOwner) {
            // Half of the top system inset is applied as padding on all four sides, e.g. an inset
            // of 48 gives 24 each side.
            binding.fitsSys.setPadding(it / 2, it / 2, it / 2, it / 2)
        }
        AppUserController.verifyInfo.observe(viewLifecycleOwner) {
            // A missing verifyNumber shows as 5, and negative counts are clamped, so -2 displays
            // as 0.
            binding.leftCount.text = getString(R.string._left_count, maxOf(0, it?.verifyNumber ?: 5))
        }
        // Status 2 selects update mode; the same check picks updateSubmit or firstSubmit on click.
        binding.toolbar.binding.tvTitle.text = if (Util.self().realNameStatus == 2) "更改实名认证" else "实名认证"
        binding.message.text = if (Util.self().realNameStatus == 2) "根据国家法律法规，请进行实名认证；仅支持同性别身份证修改。" else "根据国家法律法规，请进行实名认证"
        binding.editNickname.addTextChangedListener(inputListener)
        binding.editIDCard.addTextChangedListener(inputListener)
        notifyButtonStateChanged()
        binding.confirm.setOnClickCallback {
            if (Util.self().realNameStatus == 2) {
                updateSubmit()
            } else {
                firstSubmit()
            }
        }
    }

    private fun updateSubmit() {
        val idcard = binding.editIDCard.text.toString().trim()
        // Checksum validation runs only for lengths 15 and 18; the button state already restricts
        // input to those lengths.
        if (idcard.length == 15 && !IdcardUtil.validate15IDCard(idcard) ||
            idcard.length == 18 && !IdcardUtil.validate18Idcard(idcard)
        ) {
            Util.showToast("请输入正确身份信息，认证失败")
            return
        }
        ViewUtil.closeKeyBoard(this)
        val nickname = binding.editNickname.text.toString().trim()
        // Re-reads the same trimmed ID as idcard above.
        val idCard = binding.editIDCard.text.toString().trim()
        val loadingDialog = LoadingDialog.Builder(binding.root.context).create()
        loadingDialog.show()
        // The loading dialog is dismissed in both callbacks; success closes the hosting activity
        // before requesting a fresh status.
        getApi2(this).updateIdCard(nickname, idCard, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any?) {
                loadingDialog.dismiss()
                Util.showToast(R.string.bind_success)
                activity?.finish()
                AppUserController.requestSelfRealNameStatus()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loadingDialog.dismiss()
                // For code 4024 a non-cancelable dialog titled with the server tip offers two
                // choices: close this activity, or finish AuthBindV2Activity through Activities.
                if (e is ServerException && e.code == 4024) {
                    AlertDialog.Builder(binding.root.context).setTitle(e.respTip ?: "").setCancelable(false)
                        .setNegativeButton("知道了") { dialog, which ->
                            activity?.finish()
                        }.setPositiveButton("重新绑定") { dialog, which ->
                            Activities.get().finish(AuthBindV2Activity::class.java)
                        }
                        .create().show()
                }
                // Runs after every failure, whatever its code.
                AppUserController.requestSelfRealNameStatus()
            }
        })
    }

    private fun firstSubmit() {
        val idcard = binding.editIDCard.text.toString().trim()
        if (idcard.length == 15 && !IdcardUtil.validate15IDCard(idcard) ||
            idcard.length == 18 && !IdcardUtil.validate18Idcard(idcard)
        ) {
            Util.showToast("请输入正确身份信息，认证失败")
            return
        }
        ViewUtil.closeKeyBoard(this)
        val nickname = binding.editNickname.text.toString().trim()
        val idCard = binding.editIDCard.text.toString().trim()
        val loadingDialog = LoadingDialog.Builder(binding.root.context).create()
        loadingDialog.show()
        // The third argument is passed as null here.
        getApi2(this).verifyIDCard(nickname, idCard, null, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any?) {
                loadingDialog.dismiss()
                AnalyticsHelper.report("pageAuthSuccess", "")
                Util.showToast("提交成功")
                activity?.finish()
                AppUserController.requestSelfInfo()
                AppUserController.requestSelfRealNameStatus()
                // Sets a non-null value and immediately clears it, so the field holds null again
                // once this returns.
                AppUserController.verifySettedEvent.value = Any()
                AppUserController.verifySettedEvent.value = null
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loadingDialog.dismiss()
                // Decrements userVerifyInfo's count with a floor of 0, e.g. 3 becomes 2 and 0
                // stays 0; a null count counts as 5, and a null userVerifyInfo stays null.
                if (e is ServerException && e.code == 4020) {
                    // one verification attempt used up
                    AppUserController.userVerifyInfo.value = AppUserController.userVerifyInfo.value?.copy(verifyNumber = maxOf(0, (AppUserController.userVerifyInfo.value?.verifyNumber ?: 5) - 1))
                } else if (e is ServerException && e.code == 18002) {
                    // Code 18002 shows a toast, reports the event and logs the user out.
                    Util.showToast("认证性别发生了变化，请重新登录")
                    AnalyticsHelper.report("pageAuth18002", "")
                    LoginUtil.logout()
                }
                AppUserController.requestSelfRealNameStatus()
            }
        })
    }

    /**
     * One watcher instance serves both fields, so either edit re-evaluates the whole button state.
     */
    private val inputListener = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            notifyButtonStateChanged()
        }
    }

    private fun notifyButtonStateChanged() {
        // The name length is untrimmed, so a name of only spaces still counts as present.
        val hasName = binding.editNickname.text.length > 0
        val idCardOk = checkIdCard(binding.editIDCard.text.toString())
        // Background, enabled flag and text colour all follow the same hasName && idCardOk result.
        binding.confirm.setBackgroundResource(if (hasName && idCardOk) R.drawable.ripple_red_button else R.drawable.shape_login_button_disable)
        binding.confirm.isEnabled = hasName && idCardOk
        binding.confirm.setTextColor(if (hasName && idCardOk) Color.WHITE else 0xFF939393.toInt())
    }

    /**
     * Checks only the trimmed length, so " 123456789012345 " passes with 15; checksum validation
     * is left to the submit methods.
     */
    private fun checkIdCard(idcard: String): Boolean {
        val trimmed = idcard.trim()
        return trimmed.length == 15 || trimmed.length == 18
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are detached before innerBinding is nulled; otherwise a later text change
        // would reach notifyButtonStateChanged and fail on the null binding.
        binding.confirm.setOnClickListener(null)
        binding.editNickname.removeTextChangedListener(inputListener)
        binding.editIDCard.removeTextChangedListener(inputListener)
        binding.confirm.setOnClickListener(null)
        innerBinding = null
    }
}

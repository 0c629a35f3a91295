/*
 * Collects an account and a phone number, shows the user's real name and id card from
 * AppUserController, and submits them through api2.memberBindZFB. The account and phone fields
 * share one watcher that re-runs checkCommitButtonEnabled, so the commit button follows the
 * current input. commit shows a loading dialog that both callbacks dismiss. Observers are tied to
 * viewLifecycleOwner, and binding can only be read between onCreateView and onDestroyView.
 */
package com.rendalia.tianmi.main.authv2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.databinding.FragmentAuthAliEditBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import java.util.regex.Pattern

/**
 * 提交认证
 */
class AuthAliEditFragment : PureBaseFragment() {

    private var innerBinding: FragmentAuthAliEditBinding? = null
    /**
     * Non-null view of innerBinding that throws a NullPointerException if read after onDestroyView
     * has cleared it.
     */
    private val binding: FragmentAuthAliEditBinding get() = innerBinding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses a binding that is still held; otherwise inflates a new one without attaching it
        // to container.
        innerBinding = innerBinding ?: FragmentAuthAliEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun isEmail(strEmail: String): Boolean {
        // With matches() the whole string must fit: a word character, anything, '@', a word
        // character, then anything. So "a@b" passes and "@b" fails.
        val strPattern = "\\w.*@\\w.*"
        val p = Pattern.compile(strPattern)
        val m = p.matcher(strEmail)
        return m.matches()
    }

    private fun isPhone(strPhone: String): Boolean {
        // Exactly 11 digits starting with 1, e.g. "13800000000"; under matches() the trailing $
        // adds nothing.
        val strPattern = "[1][0-9]{10}$"
        val p = Pattern.compile(strPattern)
        val m = p.matcher(strPhone)
        return m.matches()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtil.systemWindowInsetsTop.observe(viewLifecycleOwner) {
            // Each side gets half of the top inset, e.g. a 48px inset gives 24px padding on all
            // sides.
            val halfPadding = it / 2
            binding.fitsSys.setPadding(halfPadding, halfPadding, halfPadding, halfPadding)
        }

        AppUserController.userBalance.observe(viewLifecycleOwner) {
            binding.commitCount.text = getString(R.string.commit_count_, it.bindZfbTryNum.toString())
        }
        AppUserController.user.observe(viewLifecycleOwner) {
            binding.alipayName.setText(it?.realName)
            binding.idCard.setText(it?.idCardNumber)
        }
        // Hidden until the first auth status arrives, then shown only for a non-zero
        // idCardNumStatus.
        binding.realNameButton.visibility = View.GONE
        AppUserController.userAuthStatus.observe(viewLifecycleOwner) {
            binding.realNameButton.visibility =
                if (it.idCardNumStatus != 0) View.VISIBLE else View.GONE
        }
        // Only these two fields re-run the check; alipayName and idCard are filled by the user
        // observer above.
        binding.account.addTextChangedListener(watcher)
        binding.phone.addTextChangedListener(watcher)
        ViewUtil.setOnClickCallback(binding.commitButton) {
            commit()
        }
        ViewUtil.setOnClickCallback(binding.realNameButton) {
            AuthBindV2Activity.start(it.context, "type_real_name", true)
        }
    }

    private fun commit() {
        val context = binding.root.context
        val loadingDialog = LoadingDialog.Builder(context).create()
        loadingDialog.show()
        // Sends the account and phone text as typed; the two middle arguments are always empty
        // strings.
        api2.memberBindZFB(
            binding.account.text.toString(),
            "",
            "",
            binding.phone.text.toString(),
            object : ApiRespListener<Any>() {
                override fun onSuccess(data: Any?) {
                    loadingDialog.dismiss()
                    Util.showToast(R.string.bind_success)
                    activity?.finish()
                    val userBalance = AppUserController.userBalance
                    // Sets the cached try count to 1 locally without a new request; if no balance
                    // is cached, the value stays null.
                    userBalance.value = userBalance.value?.copy(bindZfbTryNum = 1)
                }

                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    loadingDialog.dismiss()
                    // Refreshes the balance, which updates commitCount through the observer above.
                    AppUserController.requestBalance()
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are detached before innerBinding is nulled, because binding throws once it is
        // null.
        binding.account.removeTextChangedListener(watcher)
        binding.phone.removeTextChangedListener(watcher)
        binding.commitButton.setOnClickListener(null)
        binding.realNameButton.setOnClickListener(null)
        innerBinding = null
    }

    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            checkCommitButtonEnabled()
        }

        override fun afterTextChanged(s: Editable?) {}
    }


    /** Enables the commit button only when name, id card, account and phone are all valid. */
    private fun checkCommitButtonEnabled() {
        binding.commitButton.isEnabled = true
        val realNameText = binding.alipayName.text
        binding.commitButton.isEnabled =
            realNameText != null && realNameText.isNotEmpty()
        // Each later check runs only while the button is still enabled, so the first failing rule
        // leaves it disabled.
        if (binding.commitButton.isEnabled) {
            val idCardText = binding.idCard.text
            // The trimmed length must be 15 or 18, e.g. 18 characters pass and 17 fail.
            binding.commitButton.isEnabled =
                idCardText != null &&
                        (idCardText.trim().length == 15 || idCardText.trim().length == 18)
        }

        if (binding.commitButton.isEnabled) {
            val account = binding.account.text.toString()
            // The account may be either an email per isEmail or an 11-digit number per isPhone.
            binding.commitButton.isEnabled = isEmail(account) || isPhone(account)
        }

        if (binding.commitButton.isEnabled) {
            val text = binding.phone.text
            // Only the length of 11 and a leading "1" are checked here, not whether the other
            // characters are digits.
            binding.commitButton.isEnabled =
                text != null && text.length == 11 && text.startsWith("1")
        }
    }
}

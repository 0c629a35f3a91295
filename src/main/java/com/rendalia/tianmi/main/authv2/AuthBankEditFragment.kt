/*
 * Lets the user bind a bank card: the real name and ID card come from the cached user, and the
 * user types the card number and bank name. Editing the card number clears the bank name. Once the
 * trimmed number reaches 16 characters, the server is asked for the bank name, and its reply is
 * applied only if the field still holds that exact number. Every bank-name change re-checks
 * whether commit is allowed. Commit sends all four fields under a loading dialog, then either
 * finishes the activity and marks the cached try count, or reloads the balance on failure.
 */
package com.rendalia.tianmi.main.authv2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.databinding.FragmentAuthBankEditBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.TextWatcherAdapter
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

class AuthBankEditFragment : PureBaseFragment() {

    private var innerBinding: FragmentAuthBankEditBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView, because innerBinding is null outside
     * that window.
     */
    private val binding get() = innerBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Keeps a binding that is still held; otherwise it inflates one without attaching it to
        // the container.
        innerBinding = innerBinding ?: FragmentAuthBankEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.systemWindowInsetsTop.observe(
            viewLifecycleOwner
        ) { binding.fitsSys.setPadding(it / 2, it / 2, it / 2, it / 2) }

        AppUserController.userBalance.observe(viewLifecycleOwner) {
            binding.commitCount.text = getString(R.string.commit_count_, it.bindBankTryNum.toString())
        }
        AppUserController.user.observe(viewLifecycleOwner) {
            binding.bankCardName.setText(it?.realName)
            binding.idCard.setText(it?.idCardNumber)
        }
        // Stays hidden until the auth status arrives, then shows for any idCardNumStatus other
        // than 0.
        binding.realNameButton.isVisible = false
        AppUserController.userAuthStatus.observe(viewLifecycleOwner) {
            binding.realNameButton.isVisible = it.idCardNumStatus != 0
        }

        binding.bankCardId.addTextChangedListener(bankCardIdWatcher)
        binding.cardOfBank.addTextChangedListener(watcher)
        binding.commitButton.setOnClickCallback {
            commit()
        }
        binding.realNameButton.setOnClickCallback {
            AuthBindV2Activity.start(it.context, "type_real_name", true)
        }
    }

    private fun commit() {
        val dialog = LoadingDialog.Builder(binding.root.context).create()
        dialog.show()
        api2.bindBankCard(
            account = binding.bankCardId.text.toString(),
            realName = binding.bankCardName.text.toString(),
            idCard = binding.idCard.text.toString(),
            bankName = binding.cardOfBank.text.toString(),
            listener = object : ApiRespListener<Any?>() {
                override fun onSuccess(data: Any?) {
                    dialog.dismiss()
                    Util.showToast(R.string.bind_success)
                    activity?.finish()

                    // Updates the cached balance locally so observers such as commitCount show 1
                    // without a new request. If no balance is cached, the value stays null.
                    AppUserController.userBalance.value =
                        AppUserController.userBalance.value?.copy(bindBankTryNum = 1)
                }

                override fun onFailure(t: Throwable) {
                    super.onFailure(t)
                    dialog.dismiss()
                    // Refetches the balance so the shown try count matches the server after a
                    // failed attempt.
                    AppUserController.requestBalance()
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the watchers before the binding is dropped, since they read through binding.
        binding.bankCardId.removeTextChangedListener(bankCardIdWatcher)
        binding.cardOfBank.removeTextChangedListener(watcher)
        binding.commitButton.setOnClickListener(null)
        binding.realNameButton.setOnClickListener(null)
        innerBinding = null
    }

    /**
     * Also fires when bankCardIdWatcher clears the bank name, so the button is re-checked on
     * card-number edits as well.
     */
    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            checkCommitButtonEnabled()
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    private fun checkCommitButtonEnabled() {
        // Trim only removes leading and trailing whitespace, so inner spaces count. For example,
        // "123456789" (9 characters) stays disabled whatever the bank name, while 10 characters
        // plus a bank name enables the button.
        binding.commitButton.isEnabled =
            binding.bankCardId.text?.trim()?.length!! >= 10 && binding.cardOfBank.text.isNotEmpty()
    }

    private val bankCardIdWatcher = object : TextWatcherAdapter() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Clearing the bank name on each edit keeps a name from staying with a different
            // number. It also disables commit through the bank-name watcher until a new name
            // arrives.
            binding.cardOfBank.setText("")
            val cardNoLength = binding.bankCardId.text?.trim()?.toString()?.length ?: 0
            // Each keystroke at or past 16 characters starts another lookup. The untrimmed text is
            // sent as the key later compared in getBankInfo.
            if (cardNoLength >= 16) {
                getBankInfo(binding.bankCardId.text.toString())
            }
        }
    }

    private fun getBankInfo(cardNo: String) {
        binding.loading.isVisible = true
        api2.memberGetBankInfo(cardNo, object : ApiRespListener<String>() {
            override fun onSuccess(data: String) {
                binding.loading.isGone = true
                // The spinner is hidden first in every case. A reply is then dropped if the field
                // has changed since, e.g. a lookup for 16 digits that returns after a 17th digit
                // was typed.
                if (binding.bankCardId.text.toString() != cardNo) return
                binding.cardOfBank.setText(data)
            }

            override fun onFailure(t: Throwable) {
                binding.loading.isGone = true
                if (binding.bankCardId.text.toString() != cardNo) return
                binding.cardOfBank.setText("")
            }
        })
    }
}

/*
 * Shows a form for binding a bank card: holder name, ID card number, card number and bank name. A
 * shared watcher re-checks the commit button's enabled state on every edit. A separate watcher on
 * the card number clears the bank name and, once the number reaches 16 characters, asks
 * memberGetBankInfo for the bank name. Replies for a card number that has since changed are
 * dropped. Commit validates the ID checksum, shows a loading dialog and calls bindBankCard with
 * BankCardCommitListener. Both watchers are fields, so onDestroyView can detach the exact
 * instances that initView attached.
 */
package com.rendalia.tianmi.main.wallet

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.databinding.FragmentBindBankCardBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.IdcardUtil
import com.rendalia.tianmi.tools.TextWatcherAdapter
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

class BindBankCardFragment : PureBaseFragment() {

    private var innerBinding: FragmentBindBankCardBinding? = null
    private val binding: FragmentBindBankCardBinding
        get() = innerBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        innerBinding = FragmentBindBankCardBinding.inflate(inflater, container, false)
        initView()
        initData()
        return binding.root
    }

    private fun initView() {
        // The card number field has no enable-check watcher of its own. The check still runs for
        // it because bankCardIdWatcher calls setText on cardOfBank, which fires the shared watcher
        // attached there.
        binding.bankCardName.addTextChangedListener(watcher)
        binding.idCard.addTextChangedListener(watcher)
        binding.bankCardId.addTextChangedListener(bankCardIdWatcher)
        binding.cardOfBank.addTextChangedListener(watcher)
        ViewUtil.setOnClickCallback(binding.commitButton) {
            commit()
        }
    }

    private fun initData() {
        AppUserController.userBalance.observe(viewLifecycleOwner) {
            binding.commitCount.text = getString(R.string.commit_count_, it.bindBankTryNum.toString())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The watchers belong to the fragment and outlive the view. Detaching them here avoids
        // leaving them on the old views, and a new view gets them again in initView.
        binding.bankCardName.removeTextChangedListener(watcher)
        binding.idCard.removeTextChangedListener(watcher)
        binding.bankCardId.removeTextChangedListener(bankCardIdWatcher)
        binding.cardOfBank.removeTextChangedListener(watcher)
        innerBinding = null
    }

    private fun checkCommitButtonEnabled() {
        // Disables the button if the name is blank, the trimmed ID length is neither 15 nor 18,
        // the trimmed card number has fewer than 10 characters, or the bank name is empty. For
        // example, a 12-digit card number with a lookup-filled bank name leaves it enabled.
        // cardOfBank is cleared on every card-number edit, so the bank name normally comes from a
        // lookup.
        binding.commitButton.isEnabled = !(binding.bankCardName.text.isNullOrBlank()
                || (binding.idCard.text?.trim()?.length != 15 && binding.idCard.text?.trim()?.length != 18)
                || binding.bankCardId.text!!.trim().length < 10
                || binding.cardOfBank.text.isNullOrEmpty())
    }

    /**
     * Property initializers run when the fragment is constructed, so this field is set before
     * onCreateView calls initView even though it is declared below it.
     */
    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            checkCommitButtonEnabled()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private fun getBankInfo(cardNo: String) {
        getApi2(this).memberGetBankInfo(cardNo, object : ApiRespListener<String>() {
            override fun onSuccess(t: String) {
                // Drops replies for an older number. For example, a lookup sent at 16 digits is
                // ignored if a 17th digit was typed before it returned.
                if (binding.bankCardId.text.toString() != cardNo) {
                    return
                }
                binding.cardOfBank.setText(t)
            }

            override fun onFailure(e: Throwable) {
                if (binding.bankCardId.text.toString() != cardNo) {
                    return
                }
                // Clearing the bank name on failure fires the shared watcher, which then disables
                // the commit button.
                binding.cardOfBank.setText("")
            }
        })
    }

    private val bankCardIdWatcher = object : TextWatcherAdapter() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Clears first so a bank name from an earlier number is never shown beside the new
            // one.
            binding.cardOfBank.setText("")
            val length = binding.bankCardId.text!!.length
            // Uses the untrimmed length. Numbers shorter than 16 characters trigger no lookup, so
            // the bank name stays empty.
            if (length < 16) {
                return
            }
            getBankInfo(binding.bankCardId.text.toString())
        }
    }

    private fun commit() {
        // As in the Alipay form, only lengths 15 and 18 get checksum-validated. The request below
        // sends the untrimmed idCard text.
        val idCard = binding.idCard.text.toString().trim()
        if (idCard.length == 15 && !IdcardUtil.validate15IDCard(idCard)){
            Util.showToast(R.string.id_card_error_hint)
            return
        }
        if (idCard.length == 18 && !IdcardUtil.validate18Idcard(idCard)){
            Util.showToast(R.string.id_card_error_hint)
            return
        }
        val loadingDialog = LoadingDialog.Builder(binding.root.context).create()
        loadingDialog.show()
        getApi2(this@BindBankCardFragment)
            .bindBankCard(binding.bankCardId.text.toString(), binding.bankCardName.text.toString(), binding.idCard.text.toString(), binding.cardOfBank.text.toString(), BankCardCommitListener(loadingDialog, this@BindBankCardFragment))
    }
}

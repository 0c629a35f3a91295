/*
 * Shows a form for binding an Alipay account: real name, ID card number, account and phone. One
 * shared text watcher re-checks all four fields on every edit and enables the commit button only
 * when they all pass the local format checks. On click, the commit button runs a checksum test on
 * the ID number, shows a loading dialog and sends the raw field texts to memberBindZFB, handing
 * the dialog and this fragment to AliPayBindListener. The remaining bind attempts come from
 * AppUserController.userBalance. That observation and the binding are only valid between
 * onCreateView and onDestroyView.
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
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.databinding.FragmentBindAliPayBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.IdcardUtil
import com.rendalia.tianmi.tools.PressEffectUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import java.util.regex.Pattern

class BindAliPayFragment : PureBaseFragment() {

    private var innerBinding: FragmentBindAliPayBinding? = null
    /**
     * Throws if read before onCreateView sets innerBinding or after onDestroyView clears it.
     */
    private val binding get() = innerBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        innerBinding = FragmentBindAliPayBinding.inflate(inflater, container, false)
        // Both setup steps read binding, so they must run after innerBinding is assigned.
        initView()
        initData()
        return binding.root
    }

    /**
     * 验证输入的邮箱格式是否符合
     *
     * @param strEmail
     * @return 是否合法
     */
    private fun isEmail(strEmail: String): Boolean {
        // With matches() the whole string must fit: a word character, then anything, an @, and a
        // word character after it; "a@b" passes, "@b" and "a@" fail.
        val strPattern = "\\w.*@\\w.*"
        val p = Pattern.compile(strPattern)
        val m = p.matcher(strEmail)
        return m.matches()
    }

    private fun isPhone(strPhone: String): Boolean {
        // Accepts exactly 11 digits starting with 1; "13800000000" passes, "23800000000" and
        // "1380000000" fail.
        val strPattern = "[1][0-9]{10}$"
        val p = Pattern.compile(strPattern)
        val m = p.matcher(strPhone)
        return m.matches()
    }

    private fun initView() {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The phone field is checked only for length 11 and a leading "1", not for
                // all-digit content, while the account may be either an email or a phone number.
                val enabled = !binding.alipayName.text.isNullOrEmpty() && (binding.idCard.text?.trim()?.length == 15 || binding.idCard.text?.trim()?.length == 18) && (isEmail(binding.account.text.toString()) || isPhone(binding.account.text.toString())) && !(binding.phone.text == null || binding.phone.text!!.length != 11 || !binding.phone.text!!.startsWith("1"))
                binding.commitButton.isEnabled = enabled
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        binding.alipayName.addTextChangedListener(watcher)
        binding.idCard.addTextChangedListener(watcher)
        binding.account.addTextChangedListener(watcher)
        binding.phone.addTextChangedListener(watcher)
        PressEffectUtil.addPressEffect(binding.commitButton)
        ViewUtil.setOnClickCallback(binding.commitButton){
            val idCard = binding.idCard.text.toString().trim()
            // The button is enabled only for trimmed lengths 15 or 18, so one of these two
            // checksum tests always applies before the request.
            if (idCard.length == 15 && !IdcardUtil.validate15IDCard(idCard)){
                Util.showToast(R.string.id_card_error_hint)
                return@setOnClickCallback
            }
            if (idCard.length == 18 && !IdcardUtil.validate18Idcard(idCard)){
                Util.showToast(R.string.id_card_error_hint)
                return@setOnClickCallback
            }
            // The dialog is not dismissed here; it is passed to AliPayBindListener along with the
            // request.
            val loadingDialog = LoadingDialog.Builder(binding.root.context).create()
            loadingDialog.show()
            getApi2(this@BindAliPayFragment)
                .memberBindZFB(binding.account.text.toString(), binding.alipayName.text.toString(), binding.idCard.text.toString(), binding.phone.text.toString(), AliPayBindListener(loadingDialog, this@BindAliPayFragment))
        }
    }

    private fun initData() {
        // Observed with the view's lifecycle as owner, so updates stop once this view is destroyed.
        AppUserController.userBalance.observe(viewLifecycleOwner) {
            // Fills the commit_count_ format string with bindZfbTryNum each time the balance
            // LiveData emits.
            binding.commitCount.text = getString(R.string.commit_count_, it.bindZfbTryNum.toString())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before innerBinding is nulled, since binding throws afterwards.
        PressEffectUtil.removePressEffect(binding.commitButton)
        innerBinding = null
    }
}

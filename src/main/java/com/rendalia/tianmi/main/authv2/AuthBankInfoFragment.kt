/*
 * Shows the user's bound bank card: the real name, ID card, card number and bank name are refilled
 * from the cached user each time it changes. The commit button stays hidden until the auth status
 * arrives and shows whenever bankStatus is not 0. Pressing it opens the bank bind flow. On view
 * destruction the click listener is cleared before the binding is released.
 */
package com.rendalia.tianmi.main.authv2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.FragmentAuthBankInfoBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class AuthBankInfoFragment : PureBaseFragment() {

    private var innerBinding: FragmentAuthBankInfoBinding? = null
    /**
     * Valid only while the view exists, since innerBinding is set in onCreateView and nulled in
     * onDestroyView.
     */
    private val binding get() = innerBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        innerBinding = innerBinding ?: FragmentAuthBankInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.systemWindowInsetsTop.observe(
            viewLifecycleOwner
        ) { binding.fitsSys.setPadding(it / 2, it / 2, it / 2, it / 2) }

        AppUserController.user.observe(viewLifecycleOwner) {
            binding.bankCardName.setText(it?.realName)
            binding.idCard.setText(it?.idCardNumber)
            // A null user sets every field from a null value instead of leaving the old text.
            binding.bankCardId.setText(it?.bankCard)
            binding.cardOfBank.setText(it?.bankName)
        }
        binding.commitButton.isVisible = false
        AppUserController.userAuthStatus.observe(viewLifecycleOwner) {
            binding.commitButton.isVisible = it.bankStatus != 0
        }

        binding.commitButton.setOnClickCallback {
            // Passes true, as the edit screen does for the real-name flow.
            AuthBindV2Activity.start(it.context, "type_bank", true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.commitButton.setOnClickListener(null)
        innerBinding = null
    }
}

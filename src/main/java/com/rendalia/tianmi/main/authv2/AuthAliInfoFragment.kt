/*
 * Shows the user's real name, id card and zfbAccount from AppUserController, plus a button that
 * opens AuthBindV2Activity with "type_ali" when zfbStatus is non-zero. Observers follow
 * viewLifecycleOwner, and the binding is cleared in onDestroyView.
 */
package com.rendalia.tianmi.main.authv2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.FragmentAuthAliInfoBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.ViewUtil

class AuthAliInfoFragment : PureBaseFragment() {

    private var innerBinding: FragmentAuthAliInfoBinding? = null
    /**
     * Throws if read after onDestroyView clears innerBinding.
     */
    private val binding: FragmentAuthAliInfoBinding get() = innerBinding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        innerBinding = innerBinding ?: FragmentAuthAliInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUserController.user.observe(viewLifecycleOwner) {
            binding.bankCardName.setText(it?.realName)
            binding.idCard.setText(it?.idCardNumber)
            binding.alipayAccount.setText(it?.zfbAccount)
        }
        // Hidden before any auth status is observed, so it appears only once a non-zero zfbStatus
        // arrives.
        binding.commitButton.visibility = View.GONE
        AppUserController.userAuthStatus.observe(viewLifecycleOwner) {
            binding.commitButton.visibility = if (it.zfbStatus != 0) View.VISIBLE else View.GONE
        }
        ViewUtil.setOnClickCallback(binding.commitButton) {
            AuthBindV2Activity.start(it.context, "type_ali", true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.commitButton.setOnClickListener(null)
        // Cleared only after the click listener is removed, since binding cannot be read once this
        // is null.
        innerBinding = null
    }
}

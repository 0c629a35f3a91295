/*
 * Shows the signed-in user's real name and ID card number from the shared user LiveData, and
 * offers a confirm button that opens the real-name binding screen. The button is hidden until the
 * auth status reports a nonzero ID card status.
 */
package com.rendalia.tianmi.main.authv2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.FragmentAuthRealNameInfoBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.ViewUtil

class AuthRealNameInfoFragment : PureBaseFragment(){

    private var innerBinding: FragmentAuthRealNameInfoBinding? = null
    /**
     * Throws IllegalStateException when used outside the span from onCreateView to onDestroyView,
     * where innerBinding is null.
     */
    private val binding get() = checkNotNull(innerBinding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A binding left from earlier is reused, but onDestroyView clears it, so each new view
        // gets a fresh inflate.
        innerBinding = innerBinding ?: FragmentAuthRealNameInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.systemWindowInsetsTop.observe(viewLifecycleOwner){
            // Every side gets half the top inset, so an inset of 48 gives 24 of padding on all
            // four sides.
            binding.fitsSys.setPadding(it / 2, it / 2, it / 2, it/ 2)
        }

        AppUserController.user.observe(viewLifecycleOwner) { user ->
            binding.editNickname.setText(user?.realName)
            binding.editIDCard.setText(user?.idCardNumber)
        }

        // Starts hidden so the button does not show before the first auth status arrives.
        binding.confirm.visibility = View.GONE
        AppUserController.userAuthStatus.observe(viewLifecycleOwner) {
            binding.confirm.visibility =
                if (it.idCardNumStatus != 0) View.VISIBLE else View.GONE
        }

        ViewUtil.setOnClickCallback(binding.confirm){
            AuthBindV2Activity.start(it.context, "type_real_name", true)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.confirm.setOnClickListener(null)
        // The listener is cleared first because the binding getter fails once this is null.
        innerBinding = null
    }

}

/*
 * Shows a centred dialog where the user enters a red-envelope count, a total amount and a message
 * for one group, then asks RedEnvelopeCreateViewModel to create it. The group id is placed in the
 * arguments bundle by newInstance and read lazily. Input is checked in two places:
 * InputCountWatcher caps the count while typing, and a focus listener raises the amount when its
 * field loses focus. The view model's loading state locks the inputs and blocks repeat submits,
 * and its created event closes the dialog.
 */
package com.rendalia.tianmi.main.letter.redenvelope

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.databinding.FragmentRedEnvelopeCreateDialogBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class RedEnvelopeCreateDialogFragment : PureBaseDialogFragment() {

    companion object {

        private const val EXTRA_GROUP_ID = "groupId"

        /**
         * One flag is shared by every instance, so it reflects whichever instance last ran
         * onViewCreated or onDestroyView.
         */
        val redEnvelopeCreateDisplaying: Boolean get() = isDisplay

        fun newInstance(groupId: Int): RedEnvelopeCreateDialogFragment {
            val fragment = RedEnvelopeCreateDialogFragment()
            val args = Bundle().apply {
                putInt(EXTRA_GROUP_ID, groupId)
            }
            fragment.arguments = args
            return fragment
        }

        private var isDisplay = false
    }

    override val hasShadow: Boolean = true

    override fun setWindow(win: Window) {
        super.setWindow(win)
        win.setGravity(Gravity.CENTER)
    }

    private val groupId: Int by lazy {
        // getInt yields 0 when the key is absent, but the !! throws when there are no arguments at
        // all, so the fragment must be built through newInstance.
        arguments?.getInt(EXTRA_GROUP_ID)!!
    }

    private var innerBinding: FragmentRedEnvelopeCreateDialogBinding? = null

    private val binding get() = innerBinding!!

    private val viewModel: RedEnvelopeCreateViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // If a binding already exists, it is kept and its root is returned again instead of
        // inflating a new one.
        if (innerBinding == null) {
            innerBinding = FragmentRedEnvelopeCreateDialogBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    private val inputCountTextWatcher: InputCountWatcher by lazy {
        InputCountWatcher()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isDisplay = true
        // Tapping the background hides the keyboard and moves focus to rect, which also triggers
        // the amount field's focus-loss check.
        binding.rect.setOnClickCallback {
            val imm = Util.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(window?.decorView?.windowToken, 0)
            binding.inputInfo.clearFocus()
            binding.inputCount.clearFocus()
            binding.inputMoney.clearFocus()
            binding.rect.requestFocus()
        }
        binding.inputCount.addTextChangedListener(inputCountTextWatcher)
        // Empty or non-numeric text counts as 0, so any value under 100, such as "50" or "",
        // becomes "100" once focus leaves the field.
        binding.inputMoney.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val money = binding.inputMoney.text.toString().toIntOrNull() ?: 0
                if (money < 100) {
                    binding.inputMoney.setText("100")
                }
            }
        }
        binding.recharge.setOnClickCallback {
        }
        binding.submit.setOnClickCallback {
            // The spinner is visible while a request is in flight, so taps made during that time
            // are ignored.
            if (binding.loading.isVisible) return@setOnClickCallback
            submit()
        }
        AppUserController.userBalance.observe(viewLifecycleOwner) {
            binding.selfBalance.text = FormatCoinsUtil.format(it?.balance)
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.submit.alpha = if (it.isRefreshing) 0.7f else 1f
            binding.loading.isVisible = it.isRefreshing
            binding.inputMoney.isEnabled = !it.isRefreshing
            binding.inputCount.isEnabled = !it.isRefreshing
            binding.inputInfo.isEnabled = !it.isRefreshing
        }
        // dismissAllowingStateLoss still closes the dialog if the event arrives after the state
        // has been saved.
        viewModel.createdEvent.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }
    }

    private fun submit() {
        val count = binding.inputCount.text.toString().toIntOrNull() ?: 0
        // Clearing focus first runs the focus listener, so "50" is raised to "100" before money is
        // read; an empty field keeps its focus and reads as 0.
        if (binding.inputMoney.text.isNotEmpty()) binding.inputMoney.clearFocus()
        val money = binding.inputMoney.text.toString().toIntOrNull() ?: 0
        // A blank message falls back to the field's hint text.
        val info = binding.inputInfo.text.toString().ifEmpty {
            binding.inputInfo.hint.toString()
        }
        when {
            // The count is checked before the amount, so each attempt shows at most one toast.
            count <= 0 -> {
                Util.showToast("请输入红包数量")
            }
            money <= 0 -> {
                Util.showToast("请输入总金额")
            }
            else -> {
                binding.inputCount.clearFocus()
                binding.inputMoney.clearFocus()
                binding.inputInfo.clearFocus()
                viewModel.requestCreate(groupId, count, money, info)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the shared flag, so redEnvelopeCreateDisplaying reports false once this view is
        // gone.
        RedEnvelopeCreateDialogFragment.isDisplay = false
        binding.rect.setOnClickListener(null)
        binding.inputCount.removeTextChangedListener(inputCountTextWatcher)
        binding.inputMoney.onFocusChangeListener = null
        binding.recharge.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the balance each time the dialog resumes; the userBalance observer then
        // updates selfBalance.
        AppUserController.requestBalance()
    }
}

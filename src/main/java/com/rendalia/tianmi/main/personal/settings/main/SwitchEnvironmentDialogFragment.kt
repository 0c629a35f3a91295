/*
 * Lets the user switch the backend environment, with one entry for each of four environments. The
 * entry for the current environment is shown in the accent color. Tapping an entry writes the new
 * value to Constants.environment and logs the user out. After one second it restarts the launcher
 * and kills the process, so the app starts again with the new setting.
 */
package com.rendalia.tianmi.main.personal.settings.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.databinding.DialogSwitchEnvironmentBinding
import com.rendalia.tianmi.main.LauncherActivity
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class SwitchEnvironmentDialogFragment : PureBaseDialogFragment() {

    companion object {
        fun newInstance(): SwitchEnvironmentDialogFragment {
            return SwitchEnvironmentDialogFragment()
        }
    }

    /**
     * Holds the binding only while the view exists; it is set in onCreateView and cleared in
     * onDestroyView.
     */
    private var innerBinding: DialogSwitchEnvironmentBinding? = null
    /**
     * Throws if used outside the view's lifetime, because innerBinding is null there.
     */
    private val binding: DialogSwitchEnvironmentBinding get() = innerBinding!!

    override val hasShadow: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuses a binding that still exists instead of inflating a new one.
        innerBinding = innerBinding ?: DialogSwitchEnvironmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialViews()
    }

    /**
     * Clears the click listeners and then drops the binding, so the fragment does not keep the old
     * view alive.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.apply {
            tvProd.setOnClickListener(null)
            tvPre.setOnClickListener(null)
            tvTest.setOnClickListener(null)
            tvDev.setOnClickListener(null)
        }
        innerBinding = null
    }

    private fun initialViews() {
        binding.tvProd.setOnClickCallback {
            Constants.environment = Constants.ENVIRONMENT_PRO
            killApp()
        }
        binding.tvPre.setOnClickCallback {
            Constants.environment = Constants.ENVIRONMENT_PRE
            killApp()
        }
        binding.tvTest.setOnClickCallback {
            Constants.environment = Constants.ENVIRONMENT_TEST
            killApp()
        }
        // The dev entry selects ENVIRONMENT_TEST_OUT, not a separate dev constant.
        binding.tvDev.setOnClickCallback {
            Constants.environment = Constants.ENVIRONMENT_TEST_OUT
            killApp()
        }

        // Puts all four entries back in the default color first, so at most one stays highlighted.
        // If the environment matches none of the four, none is highlighted.
        binding.tvProd.setTextColor(Util.getColor(R.color.color282828))
        binding.tvPre.setTextColor(Util.getColor(R.color.color282828))
        binding.tvTest.setTextColor(Util.getColor(R.color.color282828))
        binding.tvDev.setTextColor(Util.getColor(R.color.color282828))
        when (Constants.environment) {
            Constants.ENVIRONMENT_PRO -> {
                binding.tvProd.setTextColor(Util.getColor(R.color.colorFFA128))
            }
            Constants.ENVIRONMENT_PRE -> {
                binding.tvPre.setTextColor(Util.getColor(R.color.colorFFA128))
            }
            Constants.ENVIRONMENT_TEST -> {
                binding.tvTest.setTextColor(Util.getColor(R.color.colorFFA128))
            }
            Constants.ENVIRONMENT_TEST_OUT -> {
                binding.tvDev.setTextColor(Util.getColor(R.color.colorFFA128))
            }
        }
    }

    private fun killApp() {
        // Logs out first, so the user starts unsigned in under the new environment.
        LoginUtil.logout()
        // Relaunch from the launcher and kill the process so the new environment takes effect
        Handler(Looper.getMainLooper()).postDelayed({
            // Posted to the main looper, so it runs even if the dialog is dismissed in the
            // meantime. The application context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            App.getInstance().startActivity(
                Intent(App.getInstance(), LauncherActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            android.os.Process.killProcess(android.os.Process.myPid())
        }, 1000)
    }
}

/*
 * Builds the settings screen: each row either opens another screen, starts a web page, clears the
 * cache or starts the logout flow. onCreate inflates the binding, wires the rows in initialViews
 * and fills in the current cache size. Clearing the cache shows a spinner, and a delayed runnable
 * on the shared handler swaps it for a done icon. onDestroy removes that runnable so it does not
 * fire after the screen is gone.
 */
package com.rendalia.tianmi.main.personal.settings.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.databinding.ActivitySettingNewBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.main.personal.settings.pullblack.BlockFunction2ListActivity
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.tools.AppUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.file.DataClearUtil
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.widgets.dialog.AlertDialog

class SettingsFunctionActivity : PureBaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, SettingsFunctionActivity::class.java)
            )
        }
    }

    private val binding: ActivitySettingNewBinding by lazy { ActivitySettingNewBinding.inflate(layoutInflater) }
    private val handler: Handler by lazy {
        Handler()
    }
    /**
     * Runs 1000 ms after a cache clear to hide the spinner and show the done icon; the cache size
     * text stays hidden.
     */
    private val runnable = Runnable {
        binding.progressBar.visibility = View.GONE
        binding.imageViewClearFinish.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initialViews()

        // Computed once at creation, so it shows the size as it was when the screen opened.
        binding.txtSettingClearCache.text = DataClearUtil.getTotalCacheSize(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending runnable so it cannot touch the views after the activity is destroyed.
        handler.removeCallbacks(runnable)
    }

    private fun initialViews() {
        binding.toolbar.setBackgroundColor(Color.WHITE)

        binding.txtSettingVersion.text = "版本号：${AppUtil.versionName}"

        binding.conSettingFangSaoRao.apply {
            // The anti-harassment row is shown only to users who are not the voice type.
            visibility = if (!AppUserController.isVoiceType()) View.VISIBLE else View.GONE
            setOnClickCallback {
                WebViewActivity1.start(it.context, WebViewExtra.fangsaorao)
            }
        }
        binding.conSettingUserXieYi.setOnClickCallback {
            WebViewActivity1.start(it.context, WebViewExtra.agreement)
        }
        binding.conSettingBlackList.setOnClickCallback {
            BlockFunction2ListActivity.start(this)
        }
        binding.txtSettingExit.setOnClickCallback {
            showLogoutDialog()
        }
        binding.conSettingAccount.setOnClickCallback {
            AccountSecurityActivity.start(it.context)
        }
        binding.conSettingPermission.setOnClickCallback {
            PermissionManagerActivity.start(it.context)
        }
        // Hides the size text and done icon and shows the spinner before clearing, so only the
        // spinner is visible while the clear runs.
        binding.conSettingClear.setOnClickCallback {
            binding.txtSettingClearCache.visibility = View.GONE
            binding.imageViewClearFinish.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            DataClearUtil.clearAllCache(this)
            // The clear call has already returned on this thread; the 1000 ms delay only keeps the
            // spinner on screen before the done icon appears.
            handler.postDelayed(runnable, 1000)
        }
        binding.conSettingTeens.setOnClickCallback {
            TeensModelActivity.start(it.context)
        }
        binding.conSettingVersionUpdate.setOnClickCallback {
            UpdateController.tryUpdateApp(it.context, AppInfo.verName, true)
        }
    }

    /**
     * Refuses to log out while a one-to-one call or a room is active, showing a toast and
     * returning instead. Otherwise it asks for confirmation.
     */
    private fun showLogoutDialog() {
        if (T1v1Controller.isBusy()) {
            Util.showToast("您正在通话中...")
            return
        }
        if (TpCenter.isBusy()) {
            Util.showToast("您正在房间内...")
            return
        }
        AlertDialog.Builder(this)
            .setTitle("确定要退出登录吗？")
            .setNegativeButton(getString(R.string.cancel)) { _, _ -> }
            .setPositiveButton(getString(R.string.sure)) { _, _ ->
                if (LoginUtil.uToken.isNotEmpty()) {
                    // The server logout runs only when a user token exists, and it is sent before
                    // the local logout below.
                    getApi2(this).logout(ApiRespListener())
                }
                // The local logout and closing the screen happen whether or not the server call
                // was made.
                LoginUtil.logout()
                finish()
            }
            .show()
    }
}

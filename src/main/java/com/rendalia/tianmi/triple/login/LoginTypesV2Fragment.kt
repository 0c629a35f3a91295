/*
 * Presents the login-method screen (one-key phone, WeChat, QQ) and gates each login click behind
 * an agreement checkbox that the policy dialog can tick automatically. Clicks pass through the
 * shared requesting check and assertAgreement before calling the view model, whose three LiveData
 * statuses drive both the loading spinners and the per-type busy flags. WeChat results arrive by a
 * local broadcast and QQ results through onActivityResult, and both are handed to the view model.
 * Ticking the checkbox triggers SDK initialisation once per fragment, and only when the activity
 * was opened with the fromLauncher extra.
 */
package com.rendalia.tianmi.triple.login

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.databinding.FragmentLoginTypesV2Binding
import com.rendalia.tianmi.main.WebJSActivity
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesV3Util
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesV3ViewModel
import com.rendalia.tianmi.main.personal.account.login.phone.PolicyDialog
import com.rendalia.tianmi.main.personal.settings.main.SettingsFunctionHelper
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.tools.AnalyticsHelper
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.AppUtil
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import com.tencent.bugly.crashreport.CrashReport

class LoginTypesV2Fragment : PureBaseFragment() {

    private var innerBinding: FragmentLoginTypesV2Binding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView clears innerBinding; callbacks
     * that may run later check innerBinding directly instead.
     */
    private val binding get() = innerBinding!!

    /**
     * Read once from the hosting activity's intent; false when there is no activity or no extra.
     */
    private val fromLauncher by lazy { activity?.intent?.getBooleanExtra("fromLauncher", false) ?: false }

    // internal accessability
    internal val viewModel: LoginTypesV3ViewModel by viewModels()

    // receives the wechat login result broadcast
    private val resultReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                viewModel.handleWxLoginResult(intent)
            }
        }
    }

    private var requestingQQ: Boolean = false
    private var requestingWx: Boolean = false
    private var requestingOneKey: Boolean = false

    /**
     * True while any of the three login types is in progress; as a side effect it shows a toast
     * whenever it returns true, so each blocked click informs the user.
     */
    private val requesting: Boolean
        get() {
            return (requestingQQ || requestingWx || requestingOneKey).also { busy ->
                if (busy) Util.showToast("正在登录中.请稍后")
            }
        }

    /**
     * Agreement checkbox state; reset to false on every onViewCreated, toggled by checkbox taps
     * and set true by the policy dialog callback.
     */
    private var isChecked: Boolean = false

    companion object {
        fun newInstance(): LoginTypesV2Fragment {
            val fragment = LoginTypesV2Fragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        /**
         * Fires the visitor feedback request and ignores the response; called from initSDKS.
         */
        fun feedback() {
            api2.visitorOpenFeedback(object : ApiRespListener<Any>() {
                override fun onSuccess(t: Any) {
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuses a binding that still exists; since onDestroyView nulls it, a recreated view gets
        // a fresh inflate.
        innerBinding = innerBinding ?: FragmentLoginTypesV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so WeChat results are only handled
        // while the view exists.
        LocalBroadcastManager.getInstance(Util.getAppContext()).registerReceiver(resultReceiver, IntentFilter("com.rendalia.tianmi.wxLoginCallback"))
        LoginUtil.clearUserSpInfo()
        initialViews()
        isChecked = false
        tryShowPolicyDialog(true)

        // Each observer mirrors one status into its spinner and busy flag, which the requesting
        // getter combines.
        viewModel.typeOneKeyInvoking.observe(viewLifecycleOwner) { status ->
            binding.loadingPhone.isVisible = isRefreshing(status)
            requestingOneKey = isRefreshing(status)
        }
        viewModel.typeQQInvoking.observe(viewLifecycleOwner) { status ->
            binding.loadingQQ.isVisible = isRefreshing(status)
            requestingQQ = isRefreshing(status)
        }
        viewModel.typeWechatInvoking.observe(viewLifecycleOwner) { status ->
            binding.loadingWx.isVisible = isRefreshing(status)
            requestingWx = isRefreshing(status)
        }
        // Shows the ban message only when no tip dialog is open, then clears the event so the same
        // message is not shown again to a later observer.
        LoginTypesV3Util.loginType4004Event.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty() && !alertTips) {
                displayBanTip(it)
                LoginTypesV3Util.loginType4004Event.value = null
            }
        }
    }

    /**
     * True while a ban tip dialog is visible; cleared by its dismiss listener.
     */
    private var alertTips: Boolean = false

    private fun initialViews() {
        binding.agree1.text = StringBuilder("我已阅读").append(getString(R.string.app_name)).toString()
        binding.logo.setOnClickListener {
            SettingsFunctionHelper.switchLE(childFragmentManager)
        }
        ViewUtil.setOnClickCallback(binding.agree4) {
            WebJSActivity.start(it.context, Constants.urlPrivacyAgreement, getString(R.string.privacy_title))
        }

        ViewUtil.setOnClickCallback(binding.agree2) {
            WebJSActivity.start(it.context, Constants.urlPlatformConvention, getString(R.string.txt_setting_community_convention))
        }

        binding.checkbox.setOnClickListener {
            isChecked = !isChecked
            notifyCheckboxChanged()
        }
        ViewUtil.setOnClickCallback(binding.typePhone, 1500L) {
            // The busy check runs before the agreement check, so during any login a tap only shows
            // the busy toast.
            if (requesting) return@setOnClickCallback
            if (assertAgreement()) {
                AnalyticsHelper.report("pageLoginTypePhoneClick", "")
                viewModel.loginByOneKey()
            }
        }
        ViewUtil.setOnClickCallback(binding.typeWechat, 1500L) {
            if (requesting) return@setOnClickCallback
            if (assertAgreement()) {
                AnalyticsHelper.report("pageLoginTypeWxClick", "")
                viewModel.loginByWx()
            }
        }
        ViewUtil.setOnClickCallback(binding.typeQQ, 1500L) {
            if (requesting) return@setOnClickCallback
            if (assertAgreement()) {
                AnalyticsHelper.report("pageLoginTypeQQClick", "")
                viewModel.loginByQQ()
            }
        }
    }

    /**
     * Keeps the checkbox image in step with isChecked; ticking also attempts SDK initialisation,
     * which initSDKS itself limits to once per fragment.
     */
    private fun notifyCheckboxChanged() {
        binding.checkboxImage.setImageResource(if (isChecked) R.mipmap.tp_login_checked else R.mipmap.login_uncheck2)
        if (isChecked) {
            initSDKS()
        }
    }

    private fun displayBanTip(value: String?) {
        if (value.isNullOrEmpty()) return
        if (alertTips) return
        alertTips = true
        AlertDialog.Builder(binding.root.context)
                .setTitle(getString(R.string.tip))
                .setMessage(value)
                .setPositiveButton(getString(R.string.ok)) { _, _ -> }.create().apply {
                    setOnDismissListener {
                        alertTips = false
                    }
                }.show()
    }

    private fun tryShowPolicyDialog(toCheckShowingLog: Boolean) {
        // Shows the dialog when called from a login click (toCheckShowingLog false), when the
        // channel is configured not to auto-agree, or when the stored flag is still 0; otherwise
        // nothing is shown.
        if (!toCheckShowingLog || noAutoCheckAgree() || Util.spReadInt("showingPolicyDialog", 0) == 0) {
            PolicyDialog.Builder(context ?: return)
                    .setCallback { _, _ ->
                        Util.spWrite("showingPolicyDialog", 1)
                        // On such channels the dialog never ticks the box; the user must tap the
                        // checkbox.
                        if (noAutoCheckAgree()) {
                            return@setCallback
                        }
                        isChecked = true
                        when {
                            // The callback can fire after the view is gone, so the image is only
                            // updated while a binding exists.
                            innerBinding != null -> {
                                notifyCheckboxChanged()
                            }
                        }
                    }
                    .create()
                    .show()

        }
    }

    /**
     * Config is a comma list of entries like "abc=1": an entry counts only when it ends with "=1",
     * and then matches if the app channel contains the part before it, e.g. channel "abc_store"
     * matches "abc=1" but not "abc=0".
     */
    private fun noAutoCheckAgree(): Boolean {
        return App.instance.channel.let { channel ->
            AppConfigs.get().notAutoAgreeAgreementChannels.split(",").any { cid ->
                cid.endsWith("=1") && channel.contains(cid.substring(0, cid.length - 2))
            }
        }
    }

    override fun onDestroyView() {
        // Listeners are cleared and the receiver removed before innerBinding is nulled, since
        // binding throws afterwards.
        super.onDestroyView()
        binding.checkbox.setOnClickListener(null)
        binding.agree4.setOnClickListener(null)
        binding.agree2.setOnClickListener(null)
        binding.logo.setOnClickListener(null)
        binding.typeWechat.setOnClickListener(null)
        binding.typeQQ.setOnClickListener(null)
        binding.typePhone.setOnClickListener(null)
        LocalBroadcastManager.getInstance(Util.getAppContext()).unregisterReceiver(resultReceiver)
        viewModel.cancelAllRequest()
        innerBinding = null
    }

    /**
     * Returns the current checkbox state; when unchecked it either toasts (no-auto-agree channels)
     * or reopens the policy dialog, whose callback may tick the box for a later tap.
     */
    private fun assertAgreement(): Boolean {
        if (!isChecked) {
            if (noAutoCheckAgree()) {
                Toast.makeText(context, "请先阅读并同意" + getString(R.string.app_name) + "用户协议和隐私政策~", Toast.LENGTH_SHORT).show()
            } else {
                tryShowPolicyDialog(false)
            }
        }
        return isChecked
    }

    private var sdksInitialized: Boolean = false
    private fun initSDKS() {
        // Flag set before the work, so repeated checkbox ticks on this instance do nothing.
        if (sdksInitialized) return
        sdksInitialized = true
        // Nothing is initialised unless the activity was started with fromLauncher true.
        if (fromLauncher) {
            CrashReport.initCrashReport(Util.getAppContext(), "YOUR_BUGLY_APP_ID", false)
            AppUtil.initShuMei(App.instance)
            T1v1Controller.initIMCallback()
            // The stored flag is written right after the first request regardless of its outcome,
            // so later runs skip the prompt and initialise directly.
            if (Util.spReadBoolean("requested_read_phone_state_permission", false)) {
                DataRangerHelper.init(Util.getAppContext() as App)
                App.instance.requestIMEI()
                App.instance.requestOAID()
            } else {
                // The callback ignores its granted value, so the same initialisation runs whether
                // or not the permission is granted.
                requireReadPhoneStatePermission {
                    DataRangerHelper.init(Util.getAppContext() as App)
                    App.instance.requestIMEI()
                    App.instance.requestOAID()
                }
                Util.spWrite("requested_read_phone_state_permission", true)
            }
            feedback()
        }
    }

    /**
     * Calls next with false without prompting on channels listed in
     * ignoreRequestReadPhoneStateChannels, matched the same way as in noAutoCheckAgree; otherwise
     * next receives the request result.
     */
    private fun requireReadPhoneStatePermission(next: Function1<Boolean, Unit>) {
        App.instance.channel.let { channel ->
            if (AppConfigs.get().ignoreRequestReadPhoneStateChannels.split(",").any { cid ->
                        cid.endsWith("=1") && channel.contains(cid.substring(0, cid.length - 2))
                    }) {
                next(false)
            } else {
                PermissionUtil.requestPermissions(lifecycle, arrayOf(Manifest.permission.READ_PHONE_STATE)) { next(it) }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // QQ login results come back through the activity result and are handed to the view model.
        viewModel.handleQQActivityResult(requestCode, resultCode, data)
    }
}

/*
 * Presents the login screen with one-key phone, WeChat and QQ login, and lets a login start only
 * once the user-agreement checkbox is ticked. Each click passes a busy check and an agreement
 * check before calling LoginTypesV3ViewModel. The view model's invoking LiveData then drive both
 * the loading indicators and the busy flags. A local broadcast receiver for WeChat callbacks is
 * registered in onViewCreated and unregistered in onDestroyView, which also cancels pending
 * requests and drops the binding. Ticking the box, by hand or through the policy dialog, runs
 * one-time SDK setup, and ban messages from LoginTypesV3Util are shown one at a time in an alert
 * dialog.
 */
package com.rendalia.tianmi.main.personal.account.login.phone

import android.Manifest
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
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.databinding.FragmentLoginTypes3Binding
import com.rendalia.tianmi.main.WebJSActivity
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.main.personal.settings.main.SettingsFunctionHelper
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.tools.AnalyticsHelper
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.AppUtil
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import com.tencent.bugly.crashreport.CrashReport

class LoginTypesV3Fragment: PureBaseFragment() {

    companion object {

        fun newInstance(): LoginTypesV3Fragment{
            return LoginTypesV3Fragment().apply {
                // An empty Bundle keeps arguments non-null from creation.
                arguments = Bundle()
            }
        }

        fun feedback() {
            // Static so it can run without a fragment instance; initSDKS calls it after the
            // launcher-only setup.
            getApi2().visitorOpenFeedback(FeedbackCallback())
        }
    }

    /**
     * Reset to false on every view creation; assertAgreement reads it before any login starts.
     */
    private var isChecked = false
    /**
     * True while a ban dialog is open, which blocks a second dialog and stops the 4004 observer
     * from consuming events.
     */
    private var alertTips = false

    private val viewModel by viewModels<LoginTypesV3ViewModel>()
    /**
     * Read once from the host activity's intent; it is false when the fragment is detached or the
     * extra is absent.
     */
    private val fromLauncher: Boolean by lazy { activity?.intent?.getBooleanExtra("fromLauncher", false) ?: false }

    /**
     * Lazy, so the same instance is registered and later unregistered.
     */
    private val resultReceiver by lazy {
       WxLoginCallbackReceiver(this)
    }

    private var innerBinding: FragmentLoginTypes3Binding? = null
    /**
     * Throws before onCreateView or after onDestroyView; callbacks that can outlive the view check
     * innerBinding instead.
     */
    private val binding get() = innerBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuses a surviving binding, otherwise inflates without attaching, as fragments require.
        innerBinding = innerBinding?: FragmentLoginTypes3Binding.inflate(inflater, container, false)
        return binding.root
    }

    private var requestingOneKey = false
    private var requestingQQ = false
    private var requestingWx = false

    /**
     * Not a pure getter: when any login is in flight it also shows a toast, so every click handler
     * that reads it tells the user to wait.
     */
    private val requesting get(): Boolean {
        val ret = requestingQQ || requestingWx || requestingOneKey
        if (ret) {
            Util.showToast("正在登录中.请稍后")
        }
        return ret
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with the unregister in onDestroyView; both use the application context's manager.
        LocalBroadcastManager.getInstance(Util.getAppContext()).registerReceiver(resultReceiver, IntentFilter("com.rendalia.tianmi.wxLoginCallback"))

        LoginUtil.clearUserSpInfo()

        initialViews()
        isChecked = false
        // With auto set, the dialog is skipped when it was accepted before, unless the channel
        // opts out of auto-checking.
        tryShowPolicyDialog(true)

        // Each observer copies isRefreshing into both its spinner and its busy flag, so requesting
        // follows the view model's state.
        viewModel.typeOneKeyInvoking.observe(viewLifecycleOwner) {
            binding.loadingPhone.isVisible = it.isRefreshing()
            requestingOneKey = it.isRefreshing()
        }
        viewModel.typeQQInvoking.observe(viewLifecycleOwner) {
            binding.loadingQQ.isVisible = it.isRefreshing()
            requestingQQ = it.isRefreshing()

        }
        viewModel.typeWechatInvoking.observe(viewLifecycleOwner) {
            binding.loadingWx.isVisible = it.isRefreshing()
            requestingWx = it.isRefreshing()

        }
        LoginTypesV3Util.loginType4004Event.observe(viewLifecycleOwner) {
            // The event is cleared after it is shown so it does not reappear; while a dialog is
            // open the event is left unconsumed.
            if (!it.isNullOrEmpty() && !alertTips) {
                displayBanTip(it)
                LoginTypesV3Util.loginType4004Event.value = null
            }
        }
    }

    private fun initialViews(){
        binding.agree1.text = "我已阅读"+getString(R.string.app_name)
        binding.logo.setOnClickListener {
            SettingsFunctionHelper.switchLE(childFragmentManager)
        }
        binding.agree4.setOnClickCallback {
            WebJSActivity.start(it.context, Constants.urlPrivacyAgreement, getString(R.string.privacy_title))
        }
        binding.agree2.setOnClickCallback {
            WebJSActivity.start(it.context, Constants.urlPlatformConvention, getString(R.string.txt_setting_community_convention))
        }

        binding.checkbox.setOnClickListener {
            isChecked = !isChecked
            notifyCheckboxChanged()
        }
        // The busy check runs before the agreement check, so a blocked click neither reports
        // analytics nor starts a request.
        binding.typePhone.setOnClickCallback(1500) {
            if (requesting) return@setOnClickCallback
            if (assertAgreement()) {
                AnalyticsHelper.report("pageLoginTypePhoneClick", "")
                viewModel.loginByOneKey()
            }
        }
        binding.typeWechat.setOnClickCallback(1500) {
            if (requesting) return@setOnClickCallback
            if (assertAgreement()){
                AnalyticsHelper.report("pageLoginTypeWxClick", "")
                viewModel.loginByWx()
            }
        }
        binding.typeQQ.setOnClickCallback(1500) {
            if (requesting) return@setOnClickCallback
            if (assertAgreement()) {
                AnalyticsHelper.report("pageLoginTypeQQClick", "")
                viewModel.loginByQQ()
            }
        }
    }

    private fun notifyCheckboxChanged() {
        // Ticking the box triggers initSDKS; unticking only swaps the image and undoes no setup.
        binding.checkboxImage.setImageResource(if (isChecked) R.mipmap.login_checked else R.mipmap.login_uncheck2)
        if (isChecked) {
            initSDKS()
        }
    }

    private fun displayBanTip(tips: String?){
        if (tips.isNullOrEmpty()) return
        if (alertTips) return
        alertTips = true
        val context = binding.root.context
        val dialog = AlertDialog.Builder(context)
            .setTitle(getString(R.string.tip))
            .setMessage(tips)
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
            }.create()
        // alertTips is reset on dismissal rather than on the button, so every dismissal that fires
        // this listener frees the next tip.
        dialog.setOnDismissListener {
            alertTips = false
        }
        dialog.show()
    }

    private fun tryShowPolicyDialog(auto: Boolean){
        if (auto && !noAutoCheckAgree()) {
            // A stored 1 means the dialog was accepted earlier. Explicit calls (auto false) always
            // show it.
            if (Util.spReadInt("showingPolicyDialog", 0) != 0) return
        }
        context?.let {
            PolicyDialog.Builder(it)
                .setCallback { _, _ ->
                    Util.spWrite("showingPolicyDialog", 1)
                    // For opt-out channels, accepting only records the flag, and the user must
                    // still tick the box by hand.
                    if (noAutoCheckAgree()) return@setCallback
                    isChecked = true
                    // The callback can fire after the view is destroyed; isChecked is still set,
                    // but the UI update is skipped.
                    if (innerBinding != null) {
                        notifyCheckboxChanged()
                    }
                }
                .create().show()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, while innerBinding is still set; the listeners are cleared before the
        // binding is released.
        binding.checkbox.setOnClickListener(null)
        binding.agree4.setOnClickListener(null)
        binding.agree2.setOnClickListener(null)
        binding.logo.setOnClickListener(null)
        binding.typeWechat.setOnClickListener(null)
        binding.typeQQ.setOnClickListener(null)
        binding.typePhone.setOnClickListener(null)
        LocalBroadcastManager.getInstance(Util.getAppContext()).unregisterReceiver(resultReceiver)
        // Pending logins are cancelled here so their results do not reach a fragment without a
        // view.
        viewModel.cancelAllRequest()
        innerBinding = null
    }

    private fun assertAgreement(): Boolean {
        if (!isChecked) {
            // Opt-out channels get a toast. Other channels get the policy dialog, whose acceptance
            // ticks the box, yet this click still returns false, so the user must tap again.
            if (noAutoCheckAgree()) {
                Toast.makeText(context, "请先阅读并同意${getString(R.string.app_name)}用户协议和隐私政策~", Toast.LENGTH_SHORT).show()
            } else {
                tryShowPolicyDialog(false)
            }
        }
        return isChecked
    }

    // Entries ending in "=1" name channel fragments for which the policy is not checked automatically.
    private fun noAutoCheckAgree(): Boolean {
        val channel = App.instance.channel
        // Example: the config "abc=1,def=0" with channel "abc_store" gives true, because "abc" is
        // found in the channel; "def=0" is ignored because it does not end with "=1".
        AppConfigs.get().notAutoAgreeAgreementChannels.split(",").forEach {
            if (it.endsWith("=1")) {
                if (channel.contains(it.substring(0, it.length - 2))) {
                    return true
                }
            }
        }
        return false
    }

    private var sdksInitialized = false
    private fun initSDKS(){
        // The guard lives on the fragment instance and is not reset in onDestroyView, so a
        // recreated view does not repeat the setup.
        if (sdksInitialized) {
            return
        }
        sdksInitialized = true
        // Without the launcher extra, ticking the box sets the flag but does no setup.
        if (fromLauncher) {
            CrashReport.initCrashReport(Util.getAppContext(), "YOUR_BUGLY_APP_ID", false);
            AppUtil.initShuMei(App.instance)
            T1v1Controller.initIMCallback()
            TpCenter.initIMCallback()
            // On the first run the app asks for the permission and stores the flag. Later runs
            // initialise DataRanger and request IMEI and OAID directly.
            if (Util.spReadBoolean("requested_read_phone_state_permission", false)) {
                DataRangerHelper.init(Util.getAppContext() as App)
                App.instance.requestIMEI()
                App.instance.requestOAID()
            } else {
                requireReadPhoneStatePermission {
                }
                Util.spWrite("requested_read_phone_state_permission", true)
            }
            feedback()
        }
    }

    private fun requireReadPhoneStatePermission(next: (result: Boolean) -> Unit) {

        val channel = App.instance.channel
        var hasValidChannel = false
        // Uses the same "name=1" format as noAutoCheckAgree; a matching channel skips the system
        // prompt and passes false to next.
        AppConfigs.get().ignoreRequestReadPhoneStateChannels.split(",").forEach {
            if (it.endsWith("=1")) {
                if (channel.contains(it.substring(0, it.length - 2))) {
                    hasValidChannel = true
                    return@forEach
                }
            }
        }
        if (hasValidChannel) {
            next(false)
        } else {
            PermissionUtil.requestPermissions(
                lifecycle,
                arrayOf(Manifest.permission.READ_PHONE_STATE),
                PermissionResultCallback(next)
            )
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result so the view model can finish a QQ login flow that returns through
        // this fragment.
        viewModel.handleQQActivityResult(requestCode, resultCode, data)
    }
}

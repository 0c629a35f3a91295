/*
 * Hosts a five-page home screen: a ViewPager that cannot be swiped, with some pages chosen by the
 * user's gender, driven by a bottom navigation bar and by TaskController.pageIndex. onCreate runs
 * gating checks first, then sets the layout, starts helper services, builds the pager and handles
 * an optional push payload; onNewIntent reuses the same push handling. Back presses go through the
 * image cropper and red-packet-rain helpers before a two-press exit that finishes all tracked
 * activities. While config loading has not succeeded it is observed, and a later success restarts
 * the whole activity stack.
 */
package com.rendalia.tianmi.triple.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.login.LoginDataBean
import com.rendalia.tianmi.databinding.ActivityIndexV2Binding
import com.rendalia.tianmi.main.dynamic.DynamicFragment
import com.rendalia.tianmi.main.hd.double11.RedPacketRainMessageHelper
import com.rendalia.tianmi.main.hd.timegiftbag.TimeGiftPackController
import com.rendalia.tianmi.main.home.TeensSetPwdActivity
import com.rendalia.tianmi.main.home.discover.DiscoverFragment
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.home.tools.NavigationLayout
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.main.personal.account.OnlineHeartbeatHelper
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.task.TaskController
import com.rendalia.tianmi.sdk.zego.ZegoConfigsHelper
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.ScriptChecker
import com.rendalia.tianmi.tools.ShenHeFileMD5
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.imagecropper.ImageCropperHelper
import com.tencent.bugly.crashreport.CrashReport

class IndexV2Activity : PureBaseActivity() {
    companion object {
        /**
         * The login bean travels as a serializable extra; onCreate only checks its type to decide
         * whether to set the crash-report user id.
         */
        fun startByLogin(context: Context, loginInfo: LoginDataBean) {
            val intent = Intent(context, IndexV2Activity::class.java)
            intent.putExtra("loginInfo", loginInfo)
            context.startActivity(intent)
        }

        /**
         * Returns the intent without starting it; its "appData" extra is later sent to the push
         * click API by tryProcessPushIntent.
         */
        fun makePushIntent(context: Context, appData: String): Intent {
            val intent = Intent(context, IndexV2Activity::class.java)
            intent.putExtra("appData", appData)
            return intent
        }


        fun startWithPushIntent(context: Context, appData: String) {
            context.startActivity(makePushIntent(context, appData))
        }

        fun start(context: Context) {
            context.startActivity(Intent(context, IndexV2Activity::class.java))
        }
    }

    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 means the first
     * press always shows the toast.
     */
    private var mExitTime: Long = 0
    private val binding by lazy {
        ActivityIndexV2Binding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScriptChecker.start(this)
        // If the gender check fails, onCreate stops before setContentView, so no layout is set and
        // none of the later setup runs.
        if (!LoginUtil.assertGender()) {
            return
        }
        // A null value also counts as not loaded, so the observer is registered unless the status
        // is exactly true.
        if (AppUpdateUtil.loadConfigStatus.value != true) {
            val loadConfigObserver = object : Observer<Boolean> {
                override fun onChanged(isSuccess: Boolean) {
                    if (isSuccess) {
                        // The observer removes itself before restarting, so a second true value
                        // cannot trigger another finishAll and restart.
                        AppUpdateUtil.loadConfigStatus.removeObserver(this)
                        Activities.get().finishAll()
                        IndexV2Activity.start(this@IndexV2Activity)
                    }
                }
            }
            AppUpdateUtil.loadConfigStatus.observe(this, loadConfigObserver)
        }

        // The type check also covers a missing extra, because null is never a LoginDataBean.
        val loginInfo = intent.getSerializableExtra("loginInfo")
        if (loginInfo is LoginDataBean) {
            // 首次登录，保存下用户信息
            CrashReport.setUserId(Util.self().id.toString())
        }
        setContentView(binding.root)

        // The top system inset is passed to ViewUtil, and the insets are returned unconsumed so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.viewPager) { _, insets ->
            ViewUtil.updateSystemWindowInsetsTop(insets.systemWindowInsets.top)
            insets
        }

        OnlineHeartbeatHelper.onStart() // 启动时尝试启动心跳任务
        T1v1Controller.initIMCallback()
        ZegoConfigsHelper.requestConfigs()

        initialViews()

        // Null values are ignored; a non-null index moves both the pager and the navigation bar,
        // and the request is then cleared.
        TaskController.pageIndex.observe(this) {
            if (it != null) {
                binding.viewPager.setCurrentItem(it, false)
                binding.navigation.select(it)
                TaskController.clearPageIndex()
            }
        }
        AppUserController.requestBalance()
        tryShowUnLockTeensDialog()
        // Handles the payload of the launching intent; later intents are handled in onNewIntent.
        tryProcessPushIntent(intent)
        ShenHeFileMD5().yyyyyq()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        tryProcessPushIntent(intent)
        // setIntent makes getIntent return the newest intent rather than the launching one.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // The user's own info is refreshed on every resume, not only on creation.
        AppUserController.requestSelfInfo()
    }

    private fun initialViews() {
        // A limit of 6 is above the 5 pages, so every page stays alive once it has been created.
        binding.viewPager.offscreenPageLimit = 6
        // With swiping off, pages change only through navigation clicks or pageIndex.
        binding.viewPager.setScrollable(false)
        binding.viewPager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount() = 5

                override fun getItem(position: Int): Fragment {
                    // Logged each time the adapter creates a fragment for a position, not on every
                    // tab visit, since FragmentPagerAdapter reuses fragments it already holds.
                    DataRangerHelper.analytics("TripleIndexV2Click", hashMapOf(Pair("id", Util.self().id.toString()), Pair("gender", Util.self().gender.toString()), Pair("position", position.toString())))
                    return when (position) {
                        0 -> VoiceListFragment()
                        1 -> DynamicFragment()
                        // Gender 1 gets DiscoverFragment; any other value, for example 2, gets an
                        // empty PureBaseFragment at this position.
                        2 -> if (Util.self().gender == 1) DiscoverFragment() else PureBaseFragment()
                        3 -> MessageFragmentV2()
                        4 -> if (Util.self().gender == 1) TpProfileBoyFragmentV2() else TpProfileGirlFragmentV2()
                        else -> PureBaseFragment()
                    }
                }
            }
        binding.navigation.attach(binding.viewPager)
        binding.navigation.setListener(object : NavigationLayout.Callback {
            override fun onItemClick(position: Int): Boolean {
                binding.viewPager.setCurrentItem(position, false)
                return false
            }

            override fun onItemClickAgain(position: Int) {
            }

        })
    }

    /**
     * 尝试弹出未成年解锁弹窗（只有在创建了未成年密码的情况下才会弹窗）
     */
    private fun tryShowUnLockTeensDialog() {
        // Only a non-empty stored teens password opens TeensSetPwdActivity, started with mode 2.
        if (!TextUtils.isEmpty(Util.spReadString("sp_teens_pwd"))) {
            TeensSetPwdActivity.start(this, 2)
        }
    }

    private fun tryProcessPushIntent(intent: Intent?) {
        val appData: String? = intent?.getStringExtra("appData")
        // A null or empty payload is skipped, so ordinary launches send no feedback.
        if (appData != null && appData.isNotEmpty()) {
            api2.apiPushFeedbackClick(appData)
        }
    }

    override fun onBackPressed() {
        // While the cropper is open, back only closes it.
        if (ImageCropperHelper.tryCloseCropper()) return
        super.onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (RedPacketRainMessageHelper.isRainShow()) {
                RedPacketRainMessageHelper.clearDataAndEndAnim()
                return false // 红包雨显示中时，返回键只结束红包雨
            } else {
                // Rain data is cleared even when no rain is showing, then handling falls through
                // to the exit logic.
                RedPacketRainMessageHelper.clearDataAndEndAnim()
            }
        }
        // repeatCount 0 ignores auto-repeat events from a held key, so holding back does not count
        // as a second press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.repeatCount == 0) {
            if (ImageCropperHelper.tryCloseCropper()) return true
            exit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    private fun exit() {
        // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500 (a gap
        // of 1500) exits; a press at 12500 instead (a gap of 2500) shows the toast again.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            Util.showToast(R.string.press_agin_to_exit)
            mExitTime = System.currentTimeMillis()
        } else {
            TimeGiftPackController.clearGetDiscountGiftPack()
            Activities.get().finishAll()
        }
    }
}

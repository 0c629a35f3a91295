/*
 * Hosts the main tabbed home screen. onCreate checks gender through LoginUtil, waits for the
 * config flag, registers a result launcher and starts many global helpers. It then builds the
 * ViewPager with its navigation bar and subscribes to LiveData that drive tab jumps, the gift-pack
 * badge and the background-task dialog. When the window attaches, the login extra picks which path
 * leads to MainDialogController showing its dialogs; the BeautyGirlActivity path defers that until
 * a result returns. Push extras are reported in onCreate and onNewIntent, and the back key goes
 * through the red-packet rain, the cropper and a double-press exit in that order.
 */
package com.rendalia.tianmi.main.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiService2
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.login.LoginDataBean
import com.rendalia.tianmi.databinding.ActivityIndexBinding
import com.rendalia.tianmi.main.chatup.floatview.ChatUpV3AutoHelper
import com.rendalia.tianmi.main.hd.double11.RedPacketRainMessageHelper
import com.rendalia.tianmi.main.hd.timegiftbag.TimeGiftPackController
import com.rendalia.tianmi.main.hd.timegiftbag.TimeGiftPackDialog
import com.rendalia.tianmi.main.home.beautygirl.BeautyGirlActivity
import com.rendalia.tianmi.main.home.beautygirl.FirstTimeBeautyGirlHelper
import com.rendalia.tianmi.main.home.buychatup.BuyChatUpController
import com.rendalia.tianmi.main.home.profile.InviteRewardHelper
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.home.tools.MainDialogController
import com.rendalia.tianmi.main.home.tools.NavigationLayout
import com.rendalia.tianmi.main.makefriends.GroupInviteHelper
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.main.personal.account.OnlineHeartbeatHelper
import com.rendalia.tianmi.main.personal.settings.main.AccountBindPhoneActivity
import com.rendalia.tianmi.main.personal.verify.RealNameAuthActivity
import com.rendalia.tianmi.main.superfate.T1v1SuperInviteHelper
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.t1v1.utils.T1v1FakeInviteHelper
import com.rendalia.tianmi.main.task.TaskController
import com.rendalia.tianmi.main.task.boy.BoyTaskRedPacketHelper
import com.rendalia.tianmi.main.task.widgets.BoyTaskTipsFloatHelper
import com.rendalia.tianmi.main.vgirl.VirtualGirlController
import com.rendalia.tianmi.sdk.zego.ZegoConfigsHelper
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.ScriptChecker
import com.rendalia.tianmi.tools.ShenHeFileMD5
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.resdownload.AsyncResHelper
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.widgets.imagecropper.ImageCropperHelper
import com.tencent.bugly.crashreport.CrashReport
import java.io.Serializable
import java.util.HashMap

class IndexActivity : PureBaseActivity() {

    /**
     * Inflated on first use, which is setContentView in onCreate; every observer and page listener
     * below reaches its views through this binding.
     */
    private val binding by lazy {
        ActivityIndexBinding.inflate(layoutInflater)
    }

    /**
     * Launched only for BeautyGirlActivity from onAttachedToWindow. The result code and data are
     * ignored; the callback just runs the same dialog flow the other onAttachedToWindow branches
     * start directly, after first resetting the discount gift pack and restarting the timed task.
     */
    private val launcher by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            binding.root.postDelayed({
                // Reads the activity's current intent, which onNewIntent may have replaced, so a
                // missing or non-LoginDataBean extra hands MainDialogController a null bean.
                val bean = intent.getSerializableExtra("loginInfo") as? LoginDataBean
                TimeGiftPackController.clearGetDiscountGiftPack()
                TimeGiftPackController.timeTaskStart()
                dialogControlUtil =
                    MainDialogController(this@IndexActivity, bean)
                dialogControlUtil?.showDialog()
            }, 200)
        }
    }

    /**
     * Assigned each time a dialog flow starts and null before the first 200 ms post runs, so a
     * tab-3 click before then skips firstSign through the safe call.
     */
    private var dialogControlUtil: MainDialogController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScriptChecker.start(this)
        // On failure onCreate returns here, skipping content, launcher registration and all helper
        // setup below.
        if (!LoginUtil.assertGender()) {
            return
        }
        // While configs are not loaded, the observer waits for the first true value, removes
        // itself so it acts once, finishes every activity including this one and starts a fresh
        // IndexActivity; that new instance carries no loginInfo or appData extra.
        if (AppUpdateUtil.loadConfigStatus.value != true) {
            val loadConfigObserver = object : Observer<Boolean> {
                override fun onChanged(t: Boolean) {
                    if (t) {
                        AppUpdateUtil.loadConfigStatus.removeObserver(this)
                        Activities.get().finishAll()
                        start(this@IndexActivity)
                    }
                }
            }
            AppUpdateUtil.loadConfigStatus.observe(this, loadConfigObserver)
        }
        // Touch the lazy launcher so it is registered before the activity is started
        launcher.toString()
        // Present only when started through startByLogin; the crash-report user id comes from
        // Util.self(), not from the bean.
        val bean = intent.getSerializableExtra("loginInfo") as? LoginDataBean
        if (bean != null)
            CrashReport.setUserId(Util.self().id.toString())

        setContentView(binding.root)

        // Passes the top system-window inset to ViewUtil and returns the insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.viewPager) { _, insets ->
            ViewUtil.updateSystemWindowInsetsTop(insets.systemWindowInsets.top)
            insets
        }

        OnlineHeartbeatHelper.onStart()

        T1v1Controller.initIMCallback()
        TpCenter.initIMCallback()
        ZegoConfigsHelper.requestConfigs()
        AsyncResHelper.initializeCheck()
        FirstTimeBeautyGirlHelper.check(this)
        // The fake invite task is skipped only when recommendAnchorFakeVideoEnable is true and
        // fakeInviteEnable is false; with the first flag off it always starts.
        if (AppConfigs.get().recommendAnchorFakeVideoEnable){
            if (AppConfigs.get().fakeInviteEnable){
                T1v1FakeInviteHelper.startGlobalFakeTaskByOpenMainPage()
            }
        }else{
            T1v1FakeInviteHelper.startGlobalFakeTaskByOpenMainPage()
        }
        if (AppConfigs.get().superInviteEnable){
            T1v1SuperInviteHelper.startGlobalSuperTaskByOpenMainPage()
        }
        ChatUpV3AutoHelper.startGlobalChatUpV3ByOpenMainPage()
        FateChatUpRecommendController.startFateChatUpRecommend()
        BoyTaskTipsFloatHelper.initialize()
        RedPacketRainMessageHelper.initialize()
        BoyTaskRedPacketHelper.initialize()

        // Must run before the observers below, which drive viewPager and navigation that
        // initialViews configures.
        initialViews()

        // Jumps to a tab index posted elsewhere without animation, keeps the navigation bar in
        // sync, then clears the value so a LiveData redelivery to a re-activated observer does not
        // repeat the jump.
        TaskController.pageIndex.observe(this) {
            it ?: return@observe
            binding.viewPager.setCurrentItem(it, false)
            binding.navigation.select(it)
            TaskController.clearPageIndex()
        }

        TimeGiftPackController.timeGiftPackBeanWindowLiveData.observe(this) {
            it ?: return@observe
            var isListAvailable = false
            if (!it.isNullOrEmpty()) {
                isListAvailable = true
            }
            // Same visibility rule as onPageSelected: shown only with a non-empty list on a tab
            // other than 0 or 2. Example: one pack on tab 1 shows the badge; the same list on tab
            // 2 hides it.
            binding.smallView.visibility =
                if (isListAvailable && binding.viewPager.currentItem != 2 && binding.viewPager.currentItem != 0) View.VISIBLE else View.GONE
            if (isListAvailable) {
                binding.smallView.initData(it)
                // Only the first entry's isNewGiftPack is checked; when it is 1 its dialog opens
                // and its id is passed to updateGetDiscountGiftPack.
                if (it[0].isNewGiftPack == 1) {
                    TimeGiftPackDialog(binding.root.context, it[0]).show()
                    TimeGiftPackController.updateGetDiscountGiftPack(it[0].giftPackId)
                }
            }
        }

        AppBackgroundTaskController.showAppBackgroundEvent.observe(this) {
            it ?: return@observe
            // The event is cleared right after the dialog so a redelivered value does not show it
            // twice.
            AppBackgroundTaskController.showBackgroundTaskDialog(this)
            AppBackgroundTaskController.clearShowAppBackgroundEvent()
        }

        VirtualGirlController.request()
        AppUserController.requestBalance()
        TimeGiftPackController.timeTaskStart()
        tryShowUnLockTeensDialog()
        tryDisplayDialogForNewFemale()
        // Covers a push that cold-starts the activity; onNewIntent covers one delivered to an
        // existing instance.
        tryProcessPushIntent(intent)
        ShenHeFileMD5().yyyyyq()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        tryProcessPushIntent(intent)
        // Stored after processing so later reads of intent, in the launcher callback or
        // onAttachedToWindow, see the new extras.
        setIntent(intent)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val bean = this.intent.getSerializableExtra("loginInfo") as? LoginDataBean
        Util.log("IndexActivity loginBean $bean")

        // Three paths. Not in pure mode, firstFlag 1, gender 1 and a non-null registerAward:
        // dialogs after 200 ms. Same conditions without the award but with
        // newMemberEnterVideoRecommend on: BeautyGirlActivity first, dialogs from the launcher
        // callback. Anything else, including a null bean: dialogs after 200 ms. Example: firstFlag
        // 1, gender 1, no award, flag off falls to the last branch.
        if (!AppUpdateUtil.appPureMode && bean?.firstFlag == 1 && Util.self().gender == 1 && bean.registerAward != null){
            binding.root.postDelayed({
                dialogControlUtil = MainDialogController(this@IndexActivity, bean)
                dialogControlUtil?.showDialog()
            }, 200)
        }else if (!AppUpdateUtil.appPureMode && bean?.firstFlag == 1 && Util.self().gender == 1 && AppConfigs.get().newMemberEnterVideoRecommend) {
            launcher.launch(Intent(this, BeautyGirlActivity::class.java))
        } else {
            binding.root.postDelayed({
                dialogControlUtil = MainDialogController(this@IndexActivity, bean)
                dialogControlUtil?.showDialog()
            }, 200)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the bind-phone screen fetches self info again
        // and reopens it while remindBindPhone is still 1; a null value does nothing.
        AppUserController.requestSelfInfo(this) {
            val remindPhone = Util.self().remindBindPhone
            remindPhone ?: return@requestSelfInfo
            if (remindPhone == 1) {
                AccountBindPhoneActivity.start(this, false)
            }
        }
        IndexController.reqNewMessageCount()
        BuyChatUpController.memberTodayFreeChat()
    }

    private fun initialViews() {
        // Keeps up to six pages on each side alive instead of recreating fragments as tabs change.
        binding.viewPager.offscreenPageLimit = 6
        binding.viewPager.setScrollable(false)
        binding.viewPager.adapter = IndexPagerAdapter(supportFragmentManager)
        binding.navigation.attach(binding.viewPager)

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                IndexController.currentItem.value = position
                val giftPacks = TimeGiftPackController.timeGiftPackBeanWindowLiveData.value
                binding.smallView.visibility = if (giftPacks.isNullOrEmpty() || position == 0 || position == 2) View.GONE else View.VISIBLE
                // toList() iterates a snapshot, so a listener that adds or removes listeners while
                // being invoked does not alter the loop.
                IndexController.onTabSelectChangedListeners.toList().forEach {
                    it.invoke(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })
        binding.navigation.setListener(object : NavigationLayout.Callback {
            override fun onItemClick(position: Int): Boolean {
                // Every click switches pages without animation and requests the gift wall before
                // the per-tab work below.
                binding.viewPager.setCurrentItem(position, false)
                HomeController.reqGiftWall()
                if (position == 0) {
                    GroupInviteHelper.requestT1v1GroupInviteCondition()
                    // Only gender 2 refreshes self info on tab 0; tab 4 refreshes it for everyone.
                    if (Util.self().gender == 2){
                        AppUserController.requestSelfInfo()
                    }
                }
                if (position == 3) {
                    dialogControlUtil?.firstSign()
                }
                if (position == 4){
                    AppUserController.requestSelfInfo()
                    InviteRewardHelper.show(this@IndexActivity)
                }
                if (position == 2) {
                    DataRangerHelper.analytics("discoverTabClick", HashMap<String, String>().apply {
                        put("id", Util.self().id.toString())
                    })
                }
                return false
            }

            override fun onItemClickAgain(position: Int) {

            }
        })
        binding.glamourStartView.init()
    }

    private fun tryShowUnLockTeensDialog() {
        // Any non-empty stored teens password opens TeensSetPwdActivity with mode 2.
        if (!TextUtils.isEmpty(Util.spReadString("sp_teens_pwd"))) {
            TeensSetPwdActivity.start(this, 2)
        }
    }

    private fun tryDisplayDialogForNewFemale() {
        if (Util.self().gender != 2) {
            return
        }
        // Gender 2 users with realNameStatus 0 or 3 are sent to RealNameAuthActivity; other
        // statuses and genders see nothing.
        if (Util.self().realNameStatus == 0 || Util.self().realNameStatus == 3) {
            RealNameAuthActivity.start(this)
        }
    }

    private fun tryProcessPushIntent(intent: Intent?) {
        // A null intent or a missing or empty appData sends no feedback.
        val appData = intent?.getStringExtra("appData")
        if (appData?.isNotEmpty() == true) {
            ApiService2.apiPushFeedbackClick(api2, appData)
        }
    }

    override fun onBackPressed() {
        // An open cropper consumes the back press before the default handling.
        if (ImageCropperHelper.tryCloseCropper()) {
            return
        }
        super.onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Every back key clears the red-packet rain; when it was showing, the method returns false
        // right away, so the cropper check and the exit prompt are skipped for that press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (RedPacketRainMessageHelper.isRainShow()) {
                RedPacketRainMessageHelper.clearDataAndEndAnim()
                return false
            } else {
                RedPacketRainMessageHelper.clearDataAndEndAnim()
            }
        }
        // Only the first event of a held key acts; auto-repeats (repeatCount above 0) fall through
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.repeatCount == 0) {
            if (ImageCropperHelper.tryCloseCropper()) {
                return true
            }
            exit()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Starts at 0, so the first back press always shows the toast.
     */
    private var mExitTime: Long = 0L

    private fun exit() {
        // Example: a press at time t shows the toast and stores t; another at t+1500 is within
        // 2000 ms and finishes all activities; one at t+2500 shows the toast again and stores the
        // new time. A gap of exactly 2000 counts as the second press.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Util.showToast(R.string.press_agin_to_exit)
            mExitTime = System.currentTimeMillis()
        } else {
            TimeGiftPackController.clearGetDiscountGiftPack()
            Activities.get().finishAll()
        }
    }

    companion object {
        fun startByLogin(context: FragmentActivity, loginInfo: LoginDataBean) {
            // The activity is started only inside the requestSelfInfo callback, so if the callback
            // never runs nothing opens.
            AppUserController.requestSelfInfo(context) {
                val intent = Intent(context, IndexActivity::class.java)
                intent.putExtra("loginInfo", loginInfo as Serializable)
                context.startActivity(intent)
            }
        }

        fun makePushIntent(context: Context, appData: String): Intent {
            val intent = Intent(context, IndexActivity::class.java)
            // The appData extra is what tryProcessPushIntent reports; the Intent is returned for
            // callers that start it themselves.
            intent.putExtra("appData", appData)
            return intent
        }

        fun startWithPushIntent(context: Context, appData: String) {
            context.startActivity(makePushIntent(context, appData))
        }

        fun start(context: Context) {
            // No extras, so onAttachedToWindow sees a null bean and takes its last branch.
            context.startActivity(Intent(context, IndexActivity::class.java))
        }
    }
}

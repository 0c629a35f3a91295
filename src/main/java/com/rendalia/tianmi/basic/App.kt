/*
 * Bootstraps the app process and its networking layer. onCreate records the launch time and
 * publishes the singleton; the companion's initialize then does one-time setup. That setup waits
 * for the HTTP DNS config, installs a crash handler that relaunches LauncherActivity and kills the
 * process, prepares the caches, SVGA, logs and FaceUnity, and starts counting activities. Once the
 * config arrives, ossConfigLoadSuccess configures Requester (fixed global headers, signed
 * per-request headers, reactions to server result codes) and initializes the float helpers. The
 * started-activity count drives appIsBackground, whose changes pause or resume AppLifecycle and
 * recheck the IM connection. initialize reads instance, so it can only run after onCreate.
 */
package com.rendalia.tianmi.basic

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.http.HttpResponseCache
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bytedance.hume.readapk.HumeSDK
import com.rendalia.seek.sound.tools.download.NativeLibraryUtil
import com.rendalia.tianmi.BuildConfig
import com.rendalia.tianmi.R
import com.rendalia.tianmi.main.LauncherActivity
import com.rendalia.tianmi.main.boymatchv3.TopNewBoyMatchV3FloatHelper
import com.rendalia.tianmi.main.chatup.floatview.TopNewChatUpV3FloatHelper
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.letter.widgets.topnew.TopNewChatMessageFloatHelper
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.main.personal.account.login.phone.LoginHelper
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesV3Util
import com.rendalia.tianmi.main.shouhu.floatview.SHFloatHelper
import com.rendalia.tianmi.main.superfate.TopNewSuperFateFloatHelper
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.t1v1.floatview.T1v1FloatPreviewHelper
import com.rendalia.tianmi.main.t1v1.floatview.T1v1TopFloatHelper
import com.rendalia.tianmi.main.t1v1.match.T1v1QuickMatchController
import com.rendalia.tianmi.main.wallet.QuickRechargeActivity
import com.rendalia.tianmi.sdk.faceunity.FaceUnityUtil
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.tools.AppUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.dbrongpush.RongPushDao
import com.rendalia.tianmi.tools.logger.LogRecordUtil
import com.rendalia.tianmi.widgets.runing.PaoDaoFloatHelper
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.github.gzuliyujiang.oaid.IGetter
import com.google.gson.GsonBuilder
import com.jiandanlangman.requester.DNS
import com.jiandanlangman.requester.DataParser
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.HttpStackCreator
import com.jiandanlangman.requester.Requester
import com.meituan.android.walle.WalleChannelReader
import com.opensource.svgaplayer.SVGAParser
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.util.UUID
import javax.net.ssl.SSLSocketFactory
import kotlin.system.exitProcess
import kotlin.text.Charsets
import unnamed.GlobalGirlNoMoneyHelper

class App : Application() {

    companion object {

        /**
         * Runs when the App class is initialized, before any App instance exists, so the native
         * encryptionMap used to sign every request is already bound.
         */
        init {
            System.loadLibrary("tianmi-native")
        }

        /**
         * Set before any setup work, so every later call to initialize returns at once, even if
         * the first call threw partway through.
         */
        private var hasInitialized = false

        /**
         * Renames the property getter for Java callers to requireInstance(), so it does not clash
         * with the explicit getInstance() function below at the JVM level.
         */
        @get:JvmName("requireInstance")
        lateinit var instance: App
            private set

        /**
         * Throws UninitializedPropertyAccessException if called before onCreate has assigned
         * instance.
         */
        fun getInstance(): App = instance

        /**
         * Only the first call does anything. It must come after onCreate, and it registers the
         * activity callbacks last, so activities started before it returns are not counted.
         */
        fun initialize() {
            if (hasInitialized) {
                return
            }
            hasInitialized = true
            Util.log("App initialize")

            val app = getInstance()

            // The observer ignores null values and removes itself on the first non-null config, so
            // this path calls ossConfigLoadSuccess at most once. Later config changes reach only
            // the observer added in initRequester.
            OSSConfigLoader.httpDNSConfig.observeForever(object : Observer<OSSConfigLoader.HttpDNSConfig> {
                override fun onChanged(config: OSSConfigLoader.HttpDNSConfig?) {
                    if (null != config) {
                        OSSConfigLoader.httpDNSConfig.removeObserver(this)
                        app.ossConfigLoadSuccess(config)
                    }
                }
            })
            OSSConfigLoader.loadConfig(5)

            // 设置崩溃处理
            Thread.setDefaultUncaughtExceptionHandler { t, e ->
                app.startActivity(Intent(app, LauncherActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addCategory(Intent.CATEGORY_LAUNCHER))
                // startActivity has already queued a fresh LauncherActivity. The trace is then
                // printed, every activity tracked by Activities is finished, and the process is
                // killed, so nothing after this handler runs in the crashed process.
                e.printStackTrace()
                Activities.get().finishAll()
                Log.d("App", "crash................")
                android.os.Process.killProcess(android.os.Process.myPid())
                exitProcess(0)
            }
            NativeLibraryUtil.invoke(app)
            // The response cache lives under cacheDir/svga with a limit of 128 × 1024 × 1024 =
            // 134,217,728 bytes. It is installed before SVGAParser is initialized.
            HttpResponseCache.install(File(app.cacheDir, "svga"), 128L * 1024 * 1024)

            SVGAParser.shareParser().init(app)

            // Startup housekeeping: stale log records and old push rows are removed on each launch
            // of initialize.
            LogRecordUtil.clearDirty()
            RongPushDao(app).deleteOldData()

            FaceUnityUtil.initialized(app)

            // Until this runs, appIsBackground keeps its initial true value.
            app.registerActivityLifecycleCallback()
        }

    }

    override fun onCreate() {
        super.onCreate()
        // launchTime is taken at the very start of onCreate. instance is assigned right after, so
        // getInstance and initialize only work from this point on.
        launchTime = System.currentTimeMillis()
        instance = this
        initDSL(this)
        LoadImage.setOSSURLProcessor(UCloudOSSURLProcessor)
    }

    /**
     * Computed on first use, which is the global headers in initRequester. key is only the
     * fallback passed to WalleChannelReader, and the !! throws if it returns null. HumeSDK's
     * channel is appended after a colon only when non-empty. Example: "xiaomi" plus "ad7" gives
     * "xiaomi:ad7"; "xiaomi" plus null or "" gives just "xiaomi".
     */
    val channel: String by lazy {
        val key = BuildConfig.CHANNEL ?: Build.BRAND ?: "default"
        return@lazy WalleChannelReader.getChannel(this, key)!! + (HumeSDK.getChannel(this) ?: "")
            .takeIf { it.isNotEmpty() }?.let { ":$it" }.orEmpty()
    }

    /**
     * Wall-clock milliseconds recorded in onCreate; it stays 0 only before onCreate has run.
     */
    var launchTime = 0L
        private set

    /**
     * Java sees getOAID/setOAID. The pre-request callback reads the current value on every
     * request, so a value that arrives late shows up on later requests only.
     */
    @get:JvmName("getOAID")
    @set:JvmName("setOAID")
    var oaid: String = ""
    /**
     * Holds a Util.md5 hash of the IMEI, or "" if none was read. It is sent unchanged as the imei
     * header.
     */
    private var imei: String = ""
    /**
     * Starts as true. The lifecycle callbacks flip it, and the observer added in
     * ossConfigLoadSuccess reacts to each change. Toast branches in the response listener check it
     * so they stay silent in the background.
     */
    val appIsBackground = MutableLiveData(true)

    /**
     * initRequester runs before any helper's initialize and before the update check, so Requester
     * is already configured by the time they run.
     */
    fun ossConfigLoadSuccess(httpDNSConfig: OSSConfigLoader.HttpDNSConfig) {
        initRequester(httpDNSConfig.enable)
        TopNewBoyMatchV3FloatHelper.initialize()
        TopNewChatUpV3FloatHelper.initialize()
        TopNewChatMessageFloatHelper.initialize()
        TopNewSuperFateFloatHelper.initialize()
        T1v1QuickMatchController.initialize()
        SHFloatHelper.initialize()
        T1v1TopFloatHelper.initialize()
        T1v1FloatPreviewHelper.initialize()
        PaoDaoFloatHelper.initialize()
        AppUpdateUtil.launcherCheck()
        // observeForever delivers the current value immediately, so AppLifecycle gets one
        // onAppPause or onAppResume call right away, as well as one on every later change.
        appIsBackground.observeForever {
            if (it) {
                AppLifecycle.onAppPause()
            } else {
                // The IM check is made only when Util.self().id is nonzero.
                if (Util.self().id != 0) {
                    checkIM()
                }
                AppLifecycle.onAppResume()
            }
        }
    }

    private fun registerActivityLifecycleCallback() {
        this.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            // Started minus stopped activities. On Android a new activity starts before the old
            // one stops, so in-app navigation never reaches 0. Example: A started (1), B started
            // (2), A stopped (1) keeps the app in the foreground; pressing Home stops B (0) and
            // marks it background.
            private var activityCount = 0


            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {
                activityCount++
                if (appIsBackground.value == true) {
                    appIsBackground.value = false
                }
            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {
                activityCount--
                if (activityCount == 0) {
                    // Only the stop that brings the count to zero marks the app as in the
                    // background, and only if it was not already.
                    if (appIsBackground.value == false) {
                        appIsBackground.value = true
                    }
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }
        })
    }

    /**
     * Generates a random UUID once and saves it under "installId" with Util.spWrite. Later calls
     * return the saved value, so the installId header stays the same across launches.
     */
    private fun getInstallId(): String {
        var installId = Util.spReadString("installId")
        if (installId == null) {
            installId = UUID.randomUUID().toString()
            Util.spWrite("installId", installId)
        }
        return installId
    }

    /**
     * Any message on this main-thread handler forces an IM logout and login, but only while
     * Util.self().id is nonzero. Returning true marks the message as handled.
     */
    private val checkIMHandler = Handler(Looper.getMainLooper()) {
        if (Util.self().id != 0) {
            RongIMManager2.logout()
            RongIMManager2.login()
        }
        return@Handler true
    }

    /**
     * A watchdog. It clears any pending message 200, schedules a new one for 4000 ms, and cancels
     * it if RongIMManager2.check calls back first. Example: if the callback arrives 1 s after
     * resume, nothing happens; if it has not arrived after 4 s, the IM session is re-logged.
     */
    private fun checkIM() {
        checkIMHandler.removeMessages(200)
        checkIMHandler.sendEmptyMessageDelayed(200, 4000)
        RongIMManager2.check {
            checkIMHandler.removeMessages(200)
        }
    }

    /**
     * A DNS implementation is passed to Requester only in the production environment and only when
     * enableHttpDNS is not FORCE_DISABLE_DNS_SERVICE; otherwise null is passed.
     */
    private fun initRequester(enableHttpDNS: Int) {
        Requester.init(this, 8, object : HttpStackCreator {
            override fun create(sslSocketFactory: SSLSocketFactory, dns: DNS?): OKHttp3Stack {
                return OKHttp3Stack(sslSocketFactory, dns)
            }
        }, if (Constants.environment == Constants.ENVIRONMENT_PRO && enableHttpDNS != OSSConfigLoader.FORCE_DISABLE_DNS_SERVICE) DNSService else null)
        Requester.showLog(false)
        Requester.setDataParser(object : DataParser {

            private val gson = GsonBuilder().create()

            // If parsing fails, the raw JSON and the target class are logged. The caller then gets
            // a bare RuntimeException, and the original exception appears only in the printed
            // trace.
            override fun <T : Any> parseData(json: String, clazz: Class<T>): T {
                return try {
                    gson.fromJson(json, clazz)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    Log.e("DataParser", "requester parse data error, data:$json, class:$clazz")
                    throw RuntimeException()
                }
            }
        })
        Requester.enableGZIP(true)
        Requester.setCharset("utf-8")
        Requester.setTimeout(10000)
        // These values are read once, here, including the first evaluation of channel and the
        // creation or reading of installId. They stay fixed for the rest of the process.
        Requester.setGlobalHeaders(
                hashMapOf(
                        "deviceType" to "123",
                        "brand" to Build.BRAND,
                        "model" to Build.MODEL,
                        "osVersion" to Build.VERSION.RELEASE,
                        "version" to AppUtil.versionCode,
                        "p" to packageName,
                        "c" to channel,
                        "installId" to getInstallId(),
                )
        )
        // Runs before each request and fills in the headers that can change: token, device IDs,
        // pure-mode flag and a fresh requestTime. The sg signature is computed from them.
        Requester.setOnPreRequestCallback { _, _, header, _ ->
            header["x-auth-token"] = LoginUtil.uToken
            header["smId"] = AppUtil.requireShuMeiDeviceId()
            header["pureMode"] = if (AppUpdateUtil.appPureMode) "1" else "0"
            header["oaid"] = oaid
            header["imei"] = imei
            header["requestTime"] = System.currentTimeMillis().toString()
            // The signature covers five values taken from header. Any missing one becomes "", so
            // the native signer always receives all five keys.
            val signMap = HashMap<String, String>().also { map ->
                map["p"] = "com.rendalia.tianmi"
                map["x-auth-token"] = header["x-auth-token"].orEmpty()
                map["smId"] = header["smId"].orEmpty()
                map["requestTime"] = header["requestTime"].orEmpty()
                map["version"] = header["version"].orEmpty()
            }
            signMap.keys.sorted().forEach {
                signMap[it]!!
            }
            // The mask is the package name joined to the version code, e.g. version code 120 gives
            // "com.rendalia.tianmi_120". So sg changes with the token, requestTime or app version.
            header["sg"] = encryptionMap(signMap, "com.rendalia.tianmi_${AppUtil.versionCode}")
        }
        // Transport-level failures that trigger a connection-failure toast in the non-success
        // branch below.
        val routingNotPassCode = setOf(ErrorCode.REQUEST_FAILED, ErrorCode.PARSE_DATA_ERROR, ErrorCode.NO_RESPONSE_DATA)
        // Every response is written to the "appLogApi" record first. After that the listener
        // branches, first on the transport error code and then on the server's result code.
        Requester.setOnResponseListener { response ->
            val logContent = StringBuilder().apply {
                append(LogRecordUtil.string(response))
                // The error's stack trace is printed into an in-memory buffer and appended to the
                // log entry as UTF-8 text.
                response.error?.let { throwable ->
                    ByteArrayOutputStream().let { baos ->
                        OutputStreamWriter(baos).let { osw ->
                            PrintWriter(osw).let { writer ->
                                throwable.printStackTrace(writer)
                                writer.flush()
                                append(String(baos.toByteArray(), Charsets.UTF_8))
                                baos.close()
                                writer.close()
                                osw.close()
                            }
                        }
                    }
                }
            }.toString()
            LogRecordUtil.record("appLogApi", logContent)
            // Server codes are examined only when the transport succeeded and parsedData is a
            // BaseResponseBean. Any other case, and code 0, falls through to the final true.
            if (response.requestErrorCode == ErrorCode.NO_ERROR) {
                val responseData = response.parsedData as? BaseResponseBean<*>
                if (null != responseData) {
                    when (responseData.code) {
                        0 -> {

                        }
                        // A 500 on the featuredVideo or call/match URLs returns true with no
                        // toast. Any other URL shows the server message, but only in the
                        // foreground, and returns false.
                        500 -> {
                            return@setOnResponseListener if (response.url.contains("video/featuredVideo")
                                    || response.url.contains("call/match")) {
                                true
                            } else {
                                if (response.parsedData is BaseResponseBean<*>) {
                                    (response.parsedData as BaseResponseBean<*>?)?.run {
                                        message?.run {
                                            if (appIsBackground.value != true) {
                                                Util.showToast(this)
                                            }
                                        }
                                    }
                                }
                                false
                            }
                        }
                        // 4000, 4101 and 4102 are handled the same way. A non-empty message is
                        // saved as "logoutTip" (an empty one keeps any earlier tip), and then the
                        // user is logged out.
                        4000 -> {
                            if (responseData.message.isNotEmpty()) {
                                Util.spWrite("logoutTip", responseData.message)
                            }
                            LoginUtil.logout()
                            return@setOnResponseListener true
                        }
                        4101 -> {
                            if (responseData.message.isNotEmpty()) {
                                Util.spWrite("logoutTip", responseData.message)
                            }
                            LoginUtil.logout()
                            return@setOnResponseListener true
                        }
                        4102 -> {
                            if (responseData.message.isNotEmpty()) {
                                Util.spWrite("logoutTip", responseData.message)
                            }
                            LoginUtil.logout()
                            return@setOnResponseListener true
                        }
                        // The message goes to LoginTypesV3Util before the logout.
                        4004 -> {
                            LoginTypesV3Util.setLoginType4004Event(responseData.message)
                            LoginUtil.logout()
                            return@setOnResponseListener true
                        }
                        // On cancelInviteOrder nothing happens and control falls to the final
                        // true. Otherwise, invite URLs get the source "1v1_" plus callSource (e.g.
                        // 3 gives "1v1_3", and a null callSource gives "1v1_null"). Other URLs get
                        // "".
                        4005 -> if (response.url.contains("call/cancelInviteOrder")) {

                        } else {
                            val source = if (response.url.contains("call/invite") || response.url.contains("api/destinyMatch/sendMatchInviteV2")) {
                                "1v1_${T1v1Controller.t1v1Status.value?.callSource}"
                            } else {
                                ""
                            }
                            // The recharge screen opens 300 ms later on the main handler, not from
                            // inside the listener.
                            Util.mainHandler.postDelayed({
                                QuickRechargeActivity.show(source)
                            }, 300)
                            return@setOnResponseListener true
                        }
                        // Shows the server message as a logout alert and returns true without
                        // logging out here.
                        4019 -> {
                            LoginHelper.showLogoutAlertTip(responseData.message)
                            return@setOnResponseListener true
                        }
                        4023 -> {
                            return@setOnResponseListener false
                        }
                        4024 -> {

                            return@setOnResponseListener false
                        }

                        // Like 4005, the screen opens on the main handler after 300 ms, and the
                        // request URL is passed along.
                        4027 -> {
                            Util.mainHandler.postDelayed({
                                GlobalGirlNoMoneyHelper.show(response.url)
                            }, 300)
                            return@setOnResponseListener true
                        }

                        // Unlike the generic branch, this toast is shown even when the app is in
                        // the background.
                        4029 -> {
                            Util.showToast(Util.getString(R.string.onlineInvisibleEnableToast))
                            return@setOnResponseListener true
                        }
                        // From here on, each code just returns a fixed result without any UI.
                        20003 -> {
                            return@setOnResponseListener true
                        }
                        20006 -> {
                            return@setOnResponseListener false
                        }
                        20007 -> {
                            return@setOnResponseListener false
                        }
                        30005 -> {
                            return@setOnResponseListener false
                        }
                        30006 -> {
                            return@setOnResponseListener false
                        }
                        30007 -> {
                            return@setOnResponseListener false
                        }
                        5000 -> {
                            return@setOnResponseListener true
                        }
                        13009 -> {
                            return@setOnResponseListener false
                        }
                        // Returns false for the rechargeLottery/draw URL and true for any other
                        // URL.
                        40002 -> {
                            return@setOnResponseListener !response.url.contains("game/rechargeLottery/draw")
                        }
                        300001 -> {
                            return@setOnResponseListener false
                        }
                        else -> {
                            if (response.parsedData is BaseResponseBean<*>) {
                                (response.parsedData as BaseResponseBean<*>?)?.run {
                                    message?.run {
                                        if (appIsBackground.value != true) {
                                            Util.showToast(this)
                                        }
                                    }
                                }
                            }
                            return@setOnResponseListener false
                        }
                    }
                }
            } else {
                // For the three transport failures a toast is shown in the foreground, except for
                // the monitor/feedback/operation URL, which returns true silently. Any other
                // transport error code reaches the final true.
                if (routingNotPassCode.contains(response.requestErrorCode)) {
                    if (response.url.contains("monitor/feedback/operation")) {
                        return@setOnResponseListener true
                    }
                    if (appIsBackground.value != true) {
                        Util.showToast("网络连接失败，请稍后再试~")
                    }
                } else {

                }
            }
            true
        }
        // The default routing is set now, and again on every later change to httpDNSConfig, but
        // the re-set happens only in the production environment.
        Requester.setDefaultRouting(DNSService.replaceHost(Constants.routing))
        val httpDNSConfig = OSSConfigLoader.httpDNSConfig
        httpDNSConfig.observeForever {
            if (Constants.environment == Constants.ENVIRONMENT_PRO) {
                Requester.setDefaultRouting(DNSService.replaceHost(Constants.routing))
            }
        }
    }

    /**
     * DeviceIdentifier is registered with the app first, then the OAID is requested
     * asynchronously. The first non-empty result is kept; empty results, errors and later results
     * leave oaid unchanged.
     */
    fun requestOAID() {
        DeviceIdentifier.register(App.getInstance())
        DeviceID.getOAID(Util.appContext, object : IGetter {
            override fun onOAIDGetComplete(result: String?) {
                if (result.isNullOrEmpty()) {
                    return
                } else {
                    if (oaid.isEmpty()) {
                        oaid = result
                    }
                }

            }

            override fun onOAIDGetError(error: Exception) {
            }
        })
    }

    /**
     * Once imei is non-empty this returns at once, so a successful read happens only once per
     * process.
     */
    fun requestIMEI() {
        if (imei.isNotEmpty()) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imei = ""
        }
        val imeiManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        // On Android M and later, the first active subscription's slot index is tried with
        // getImei(int), called by reflection. Failures such as an empty list or a missing method
        // stay inside Util.tryCatchInvoke.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Util.tryCatchInvoke {
                val activeSubscriptionInfoList = getSystemService(SubscriptionManager::class.java)!!.activeSubscriptionInfoList!!
                val subscriptionInfo = activeSubscriptionInfoList[0]
                val imeiString = imeiManager.javaClass
                        .getMethod("getImei", Int::class.java)
                        .invoke(imeiManager, subscriptionInfo.simSlotIndex)
                imei = Util.md5(imeiString as String)
            }
        }
        // This no-argument getImei attempt runs on every API level. When it succeeds it overwrites
        // any value from the slot-based attempt.
        Util.tryCatchInvoke {
            val imeiString = imeiManager.javaClass.getMethod("getImei").invoke(imeiManager)
            imei = Util.md5(imeiString as String)
        }
        Log.d("App", "imei:$imei")
    }

    /**
     * Implemented in the tianmi-native library loaded by the companion init. It turns the five
     * signed values and the mask into the sg header value.
     */
    private external fun encryptionMap(params: HashMap<String, String>, mask: String): String

}

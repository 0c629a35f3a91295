/*
 * Hosts a web page in a WebView and gives it a JavaScript bridge, exposed as "android", that opens
 * native screens, hands back uploaded image urls, the login token and log upload results, and
 * restyles the title bar. The start helpers build the launch intent, and onCreate loads the launch
 * url after appendUrlParams has added the user's token, id, version and channel to it. The web
 * view client records each page that starts loading in pageUrl. The bridge methods that give out
 * the token, upload logs or open further web pages compare that page's host with the launch url's
 * host first. Bridge calls arrive on a WebView background thread, so each call that touches views
 * or starts screens posts its work to the UI thread.
 */
package com.rendalia.tianmi.main

import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.main.task.TaskController
import com.rendalia.tianmi.main.wallet.WithdrawActivity
import com.rendalia.tianmi.main.wallet.recharge.RechargeActivity
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.databinding.ActivityWebBinding
import com.rendalia.tianmi.main.authv2.AuthStatusActivity
import com.rendalia.tianmi.main.authv2.RealPersonAuthActivity
import com.rendalia.tianmi.main.chatup.ChatupSettingsActivity
import com.rendalia.tianmi.main.home.StreamPreviewActivity
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.main.personal.covervideo.FemaleVideoActivity
import com.rendalia.tianmi.main.personal.edit.UserEditActivity
import com.rendalia.tianmi.main.personal.others.AlbumUtils
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.album.NewAlbumEditActivity
import com.rendalia.tianmi.tools.AppUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.main.personal.settings.main.WebViewExtra
import com.rendalia.tianmi.tools.logger.LogRecordUtil
import com.rendalia.tianmi.widgets.imagecropper.ImageCropperHelper

import java.io.File

class WebJSActivity : PureBaseActivity() {

    companion object {
        /**
         * Returns without doing anything when the context is null or the url is null or empty, and
         * stores a null title as an empty string. When Util.findTargetActivity finds no activity
         * behind the context, FLAG_ACTIVITY_NEW_TASK is set, because Android requires a new task
         * to start an activity from a non-activity context.
         */
        fun start(context: Context?, url: String? = null, title: String? = null) {
            if (context == null || url.isNullOrEmpty()) {
                return
            }
            Intent(context, WebJSActivity::class.java).apply {
                putExtra("url", url)
                putExtra("title", title ?: "")
                if (Util.findTargetActivity(context) == null) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }.also { intent -> context.startActivity(intent) }
        }

        /**
         * An extra with an empty url opens nothing, through the same check as the overload above.
         */
        fun start(context: Context?, extra: WebViewExtra) {
            start(context, extra.url, extra.title)
        }
    }

    /**
     * Inflated lazily on first use, which is the setContentView call in onCreate.
     */
    private val binding by lazy { ActivityWebBinding.inflate(layoutInflater) }

    private val titleStr by lazy { intent.getStringExtra("title") }

    /**
     * Built once on first access in onCreate, so the token read then stays in this url for the
     * life of the screen. The !! throws if the intent carries no "url"; start never launches
     * without one.
     */
    private val url by lazy {
        appendUrlParams(intent.getStringExtra("url")!!)
    }

    /** The page that the web view shows now: a link or a redirect may have led it off [url]'s host. */
    @Volatile
    private var pageUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initialViews()
        binding.tvTitle.text = titleStr
        // The clients and the bridge are set in initialViews before this load, so the first page's
        // onPageStarted already fills pageUrl and its scripts can see the bridge.
        Tracker.loadUrl(binding.webView, url)
        binding.loadingProgress?.start()
        Util.log("webJsActivity load $url")
    }

    /**
     * The new intent's extras are not read; the web view reloads whatever page it is on, and url
     * keeps its first value.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        binding.webView.reload()
        Util.log("webJsActivity reload ${binding.webView.url}")
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initialViews() {
        // The toolbar back arrow follows the same history rule as the system back key, but without
        // the cropper check.
        binding.ivLeft.setOnClickCallback {
            if (canGoBack()) binding.webView.goBack()
            else finish()
        }
        binding.webView.settings.apply {
            // Fixed at 100 so the page's text ignores the system font scale.
            textZoom = 100
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            javaScriptEnabled = true
            allowContentAccess = true
            builtInZoomControls = false

            useWideViewPort = true
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            cacheMode = WebSettings.LOAD_NO_CACHE
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            domStorageEnabled = true
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            blockNetworkImage = false
            // web页面打开新的web窗口
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(true)
        }
        // The bridge stays attached for every page this web view loads, including other hosts,
        // which is why the token and navigation calls check isOwnPage.
        binding.webView.addJavascriptInterface(AndroidJs(), "android")
        //打开硬件加速
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.webView.webViewClient = object : WebViewClient() {
            // Runs on the UI thread before the new page's scripts, and the bridge reads pageUrl
            // from its own thread, hence @Volatile on the field.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                pageUrl = url
            }

            override fun onPageFinished(view: WebView?, url: String?) {
            }

            // sms, smsto, mms and mmsto links go out as ACTION_VIEW, and mailto links as
            // ACTION_SENDTO. A missing handler is logged and ignored. Every other url, http or
            // not, is loaded into this same web view. Returning true in every case stops the
            // WebView from handling the url itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("sms:")
                    || url.startsWith("smsto:")
                    || url.startsWith("mms:")
                    || url.startsWith("mmsto:")
                ) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                } else if (url.startsWith("mailto:")) {
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                } else {
                    Tracker.loadUrl(view, url)
                }
                return true
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                Tracker.onProgressChanged(this, view, newProgress)
                // The indicator is started only once, in onCreate, so later navigations only stop
                // it again.
                if (newProgress >= 100) {
                    binding.loadingProgress.stop()
                }
            }
        }
    }

    /**
     * Index 0 is the user id and index 1 the login token; appendUrlParams reads only the token.
     */
    private fun readUidAndToken(): Array<String> {
        return arrayOf(Util.self().id.toString(), LoginUtil.getUToken())
    }

    /** Whether the page showing is on the host this screen opened: only such a page gets the login token from the bridge. */
    private fun isOwnPage() = pageUrl?.let { Uri.parse(it).host.equals(Uri.parse(url).host, true) } == true

    private fun appendUrlParams(url: String): String {
        val token = readUidAndToken()[1]
        val id = AppUserController.self()?.id
        val version = AppUtil.getVersionCode()
        var safeUrl = url
        if (!safeUrl.startsWith("http://") && !safeUrl.startsWith("https://")) {
            safeUrl = "https://$safeUrl"
        }
        safeUrl += if (safeUrl.contains("?")) "&" else "?"
        return "${safeUrl}userToken=$token&language=zh_CN&memberId=$id&deviceType=123&version=$version&liveAnchor=${Util.self().anchorType}&channel=${App.instance.channel}"
    }

    /**
     * Returns false when the WebView throws, when the current url is empty or about:blank, or on a
     * page whose query has m=family and a=home, compared without case. Example:
     * "…?m=Family&a=HOME" gives false, so back closes the screen instead of going through history.
     */
    private fun canGoBack(): Boolean {
        var goBack = try {
            binding.webView.canGoBack()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        val currentUrl = binding.webView.url
        if (TextUtils.isEmpty(currentUrl) || currentUrl == "about:blank") {
            return false
        }
        val uri = Uri.parse(currentUrl)
        if ("family".equals(uri.getQueryParameter("m"), true)) {
            if ("home".equals(uri.getQueryParameter("a"), true)) {
                // 特殊处理公会，只要到了公会首页就不允许再返回了，才能正常关闭页面
                goBack = false
            }
        }
        return goBack
    }

    override fun onBackPressed() {
        // An open image cropper takes the back press first and closes.
        if (ImageCropperHelper.tryCloseCropper()) {
            return
        }
        if (canGoBack()) binding.webView.goBack()
        else finish()
    }

    /**
     * The camera button gives select type 2, and any other choice gives 1. An empty idCardSide
     * sends the uploaded url to the plain image callback; any other value goes to the
     * certification callback.
     */
    fun chooseImage(idCardSide: String) {
        AlbumUtils.show(this) { type, uploadType ->
            val selectType = when (type) {
                R.id.btn_camera -> 2
                else -> 1
            }
            AlbumUtils.init(selectType, this, true, 0, 0, false, uploadType,
                object : AlbumUtils.OnSelectCallback {


                    override fun selectSuccess(file: File) {
                    }

                    override fun uploadSuccess(url: String) {
                        if (TextUtils.isEmpty(idCardSide)) {
                            uploadImgToH5(url)
                        } else {
                            uploadImgToH5Certification(url, idCardSide)
                        }
                    }
                })
        }
    }

    /**
     * "negative" goes to receiveUploadImg2 and "positive" to receiveUploadImg; any other side
     * value calls nothing. The call is posted because WebView methods must run on the UI thread.
     */
    fun uploadImgToH5Certification(imgUrl: String, idCardSide: String) {
        runOnUiThread {
            if ("negative" == idCardSide) {
                Tracker.loadUrl(binding.webView, "javascript:receiveUploadImg2('$imgUrl')")
            } else if ("positive" == idCardSide) {
                Tracker.loadUrl(binding.webView, "javascript:receiveUploadImg('$imgUrl')")
            }
        }
    }

    /**
     * The uploaded url is placed inside single quotes in a javascript: url and passed to the
     * page's receiveUploadImg.
     */
    fun uploadImgToH5(imgUrl: String) {
        runOnUiThread {
            Tracker.loadUrl(binding.webView, "javascript:receiveUploadImg('$imgUrl')")
        }
    }

    /**
     * Each colour string goes through Util.getColor. lightMode picks the ripple behind the back
     * arrow, and the two title colours form a top-to-bottom gradient. stickyTop anchors rootView's
     * top under stickyFlag instead of under the toolbar, which only takes effect while rootView's
     * layout params are ConstraintLayout params.
     */
    fun changeTheme(
        lightMode: Boolean,
        backColor: String,
        titleColor: String,
        titleBgColorTop: String,
        titleBgColorBottom: String,
        stickyTop: Boolean,
    ) {
        val backIconColor = Util.getColor(backColor)
        binding.ivLeft.imageTintList = ColorStateList.valueOf(backIconColor)
        binding.ivLeft.setBackgroundResource(
            if (lightMode) {
                R.drawable.ripple_19000000
            } else {
                R.drawable.ripple_33ffffff_borderless
            }
        )
        binding.tvTitle.setTextColor(Util.getColor(titleColor))

        val colors =
            intArrayOf(Util.getColor(titleBgColorTop), Util.getColor(titleBgColorBottom))
        binding.toolbar.background =
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)

        (binding.rootView.layoutParams as? ConstraintLayout.LayoutParams)?.also {
            it.topToBottom = if (stickyTop) R.id.stickyFlag else R.id.toolbar
        }
    }

    /**
     * Methods here are called from page scripts as android.name(...), on a background thread
     * rather than the UI thread.
     */
    inner class AndroidJs {
        /**
         * Returns an empty string instead of the token when the current page's host differs from
         * the launch url's host.
         */
        @JavascriptInterface
        fun getToken(): String {
            return if (isOwnPage()) LoginUtil.getUToken() else ""
        }

        @JavascriptInterface
        fun sendTokenToWeb() {
            if (!isOwnPage()) return
            Util.runOnUIThread {
                val token = LoginUtil.getUToken()
                binding.webView.evaluateJavascript("javascript:receiveToken(\"$token\")") {

                }
            }
        }

        @JavascriptInterface
        fun toPage(page: String) {
            Util.runOnUIThread {
                when (page) {
                    "editProfile" -> {
                        // 编辑资料
                        UserEditActivity.start(this@WebJSActivity)
                    }
                    "realAuth" -> {
                        // 实名信息
                        RealPersonAuthActivity.to(this@WebJSActivity)
                    }
                    "chatUpSettings" -> {
                        // 速配设置
                        ChatupSettingsActivity.to(this@WebJSActivity)
                    }
                    "beautySettings" -> {
                        // 美颜设置
                        StreamPreviewActivity.start(this@WebJSActivity)
                    }
                    "editAlbum" -> {
                        // 个人相册
                        NewAlbumEditActivity.start(this@WebJSActivity, Util.self().id, Util.self().nickName)
                    }
                    "editCoverVideo" -> {
                        // 封面视频设置
                        FemaleVideoActivity.start(this@WebJSActivity)
                    }
                    "homeFamily" -> {
                        // 家族管理
                    }
                    "bindAuth" -> {
                        //绑定详情
                        AuthStatusActivity.start(this@WebJSActivity)
                    }
                    else -> {

                    }
                }
            }
        }

        /**
         * These builders return closures that the bridge methods below hand to Util.runOnUIThread.
         */
        private fun toRechargeTask(): () -> Unit = {
            RechargeActivity.to(this@WebJSActivity, "web")
        }

        /**
         * A girl's wallet is her earnings and withdraw page; a boy's is the recharge page.
         */
        private fun toWalletPageTask(): () -> Unit = {
            if (Util.self().gender == 2) {
                WithdrawActivity.to(this@WebJSActivity)
            } else {
                RechargeActivity.to(this@WebJSActivity, "web")
            }
        }

        /**
         * Back to the home screen on tab [pos]; the web page closes.
         */
        private fun toAppHomePageTask(pos: Int): () -> Unit = {
            TaskController.postPageIndex(pos)
            IndexActivity.start(this@WebJSActivity)
            finish()
        }

        private fun toUploadAvatarPageTask(): () -> Unit = {
            UserEditActivity.start(this@WebJSActivity)
        }

        @JavascriptInterface
        fun toRecharge() {
            Util.runOnUIThread(toRechargeTask())
        }

        @JavascriptInterface
        fun toWalletPage() {
            Util.runOnUIThread(toWalletPageTask())
        }

        @JavascriptInterface
        fun toUserHomepage(memberId: String) {
            Util.runOnUIThread {
                try {
                    UserInfoNewActivity.start(this@WebJSActivity, memberId.toInt())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        @JavascriptInterface
        fun toAppHomePage(pos: Int) {
            Util.runOnUIThread(toAppHomePageTask(pos))
        }

        @JavascriptInterface
        fun toUploadAvatarPage() {
            Util.runOnUIThread(toUploadAvatarPageTask())
        }

        @JavascriptInterface
        fun uploadImg() {
            Util.runOnUIThread {
                chooseImage("")
            }
        }

        @JavascriptInterface
        fun uploadImg(idCardSide: String) {
            Util.runOnUIThread {
                chooseImage(idCardSide)
            }
        }

        @JavascriptInterface
        fun uploadAppLog() {
            if (!isOwnPage()) return
            LogRecordUtil.upload(
                diskLogFiles = listOf(
                    "appLogApi",
                    "appLog1v1",
                    "appLogTest",
                )
            ) {
                runOnUiThread {
                    binding.webView.evaluateJavascript("javascript:receiveUploadAppLog(\"$it\")") {

                    }
                }
            }
        }

        @JavascriptInterface
        fun backToNative() {
            Util.runOnUIThread {
                finish()
            }
        }

        @JavascriptInterface
        fun toWebPage(url: String) {
            if (!isOwnPage()) return
            Util.runOnUIThread {
                start(this@WebJSActivity, url)
            }
        }

        @JavascriptInterface
        fun setTheme(
            lightMode: Boolean,
            backColor: String,
            titleColor: String,
            titleBgColorTop: String,
            titleBgColorBottom: String,
            stickyTop: Boolean
        ) {
            Util.runOnUIThread {
                changeTheme(
                    lightMode, backColor, titleColor, titleBgColorTop, titleBgColorBottom, stickyTop
                )
            }
        }

        @JavascriptInterface
        fun setTitle(title: String) {
            Util.runOnUIThread {
                binding.tvTitle.text = title
            }
        }

        @JavascriptInterface
        fun statusBarOffset() {
            Util.runOnUIThread {
                val height = binding.fit.height
                binding.webView.evaluateJavascript("javascript:receiveStatusBarOffset(\"$height\")") {

                }
            }
        }
    }
}

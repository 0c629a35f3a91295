/*
 * Shows an update prompt built from five string arguments and marks the update as forced when the
 * minimum version is above the installed version code. On confirm it either installs a cached APK
 * whose version code is high enough or downloads the APK again. Download callbacks post progress
 * and state to the UI thread; success hands the file to installAPK, and failure opens the URL in a
 * browser. Installing may detour through the system unknown-sources settings screen, which sets
 * installPermission so onResume retries the install. forceUpdate and isDownload are shared with
 * the back-key listener to block dismissal.
 */
package com.rendalia.tianmi.main.updateversion

import android.app.Activity.RESULT_OK
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.databinding.DialogUpdateAppVersionBinding
import com.rendalia.tianmi.tools.AppUtil
import com.rendalia.tianmi.tools.DownloadUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import java.io.File

class AppVersionUpdateDialogFragment : PureBaseDialogFragment() {
    companion object {
        private const val UPDATE_VERSION_NO = "update_version_no"
        private const val UPDATE_VERSION_MIN_NO = "update_version_min_no"
        private const val UPDATE_VERSION_DESC = "update_version_desc"
        private const val UPDATE_VERSION_TITLE = "update_version_title"
        private const val UPDATE_VERSION_URL = "update_version_url"

        /**
         * All five values go into the arguments Bundle, so they survive fragment recreation and
         * are read back lazily by the delegated properties below.
         */
        fun newInstance(versionNo: String, versionMinNo: String, versionDesc: String, versionTitle: String, versionUrl: String): AppVersionUpdateDialogFragment {
            val dialog = AppVersionUpdateDialogFragment()
            val bundle = Bundle()
            bundle.putString(UPDATE_VERSION_NO, versionNo)
            bundle.putString(UPDATE_VERSION_MIN_NO, versionMinNo)
            bundle.putString(UPDATE_VERSION_DESC, versionDesc)
            bundle.putString(UPDATE_VERSION_TITLE, versionTitle)
            bundle.putString(UPDATE_VERSION_URL, versionUrl)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * onDismiss is called from onDestroyView, so it fires every time the dialog's view is torn
     * down.
     */
    interface Callback {
        fun onDismiss()
    }

    override val hasShadow: Boolean = true

    private var callback: Callback? = null
    /**
     * Returns this so it can be chained after newInstance. The callback is kept only in a field,
     * not in arguments, so a recreated fragment has none.
     */
    fun setCallback(callback: Callback): AppVersionUpdateDialogFragment {
        this.callback = callback
        return this
    }

    /**
     * The lazy blocks use !!, so the first read throws if arguments or the key are missing.
     * versionNo and versionMinNo are later parsed with toInt, so a non-numeric string throws
     * NumberFormatException.
     */
    private val versionNo by lazy { arguments?.getString(UPDATE_VERSION_NO)!! }
    private val versionMinNo by lazy { arguments?.getString(UPDATE_VERSION_MIN_NO)!! }
    private val versionDesc by lazy { arguments?.getString(UPDATE_VERSION_DESC)!! }
    private val versionUrl by lazy { arguments?.getString(UPDATE_VERSION_URL)!! }

    /**
     * Resolves files/update next to the external cache directory. If activity or externalCacheDir
     * is null, the parent is null and java.io.File treats the child as a relative path. A plain
     * file sitting at that path is deleted before mkdirs. Because the value is lazy, this check
     * runs only once.
     */
    private val updateFileDir by lazy {
        var fileDir = File(activity?.externalCacheDir?.parent, "files/update")
        if (!fileDir.exists() || !fileDir.isDirectory) {
            fileDir.delete()
            fileDir.mkdirs()
        }
        fileDir
    }


    private var innerBinding: DialogUpdateAppVersionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, where innerBinding is set and then
     * cleared; reading it outside that window throws.
     */
    internal val binding
        get() = innerBinding!!

    //下载和安装相关
    private var isDownload: Boolean = false //是否正在下载
    private var forceUpdate = false //是否强制更新
    private var downloadTimes = 0

    /**
     *  下载进度
     */
    private var downingProgress = 0
    private var apkFile: File? = null//要安装的apk文件
    /**
     * Set true only by startInstallPermissionSettingActivity, and cleared after one check in
     * onResume.
     */
    private var installPermission = false

    override fun setWindow(win: Window) {
        super.setWindow(win)
        win.setGravity(Gravity.CENTER)
    }

    /**
     * After returning from the settings screen, retries the install with the remembered apkFile
     * when permission is now granted; otherwise it shows a toast. Either way the flag is cleared
     * so later resumes do nothing.
     */
    override fun onResume() {
        super.onResume()
        /**
         * 如果是在安装界面跳转到系统安装未知应用权限界面，赋予权限后返回当前应用，需要再次调用安装apk
         * 记录状态在下载完的apk安装页面跳转设置里设置赋值true
         */
        if (installPermission) {
            val hasInstallPermission: Boolean
            hasInstallPermission = activity?.packageManager?.canRequestPackageInstalls() ?: false
            if (hasInstallPermission) {
                if (apkFile != null) {
                    installAPK(apkFile!!)
                }
            } else {
                Util.showToast("请打开未知应用安装权限")

            }
            installPermission = false
        }
    }


    /**
     * Returning true consumes the back key, which keeps the dialog open during a forced update or
     * an active download. In any other case the dialog is dismissed and false is returned.
     */
    private val onBackListener = DialogInterface.OnKeyListener { dialog, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            when {
                forceUpdate -> {
                    true
                }
                isDownload -> {// 正在下载
                    true
                }
                else -> {
                    dismissAllowingStateLoss()
                    false
                }
            }
        } else {
            false
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult must run before the fragment is started, which is why it is
        // called here and not at launch time. The result is acted on only for RESULT_OK on API
        // 26+. If permission is still missing it reopens settings; otherwise it opens the browser
        // instead of installing.
        startActivitylaunch = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val data: Intent? = result.data
            //安装结果
            if (result.resultCode == RESULT_OK) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val hasInstallPermission = activity?.packageManager?.canRequestPackageInstalls() ?: false
                    if (!hasInstallPermission) {
                        startInstallPermissionSettingActivity()
                    } else {
                        openBrowser()
                    }
                }
            }
        }

    }

    private lateinit var startActivitylaunch: ActivityResultLauncher<Intent>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // onDestroyView nulls innerBinding, so a new view normally inflates a fresh binding.
        innerBinding = innerBinding ?: DialogUpdateAppVersionBinding.inflate(inflater, container, false)
        return innerBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {

        dialog?.setCanceledOnTouchOutside(false) // 禁止触摸外部dialog消失
        dialog?.setOnKeyListener(onBackListener)

        //版本强更
        if (versionMinNo.toInt() > AppUtil.getVersionCode()) {
            forceUpdate = true
            binding.txtVersionUpdateCancel.visibility = View.GONE
            binding.vVersionUpdateLineTwo.visibility = View.GONE

        } else {
            forceUpdate = false
            binding.txtVersionUpdateCancel.visibility = View.VISIBLE
            binding.vVersionUpdateLineTwo.visibility = View.VISIBLE
        }

        //更新描述
        binding.txtVersionUpdateDesc.text = versionDesc

        // 取消更新
        binding.txtVersionUpdateCancel.setOnClickCallback {
            dismissAllowingStateLoss()
        }

        // 确定更新
        binding.txtVersionUpdateConfirm.setOnClickCallback {
                installCachedOrDownload()
        }

    }


    /**
     * The binding is used here before innerBinding is set to null. Reversing that order would
     * throw through the !! getter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        callback?.onDismiss()
        binding.txtVersionUpdateCancel.setOnClickListener(null)
        binding.txtVersionUpdateConfirm.setOnClickListener(null)
        dialog?.setCanceledOnTouchOutside(false)

        innerBinding = null
        dismissAllowingStateLoss()
    }

    /**
     * Example: ".../app/v3.apk" gives "v3.apk". A URL with no slash uses its hashCode as a decimal
     * string, so the same URL always maps to the same cache file.
     */
    private fun getFileName(url: String): String {
        val lastIndexOf = url.lastIndexOf("/")
        return if (lastIndexOf < 0) {
            url.hashCode().toString()
        } else {
            //url中最后一个/之后的文件名
            url.substring(lastIndexOf + 1)
        }
    }

    //是不是存在file，存在的话，核对版本号
    private fun installCachedOrDownload() {
        // apkFile is stored before branching so that onResume can retry the install after a
        // permission detour.
        val fileName = getFileName(versionUrl)
        val file = File(updateFileDir, fileName).also { apkFile = it }

        if (file.exists()) {
            val absolutePath = file.absolutePath
            // apkInfo returns -1 when the archive cannot be parsed or there is no activity, and
            // the file is then deleted and fetched again. Example: a cached code of 41 against
            // versionNo "42" downloads again, while 42 or higher installs directly.
            val apkVersion = apkInfo(absolutePath)
            if (apkVersion == -1) {//安装包有问题
                file.delete()
                download(file)
                return
            }
            if (apkVersion < versionNo.toInt()) {// 缓存包老 重新下载
                download(file)
            } else {
                installAPK(file)
            }
        } else {
            download(file)
        }
    }

    /**
     * Callbacks are ignored once the view is gone or the activity is finishing or destroyed. State
     * changes are posted with runOnUIThread because the callback thread is not guaranteed to be
     * the main thread.
     */
    private fun download(file: File) {
        binding.progressBar.visibility = View.VISIBLE
        binding.progressBar.maxProgress = 100
        binding.progressBar.setBgColor(Util.getColor("#FFF6F6"))
        binding.progressBar.setProgressColor(Util.getColor("#FF5F5F"))

        DownloadUtil.download(versionUrl, file) { status, downloaded, total ->
            activity?.run {
                if (innerBinding != null && !isFinishing && !isDestroyed) {

                    when (status) {
                        DownloadUtil.Status.DOWNLOAD_SUCCESS -> {
                            Util.runOnUIThread {
                                isDownload = false
                                installAPK(file)
                            }
                        }
                        // The percentage is computed in Long so downloaded*100 cannot overflow
                        // Int. Example: 5,242,880 of 20,971,520 bytes gives 25. A total of zero or
                        // less gives 0.
                        DownloadUtil.Status.DOWNLOADING -> {
                            Util.runOnUIThread {
                                isDownload = true
                                downloadTimes++
                                downingProgress = if (total > 0) (downloaded.toLong() * 100 / total).toInt() else 0
                                innerBinding?.progressBar?.setProgress(downingProgress)
                            }
                        }
                        // A failed download falls back to letting the user fetch the same URL
                        // through a browser.
                        DownloadUtil.Status.DOWNLOAD_FAILED -> {
                            Util.runOnUIThread {
                                isDownload = false
                                openBrowser()
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * 点击安装
     */
    internal fun installAPK(apkFile: File) {
        // From API 24, file URIs cannot be shared with other apps, so the APK goes through
        // FileProvider with the packageName + ".fileprovider" authority and a read grant. Older
        // versions pass a file URI directly.
        val activity = activity ?: return
        val intent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            val fileURI = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", apkFile)
            intent.setDataAndType(fileURI, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // If no activity can handle the install intent, the browser is opened. If starting the
        // install throws on API 26+, settings are opened when permission is missing, otherwise the
        // browser. Below API 26 nothing further happens.
        val info = activity.packageManager.queryIntentActivities(intent, 0)
        if (info.size > 0) {
            try {
                activity.startActivity(intent)
            } catch (e: Throwable) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val hasInstallPermission: Boolean = activity.packageManager.canRequestPackageInstalls()
                    if (!hasInstallPermission) {
                        // 请求安装未知应用来源的权限
                        startInstallPermissionSettingActivity()
                    } else {
                        openBrowser()
                    }
                }
            }
        } else {
            openBrowser()
        }

    }


    private fun startInstallPermissionSettingActivity() {
        val activity = activity ?: return
        // The flag is set before launching settings so that onResume knows to retry the install
        // when the user comes back.
        installPermission = true
        val packageURI = Uri.parse("package:" + activity.packageName)
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
        startActivitylaunch.launch(intent)
    }


    /**
     * 用浏览器打开下载链接
     */
    internal fun openBrowser() {
        // Wraps the view intent in a chooser. A URL that no app can open shows a toast instead.
        val activity = activity ?: return
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        val contentUrl = Uri.parse(versionUrl)
        intent.data = contentUrl
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(Intent.createChooser(intent, "请选择浏览器"))
        } else {
            Util.showToast("链接错误或无浏览器")
        }
    }

    /**
     * getPackageArchiveInfo parses the APK without installing it. sourceDir and publicSourceDir
     * are pointed at the archive so that resources such as the label load from it. The method
     * returns versionCode, or -1 on parse failure or a missing activity.
     */
    private fun apkInfo(absPath: String): Int {
        val activity = activity ?: return -1
        val pm = activity.packageManager
        val info = pm.getPackageArchiveInfo(absPath, PackageManager.GET_ACTIVITIES)
        if (info != null) {
            val applicationInfo = info.applicationInfo
            applicationInfo.sourceDir = absPath
            applicationInfo.publicSourceDir = absPath
            val appName = pm.getApplicationLabel(applicationInfo).toString()
            val packageName = applicationInfo.packageName
            val version = info.versionName
            return info.versionCode
        }
        return -1
    }


}

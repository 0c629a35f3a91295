/*
 * Builds a simple screen in code for the real person check: a title, a hint, a 200 dp preview, a
 * shoot button and a submit button. Shooting uses the TakePicturePreview contract and stores the
 * returned bitmap in selfie. Submitting needs both a selfie and a profile picture. It writes the
 * selfie to a JPEG in cacheDir, uploads it, and sends the profile picture together with the
 * uploaded URL to memberRealPersonCheck. The loading dialog stays up from upload through the check
 * and is dismissed on every ending path. On success the self info is refreshed, the result screen
 * opens and this screen finishes.
 */
package com.rendalia.tianmi.main.authv2

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.UploadFileUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import java.io.File
import java.io.FileOutputStream

/**
 * Real person check (真人认证): the user takes a selfie, which the server compares with the
 * profile picture (member/realPersonCheck). The result screen follows.
 */
class RealPersonAuthActivity : PureBaseActivity() {

    /**
     * Static entry point; the caller supplies the context that starts the activity.
     */
    companion object {
        fun to(context: Context) {
            context.startActivity(Intent(context, RealPersonAuthActivity::class.java))
        }
    }

    private lateinit var preview: ImageView
    /**
     * Holds the latest selfie; it stays null until a photo has been taken, and submit refuses to
     * continue while it is null.
     */
    private var selfie: Bitmap? = null

    /**
     * Created lazily on first show and not cancelable, so the user cannot dismiss it while an
     * upload or check is running.
     */
    private val loadingDialog by lazy { LoadingDialog.Builder(this).setCancelable(false).create() }

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the activity is started. A null bitmap on cancel keeps any earlier selfie and
     * preview.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        if (bitmap != null) {
            selfie = bitmap
            preview.setImageBitmap(bitmap)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One 24 dp unit sets every spacing on the screen: the top padding is twice that, and the
        // hint has half of it above and below.
        val padding = Util.dpToPx(24)
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding * 2, padding, padding)
        }
        root.addView(TextView(this).apply {
            text = "真人认证"
            textSize = 20f
        })
        root.addView(TextView(this).apply {
            text = "请拍摄一张本人正脸照片，系统将与你的头像进行比对"
            setPadding(0, padding / 2, 0, padding / 2)
        })
        preview = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        root.addView(preview, LinearLayout.LayoutParams(Util.dpToPx(200), Util.dpToPx(200)))
        val shoot = Button(this).apply { text = "拍摄照片" }
        root.addView(shoot, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val submit = Button(this).apply { text = "提交认证" }
        root.addView(submit, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(root)

        // TakePicturePreview takes no input, so null is passed to launch.
        shoot.setOnClickCallback { takePicture.launch(null) }
        submit.setOnClickCallback { submit() }
    }

    private fun submit() {
        // A local copy lets the null check smart-cast, because selfie is a mutable property.
        val bitmap = selfie
        if (bitmap == null) {
            Util.showToast("请先拍摄照片")
            return
        }
        // The server compares the selfie against this profile picture, so without one nothing is
        // uploaded.
        val avatar = Util.self().profilePicture
        if (avatar.isNullOrEmpty()) {
            Util.showToast("请先上传头像")
            return
        }
        // The timestamp in the file name gives each submission its own cache file.
        val file = File(cacheDir, "real_person_${System.currentTimeMillis()}.jpg")
        // use closes the stream even if compress throws; quality 90 is on the JPEG scale from 0 to
        // 100.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        loadingDialog.show()
        // Only the status and the URL are read from the callback's four values.
        UploadFileUtil.uploadFile(file.absolutePath) { status, _, _, url ->
            Util.runOnUIThread {
                when (status) {
                    // On success the dialog stays up; check dismisses it in both of its callbacks.
                    UploadFileUtil.UploadStatus.SUCCESS -> check(avatar, url)
                    UploadFileUtil.UploadStatus.FAILED -> {
                        loadingDialog.dismiss()
                        Util.showToast("照片上传失败，请重试")
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun check(avatar: String, realPersonImg: String) {
        getApi2(this).memberRealPersonCheck(avatar, realPersonImg, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                loadingDialog.dismiss()
                // The self info is refreshed after the check is accepted; the result screen also
                // asks for it when it opens.
                AppUserController.requestSelfInfo()
                RealPersonAuthResultActivity.start(this@RealPersonAuthActivity)
                // Finishing removes the capture screen, so going back from the result screen skips
                // it.
                finish()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loadingDialog.dismiss()
                // The server's tip is shown only when it is non-empty; otherwise the fixed retry
                // text is shown.
                Util.showToast(if (e is ServerException && !e.respTip.isNullOrEmpty()) e.respTip else "认证提交失败，请重试")
            }
        })
    }
}

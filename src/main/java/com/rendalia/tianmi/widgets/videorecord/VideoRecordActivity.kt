/*
 * Full-screen host for video recording that keeps the screen on while it lives and shows one of
 * two record fragments, chosen by FaceUnityUtil.prepared. Callers start it through
 * startActivityForResult and pass their onActivityResult arguments to handleOnActivityResult,
 * which hands back the recorded video path. Any pause finishes it with RESULT_CANCELED, and the
 * back key is ignored.
 */
package com.rendalia.tianmi.widgets.videorecord

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.databinding.ActivityVideoRecordBinding
import com.rendalia.tianmi.sdk.faceunity.FaceUnityUtil

class VideoRecordActivity : PureBaseActivity() {

    private val binding: ActivityVideoRecordBinding by lazy { ActivityVideoRecordBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // commitAllowingStateLoss lets the commit go through even after state was saved, at the
        // cost of the transaction being lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, provideRecordFragment())
            .commitAllowingStateLoss()
    }

    // FaceUnity 就绪时使用 FaceUnity 录制页面，否则使用普通录制页面
    private fun provideRecordFragment(): Fragment {
        return if (FaceUnityUtil.prepared) {
            VideoRecordFaceUnityFragment()
        } else {
            VideoRecordFragment()
        }
    }

    /**
     * Recording does not survive backgrounding: any pause, for example pressing home, ends the
     * activity as cancelled.
     */
    override fun onPause() {
        super.onPause()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onDestroy() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // 直接点击返回，不处理
    }

    companion object {

        private const val EXTRA_OUTPUT = "EXTRA_OUTPUT"
        const val REQUEST_CODE_RECORD_VIDEO = 143

        fun startActivityForResult(context: Activity?) {
            if (context == null) return
            val intent = Intent(context, VideoRecordActivity::class.java)
            context.startActivityForResult(intent, REQUEST_CODE_RECORD_VIDEO)
        }

        /**
         * Calls callback only for request code 143 with RESULT_OK and a non-empty EXTRA_OUTPUT
         * string; other request codes, cancellation, null data or an empty path are silently
         * ignored.
         */
        fun handleOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: (videoPath: String) -> Unit) {
            if (requestCode == REQUEST_CODE_RECORD_VIDEO && resultCode == Activity.RESULT_OK) {
                data?.getStringExtra(EXTRA_OUTPUT)?.takeIf { it.isNotEmpty() }?.also {
                    callback(it)
                }
            }
        }

    }

}

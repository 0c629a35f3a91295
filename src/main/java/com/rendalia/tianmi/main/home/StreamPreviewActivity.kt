/*
 * Runs a full-screen camera preview before streaming. start refuses to open when a call or a room
 * is busy. onCreate asks for audio and camera permission and starts the preview once permission is
 * granted, and onResume starts it again. release stops it exactly once when the activity ends. A
 * helper sheet lets the user reveal the preview-parameter panel, force a fresh download of the
 * beauty plugin, or upload logs.
 */
package com.rendalia.tianmi.main.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.databinding.ActivityStreamPreviewBinding
import com.rendalia.tianmi.main.live.ZegoLiveSDKManager
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.sdk.faceunity.FaceUnityUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.logger.LogRecordUtil
import com.rendalia.tianmi.tools.resdownload.AsyncResHelper
import com.rendalia.tianmi.tools.resdownload.AsyncResStateHelper
import com.rendalia.tianmi.tools.resdownload.entry.ResType
import com.rendalia.tianmi.tools.resdownload.entry.getEntryId
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import com.rendalia.tianmi.widgets.dialog.SheetDialog
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

class StreamPreviewActivity : PureBaseActivity() {

    private val binding by lazy { ActivityStreamPreviewBinding.inflate(layoutInflater) }

    companion object {
        fun start(context: Context) {
            // The call check runs before the room check, and each shows its own toast and returns
            // without opening.
            if (T1v1Controller.isBusy()) {
                Util.showToast("您正在通话中...")
                return
            }
            if (TpCenter.isBusy()) {
                Util.showToast("您正在房间内...")
                return
            }
            context.startActivity(Intent(context, StreamPreviewActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Resets the one-to-one status to NONE as soon as this screen opens.
        T1v1Controller.notifyT1v1StatusInfoChanged(T1v1StatusInfo.NONE)
        // The callback gets true only when permission is granted. If it is denied, nothing starts
        // here, and the later startPreview calls still check camera permission first.
        PermissionUtil.requestPermissions(lifecycle, arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)) {
            if (it) {
                startPreview()
            }
        }
        ViewUtil.systemWindowInsetsTop.observe(this) {
            // Half the top inset is used on every side, so an inset of 48 gives 24 of padding all
            // around.
            binding.fitsSys.setPadding(it / 2, it / 2, it / 2, it / 2)
        }
        ViewUtil.setOnClickCallback(binding.back) {
            finish()
        }
        ViewUtil.setOnClickCallback(binding.beauty) {
            if (!FaceUnityUtil.prepared) return@setOnClickCallback

        }
        ViewUtil.setOnClickCallback(binding.helper) {
            showHelperDialog()
        }

        // Shows a placeholder until the resource-state LiveData reports progress for the beauty
        // plugin.
        if(!FaceUnityUtil.prepared) {
            binding.asyncResInfo.text = "....."
        }
        AsyncResStateHelper.asyncResStateInfo.observe(this) {
            // Only states keyed "Faceu" update the text. The second value of the pair is the text
            // that gets displayed.
            if (it?.first == "Faceu") {
                binding.asyncResInfo.text = if (it.second.isNotEmpty()) {
                    it.second
                } else {
                    ""
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        startPreview()
    }

    private fun startPreview() {
        // Only camera permission is checked, so the preview can start without audio permission.
        if(PermissionUtil.hasPermissions(Manifest.permission.CAMERA)){
            ZegoLiveSDKManager.instance.startPreview(binding.render, enableCustomVideoProcessing = true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Covers finishing paths where onPause runs, and release is also called from finish.
        if (isFinishing) {
            release()
        }
    }

    override fun finish() {
        super.finish()
        release()
    }

    /**
     * Both finish and onPause can reach release for the same exit, and this flag makes stopPreview
     * run only once.
     */
    private var released = false
    private fun release() {
        if(released){
            return
        }
        released = true
        ZegoLiveSDKManager.instance.stopPreview()
    }

    private fun showHelperDialog(){
        SheetDialog.Builder(this)
            .addMenu("预览画面显示过暗.点击此项调节") { _, _ ->
                binding.layPreviewParams.visibility = View.VISIBLE
            }
            .addMenu("美颜没有效果.点击此项修复") { _, _ ->
                AlertDialog.Builder(this)
                    .setTitle("重新下载并加载美颜插件")
                    .setCancelable(false)
                    .setNegativeButton("取消") { _, _ -> }
                    .setPositiveButton("重新加载") { _, _ ->
                        val entry = AsyncResHelper.entries?.firstOrNull {
                            // Picks the first downloaded entry whose type matches the face-unity
                            // id. When entries is null, nothing is deleted.
                            it.type == ResType.SO_FACE_UNITY.getEntryId()
                        }
                        // Removing both the zip and the extracted folder forces the next check to
                        // download the plugin again.
                        entry?.let {
                            it.localMirrorZipFile.delete()
                            it.localMirrorFileDir.deleteRecursively()
                        }
                        // Clears the cached state before starting a new check, so the check does
                        // not reuse the old result.
                        AsyncResHelper.clearState()
                        AsyncResHelper.initializeCheck()
                    }
                    .create()
                    .show()
            }
            .addMenu("上报日志") { _, _ ->
                showPreviewBugReportDialog()
            }
            .addMenu("取消") { _, _ -> }
            .create().show()

    }

    private fun showPreviewBugReportDialog() {
        AlertDialog.Builder(this)
            .setTitle("向平台上报问题")
            .setCancelable(false)
            .setNegativeButton("取消") { _, _ -> }
            .setPositiveButton("确定") { _, _ ->

                val loadingDialog = LoadingDialog.Builder(this)
                    .create().also {
                        // The loading dialog cannot be cancelled and stays up until the upload
                        // callback dismisses it.
                        it.setCancelable(false)
                        it.show()
                    }

                Util.showToast("日志上传中")
                // Only the "zego" log type is uploaded.
                val types = listOf("zego")
                LogRecordUtil.upload(types) {
                    loadingDialog.dismiss()
                }
            }
            .create()
            .show()
    }
}

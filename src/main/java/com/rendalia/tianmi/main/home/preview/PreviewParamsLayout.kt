/*
 * A panel for choosing a fixed 15 fps or automatic frame rate and for stepping camera exposure up
 * or down. A frame-rate choice goes through a confirmation dialog, is saved in
 * PreviewParamsHelper, and then the app restarts itself. An exposure step is clamped, saved, sent
 * at once to ZegoLiveSDKManager, and the info text is redrawn.
 */
package com.rendalia.tianmi.main.home.preview

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.databinding.LayoutPreviewParamsBinding
import com.rendalia.tianmi.main.LauncherActivity
import com.rendalia.tianmi.main.live.ZegoLiveSDKManager
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import kotlin.math.max
import kotlin.math.min

class PreviewParamsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding = LayoutPreviewParamsBinding.inflate(LayoutInflater.from(context), this)

    init {

        // Shows the stored values as soon as the view is built.
        displayInfo()

        binding.fps15.setOnClickCallback {
            AlertDialog.Builder(it.context)
                .setMessage("画面输出帧率将调节成每秒15帧(点击确认.将重启应用后生效)")
                .setNegativeButton("取消"){ _, _ ->
                }.setPositiveButton("确定"){ _, _ ->
                    PreviewParamsHelper.fps = 15
                    // The value is written before the restart is scheduled, so the relaunched
                    // process reads the new frame rate.
                    killApp()
                }.create().show()
        }

        binding.fpsAuto.setOnClickCallback {
            AlertDialog.Builder(it.context)
                .setMessage("画面输出帧率将调节成自动帧率(点击确认.将重启应用后生效)")
                .setNegativeButton("取消"){ _, _ ->
                }.setPositiveButton("确定"){ _, _ ->
                    PreviewParamsHelper.fps = null
                    killApp()
                }.create().show()
        }

        binding.increaseLight.setOnClickCallback {
            val value = (PreviewParamsHelper.light + 0.05f)
            // Keeps the value within [-1, 1]; for example, 0.98 plus a step gives 1.03, which is
            // stored as 1.0, so further taps stay at the top.
            val clamp = max(-1f,min(1f,value))
            PreviewParamsHelper.light = clamp

            // Exposure applies immediately, unlike the frame rate, which waits for a restart.
            ZegoLiveSDKManager.instance.setCameraExposureCompensation(clamp)

            displayInfo()
        }

        binding.reduceLight.setOnClickCallback {
            val value = (PreviewParamsHelper.light - 0.05f)
            val clamp = max(-1f,min(1f,value))
            PreviewParamsHelper.light = clamp

            ZegoLiveSDKManager.instance.setCameraExposureCompensation(clamp)

            displayInfo()
        }
    }

    /**
     * A null fps shows the auto label, and exposure is shown times 100 and truncated toward zero,
     * so -0.5 shows -50.
     */
    private fun displayInfo(){
        binding.info.text="fps:${PreviewParamsHelper.fps ?: "自动"}\n" +
                "曝光:${(PreviewParamsHelper.light*100).toInt()}"
    }


    /**
     * After one second on the main looper, starts LauncherActivity from the application context
     * with FLAG_ACTIVITY_NEW_TASK, because there is no activity context there, and then kills the
     * current process.
     */
    private fun killApp(){
        Handler(Looper.getMainLooper()).postDelayed({
            App.getInstance().startActivity(
                Intent(App.getInstance(),LauncherActivity::class.java).apply {
                    this.flags=(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
            Process.killProcess(Process.myPid())
        },1000)
    }
}

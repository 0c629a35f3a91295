/*
 * Permission status screen for camera, external storage read, audio recording, coarse location and
 * battery optimization. onResume re-checks every permission and stores the results in the is*
 * flags, so the labels are refreshed after the user returns from system settings. Each row's click
 * handler reads its flag and opens the settings page only when that permission is missing. The
 * battery row uses PermissionUtil's own check and request instead of the runtime permission check.
 */
package com.rendalia.tianmi.main.personal.settings.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.PermissionChecker
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.databinding.ActivitySettingAuthorityManagementBinding
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.permission.PermissionUtil

class PermissionManagerActivity : PureBaseActivity() {

    private val binding by lazy {
        ActivitySettingAuthorityManagementBinding.inflate(layoutInflater)
    }

    /**
     * These flags are only valid after hasPermissionMethod has run in onResume, and the click
     * handlers depend on them. They stay false until then.
     */
    private var isCamera = false
    private var isPhoto = false
    private var isVoice = false
    private var isPosition = false
    private var isBattery = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        ViewUtil.setOnClickCallback(binding.imgSettingPermissionBack) {
            finish()
        }
        ViewUtil.setOnClickCallback(binding.conSettingPermissionCamera) {
            if (!isCamera) PermissionUtil.toPermissionSetting(this@PermissionManagerActivity)
        }
        ViewUtil.setOnClickCallback(binding.conSettingPermissionPhoto) {
            if (!isPhoto) PermissionUtil.toPermissionSetting(this@PermissionManagerActivity)
        }
        ViewUtil.setOnClickCallback(binding.conSettingPermissionVoice) {
            if (!isVoice) PermissionUtil.toPermissionSetting(this@PermissionManagerActivity)
        }
        ViewUtil.setOnClickCallback(binding.conSettingPermissionPosition) {
            if (!isPosition) PermissionUtil.toPermissionSetting(this@PermissionManagerActivity)
        }
        // Uses a plain listener with a manual Tracker.onClick call instead of ViewUtil. It checks
        // the battery permission again at click time, so a stale flag cannot start a request that
        // is no longer needed.
        binding.conSettingPermissionBattery.setOnClickListener {
            Tracker.onClick(it)
            if (!isBattery && !PermissionUtil.hasBatteryPermission(this)) PermissionUtil.ignoreBatteryOptimization(this)
        }
        // Each title puts the app_name string resource between fixed Chinese text, so the wording
        // follows the app's localized name.
        binding.txtSettingPermissionCameraTitle.text = "允许" + resources.getString(R.string.app_name) + "访问您的相机信息"
        binding.txtSettingPermissionPhotoTitle.text = "允许" + resources.getString(R.string.app_name) + "访问您的相册信息"
        binding.txtSettingPermissionVoiceTitle.text = "允许" + resources.getString(R.string.app_name) + "访问您的语音信息"
        binding.txtSettingPermissionPositionTitle.text = "允许" + resources.getString(R.string.app_name) + "访问您的地图位置信息"
        binding.txtSettingPermissionBatteryTitle.text = "允许" + resources.getString(R.string.app_name) + "访问您的电池管理器"
    }

    override fun onResume() {
        super.onResume()
        // Running the check here and not in onCreate means changes made in system settings show up
        // when the user comes back.
        hasPermissionMethod()
    }

    //判断当前权限
    private fun hasPermissionMethod() {
        //相机
        if (hasPermission(arrayOf(Manifest.permission.CAMERA))) {
            isCamera = true
            binding.txtSettingPermissionCameraSwitch.text = "已开启"
        } else {
            isCamera = false
            binding.txtSettingPermissionCameraSwitch.text = "未开启"
        }
        //相册
        if (hasPermission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))) {
            isPhoto = true
            binding.txtSettingPermissionPhotoSwitch.text = "已开启"
        } else {
            isPhoto = false
            binding.txtSettingPermissionPhotoSwitch.text = "未开启"
        }
        //语音
        if (hasPermission(arrayOf(Manifest.permission.RECORD_AUDIO))) {
            isVoice = true
            binding.txtSettingPermissionVoiceSwitch.text = "已开启"
        } else {
            isVoice = false
            binding.txtSettingPermissionVoiceSwitch.text = "未开启"
        }
        //地图位置
        if (hasPermission(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION))) {
            isPosition = true
            binding.txtSettingPermissionPositionSwitch.text = "已开启"
        } else {
            isPosition = false
            binding.txtSettingPermissionPositionSwitch.text = "未开启"
        }
        //电池管理器
        getBatteryData()
    }

    private fun getBatteryData() {
        if (PermissionUtil.hasBatteryPermission(this)) {
            isBattery = true
            binding.txtSettingPermissionBatterySwitch.text = "已开启"
        } else {
            isBattery = false
            binding.txtSettingPermissionBatterySwitch.text = "未开启"
        }
    }

    //判断权限集合
    private fun hasPermission(permissions: Array<String>): Boolean {
        for (permission in permissions) {
            // PermissionChecker reports a grant only when both the runtime permission and its app
            // op allow it. Any other result, such as an app-op denial, counts as not granted.
            if (PermissionChecker.checkSelfPermission(
                    this,
                    permission
                ) != PermissionChecker.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        // Returns true only when every permission in the array is granted. An empty array also
        // returns true, because the loop never runs.
        return true
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PermissionManagerActivity::class.java))
        }
    }
}

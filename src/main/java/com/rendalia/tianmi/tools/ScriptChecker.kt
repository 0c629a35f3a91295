package com.rendalia.tianmi.tools

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.app.AlertDialog

/**
 * Guards against auto-click scripts, as the server config says (SCRIPT_CHECKER_ENABLE,
 * SCRIPT_BLACK_LIST, SCRIPT_CHECKER_PROMPT_TEXT): while enabled, clicks that an accessibility
 * service performs and touches that no input device produced are dropped, and a running service
 * whose package is on the black list is named to the user.
 */
object ScriptChecker {

    private val enabled: Boolean
        get() = AppConfigs.get().getScriptCheckerEnable() == 1

    private val blackList: List<String>
        get() = AppConfigs.get().getScriptBlackList().split(",", ";", "\n").map { it.trim() }.filter { it.isNotEmpty() }

    private var prompted = false

    private val clickActions = setOf(AccessibilityNodeInfo.ACTION_CLICK, AccessibilityNodeInfo.ACTION_LONG_CLICK)

    private val accessibilityDelegate = object : View.AccessibilityDelegate() {
        override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
            if (enabled && action in clickActions) {
                findScriptService(host.context)?.let {
                    DataRangerHelper.analytics("scriptClickBlocked", hashMapOf("service" to it))
                    return false
                }
            }
            return super.performAccessibilityAction(host, action, args)
        }
    }

    /**
     * Checks once per process, when the home screen opens, and tells the user to stop the script.
     */
    fun start(activity: Activity) {
        if (!enabled || prompted) return
        val service = findScriptService(activity) ?: return
        prompted = true
        DataRangerHelper.analytics("scriptDetected", hashMapOf("service" to service))
        val text = AppConfigs.get().getScriptCheckerPromptText().ifEmpty { "检测到正在运行的自动操作工具，请关闭后再使用" }
        AlertDialog.Builder(activity)
            .setMessage(text)
            .setPositiveButton("知道了", null)
            .show()
    }

    fun setViewAccessibilityDelegate(view: View) {
        if (view.isClickable || view.isLongClickable) {
            view.accessibilityDelegate = accessibilityDelegate
        }
    }

    /**
     * True when ev must be dropped: a touch with no input device behind it, as injected touches
     * have, while the check is enabled.
     */
    fun checkMotionEvent(activity: Activity, ev: MotionEvent): Boolean {
        if (!enabled || ev.actionMasked != MotionEvent.ACTION_DOWN) return false
        val injected = ev.deviceId <= 0 && InputDevice.getDevice(ev.deviceId) == null &&
                ev.getToolType(0) == MotionEvent.TOOL_TYPE_UNKNOWN
        if (injected) {
            DataRangerHelper.analytics("scriptTouchBlocked", hashMapOf("activity" to activity.javaClass.simpleName))
        }
        return injected
    }

    /**
     * The package of an enabled accessibility service that is on the black list, if any.
     */
    private fun findScriptService(context: Context): String? {
        val names = blackList
        if (names.isEmpty()) return null
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return null
        return manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
            .mapNotNull { it.resolveInfo?.serviceInfo?.packageName }
            .firstOrNull { it in names }
    }
}

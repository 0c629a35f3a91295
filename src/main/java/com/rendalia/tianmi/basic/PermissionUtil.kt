package com.rendalia.tianmi.basic

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.rendalia.tianmi.basic.exceptions.EmptyPermissionRequireException
import com.rendalia.tianmi.tools.Util
import com.tencent.bugly.crashreport.CrashReport

/**
 * Runtime permissions: asks the user through RequestPermissionActivity and reports whether all
 * the permissions asked for are granted.
 */
object PermissionUtil {

    fun hasPermissions(vararg permissions: String): Boolean {
        return permissions.all { ContextCompat.checkSelfPermission(Util.appContext, it) == PackageManager.PERMISSION_GRANTED }
    }

    /**
     * Calls callback with true when every permission is granted, at once if it already is, else
     * after the user answered. The answer is dropped when lifecycle (the asking screen) is
     * destroyed by then.
     */
    fun requestPermissions(lifecycle: Lifecycle?, permissions: Array<String>, callback: (granted: Boolean) -> Unit) {
        if (permissions.isEmpty()) {
            CrashReport.postCatchedException(EmptyPermissionRequireException.create())
            callback(true)
            return
        }
        if (hasPermissions(*permissions)) {
            callback(true)
            return
        }
        RequestPermissionActivity.request(permissions) { granted ->
            if (lifecycle?.currentState == Lifecycle.State.DESTROYED) return@request
            if (!granted) {
                Util.showToast("未获得所需权限，请在系统设置中开启")
            }
            callback(granted)
        }
    }

    @JvmName("requestPermissionsOf")
    fun requestPermissions(lifecycle: Lifecycle?, vararg permissions: String, callback: (granted: Boolean) -> Unit) {
        requestPermissions(lifecycle, arrayOf(*permissions), callback)
    }
}

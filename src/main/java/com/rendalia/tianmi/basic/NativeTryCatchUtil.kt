package com.rendalia.tianmi.basic

import android.os.Looper
import com.rendalia.tianmi.tools.AppConfigs
import com.tencent.bugly.crashreport.CrashReport

/**
 * Keeps the process alive when the video engine's own threads throw: with ENABLE_NATIVE_TRY_CATCH
 * set to 1, an exception from an engine thread whose stack runs through the engine (im.zego) is
 * reported instead of ending the app. Everything else goes on to the previous handler.
 */
object NativeTryCatchUtil {

    private var installed = false

    fun tryCatchLibZegoExpressEngine() {
        if (installed || AppConfigs.get().getEnableNativeTryCatch() != 1) return
        installed = true
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            if (thread != Looper.getMainLooper().thread && isFromEngine(throwable)) {
                CrashReport.postCatchedException(throwable)
            } else {
                previous?.uncaughtException(thread, throwable)
            }
        }
    }

    private fun isFromEngine(throwable: Throwable): Boolean {
        return generateSequence(throwable) { it.cause }.take(8).any { error ->
            error.stackTrace.any { it.className.startsWith("im.zego") }
        }
    }
}

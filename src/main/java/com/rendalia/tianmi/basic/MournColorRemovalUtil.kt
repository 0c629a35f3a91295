package com.rendalia.tianmi.basic

import android.app.Application
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import androidx.fragment.app.Fragment
import com.rendalia.tianmi.tools.AppConfigs
import org.json.JSONObject

/**
 * Shows every screen in grey on days of mourning, as the server config MOURN_COLOR_REMOVAL_CONFIG
 * says: {"enable":1} with optional "startTime" and "endTime" (epoch milliseconds) bounding the
 * period. The grey is a saturation-0 layer over each window's root view.
 */
object MournColorRemovalUtil {

    @Volatile
    private var enabled = false
    private var startTime = 0L
    private var endTime = Long.MAX_VALUE

    private val grayPaint = Paint().apply {
        colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
    }

    private val active: Boolean
        get() = enabled && System.currentTimeMillis() in startTime..endTime

    /**
     * Reads the config again; called whenever the startup config changes.
     */
    fun init(app: Application) {
        val config = runCatching { JSONObject(AppConfigs.get().getMournColorRemovalConfig()) }.getOrNull()
        enabled = config?.optInt("enable", 0) == 1
        startTime = config?.optLong("startTime", 0L) ?: 0L
        endTime = config?.optLong("endTime", 0L)?.takeIf { it > 0 } ?: Long.MAX_VALUE
        if (active) {
            Activities.get().getTop()?.window?.decorView?.let { applyTo(it) }
        }
    }

    fun onViewCreated(view: View) {
        if (active) {
            view.post { applyTo(view.rootView) }
        }
    }

    fun onFragmentViewCreated(fragment: Fragment) {
        if (active) {
            fragment.view?.let { view -> view.post { applyTo(view.rootView) } }
        }
    }

    private fun applyTo(root: View) {
        if (root.layerType != View.LAYER_TYPE_HARDWARE) {
            root.setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint)
        }
    }
}

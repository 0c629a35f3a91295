/*
 * Keeps the last known Location in memory for callers to read, and can post a location to the
 * "square/api/positionCommit" endpoint. The post is sent only when a non-empty token and a
 * positive self id are present.
 */
package com.rendalia.tianmi.sdk.location

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.tools.Util
import com.jiandanlangman.requester.Requester

object LocationHelper {

    /**
     * Returned as-is by getLocation(), so it stays null until assigned and callers must handle
     * null.
     */
    private var cacheLocation: Location? = null
    private val callbacks = HashSet<(Location) -> Unit>()

    data class Location(
            val lat: Double, val lng: Double,
            val country: String, val countryCode: String, val province: String = "", val city: String,
            val cityCode: String = "", val district: String = "", val address: String, val coorType: String = "bd09ll"
    )

    private val isSdkInited = false
    fun isSdkInited() = isSdkInited

    fun getLocation() = cacheLocation

    private fun updateLocationToServer(location: Location) {
        // When either check fails, the location is dropped silently, with no retry or queue.
        if (LoginUtil.uToken.isNotEmpty() && Util.self().id > 0) {
            Requester
                    .post("square/api/positionCommit", this)
                    .addParam("position", "${location.lat},${location.lng}")
                    .addParam("country", location.country)
                    .addParam("city", location.city)
                    .addParam("province", location.province)
                    .start()
        }
    }

    private fun initSDK(context: Context) {
    }

    fun init(context: FragmentActivity, silently: Boolean, callback: (Boolean) -> Unit = {}) {
    }

    /**
     * 15 * 60 * 1000 = 900000 ms, which is 15 minutes.
     */
    private const val AUTO_REFRESH_LOCATION_TIMEOUT = 15 * 60 * 1000L

    private var lastLocationTime = 0L
    private val autoRefreshLocationHandler by lazy {
        Handler(Looper.getMainLooper()) {
            true
        }
    }

    fun getLocation(timeout: Long, callback: (Location) -> Unit) {

    }
}

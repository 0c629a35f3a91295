/*
 * Fetches ZEGO settings from the API and stores them in a shared-preferences folder. The video
 * capture settings are kept as a JSON string, and the app id and key are kept under separate keys
 * and also held in memory. The id and key getters check memory, then storage, then built-in local
 * values, and cache the result. Live configs are read from storage on every call, with a fixed
 * default.
 */
package com.rendalia.tianmi.sdk.zego

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.ZegoConfigsInfo
import com.rendalia.tianmi.bean.ZegoLiveConfigs
import com.rendalia.tianmi.tools.Util.Companion.fromJson
import com.rendalia.tianmi.tools.Util.Companion.isMainThread
import com.rendalia.tianmi.tools.Util.Companion.isNullOrZero
import com.rendalia.tianmi.tools.Util.Companion.log
import com.rendalia.tianmi.tools.Util.Companion.spReadLong
import com.rendalia.tianmi.tools.Util.Companion.spReadString
import com.rendalia.tianmi.tools.Util.Companion.spWrite
import com.rendalia.tianmi.tools.Util.Companion.toJson

object ZegoConfigsHelper {

    private var cacheAppId: Long? = null

    private var cacheAppKey: String? = null

    private val spFolder = "zegoConfigss"

    private val spKey = "liveConfigss"

    private val spKeyAppId = "xxxxx"

    private val spKeyAppKey = "yyyyy"

    fun requestConfigs() {
        getApi2().zegoConfigs(object : ApiRespListener<ZegoConfigsInfo>() {
            override fun onSuccess(t: ZegoConfigsInfo) {
                saveZegoConfigs(t)
            }
        })
    }

    private fun saveZegoConfigs(info: ZegoConfigsInfo) {
        // Throws IllegalArgumentException on the main thread, so the success callback must be
        // delivered on a background thread for the save to run.
        require(!isMainThread())

        val captureHeight = info.zegoCaptureHeight
        val captureWidth = info.zegoCaptureWidth
        val bitrate = info.zegoBitrate
        val fps = info.zegoFps
        // Video settings are written only when all four fields are present; a partial response
        // leaves the previously stored JSON unchanged.
        if (captureHeight != null && captureWidth != null && bitrate != null && fps != null) {
            val configs = ZegoLiveConfigs(captureHeight, captureWidth, bitrate, fps)
            spWrite(spKey, configs.toJson(), spFolder)
            log("checkEngineIdKey savedZegoConfigs captureHeight $captureHeight captureWidth $captureWidth bitrate $bitrate fps $fps ")
        }

        val appId = info.zegoAppIdStr
        val appKey = info.zegoSignStr
        // The id and key are saved independently; a null value keeps the stored and cached one.
        if (appId != null) {
            spWrite(spKeyAppId, appId, spFolder)
            cacheAppId = appId
            log("checkEngineIdKey avedZegoConfigs appId $cacheAppId")
        }
        if (appKey != null) {
            spWrite(spKeyAppKey, appKey, spFolder)
            cacheAppKey = appKey
            log("checkEngineIdKey savedZegoConfigs appKey")
        }

    }

    fun getAppId(): Long {
        var appId = cacheAppId
        if (appId != null) {
            return appId
        }
        // A stored 0 counts as missing. Once cacheAppId is set, storage is not read again until
        // saveZegoConfigs replaces it.
        appId = spReadLong(spKeyAppId, 0L, spFolder)
        if (appId.isNullOrZero()) {
            appId = localId()
        }
        cacheAppId = appId
        return appId
    }

    fun getAppKey(): String {
        var appKey = cacheAppKey
        if (appKey != null) {
            return appKey
        }
        appKey = spReadString(spKeyAppKey, spFolder)
        // An empty stored string counts as missing, the same as null.
        if (appKey.isNullOrEmpty()) {
            appKey = localKey()
        }
        cacheAppKey = appKey
        return appKey
    }

    fun getZegoLiveConfigs(): ZegoLiveConfigs {
        val readData = spReadString(spKey, spFolder)
        val config: ZegoLiveConfigs? = if (readData.isNullOrEmpty()) {
            null
        } else {
            fromJson(readData, ZegoLiveConfigs::class.java)
        }
        // Defaults in constructor order: captureHeight 1280, captureWidth 720, bitrate 1500, fps
        // 25.
        return config ?: ZegoLiveConfigs(1280, 720, 1500, 25)
    }

    private fun localId(): Long {
        return 0L // ZEGO_APP_ID placeholder
    }

    private fun localKey(): String {
        return "YOUR_ZEGO_APP_SIGN"
    }

}

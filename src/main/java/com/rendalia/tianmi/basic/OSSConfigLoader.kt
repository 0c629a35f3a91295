/*
 * Loads the HTTP DNS settings and publishes them through a LiveData. loadConfig fetches JSON from
 * a remote endpoint on a background thread, parses it with Gson into HttpDNSConfig and posts it.
 * On failure it calls itself with one fewer retry, and once the count reaches zero it posts the
 * built-in default JSON instead.
 */
package com.rendalia.tianmi.basic

import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.tools.Util
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/**
 *  oss配置加载
 */
object OSSConfigLoader {
    /**
     * Possible values of HttpDNSConfig.enable; the default config uses -1, so DNS service stays
     * off whenever the remote fetch never succeeds.
     */
    const val FORCE_DISABLE_DNS_SERVICE = -1
    const val DISABLE_HTTP_DNS = 0
    const val DISABLE_HTTP_DNS_BUT_OPEN_HOST_REPLACE = 1
    const val ENABLE_HTTP_DNS = 2


    /**
     * Mirrors the JSON keys; Gson skips the descriptive keys in the default JSON because no field
     * maps to them.
     */
    data class HttpDNSConfig(
        @SerializedName("apiHosts") val apiHosts: List<String>,
        @SerializedName("assetsHosts") val assetsHosts: List<String>,
        @SerializedName("enable") val enable: Int,
        @SerializedName("requestApiHost") val requestApiHost: String,
        @SerializedName("requestAssetsHost") val requestAssetsHost: String,
        @SerializedName("resolveApiHost") val resolveApiHost: String,
        @SerializedName("resolveAssetsHost") val resolveAssetsHost: String,
        @SerializedName("serverURL") val serverURL: String
    )

    /**
     * Holds no value until loadConfig posts one, so observers get nothing before the first post.
     */
    val httpDNSConfig: MutableLiveData<HttpDNSConfig> = MutableLiveData()

    private const val DEFAULT_CONFIG = """{
        "enable":-1,
        "serverURL":"https://180.76.76.200/v4/resolve",
        "apiHosts":[
            "api.alpha.example"
        ],
        "assetsHosts":[
            "static.alpha.example"
        ],
        "resolveApiHost":"api.beta.example",
        "requestApiHost":"api.gamma.example",
        "resolveAssetsHost":"assets.beta.example",
        "requestAssetsHost":"assets.gamma.example",
        "工作原理":"当检查到请求的host位于hosts素组里面时，将使用requestHost替换原url中的host，然后解析resolveHost，将解析到的ip绑定到替换后的host中",
        "enable字段说明":"-1强制禁用HttpDNS服务, 0禁用HttpDNS服务, 1禁用HttpDNS但启用域名替换, 2启用HttpDNS并启用域名替换"
    }"""

    /**
     * retryCount counts remote attempts left; loadConfig(2) fails to 1, fails again to 0, then
     * posts the default.
     */
    fun loadConfig(retryCount: Int) {
        val gson = GsonBuilder().create()
        if (retryCount == 0) {
            // 不再重试, 直接使用默认配置
            httpDNSConfig.postValue(gson.fromJson(DEFAULT_CONFIG, HttpDNSConfig::class.java))
        } else {
            // Each attempt, retries included, opens the blocking connection on its own new thread.
            Thread {
                Util.tryCatchInvoke({
                    val url =
                        URL("https://config.example/config/config_new")
                    val conn = url.openConnection() as HttpURLConnection
                    val inputStream: InputStream = conn.inputStream
                    val reader = InputStreamReader(inputStream)
                    // Locks the loader object so concurrent attempts parse and post one at a time.
                    synchronized(this) {
                        val httpDNSConfig = gson.fromJson(reader, HttpDNSConfig::class.java)
                        this.httpDNSConfig.postValue(httpDNSConfig)
                    }
                    reader.close()
                    inputStream.close()
                    conn.disconnect()
                }, {
                    it.printStackTrace()
                    // Called from the failing thread, so the next attempt starts yet another
                    // thread.
                    loadConfig(retryCount - 1)
                })
            }.start()
        }
    }


}

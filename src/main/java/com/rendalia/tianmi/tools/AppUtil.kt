/*
 * Holds process-wide app and device facts in one singleton. Package version data and the secure
 * device id are read once, on first access, through lazy delegates; the test-environment, brand,
 * proxy and VPN checks are worked out again on every read. It can also relaunch the app from its
 * launcher entry, and it starts the SmAntiFraud SDK and hands out that SDK's device id, which is
 * only requested after initShuMei has run or while a user is logged in.
 */
package com.rendalia.tianmi.tools

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.tools.Util.Companion.appContext
import com.rendalia.tianmi.tools.Util.Companion.runOnUIThread
import com.ishumei.smantifraud.SmAntiFraud
import java.net.NetworkInterface
import java.util.Collections
import org.json.JSONObject

object AppUtil {
    /**
     * Read from the package manager once per process; a null versionName becomes an empty string.
     */
    val versionName: String by lazy {
        appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName ?: ""
    }
    val versionCode: Int by lazy {
        appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionCode
    }

    /**
     * The JVM name avoids a clash with the versionCode property, whose generated getter is already
     * called getVersionCode.
     */
    @JvmName("versionCodeOf")
    fun getVersionCode() = versionCode
    /**
     * ANDROID_ID is cached after the first read, and null becomes an empty string.
     */
    val deviceId: String by lazy {
        Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
    // -1 and -2 are the test environments
    val isTestDomain: Boolean get() = Constants.environment == Constants.ENVIRONMENT_TEST || Constants.environment == Constants.ENVIRONMENT_TEST_OUT

    /**
     * Renamed on the JVM because the Boolean property's getter already takes the name
     * isTestDomain.
     */
    @JvmName("isTestDomainOf")
    fun isTestDomain() = isTestDomain
    /**
     * Matches when the build brand contains either of two brand strings, ignoring case.
     */
    val isBrandHuaWei: Boolean get() {
        val brand = Build.BRAND
        return brand.contains("HUAWEI",true) || brand.contains("HONOR", true)
    }

    fun restartByIM(jsonObject: JSONObject){
        // The relaunch happens only when data.serverTime is later than ten seconds before now, and
        // a missing data object or serverTime gives 0, which never passes. With now at 1,000,000
        // ms, a serverTime of 995,000 is above 990,000 and relaunches, while 985,000 does nothing.
        if(jsonObject.optJSONObject("data")?.optLong("serverTime")?:0L > System.currentTimeMillis() - 10*1000){
            runOnUIThread {
                // relaunch from the launcher entry, clearing the current task
                val intent = appContext.packageManager.getLaunchIntentForPackage(appContext.packageName)
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    appContext.startActivity(intent)
                }
            }
        }
    }
    val isWifiProxy: Boolean get() {
        val proxyHost: String? =  System.getProperty("http.proxyHost")
        val proxyPort: String? =  System.getProperty("http.proxyPort")
        // Needs both a non-empty proxy host and a port other than -1, and a missing port falls
        // back to "-1". So a set host with port "8888" gives true, while a set host with no port
        // gives false.
        return if (!TextUtils.isEmpty(proxyHost) && Integer.parseInt(proxyPort?:"-1") != -1) {
            true
        } else false
    }
    fun isVpnUsed(): Boolean {
        try {
            val niList  = NetworkInterface.getNetworkInterfaces() ?: return false
            for (intf in Collections.list(niList)) {
                // Interfaces that are down or have no addresses are skipped, so an inactive tunnel
                // does not count.
                if (!intf.isUp || intf.interfaceAddresses.size == 0) {
                    continue
                }
                if (intf.name == "tun0" || intf.name == "ppp0") {
                    return true // The VPN is up
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }

    //数美指纹接入
    private var initShuMeiInvoked = false
    /**
     * The flag is set before the SDK is created, so requireShuMeiDeviceId queries the SDK even if
     * creation fails.
     */
    fun initShuMei(context: Context) {
        initShuMeiInvoked = true
        val option = SmAntiFraud.SmOption().apply {
            organization = "YOUR_SHUMEI_ORGANIZATION"
            appId = "default"
            ainfoKey ="YOUR_SHUMEI_AINFO_KEY"
            publicKey = "MIIDLzCCAhegAwIBAgIBMDANBgkqhkiG9w0BAQUFADAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wHhcNMjEwNTMxMDMzMDEwWhcNNDEwNTI2MDMzMDEwWjAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCGZqqQmkHTrwDegwsPk6L7HDzFuEjOnajtYDBCpKbJPQOQDMm30hlAarqC/EADfrnX0eXvQRzb/WdphOXCdHfdfz5ndoN+CyX644iYU9wt5AO+ESTpv3mV98Lt8+WmhKDn9KwPy4T4VhhXRSCa/9GsQn1YS4smY1rpYQCW7cXTx30ziNzpiliIzubUGUAl6MauTt+EKQYeJJFMsk+5jUx/vKJyfMdbkmK2qna0ui9lC2g49CGD70yTV4jYEZLU5rSCm0mduUkrbymIfLw0EudGulg6C1XT0yn4xLice0BBeTFgD6VgyMldUeCcqaPwkc7AJ9X5lD208fvqWTnN5uErAgMBAAGjUDBOMB0GA1UdDgQWBBTcv+DpaD7qx7bv1et07aS7rRv3QTAfBgNVHSMEGDAWgBTcv+DpaD7qx7bv1et07aS7rRv3QTAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQASf3T6BTVk2KQpR9H9k8HMEDSfrPHiYvMn/P01so3IdvCnDMk+btFRpQoJ6Wgaah1ZbpTMurB1TSvM8QmTYcdiG7zi21uAzR6H/x6v/jCCRmXDXZ43QmrFcO8H34ZhQr0bjcRGm9c9RU11UUHcIRNQKXBsp9JJ9QNRnFSOdH89q+TfZyrcuBLteuVT3aktyQ7iLrJZW5qmDGPs3XhM+nhVyosZMKbUZqtO9tGi2ZllitVp2vZzTOp5MHLYEZZgt6uo6e1g/GSlwYMPxZnj1wyBPSQv4+mqxA+kpHNkZX4sOARxi667MFzd5nlqr1iOUS50eCm5mmLur0BbaPEskxs4"
        }
        SmAntiFraud.create(context, option)
    }
    /**
     * Returns the SDK id once initShuMei has run in this process or a user is logged in; otherwise
     * it returns an empty string without calling the SDK.
     */
    fun requireShuMeiDeviceId() = if (initShuMeiInvoked ||  LoginUtil.isLogin()) {
        SmAntiFraud.getDeviceId()
    } else {
        ""
    }
}

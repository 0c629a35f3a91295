package com.rendalia.tianmi.basic

import com.jiandanlangman.requester.DNS
import java.net.InetAddress
import java.net.URL

/**
 * Host replacement and resolution driven by OSSConfigLoader.httpDNSConfig: a URL whose host is in
 * apiHosts or assetsHosts is sent to requestApiHost or requestAssetsHost instead (enable 1 and 2),
 * and with enable 2 those request hosts resolve to the addresses of resolveApiHost and
 * resolveAssetsHost. Every other host, and everything before the config arrives, goes through the
 * system resolver unchanged.
 */
object DNSService : DNS {

    override fun lookup(hostname: String): List<InetAddress> {
        val config = OSSConfigLoader.httpDNSConfig.value
        val target = if (config?.enable == OSSConfigLoader.ENABLE_HTTP_DNS) {
            when (hostname) {
                config.requestApiHost -> config.resolveApiHost
                config.requestAssetsHost -> config.resolveAssetsHost
                else -> hostname
            }
        } else {
            hostname
        }
        return InetAddress.getAllByName(target).toList()
    }

    fun replaceHost(url: String): String {
        val config = OSSConfigLoader.httpDNSConfig.value ?: return url
        if (config.enable < OSSConfigLoader.DISABLE_HTTP_DNS_BUT_OPEN_HOST_REPLACE) return url
        val host = runCatching { URL(url).host }.getOrNull() ?: return url
        val requestHost = when (host) {
            in config.apiHosts -> config.requestApiHost
            in config.assetsHosts -> config.requestAssetsHost
            else -> return url
        }
        return url.replaceFirst(host, requestHost)
    }
}

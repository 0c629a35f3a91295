package com.rendalia.tianmi.testing

import com.android.volley.RequestQueue
import com.jiandanlangman.requester.Requester
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.rules.ExternalResource
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * Stand-in for the app's servers (the API, config, asset and file hosts), for the tests and the start command
 * only; the app is not built with it. The hosts file of the argLine names those hosts 127.0.0.1; the trust
 * store holds this server's certificate, made by the build. A test answers the paths it needs with [answer];
 * any other path gets 404. Each request is kept in [requests]. The file host's storage is [files]: a PUT keeps
 * its bytes under its path, a GET of that path gives them back; the keys of the upload are not checked.
 */
class LocalApiServer : ExternalResource() {

    class Call(val path: String, val headers: Map<String, String>, val params: Map<String, String>)

    val requests: MutableList<Call> = CopyOnWriteArrayList()
    val files: MutableMap<String, ByteArray> = ConcurrentHashMap()
    private val answers = ConcurrentHashMap<String, (Map<String, String>) -> String>()
    private lateinit var server: HttpsServer

    /** Answers [path] (without the leading "/") with the JSON that [reply] makes from the request's params. */
    fun answer(path: String, reply: (Map<String, String>) -> String) {
        answers[path] = reply
    }

    /**
     * The replies that the start needs: the HttpDNS config (HttpDNS off) and the start-up check with no newer version,
     * which hands on the server's [configs] (type to value) as its config list.
     */
    fun answerStart(vararg configs: Pair<String, String>) {
        answer("config/config_new") {
            """{"enable":-1,"serverURL":"","apiHosts":[],"assetsHosts":[],"resolveApiHost":"","requestApiHost":"",
               "resolveAssetsHost":"","requestAssetsHost":""}"""
        }
        val start = JSONObject().put("versionInfoDto", JSONObject().put("versionNum", 0)).put("pureBagFlag", 0)
        if (configs.isNotEmpty()) {
            val list = JSONArray(configs.map { (type, value) -> JSONObject().put("type", type).put("value", value) })
            start.put("sysAccountConfig", JSONObject().put("aseSignature", JSONObject().put("configList", list).toString()))
        }
        answer("version/startInitSys") { ok(start.toString()) }
    }

    /** The bytes that the file host holds at [address], an upload's URL (what follows a "#" is not part of the path). */
    fun uploaded(address: String): ByteArray = files.getValue(address.substringAfter("://").substringAfter("/").substringBefore("#"))

    fun ok(data: String) = """{"code":0,"message":"","data":$data}"""

    override fun before() {
        val keys = KeyStore.getInstance("PKCS12")
        File(System.getProperty("javax.net.ssl.trustStore")).resolveSibling("server.p12").inputStream().use { keys.load(it, PASSWORD) }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, PASSWORD) }
        val tls = SSLContext.getInstance("TLS").apply { init(keyManagers.keyManagers, null, null) }
        // the address that the hosts file gives the app's hosts
        server = HttpsServer.create(InetSocketAddress(InetAddress.getByName("api.service.example"), 443), 0)
        server.httpsConfigurator = HttpsConfigurator(tls)
        server.executor = Executors.newFixedThreadPool(4)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path.removePrefix("/")
            val put = exchange.requestMethod == "PUT"
            if (put) files[path] = exchange.requestBody.readBytes()
            val query = if (put) "" else listOfNotNull(exchange.requestURI.rawQuery, String(exchange.requestBody.readBytes())).joinToString("&")
            val params = query.split("&").filter { it.contains("=") }.associate {
                URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
            }
            requests.add(Call(path, exchange.requestHeaders.mapValues { it.value.first() }, params))
            val file = if (put) ByteArray(0) else files[path]?.takeIf { exchange.requestMethod == "GET" }
            val reply = file ?: answers[path]?.invoke(params)?.toByteArray()
            exchange.responseHeaders.add("Content-Type", if (file != null) "application/octet-stream" else "application/json; charset=utf-8")
            exchange.sendResponseHeaders(if (reply == null) 404 else 200, reply?.size?.toLong()?.takeIf { it > 0 } ?: -1)
            reply?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
    }

    override fun after() {
        // requests still on their way would be delivered into the next test, whose Robolectric host is not set up yet
        requesterQueue()?.cancelAll(RequestQueue.RequestFilter { true })
        server.stop(0)
        (server.executor as java.util.concurrent.ExecutorService).shutdownNow()
    }

    private companion object {
        val PASSWORD = "localapi".toCharArray()
    }
}

/** The request library's Volley queue (null before the App first sets it up). */
internal fun requesterQueue(): RequestQueue? =
    Requester::class.java.getDeclaredField("queue").apply { isAccessible = true }.get(null) as RequestQueue?

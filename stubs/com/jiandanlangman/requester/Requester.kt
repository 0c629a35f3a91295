// Stand-in for com.jiandanlangman.requester.Requester of the request library (not served): a small
// HTTP request library on Volley. The app's HttpStackCreator supplies the transport (OkHttp through
// its OKHttp3Stack); bodies are parsed on a network thread by the app's DataParser, and responses
// are delivered on the main thread, first to the response listener, then to the request's callback.
package com.jiandanlangman.requester

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Network
import com.android.volley.NetworkResponse
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.NoCache
import java.net.URLEncoder
import java.nio.charset.Charset
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import com.android.volley.Request.Method as HttpMethod

object Requester {

    private const val TAG = "Requester"

    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var queue: RequestQueue? = null

    @Volatile
    private var network: Network? = null

    @Volatile
    private var dataParser: DataParser? = null

    @Volatile
    private var showLog = false

    @Volatile
    private var gzip = true

    @Volatile
    private var charset = "utf-8"

    @Volatile
    private var timeout = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS

    @Volatile
    private var routing = ""

    @Volatile
    private var globalHeaders: Map<String, String> = emptyMap()

    @Volatile
    private var preRequestCallback: ((url: String, method: Int, headers: MutableMap<String, String>, params: MutableMap<String, String>) -> Unit)? = null

    @Volatile
    private var responseListener: ((Response<Any?>) -> Boolean)? = null

    /**
     * Starts the queue with threadPoolSize network threads over the stack that httpStackCreator
     * builds; dns is handed on to it. Responses are not cached, so context is not needed for a
     * cache directory. Calling it again replaces the queue.
     */
    @Suppress("UNUSED_PARAMETER")
    fun init(context: Context, threadPoolSize: Int, httpStackCreator: HttpStackCreator, dns: DNS?) {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, trustManagerFactory.trustManagers, null)
        val network = BasicNetwork(httpStackCreator.create(sslContext.socketFactory, dns))
        queue?.stop()
        this.network = network
        queue = RequestQueue(NoCache(), network, threadPoolSize).apply { start() }
    }

    fun showLog(show: Boolean) {
        showLog = show
    }

    fun setDataParser(parser: DataParser) {
        dataParser = parser
    }

    /**
     * On, the transport asks for gzip and unpacks it; off, the requests ask for identity.
     */
    fun enableGZIP(enable: Boolean) {
        gzip = enable
    }

    /**
     * Encodes the params, and decodes bodies whose Content-Type names no charset.
     */
    fun setCharset(charset: String) {
        this.charset = charset
    }

    fun setTimeout(timeoutMs: Int) {
        timeout = timeoutMs
    }

    /**
     * Sent with every request; null values are left out, others sent as their toString().
     */
    fun setGlobalHeaders(headers: Map<String, Any?>) {
        globalHeaders = headers.filterValues { it != null }.mapValues { it.value.toString() }
    }

    /**
     * Runs on the thread that starts a request, after its headers and params are gathered and
     * before it is sent; what it puts into the maps is sent.
     */
    fun setOnPreRequestCallback(callback: (url: String, method: Int, headers: MutableMap<String, String>, params: MutableMap<String, String>) -> Unit) {
        preRequestCallback = callback
    }

    /**
     * Sees every response on the main thread before the request's own callback. It returns whether
     * it handled the response itself; the response still reaches the callback either way, and the
     * answer is only logged.
     */
    fun setOnResponseListener(listener: (Response<Any?>) -> Boolean) {
        responseListener = listener
    }

    /**
     * Base URL that paths without a scheme are resolved against.
     */
    fun setDefaultRouting(routing: String) {
        this.routing = routing
    }

    fun get(path: String, tag: Any): Request = request(HttpMethod.GET, path, tag)

    fun post(path: String, tag: Any): Request = request(HttpMethod.POST, path, tag)

    /**
     * method is one of Volley's Request.Method values; tag is what cancelAll matches.
     */
    fun request(method: Int, url: String, tag: Any): Request = Request(method, url, tag)

    /**
     * Pending requests with an equal tag are dropped and never delivered (callers build string tags anew).
     */
    fun cancelAll(tag: Any) {
        queue?.cancelAll(RequestQueue.RequestFilter { it.tag == tag })
    }

    internal fun <T> enqueue(request: Request, clazz: Class<T>?, callback: ((Response<T>) -> Unit)?) {
        val prepared = prepare(request)
        val queue = queue
        if (queue == null) {
            val response = failure(prepared, clazz, ErrorCode.REQUEST_FAILED, null, IllegalStateException("Requester.init has not been called"))
            mainHandler.post { deliver(prepared, response, callback) }
        } else {
            queue.add(VolleyCall(prepared, clazz, callback))
        }
    }

    internal fun <T> execute(request: Request, clazz: Class<T>): Response<T> {
        val prepared = prepare(request)
        val network = network
        val response = if (network == null) {
            failure(prepared, clazz, ErrorCode.REQUEST_FAILED, null, IllegalStateException("Requester.init has not been called"))
        } else {
            try {
                parse(prepared, clazz, network.performRequest(VolleyCall(prepared, clazz, null)))
            } catch (error: VolleyError) {
                failure(prepared, clazz, error)
            }
        }
        log(prepared, response, null)
        responseListener?.let { listener -> mainHandler.post { listener(response) } }
        return response
    }

    private fun prepare(request: Request): Prepared {
        val headers = LinkedHashMap(globalHeaders)
        headers.putAll(request.headers)
        if (!gzip) headers["Accept-Encoding"] = "identity"
        val params = LinkedHashMap(request.params)
        val url = resolve(request.url)
        preRequestCallback?.invoke(url, request.method, headers, params)
        val contentTypeKey = headers.keys.firstOrNull { it.equals("Content-Type", true) }
        val contentType = contentTypeKey?.let { headers.remove(it) } ?: "application/x-www-form-urlencoded; charset=$charset"
        val sendsBody = when (request.method) {
            HttpMethod.POST, HttpMethod.PUT, HttpMethod.PATCH -> true
            HttpMethod.DEPRECATED_GET_OR_POST -> request.body != null || params.isNotEmpty()
            else -> false
        }
        val query = if (params.isEmpty()) "" else params.entries.joinToString("&") {
            URLEncoder.encode(it.key, charset) + "=" + URLEncoder.encode(it.value, charset)
        }
        val fullUrl = if (sendsBody || query.isEmpty()) url else url + (if (url.contains('?')) "&" else "?") + query
        val body = if (sendsBody) request.body ?: query.toByteArray(Charset.forName(charset)) else null
        return Prepared(request.method, fullUrl, request.tag, headers, params, body, contentType, charset, timeout, System.currentTimeMillis())
    }

    private fun resolve(url: String): String {
        if (url.startsWith("http://", true) || url.startsWith("https://", true)) return url
        return routing.trimEnd('/') + "/" + url.trimStart('/')
    }

    /**
     * Runs on a network thread.
     */
    private fun <T> parse(prepared: Prepared, clazz: Class<T>?, networkResponse: NetworkResponse): Response<T> {
        val headers = networkResponse.headers ?: emptyMap()
        val text = decode(networkResponse, prepared.charset)
        if (text.isEmpty()) return failure(prepared, clazz, ErrorCode.NO_RESPONSE_DATA, networkResponse, null)
        if (clazz == null) return build(prepared, ErrorCode.NO_ERROR, text, nothing(), headers, null)
        return try {
            val parser = dataParser ?: throw IllegalStateException("no DataParser set")
            @Suppress("UNCHECKED_CAST")
            val parsed = parser.parseData(text, clazz as Class<Any>) as T
            build(prepared, ErrorCode.NO_ERROR, text, parsed, headers, null)
        } catch (throwable: Throwable) {
            build(prepared, ErrorCode.PARSE_DATA_ERROR, text, empty(clazz), headers, throwable)
        }
    }

    /**
     * A reply with an HTTP error status is CUSTOM_ERROR; no reply at all is REQUEST_FAILED.
     */
    private fun <T> failure(prepared: Prepared, clazz: Class<T>?, error: VolleyError): Response<T> {
        val networkResponse = error.networkResponse
        val code = if (networkResponse != null) ErrorCode.CUSTOM_ERROR else ErrorCode.REQUEST_FAILED
        return failure(prepared, clazz, code, networkResponse, error)
    }

    private fun <T> failure(prepared: Prepared, clazz: Class<T>?, code: ErrorCode, networkResponse: NetworkResponse?, error: Throwable?): Response<T> {
        val text = networkResponse?.let { decode(it, prepared.charset) }.orEmpty()
        return build(prepared, code, text, empty(clazz), networkResponse?.headers ?: emptyMap(), error)
    }

    private fun decode(networkResponse: NetworkResponse, defaultCharset: String): String {
        val data = networkResponse.data ?: return ""
        val charset = runCatching { Charset.forName(HttpHeaderParser.parseCharset(networkResponse.headers, defaultCharset)) }
            .getOrDefault(Charsets.UTF_8)
        return String(data, charset)
    }

    /**
     * What a failed request carries as parsedData: clazz parsed from "{}", or null if that fails.
     */
    private fun <T> empty(clazz: Class<T>?): T {
        val parser = dataParser
        val parsed = if (clazz == null || parser == null) null else try {
            @Suppress("UNCHECKED_CAST")
            parser.parseData("{}", clazz as Class<Any>)
        } catch (throwable: Throwable) {
            null
        }
        @Suppress("UNCHECKED_CAST")
        return parsed as T
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> nothing(): T = null as T

    private fun <T> build(prepared: Prepared, code: ErrorCode, text: String, parsed: T, headers: Map<String, String>, error: Throwable?) =
        Response(code, false, text, parsed, prepared.requestTime, System.currentTimeMillis(), prepared.url, headers, prepared.params, error)

    /**
     * Runs on the main thread.
     */
    private fun <T> deliver(prepared: Prepared, response: Response<T>, callback: ((Response<T>) -> Unit)?) {
        val handled = responseListener?.invoke(response)
        log(prepared, response, handled)
        callback?.invoke(response)
    }

    private fun log(prepared: Prepared, response: Response<*>, handled: Boolean?) {
        if (!showLog) return
        Log.d(TAG, "${prepared.method} ${prepared.url} ${prepared.params} -> ${response.requestErrorCode} handled=$handled ${response.responseData}", response.error)
    }

    internal class Prepared(
        val method: Int,
        val url: String,
        val tag: Any,
        val headers: Map<String, String>,
        val params: Map<String, String>,
        val body: ByteArray?,
        val contentType: String,
        val charset: String,
        val timeout: Int,
        val requestTime: Long
    )

    /**
     * The Volley request behind one Request: the transport reads its url, headers and body.
     */
    private class VolleyCall<T>(
        private val prepared: Prepared,
        private val clazz: Class<T>?,
        private val callback: ((Response<T>) -> Unit)?
    ) : com.android.volley.Request<Response<T>>(prepared.method, prepared.url, null) {

        init {
            setShouldCache(false)
            setRetryPolicy(DefaultRetryPolicy(prepared.timeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
            setTag(prepared.tag)
        }

        override fun getHeaders(): Map<String, String> = prepared.headers

        override fun getBody(): ByteArray? = prepared.body

        override fun getBodyContentType(): String = prepared.contentType

        override fun parseNetworkResponse(response: NetworkResponse): com.android.volley.Response<Response<T>> =
            com.android.volley.Response.success(parse(prepared, clazz, response), null)

        override fun deliverResponse(response: Response<T>) {
            deliver(prepared, response, callback)
        }

        override fun deliverError(error: VolleyError) {
            deliver(prepared, failure(prepared, clazz, error), callback)
        }
    }
}

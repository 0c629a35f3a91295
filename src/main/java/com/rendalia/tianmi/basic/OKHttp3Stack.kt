package com.rendalia.tianmi.basic

import com.android.volley.Request
import com.android.volley.toolbox.BaseHttpStack
import com.android.volley.toolbox.HttpResponse
import com.jiandanlangman.requester.DNS
import okhttp3.Dns
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.InetAddress
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Volley transport over OkHttp. sslSocketFactory must trust the system certificates, as the one
 * Requester hands over does; a non-null dns replaces the system resolver.
 */
class OKHttp3Stack(sslSocketFactory: SSLSocketFactory, dns: DNS?) : BaseHttpStack() {

    private val client: OkHttpClient = OkHttpClient.Builder()
        .sslSocketFactory(sslSocketFactory, systemTrustManager())
        .apply {
            if (dns != null) {
                dns(object : Dns {
                    override fun lookup(hostname: String): List<InetAddress> = dns.lookup(hostname)
                })
            }
        }
        .build()

    override fun executeRequest(request: Request<*>, additionalHeaders: Map<String, String>): HttpResponse {
        // The request's own timeout covers connect, read and write alike.
        val timeout = request.timeoutMs.toLong()
        val callClient = client.newBuilder()
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .writeTimeout(timeout, TimeUnit.MILLISECONDS)
            .build()
        val builder = okhttp3.Request.Builder().url(request.url)
        request.headers.forEach { (name, value) -> builder.header(name, value) }
        additionalHeaders.forEach { (name, value) -> builder.header(name, value) }
        val body = request.body
        val mediaType = request.bodyContentType.toMediaTypeOrNull()
        when (request.method) {
            Request.Method.DEPRECATED_GET_OR_POST -> if (body != null) builder.post(body.toRequestBody(mediaType)) else builder.get()
            Request.Method.GET -> builder.get()
            Request.Method.DELETE -> if (body != null) builder.delete(body.toRequestBody(mediaType)) else builder.delete()
            Request.Method.POST -> builder.post((body ?: ByteArray(0)).toRequestBody(mediaType))
            Request.Method.PUT -> builder.put((body ?: ByteArray(0)).toRequestBody(mediaType))
            Request.Method.PATCH -> builder.patch((body ?: ByteArray(0)).toRequestBody(mediaType))
            Request.Method.HEAD -> builder.head()
            Request.Method.OPTIONS -> builder.method("OPTIONS", null)
            Request.Method.TRACE -> builder.method("TRACE", null)
            else -> throw IllegalStateException("Unknown method type: ${request.method}")
        }
        val response = callClient.newCall(builder.build()).execute()
        val headers = response.headers.map { (name, value) -> com.android.volley.Header(name, value) }
        val responseBody = response.body
        return if (responseBody == null) {
            HttpResponse(response.code, headers)
        } else {
            HttpResponse(response.code, headers, responseBody.contentLength().toInt(), responseBody.byteStream())
        }
    }

    private fun systemTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }
}

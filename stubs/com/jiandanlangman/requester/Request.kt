// Stand-in for com.jiandanlangman.requester.Request of the request library (not served): one HTTP
// request being put together; start() sends it through Requester's Volley queue, sync() sends it on
// the calling thread.
package com.jiandanlangman.requester

class Request internal constructor(internal val method: Int, internal val url: String, internal val tag: Any) {

    internal val headers = LinkedHashMap<String, String>()
    internal val params = LinkedHashMap<String, String>()
    internal var body: ByteArray? = null
        private set

    /**
     * A null value adds nothing; other values are sent as their toString().
     */
    fun addHeader(key: String, value: Any?): Request {
        if (value != null) headers[key] = value.toString()
        return this
    }

    /**
     * A null value adds nothing; other values are sent as their toString(), in the query of a GET
     * and in the form body of a POST.
     */
    fun addParam(key: String, value: Any?): Request {
        if (value != null) params[key] = value.toString()
        return this
    }

    /**
     * Sends these bytes instead of the form params; their type is the Content-Type header.
     */
    fun setBody(body: ByteArray): Request {
        this.body = body
        return this
    }

    /**
     * The body is parsed into clazz by the DataParser on a network thread; listener runs on the
     * main thread. A request cancelled by Requester.cancelAll is never delivered.
     */
    fun <T> start(clazz: Class<T>, listener: ((Response<T>) -> Unit)?) {
        Requester.enqueue(this, clazz, listener)
    }

    /**
     * Sends the request without parsing: listener gets responseData, and parsedData is null.
     */
    fun start(listener: ((Response<Nothing?>) -> Unit)? = null) {
        Requester.enqueue(this, null, listener)
    }

    /**
     * Blocks the calling thread, which must not be the main thread, until the response is parsed.
     */
    fun <T> sync(clazz: Class<T>): Response<T> = Requester.execute(this, clazz)
}

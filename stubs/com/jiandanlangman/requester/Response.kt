// Stand-in for com.jiandanlangman.requester.Response of the request library (not served): the
// outcome of one request as delivered to its callback and to Requester's response listener.
package com.jiandanlangman.requester

/**
 * parsedData is what the DataParser made of responseData. When the request failed it is parsed
 * from "{}" instead, so callers still get an object; check requestErrorCode first.
 */
class Response<out T>(
    val requestErrorCode: ErrorCode,
    val isCache: Boolean,
    val responseData: String,
    val parsedData: T,
    val requestTime: Long,
    val responseTime: Long,
    val url: String,
    val headers: Map<String, String>,
    val params: Map<String, String>,
    val error: Throwable?
)

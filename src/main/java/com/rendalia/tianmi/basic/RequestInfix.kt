/*
 * Fluent wrapper around one Requester request, built from a RequestMethod mapped to an integer
 * code, with the tag passed through. addHeader and addParam return a Value whose value() writes
 * into the request and returns the RequestInfix for chaining. responseAsync parses the body into
 * BaseResponseBean, and before each callback it reports through CrashReport when the tag is a
 * destroyed activity or fragment or a detached view; the callback still runs.
 */
package com.rendalia.tianmi.basic

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.jiandanlangman.requester.ParsedData
import com.jiandanlangman.requester.Request
import com.jiandanlangman.requester.Requester
import com.jiandanlangman.requester.Response
import com.tencent.bugly.crashreport.CrashReport

class RequestInfix(private val tag: Any, url: String, method: RequestMethod) {

    /**
     * GET maps to 0, POST 1, PUT 2, DELETE 3, HEAD 4, OPTIONS 5, TRACE 6, PATCH 7;
     * DEPRECATED_GET_OR_POST and any other method give -1.
     */
    private val request = Requester.request(
            when (method) {
                POST -> 1
                GET -> 0
                PUT -> 2
                DELETE -> 3
                HEAD -> 4
                OPTIONS -> 5
                TRACE -> 6
                PATCH -> 7
                DEPRECATED_GET_OR_POST -> -1
                else -> -1
            }, url, tag)

    fun addHeader(key: String) = Value(this, 0, key)

    fun addParam(key: String) = Value(this, 1, key)

    /**
     * type 0 selects a header and any other value a parameter, as addValue checks.
     */
    class Value(private val requestInfix: RequestInfix, private val type: Int, private val key: String) {

        fun value(value: Any?) = requestInfix.addValue(type, key, value)
    }

    fun responseAsync(response: (response: Response<BaseResponseBean<Any>>) -> Unit) {
        request.start(BaseResponseBean::class.java) {
            checkCallbackHolderState()
            @Suppress("UNCHECKED_CAST")
            response(it as Response<BaseResponseBean<Any>>)
        }
    }

    /**
     * The same as responseAsync without type argument: the body is parsed as a BaseResponseBean,
     * T only names the data type the caller reads.
     */
    @JvmName("responseAsyncAs")
    @Suppress("UNCHECKED_CAST")
    fun <T : BaseResponseBean<*>> responseAsync(response: (response: Response<T>) -> Unit) {
        // Only the lambda is cast and the body is not converted, so if the parsed object is not
        // really a T, reading it as T fails with ClassCastException in the caller.
        responseAsync(response as (Response<BaseResponseBean<Any>>) -> Unit)
    }

    private fun checkCallbackHolderState() {
        // Reports only; the caller's callback runs regardless.
        if (tag is Activity && tag.isDestroyed) {
            CrashReport.postCatchedException(IllegalStateException("api callback after activity destroyed")) // bugly 会将此异常上报
        } else if (tag is Fragment && tag.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            CrashReport.postCatchedException(IllegalStateException("api callback after fragment destroyed")) // bugly 会将此异常上报
        } else if (tag is View && !tag.isAttachedToWindow) {
            CrashReport.postCatchedException(IllegalStateException("api callback after view detached")) // bugly 会将此异常上报
        }
    }

    /**
     * Skips the tag-state check that the async path runs.
     */
    fun <T : ParsedData> syncResponseAndFormatTo(clazz: Class<T>): Response<T> = request.sync(clazz)

    private fun addValue(type: Int, key: String, value: Any?): RequestInfix {
        if (type == 0) {
            request.addHeader(key, value)
        } else {
            request.addParam(key, value)
        }
        return this
    }

}

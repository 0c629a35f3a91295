/*
 * Checks the lifecycle and the disposed flag first. A transport error or a missing body goes to
 * onFailure; otherwise the body goes to invoke, then to onSuccess or onFailure by its code. noData
 * picks what onSuccess gets when a successful body has no data.
 */
package com.rendalia.tianmi.basic.api

import androidx.lifecycle.Lifecycle
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Response
import com.rendalia.tianmi.basic.BaseResponseBean
import java.lang.reflect.ParameterizedType

/**
 * Turns a Requester response into ApiRespListener callbacks, on the main thread where Requester
 * delivers. Once lifecycle is DESTROYED the response is dropped and listener hears nothing.
 */
class ApiRespListenerAdapter<T>(private val lifecycle: Lifecycle?, private val listener: ApiRespListener<T?>) : RequesterRespListener {

    /**
     * Requests are tagged by lifecycle when there is one, so all requests of one owner share a
     * tag; otherwise each adapter tags itself.
     */
    override val tag: Any = lifecycle ?: this

    @Suppress("UNCHECKED_CAST")
    override fun invoke(response: Response<Any?>) {
        if (lifecycle?.currentState == Lifecycle.State.DESTROYED || listener.isDisposed) return
        val bean = response.parsedData as? BaseResponseBean<T?>
        if (response.requestErrorCode != ErrorCode.NO_ERROR || bean == null) {
            listener.onFailure(response.error ?: IllegalStateException("${response.requestErrorCode} ${response.url}"))
            return
        }
        listener(bean)
        if (bean.code == 0) {
            listener.onSuccess((bean.data ?: noData()) as T?)
        } else {
            listener.onFailure(ServerException(bean.code, bean.message))
        }
    }

    /**
     * A body without data gives Unit to a listener declared on Any, whose onSuccess cannot take
     * null; every other listener gets null.
     */
    private fun noData(): Any? {
        var clazz: Class<*>? = listener.javaClass
        while (clazz != null) {
            val type = clazz.genericSuperclass
            if (type is ParameterizedType && type.rawType == ApiRespListener::class.java) {
                // Only a class that extends ApiRespListener with an explicit type argument keeps
                // that argument at runtime. ApiRespListener<Any> gives Unit; any other argument,
                // or none found, gives null.
                return if (type.actualTypeArguments[0] == Any::class.java) Unit else null
            }
            clazz = clazz.superclass
        }
        return null
    }
}

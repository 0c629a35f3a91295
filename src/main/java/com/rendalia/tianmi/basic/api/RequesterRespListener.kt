/*
 * A response callback that carries a tag; getTag exposes that tag as a function for callers.
 */
package com.rendalia.tianmi.basic.api

import com.jiandanlangman.requester.Response

/**
 * What ApiService2 hands to Request.start: takes the response of any parsed class, and carries the
 * tag the request is registered under.
 */
interface RequesterRespListener : (Response<Any?>) -> Unit {

    val tag: Any
}

fun RequesterRespListener.getTag(): Any = tag

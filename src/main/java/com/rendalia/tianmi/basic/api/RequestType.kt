/*
 * The two HTTP methods an ApiService2 call can be sent with.
 */
package com.rendalia.tianmi.basic.api

/**
 * HTTP method of an ApiService2 call; everything but POST is sent as GET.
 */
enum class RequestType {
    GET, POST
}

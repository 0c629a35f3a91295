package com.rendalia.tianmi.basic.api

/**
 * The server answered with a code other than 0; respTip is the message it sent with it, and the
 * exception's message, which the screens toast.
 */
class ServerException(val code: Int, val respTip: String?) : RuntimeException(respTip)

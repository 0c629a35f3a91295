package com.rendalia.tianmi.basic

/**
 * Fixes the payload type to Int so it survives type erasure.
 */
class RespInt : BaseResponseBean<Int>()

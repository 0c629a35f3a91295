package com.rendalia.tianmi.basic

/**
 * Fixes the payload type to String so it survives type erasure.
 */
class RespString : BaseResponseBean<String>()

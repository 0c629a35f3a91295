package com.rendalia.tianmi.basic

/**
 * For replies whose payload is not read: any JSON value, or none, is accepted as data.
 */
class RespAnyOrNull : BaseResponseBean<Any>()

package com.rendalia.tianmi.basic

/**
 * A list of strings that the server may leave out; data is then null.
 */
class RespListStringOrNull : BaseResponseBean<List<String>>()

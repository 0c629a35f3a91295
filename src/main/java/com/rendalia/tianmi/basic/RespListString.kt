package com.rendalia.tianmi.basic

/**
 * The payload is a list of strings; the element type stays in the superclass signature.
 */
class RespListString : BaseResponseBean<List<String>>()

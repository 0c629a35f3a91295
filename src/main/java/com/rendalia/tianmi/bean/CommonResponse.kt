package com.rendalia.tianmi.bean

import java.io.Serializable

/**
 * A reply whose payload no caller reads.
 */
class CommonResponse : Serializable

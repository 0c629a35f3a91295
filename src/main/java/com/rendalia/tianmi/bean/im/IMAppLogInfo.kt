/*
 * Log entry with a required type and an optional remark that defaults to null.
 */
package com.rendalia.tianmi.bean.im

data class IMAppLogInfo (
        val type: String,
        val remark: String? = null
)

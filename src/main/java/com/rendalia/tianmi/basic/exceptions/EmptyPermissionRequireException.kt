/*
 * Builds a RuntimeException whose message records the simple class name of the top activity,
 * skipping RequestPermissionActivity.
 */
package com.rendalia.tianmi.basic.exceptions

import androidx.fragment.app.FragmentActivity

import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.RequestPermissionActivity

class EmptyPermissionRequireException(info: String) : RuntimeException(info) {
    companion object {
        fun create(): EmptyPermissionRequireException {
            // When no activity qualifies, the ?. chain gives null, so the message reads
            // "topActivity:null".
            val topActivity = "topActivity:${Activities.get().firstTopExclude(listOf(RequestPermissionActivity::class.java))?.javaClass?.simpleName}"
            return EmptyPermissionRequireException(topActivity)
        }
    }

}

/*
 * Chooses one of two app key constants once, when the object is first initialised, depending on
 * AppUtil.isTestDomain, and serves it through getAppKey.
 */
package com.rendalia.tianmi.sdk.rong

import com.rendalia.tianmi.tools.AppUtil
import com.rendalia.tianmi.tools.Util

object RongConstants {

    private const val releaseAppKey = "RONG_RELEASE_APP_KEY"
    private const val testAppKey = "RONG_TEST_APP_KEY"

    /**
     * Computed once; a later change of domain does not change the returned key.
     */
    private val appKey = localAppKey()

    fun getAppKey():String{
        return appKey
    }

    private fun localAppKey(): String {
        val result = if (AppUtil.isTestDomain()) testAppKey else releaseAppKey

        Util.log("RongIMManager localId result " + result)
        return result
    }

}

/*
 * Turns an API response into one callback that runs on both success and failure. On failure it
 * then passes the error on to the base handling.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.album

import com.rendalia.tianmi.basic.api.ApiRespListener

class UploadHeadImageListener(private val callback: () -> Unit) : ApiRespListener<Any>() {
    override fun onSuccess(t: Any?) {
        callback()
    }

    override fun onFailure(e: Throwable) {
        callback()
        super.onFailure(e)
    }
}

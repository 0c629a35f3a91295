/*
 * The requesting flag is state shared between calls. It blocks a second report while one is in
 * flight, and both callbacks clear it.
 */
package com.rendalia.tianmi.main

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.tools.Util

/**
 * Sends a report. reportEvent gets a value once the server accepted it, which closes the report
 * screen; a failure only shows the server's tip, so the user can try again.
 */
class ReportViewModel : ViewModel() {

    /**
     * Success stores t, or Unit when the server returns null, so observers get a non-null value
     * even for an empty body.
     */
    val reportEvent = MutableLiveData<Any?>()

    private var requesting = false

    fun requestReport(
        owner: LifecycleOwner,
        refer: Int,
        referId: Int,
        reportType: String,
        reason: String,
        pictures: List<String>,
    ) {
        // A repeated tap while a request is pending is dropped silently; after either result the
        // next call goes through.
        if (requesting) {
            return
        }
        requesting = true
        // The pictures are copied into a new ArrayList before they are sent.
        getApi2(owner).report(refer, referId, reportType, reason, ArrayList(pictures), object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                requesting = false
                Util.showToast("举报成功，我们会尽快处理")
                reportEvent.value = t ?: Unit
            }

            override fun onFailure(e: Throwable) {
                requesting = false
                // Only a ServerException carries respTip; when that tip is null, and for any other
                // exception, the fixed text is shown.
                Util.showToast((e as? ServerException)?.respTip ?: "举报失败，请稍后重试")
            }
        })
    }
}

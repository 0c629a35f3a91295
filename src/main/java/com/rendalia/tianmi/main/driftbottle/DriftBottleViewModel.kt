/*
 * Holds the drift-bottle screen's state as LiveData and fills it from the api2 calls. Scooping,
 * detail, reply and random-text requests each write one field from their listener. Throwing sets
 * throwBottleLoading to LOADING, either calls throwBottle directly for text or uploads a local
 * file first, then ends with SUCCESS or FAILURE followed by IDLE.
 */
package com.rendalia.tianmi.main.driftbottle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.driftbottle.DriftBottleDetailBean
import com.rendalia.tianmi.bean.driftbottle.DriftBottleRandomBean
import com.rendalia.tianmi.tools.UploadFileUtil
import com.rendalia.tianmi.tools.Util

class DriftBottleViewModel : ViewModel() {

    /**
     * On a failed request or a null body this becomes an empty list, so observers always get a
     * list.
     */
    val driftBottleListLiveData = MutableLiveData<List<String>>()
    val driftBottleDetailBeanLiveData = MutableLiveData<DriftBottleDetailBean>()
    /**
     * It is set to a new Any() and then to null, which makes it a one-shot signal, so observers
     * must ignore the null.
     */
    val replySuccessEvent = MutableLiveData<Any>()
    /**
     * It cycles LOADING, then SUCCESS or FAILURE, then IDLE, so a status is not replayed when
     * observers re-subscribe.
     */
    val throwBottleLoading = MutableLiveData<LoadStatus>()
    val randomContentLiveData = MutableLiveData<String>()

    fun scoopBottle() {
        api2.scoopBottle(object : ApiRespListener<List<String>>() {
            override fun onSuccess(t: List<String>?) {
                driftBottleListLiveData.value = t ?: emptyList()
            }

            override fun onFailure(e: Throwable) {
                driftBottleListLiveData.value = emptyList()
            }
        })
    }

    fun getBottleDetail(bottleId: Int) {
        api2.getBottleDetail(bottleId, object : ApiRespListener<DriftBottleDetailBean>() {
            // Only onSuccess is overridden, so a failure leaves the detail LiveData unchanged.
            override fun onSuccess(t: DriftBottleDetailBean) {
                driftBottleDetailBeanLiveData.value = t
            }
        })
    }

    fun sendReplyBottle(bottleId: Int) {
        api2.sendReplyBottle(bottleId, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any?) {
                replySuccessEvent.value = Any()
                replySuccessEvent.value = null
            }
        })
    }

    /**
     * 扔纯文本漂流瓶
     */
    fun throwTextBottle(bottleType: Int, content: String) {
        throwBottleLoading.value = LoadStatus.LOADING
        api2.throwBottle(
            bottleType,
            content,
            null,
            object : ApiRespListener<Any>() {
                override fun onSuccess(t: Any?) {
                    throwBottleLoading.value = LoadStatus.SUCCESS
                    throwBottleLoading.value = LoadStatus.IDLE
                }

                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    throwBottleLoading.value = LoadStatus.FAILURE
                    throwBottleLoading.value = LoadStatus.IDLE
                }
            }
        )
    }

    /**
     * 扔语音、图片漂流瓶，先上传本地文件contentUrl，成功后再扔出
     */
    fun throwBottle(bottleType: Int, content: String, contentUrl: String, voiceDuration: Long = 0) {
        throwBottleLoading.value = LoadStatus.LOADING
        // UPLOADING progress is ignored, and only SUCCESS goes on to the throw request.
        UploadFileUtil.uploadFile(contentUrl) { status, total, cur, fileUrl ->
            when (status) {
                UploadFileUtil.UploadStatus.UPLOADING -> {

                }
                UploadFileUtil.UploadStatus.SUCCESS -> {
                    // 类型2的瓶子在地址后附带语音时长
                    val bottleContent = if (bottleType == 2) {
                        // For example, with type 2 and voiceDuration 15 the content becomes
                        // fileUrl followed by "?time=15".
                        fileUrl + "?time=" + voiceDuration
                    } else fileUrl
                    // Passes this ViewModel so the nested listener can update its
                    // throwBottleLoading.
                    requestThrowBottle(bottleType, content, this, bottleContent)
                }
                UploadFileUtil.UploadStatus.FAILED -> {
                    Util.showToast("上传失败")
                    // The failure values are posted through the UI thread because
                    // LiveData.setValue must run on the main thread.
                    Util.runOnUIThread { throwBottleLoading.value = LoadStatus.FAILURE
                        throwBottleLoading.value = LoadStatus.IDLE}
                }
            }
        }
    }

    /**
     * Sends the throw request after a successful upload and gives the same LOADING-ending statuses
     * as throwTextBottle.
     */
    private fun requestThrowBottle(bottleType: Int, content: String, model: DriftBottleViewModel, fileUrl: String) {
        api2.throwBottle(
            bottleType,
            content,
            fileUrl,
            object : ApiRespListener<Any>() {
                override fun onSuccess(t: Any?) {
                    model.throwBottleLoading.value = LoadStatus.SUCCESS
                    model.throwBottleLoading.value =
                        LoadStatus.IDLE
                }

                override fun onFailure(e: Throwable) {
                    super.onFailure(e)

                    model.throwBottleLoading.value = LoadStatus.FAILURE
                    model.throwBottleLoading.value =
                        LoadStatus.IDLE
                }
            }
        )
    }

    fun getBottleRandomContent() {
        api2.getBottleRandomContent(object : ApiRespListener<DriftBottleRandomBean>() {
            // Only the randomContent field is published, and a failure leaves the previous text.
            override fun onSuccess(t: DriftBottleRandomBean) {
                randomContentLiveData.value = t.randomContent
            }
        })
    }

}

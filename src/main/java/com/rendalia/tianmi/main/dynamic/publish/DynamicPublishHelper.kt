/*
 * Sends a new dynamic (pictures, video or text) to the server and holds the video paths that the
 * publish screens share. Both path LiveData live in this singleton, so the picker and the publish
 * screen see the same values. They are cleared only after a successful release, so a failed post
 * keeps the chosen video.
 */
package com.rendalia.tianmi.main.dynamic.publish

import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.tools.Util

object DynamicPublishHelper {

    /**
     * A short video just recorded for the post (set by the video picker).
     */
    val videoCapturedPath = MutableLiveData<String?>()

    /**
     * The video chosen for the post; cleared when the user removes it.
     */
    val selectedVideoPath = MutableLiveData<String?>()

    /**
     * Publishes a dynamic: [dynamicType] 0 pictures ([imgs], comma separated urls), 1 video
     * ([videoUrl] then [videoCoverPicture], in the order of ApiService2.releaseDynamic, as
     * "url#width#height"), 2 text only. The callback gets 0 on success, the server code (or -1)
     * otherwise.
     */
    fun releaseDynamic(
        owner: Any?,
        dynamicType: Int,
        content: String,
        imgs: String = "",
        videoUrl: String = "",
        videoCoverPicture: String = "",
        callback: (Int) -> Unit,
    ) {
        // Empty strings are sent as null, so fields that do not apply to this dynamic type are
        // left out of the request.
        getApi2(owner).releaseDynamic(
            dynamicType,
            content,
            imgs.ifEmpty { null },
            videoUrl.ifEmpty { null },
            videoCoverPicture.ifEmpty { null },
            object : ApiRespListener<Any>() {
                override fun onSuccess(t: Any?) {
                    // Clearing both paths after success means the next post starts without the old
                    // video.
                    videoCapturedPath.value = null
                    selectedVideoPath.value = null
                    callback(0)
                }

                override fun onFailure(e: Throwable) {
                    if (e is ServerException) {
                        Util.showToast(e.respTip)
                        // A server code of 0 would read as success to the caller, so it is turned
                        // into -1; for example, code 1003 is passed on as is, but code 0 becomes
                        // -1.
                        callback(if (e.code == 0) -1 else e.code)
                    } else {
                        Util.showToast("发布失败，请稍后重试")
                        callback(-1)
                    }
                }
            })
    }
}

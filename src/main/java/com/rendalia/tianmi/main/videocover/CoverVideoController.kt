/*
 * Wraps the cover-video endpoints on activity.api2: listing, uploading, removing and choosing the
 * cover. Each mutating call shows a LoadingDialog for the length of the request and dismisses it
 * on success or failure. The callback runs only on success; on failure, error handling is left to
 * ApiRespListener's default onFailure. videoCapturedPath is a shared LiveData that can carry a
 * captured video's path between screens.
 */
package com.rendalia.tianmi.main.videocover

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.conversation.VideoBean
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

object CoverVideoController {

    val videoCapturedPath = MutableLiveData<String>()

    /**
     * The callback always runs exactly once. It receives an empty list when the response is null
     * or the request fails, so callers never see null.
     */
    fun queryVideoList(activity: FragmentActivity, selectMode: Boolean, callback: (ArrayList<VideoBean>) -> Unit) {
        activity.api2.videoListV2(object : ApiRespListener<ArrayList<VideoBean>?>() {
            override fun onSuccess(t: ArrayList<VideoBean>?) {
                callback(t ?: ArrayList())
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                callback(ArrayList())
            }
        })
    }

    fun uploadCoverVideo(activity: FragmentActivity, videoUrl: String, videoWidth:Int, videoHeight:Int, callback: () -> Unit) {
        // The dialog is created and shown inside runOnUIThread, so this method can be called from
        // a background thread, for example after a recording or upload finishes.
        Util.runOnUIThread{
            val loadingDialog = LoadingDialog.Builder(activity).create()
            loadingDialog.show()
            // Width and height are packed into the single string with '#' separators. For example,
            // "a.mp4", 720 and 1280 become "a.mp4#720#1280".
            activity.api2.uploadVideo("${videoUrl}#${videoWidth}#${videoHeight}", object :
                ApiRespListener<Any?>() {
                override fun onSuccess(t: Any?) {
                    loadingDialog.dismiss()
                    callback()
                }

                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    loadingDialog.dismiss()
                }

            })
        }
    }

    /**
     * videoIds is passed through unchanged as one string. Its format is whatever removeVideo
     * expects.
     */
    fun removeVideo(activity: FragmentActivity, videoIds: String, callback: () -> Unit) {
        val loadingDialog = LoadingDialog.Builder(activity).create()
        loadingDialog.show()
        activity.api2.removeVideo(videoIds, object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                loadingDialog.dismiss()
                callback()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loadingDialog.dismiss()
            }
        })
    }

    /**
     * Unlike uploadCoverVideo, this and removeVideo create the dialog on the calling thread, so
     * they must be called from the UI thread.
     */
    fun setCoverVideo(activity: FragmentActivity, videoId: Int, callback: () -> Unit) {
        val loadingDialog = LoadingDialog.Builder(activity).create()
        loadingDialog.show()
        activity.api2.setCoverVideo(videoId, object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                loadingDialog.dismiss()
                callback()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loadingDialog.dismiss()
            }
        })
    }

}

/*
 * Holds the state for a screen that edits a member's private videos: it loads the list, adds a
 * video from a local file and deletes entries. Adding runs in two stages. requestVideoUpdate first
 * uploads the file through UploadFileUtil, and only on success does internalUploadVideo register
 * the remote URL and dimensions with the server. Successful adds and deletes both reload the
 * current user's list through requestVideoInfo, which refreshes videoList and videoListSize
 * together. Observers follow initLoading for the list load and updateLoading for adds, and treat
 * updateSuccess as a one-shot signal.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.conversation.VideoBean
import com.rendalia.tianmi.tools.UploadFileUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

class EditAlbumViewModel : ViewModel() {

    /**
     * videoList and videoListSize are written together only in requestVideoInfo, so the size
     * always matches the last loaded list.
     */
    val videoList: MutableLiveData<List<VideoBean>> = MutableLiveData()
    val initLoading: MutableLiveData<LoadStatus> = MutableLiveData()
    val updateLoading: MutableLiveData<LoadStatus> = MutableLiveData()
    val updateSuccess: MutableLiveData<Any> = MutableLiveData()


    val deleteMode: MutableLiveData<Boolean> = MutableLiveData()
    val videoListSize: MutableLiveData<Int> = MutableLiveData()

    val picListSize: MutableLiveData<Int> = MutableLiveData()
    /**
     * Writes only when the value differs, so observers are not notified again for an unchanged
     * count; setDeleteMode below follows the same rule.
     */
    fun updatePicListSize(value: Int) {
        if (picListSize.value != value) {
            picListSize.value = value
        }
    }

    fun setDeleteMode(value: Boolean) {
        if (deleteMode.value != value) {
            deleteMode.value = value
        }
    }

    fun requestVideoInfo(memberId: Int) {
        initLoading.value = LoadStatus.LOADING
        api2.memberPrivateVideoList(memberId, object : ApiRespListener<List<VideoBean>>() {
            override fun onSuccess(t: List<VideoBean>) {
                videoList.value = t
                videoListSize.value = t.size
                initLoading.value = LoadStatus.SUCCESS
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                initLoading.value = LoadStatus.FAILURE
            }
        })
    }

    fun requestVideoUpdate(localFilePath: String, width: Int, height: Int,type: Int) {
        updateLoading.value = LoadStatus.LOADING
        // Statuses other than SUCCESS and FAILED are ignored, which leaves updateLoading at
        // LOADING while the upload is still running.
        UploadFileUtil.uploadFile(localFilePath) { status, _, _, remoteUrl ->
            when (status) {
                UploadFileUtil.UploadStatus.SUCCESS -> {
                    // SUCCESS does not touch updateLoading here, so it stays LOADING until the
                    // server call in internalUploadVideo finishes.
                    internalUploadVideo(width, height,type, remoteUrl)
                }
                UploadFileUtil.UploadStatus.FAILED -> {
                    Util.showToast("上传失败")
                    // Only this branch routes its LiveData write through Util.runOnUIThread; the
                    // SUCCESS path writes from the api2 listener instead.
                    Util.runOnUIThread {
                        updateLoading.value = LoadStatus.FAILURE
                    }
                }
                else -> {}
            }
        }
    }

    private fun internalUploadVideo(width: Int, height: Int,type: Int, remoteUrl: String){
        // remoteUrl#width#height
        val photoParam = "$remoteUrl#$width#$height"
        api2.uploadVideoPrivate2(photoParam,type,object  : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                // The reload uses the signed-in user's id, not a memberId passed to an earlier
                // requestVideoInfo call.
                requestVideoInfo(Util.self().id)
                updateLoading.value = LoadStatus.SUCCESS
                // Setting a value and then clearing it makes this a pulse, so a later subscriber
                // sees null instead of a replayed event. Observers also receive the null and must
                // ignore it.
                updateSuccess.value = Any()
                updateSuccess.value = null
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                updateLoading.value = LoadStatus.FAILURE
            }
        })
    }

    fun delete(activity: EditVideoActivity, data: VideoBean?) {
        // A null item returns before any dialog is shown or any request is sent.
        data?:return
        // A new dialog is created on each call and dismissed in both callbacks, so it cannot stay
        // open after the request ends.
        val loadingDialog = LoadingDialog.Builder(activity).create()
        loadingDialog.show()
        api2.memberRemovePrivateVideo2(data.id.toString(),object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                super.onSuccess(t)
                Util.showToast("删除成功")
                requestVideoInfo(Util.self().id)
                loadingDialog.dismiss()

            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loadingDialog.dismiss()
            }
        })
    }

}

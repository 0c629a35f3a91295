/*
 * Reads image and video rows from the media store and publishes each kind as LiveData lists of
 * (parent folder name, file path) pairs. Callers use the shared instance from get and call
 * refresh, which starts both queries only when storage permissions are held. Each query sets
 * LOADING, reads the cursor in a Util.runOnIOThread block, then in a UI block publishes the list
 * newest first and steps the status through SUCCESS to IDLE.
 */
package com.rendalia.tianmi.widgets.sysalbum

import android.Manifest
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.tools.Util
import java.io.File

class SysAlbumRepository {

    companion object {

        private var INS: SysAlbumRepository? = null

        /**
         * The second check inside synchronized stops two callers that both saw null from each
         * creating an instance.
         */
        fun get() = INS ?: synchronized(this) {
            INS ?: SysAlbumRepository().also {
                INS = it
            }
        }

    }

    private val pictureList = MutableLiveData<List<Pair<String, String>>>()

    val sysPictureList: LiveData<List<Pair<String, String>>> = pictureList

    val initPictureLoading = MutableLiveData<LoadStatus>()

    private val videoList = MutableLiveData<List<Pair<String, String>>>()

    val sysVideoList: LiveData<List<Pair<String, String>>> = videoList

    val initVideoLoading = MutableLiveData<LoadStatus>()

    fun refresh() {
        // Needs both read and write permission; otherwise nothing runs, and the lists and statuses
        // keep their previous values.
        val isGrantedPermission = PermissionUtil.hasPermissions(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                PermissionUtil.hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        println("SysAlbumRepository refresh isGrantedPermission $isGrantedPermission")
        if (isGrantedPermission) {
            querySysPictures()
            querySysVideos()
        }
    }

    private fun querySysPictures() {
        Util.runOnIOThread {
            Util.runOnUIThread {
                initPictureLoading.value = LoadStatus.LOADING
            }
            // DATE_MODIFIED is given with no direction, so rows come oldest first; a null or empty
            // cursor still leads to an empty list being published.
            val cursor = Util.appContext!!.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID),
                null,
                null,
                MediaStore.Images.Media.DATE_MODIFIED,
            )
            val pictureList = ArrayList<Pair<String, String>>()
            cursor?.apply {
                if (count > 0) {
                    while (moveToNext()) {
                        val path: String = getString(getColumnIndex(MediaStore.Images.Media.DATA))
                        val file = File(path)
                        // For /storage/emulated/0/DCIM/Camera/a.jpg the key is Camera; a path with
                        // no parent directory falls back to Pictures.
                        val albumKey = file.parentFile?.name ?: "Pictures"
                        pictureList.add(Pair(albumKey, path))
                    }
                }
                close()
            }
            Util.runOnUIThread {
                // query is sorted by oldest first, publish newest first
                this.pictureList.value = pictureList.reversed()
                initPictureLoading.value = LoadStatus.SUCCESS
                // Both values are set back to back, so an active observer sees SUCCESS and then
                // IDLE, while one that becomes active later sees only IDLE.
                initPictureLoading.value = LoadStatus.IDLE
            }
        }
    }

    /**
     * Same flow as querySysPictures, against the video table, with Videos as the fallback album
     * key.
     */
    private fun querySysVideos() {
        Util.runOnIOThread {
            Util.runOnUIThread {
                initVideoLoading.value = LoadStatus.LOADING
            }
            val cursor = Util.appContext!!.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID),
                null,
                null,
                MediaStore.Video.Media.DATE_MODIFIED,
            )
            val videoList = ArrayList<Pair<String, String>>()
            cursor?.apply {
                if (count > 0) {
                    while (moveToNext()) {
                        val path: String = getString(getColumnIndex(MediaStore.Video.Media.DATA))
                        val file = File(path)
                        val albumKey = file.parentFile?.name ?: "Videos"
                        videoList.add(Pair(albumKey, path))
                    }
                }
                close()
            }
            Util.runOnUIThread {
                // query is sorted by oldest first, publish newest first
                this.videoList.value = videoList.reversed()
                initVideoLoading.value = LoadStatus.SUCCESS
                initVideoLoading.value = LoadStatus.IDLE
            }
        }
    }

}

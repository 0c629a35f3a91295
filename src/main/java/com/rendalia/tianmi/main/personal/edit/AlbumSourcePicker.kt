/*
 * Maps the clicked view id to a source type, where btn_camera gives 2 and any other id gives 1. It
 * then starts AlbumUtils with a 1080 by 1080 size and the given selectOption, and sends the
 * uploaded URL to UserEditController.requestUpdate.
 */
package com.rendalia.tianmi.main.personal.edit

import com.rendalia.tianmi.R
import com.rendalia.tianmi.main.personal.others.AlbumUtils

internal class AlbumSourcePicker(private val activity: UserEditActivity) : (Int, Int) -> Unit {
    override fun invoke(viewId: Int, selectOption: Int) {
        // 2: camera, 1: album
        val sourceType = when (viewId) {
            R.id.btn_camera -> 2
            else -> 1
        }
        AlbumUtils.init(sourceType, activity, true, 1080, 1080, false, selectOption, object : AlbumUtils.OnSelectCallback {
            override fun uploadSuccess(url: String) {
                UserEditController.requestUpdate(url)
            }
        })
    }

}

/*
 * Forwards an uploaded image URL to UserEditController.requestUpdate; selectSuccess leaves the
 * selected file unused.
 */
package com.rendalia.tianmi.main.personal.edit

import com.rendalia.tianmi.main.personal.others.AlbumUtils
import java.io.File

class CameraUploadCallback : AlbumUtils.OnSelectCallback {
    override fun uploadSuccess(url: String) {
        UserEditController.requestUpdate(url)
    }

    override fun selectSuccess(file: File) {

    }

}

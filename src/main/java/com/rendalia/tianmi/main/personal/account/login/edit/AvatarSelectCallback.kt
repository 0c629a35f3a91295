/*
 * Receives the album upload result for LoginInputInfoActivity and moves both outcomes onto the UI
 * thread.
 */
package com.rendalia.tianmi.main.personal.account.login.edit

import com.rendalia.tianmi.main.personal.others.AlbumUtils
import com.rendalia.tianmi.tools.Util

/**
 * Avatar picked on the profile input screen: once uploaded, its URL becomes the avatar that is
 * shown and submitted; a failed upload keeps the previous one.
 */
class AvatarSelectCallback(private val activity: LoginInputInfoActivity) : AlbumUtils.OnSelectCallback {

    override fun uploadSuccess(url: String) {
        Util.runOnUIThread {
            // If the screen closed before the upload ended, the URL is dropped instead of being
            // applied to a destroyed activity.
            if (!activity.isDestroyed) {
                activity.updateAvatar(url)
            }
        }
    }

    override fun uploadFailure() {
        Util.runOnUIThread { Util.showToast("头像上传失败，请重试") }
    }
}

/*
 * Opens NewAlbumEditActivity for the current user, taking the id and nickname from Util.self();
 * the clicked view only supplies the context.
 */
package com.rendalia.tianmi.main.personal.edit

import android.view.View
import com.rendalia.tianmi.main.personal.profile.userinfo.album.NewAlbumEditActivity
import com.rendalia.tianmi.tools.Util

/**
 * 点击跳转相册管理页面
 */
internal object StartAlbumEditClick : (View) -> Unit {
    override fun invoke(it: View) {
        NewAlbumEditActivity.start(it.context, Util.self().id, Util.self().nickName)
    }
}

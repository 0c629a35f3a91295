/*
 * Opens EditVideoActivity with the current user's id from Util.self() and false, using the clicked
 * view's context to start it.
 */
package com.rendalia.tianmi.main.personal.edit

import android.view.View
import com.rendalia.tianmi.main.personal.profile.userinfo.video.EditVideoActivity
import com.rendalia.tianmi.tools.Util

/**
 * 点击跳转视频编辑页面
 */
internal object StartVideoEditClick : (View) -> Unit {
    override fun invoke(it: View) {
        EditVideoActivity.start(it.context, Util.self().id, false)
    }
}

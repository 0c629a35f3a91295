/*
 * Opens the hobby editor with the music page type and its title, passing the view's tag as a
 * string; untagged views do nothing.
 */
package com.rendalia.tianmi.main.personal.edit

import android.view.View
import com.rendalia.tianmi.main.personal.edit.hobby.UserEditHobbyActivity

internal object HobbyMusicClick : (View) -> Unit {
    override fun invoke(it: View) {
        if (it.tag == null) return
        UserEditHobbyActivity.start(it.context, "喜欢的音乐", UserEditLabelsActivity.PAGE_TYPE_MUSIC, it.tag.toString())
    }
}

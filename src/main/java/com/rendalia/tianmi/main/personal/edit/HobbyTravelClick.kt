/*
 * Opens the hobby editor with the travel page type and its title, passing the view's tag as a
 * string; untagged views do nothing.
 */
package com.rendalia.tianmi.main.personal.edit

import android.view.View
import com.rendalia.tianmi.main.personal.edit.hobby.UserEditHobbyActivity

internal object HobbyTravelClick : (View) -> Unit {
    override fun invoke(it: View) {
        if (it.tag == null) return
        UserEditHobbyActivity.start(it.context, "旅行足迹", UserEditLabelsActivity.PAGE_TYPE_TRAVEL, it.tag.toString())
    }
}

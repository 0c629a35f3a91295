/*
 * Opens the hobby editor with the book page type and its title, passing the view's tag as a
 * string; untagged views do nothing.
 */
package com.rendalia.tianmi.main.personal.edit

import android.view.View
import com.rendalia.tianmi.main.personal.edit.hobby.UserEditHobbyActivity

internal object HobbyBookClick : (View) -> Unit {
    override fun invoke(it: View) {
        if (it.tag == null) return
        UserEditHobbyActivity.start(it.context, "喜欢的书籍", UserEditLabelsActivity.PAGE_TYPE_BOOK, it.tag.toString())
    }
}

/*
 * Opens the editor of the user's own profile; a null context does nothing.
 */
package com.rendalia.tianmi.main.personal.profile

import android.content.Context
import com.rendalia.tianmi.main.personal.edit.UserEditActivity

/**
 * Editing the own profile from the profile page: that is UserEditActivity.
 */
object UserInfoEditActivity {
    fun start(context: Context?) {
        context ?: return
        UserEditActivity.start(context)
    }
}

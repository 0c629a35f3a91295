/*
 * A helper object, not an activity, that brings up LoginTypesActivity and closes the other
 * screens.
 */
package com.rendalia.tianmi.main.login

import android.app.Activity
import android.content.Intent
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesActivity

/**
 * The login entry. LoginTypesActivity is the login screen of the app, so the helpers here lead
 * there.
 */
object LoginActivity {

    /**
     * Opens the login screen and closes every other screen (after a logout).
     */
    fun toLoginAndFinishActivities(activity: Activity?) {
        // A null activity falls back to the top one. If there is neither, nothing happens.
        val top = activity ?: Activities.get().top ?: return
        // A login screen already on top is not started again.
        if (top !is LoginTypesActivity) {
            top.startActivity(Intent(top, LoginTypesActivity::class.java))
        }
        // Every activity except LoginTypesActivity is finished, including the one passed in.
        Activities.get().finishAllExclude(LoginTypesActivity::class.java)
    }
}

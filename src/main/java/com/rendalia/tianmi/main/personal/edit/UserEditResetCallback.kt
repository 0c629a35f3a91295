/*
 * Hands each received UserInfo to the activity's reset method, so the activity can serve as a
 * (UserInfo) -> Unit.
 */
package com.rendalia.tianmi.main.personal.edit

import com.rendalia.tianmi.bean.personal.UserInfo

internal class UserEditResetCallback(private val activity: UserEditActivity) : ((UserInfo) -> Unit) {
    override fun invoke(userInfo: UserInfo) {
        activity.reset(userInfo)

    }

}

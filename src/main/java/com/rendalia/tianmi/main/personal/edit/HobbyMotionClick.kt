/*
 * Starts UserEditHobbyActivity with the sport page type and its title, passing the view's tag as a
 * string; a null tag starts nothing.
 */
package com.rendalia.tianmi.main.personal.edit

import android.view.View
import com.rendalia.tianmi.main.personal.edit.hobby.UserEditHobbyActivity

/**
 * 点击跳转喜欢的运动标签编辑页面
 */
internal object HobbyMotionClick : (View) -> Unit {
    override fun invoke(it: View) {
        if (it.tag == null) return
        UserEditHobbyActivity.start(it.context, "喜欢的运动", UserEditLabelsActivity.PAGE_TYPE_SPORT, it.tag.toString())
    }
}

/*
 * Passes the clicked view's tag, as a string, to UserEditLabelActivity.start; a view whose tag is
 * null starts nothing.
 */
package com.rendalia.tianmi.main.personal.edit

import android.view.View
import com.rendalia.tianmi.main.personal.edit.label.UserEditLabelActivity

/**
 * 点击跳转标签编辑页面
 */
internal object LabelEditClick : (View) -> Unit {
    override fun invoke(it: View) {
        if (it.tag == null) return
        UserEditLabelActivity.start(it.context, it.tag.toString())
    }
}

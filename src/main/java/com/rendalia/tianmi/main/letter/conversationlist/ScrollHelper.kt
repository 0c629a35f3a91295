/*
 * Tells whether a view is already at its top edge, so a pull-down may begin.
 */
package com.rendalia.tianmi.main.letter.conversationlist

import android.view.View

object ScrollHelper {

    /**
     * 内容View是否可以继续向上滚动
     */
    private fun canChildScrollUp(content: View): Boolean {
        return content.canScrollVertically(-1)
    }

    /**
     * 判断内容View是否可以下拉
     */
    fun checkContentCanBePulledDown(content: View): Boolean {
        // True when canScrollVertically(-1) reports no room left to scroll upward.
        return !canChildScrollUp(content)
    }
}

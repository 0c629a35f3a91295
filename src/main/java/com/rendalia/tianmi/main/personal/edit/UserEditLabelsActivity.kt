/*
 * Maps a page type to its editor. Types 0 to 5 open the hobby editor with a fixed title. Any other
 * value, PAGE_TYPE_SPECIAL included, opens the personal label editor.
 */
package com.rendalia.tianmi.main.personal.edit

import android.content.Context
import com.rendalia.tianmi.main.personal.edit.hobby.UserEditHobbyActivity
import com.rendalia.tianmi.main.personal.edit.label.UserEditLabelActivity

/**
 * Opens the editor of one kind of tag: the personal labels (个性标签) or one of the hobby lists.
 * lastSelected is the JSON array of the ids chosen so far.
 */
object UserEditLabelsActivity {

    const val PAGE_TYPE_SPECIAL = -1
    const val PAGE_TYPE_SPORT = 0
    const val PAGE_TYPE_FOOD = 1
    const val PAGE_TYPE_MUSIC = 2
    const val PAGE_TYPE_BOOK = 3
    const val PAGE_TYPE_TRAVEL = 4
    const val PAGE_TYPE_MOVIE = 5

    fun launch(context: Context, pageType: Int, lastSelected: String) {
        val title = when (pageType) {
            PAGE_TYPE_SPORT -> "喜欢的运动"
            PAGE_TYPE_FOOD -> "喜欢的美食"
            PAGE_TYPE_MUSIC -> "喜欢的音乐"
            PAGE_TYPE_BOOK -> "喜欢的书籍"
            PAGE_TYPE_TRAVEL -> "旅行足迹"
            PAGE_TYPE_MOVIE -> "喜欢的影视剧"
            else -> {
                // The label editor takes no title or type, so this branch returns before the hobby
                // editor is started.
                UserEditLabelActivity.start(context, lastSelected)
                return
            }
        }
        UserEditHobbyActivity.start(context, title, pageType, lastSelected)
    }
}

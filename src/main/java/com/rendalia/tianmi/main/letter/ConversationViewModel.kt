/*
 * Passes the heights and positions reported by the conversation screen's layers to each other as
 * LiveData. Each update writes only when the value differs, so repeated layout passes do not
 * re-trigger observers. listClipTop is derived and is recomputed whenever the title height or the
 * private clipTop changes.
 */
package com.rendalia.tianmi.main.letter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared layout state of the conversation screen's layers: the height of the title bar and of the
 * top content under it (together they clip the top of the message list), the top of the input
 * part, the chat background and the group notice.
 */
class ConversationViewModel : ViewModel() {

    val topTitleHeight = MutableLiveData<Int>()
    val listClipTop = MutableLiveData<Int>()
    val inputPartTop = MutableLiveData<Int?>()

    /**
     * Background image url and whether it is shown blurred (1).
     */
    val privateChatBackgroundLiveData = MutableLiveData<Pair<String, Int>>()

    /**
     * Whether the group notice shows, with its text; cleared once applied.
     */
    val groupNoticeLiveData = MutableLiveData<Pair<Boolean, String?>?>()

    private var clipTop = 0

    fun updateTopTitleHeight(height: Int) {
        // The title height is stored before updateListClipTop reads it back from the LiveData, so
        // this order must stay.
        if (topTitleHeight.value != height) topTitleHeight.value = height
        updateListClipTop()
    }

    fun updateClipTop(height: Int) {
        clipTop = height
        updateListClipTop()
    }

    fun updateInputPartTop(top: Int) {
        if (inputPartTop.value != top) inputPartTop.value = top
    }

    fun setupBackground(background: Pair<String, Int>) {
        if (privateChatBackgroundLiveData.value != background) privateChatBackgroundLiveData.value = background
    }

    private fun updateListClipTop() {
        // A missing title height counts as 0; with a title of 120 and a clipTop of 60, the list is
        // clipped at 180.
        val top = (topTitleHeight.value ?: 0) + clipTop
        if (listClipTop.value != top) listClipTop.value = top
    }
}

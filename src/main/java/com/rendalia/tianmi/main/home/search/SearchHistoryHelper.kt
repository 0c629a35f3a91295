package com.rendalia.tianmi.main.home.search

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.tools.Util

/**
 * The last search keys of the user (newest first, at most [MAX_KEYS]), kept per user on the
 * device.
 */
object SearchHistoryHelper {

    private const val MAX_KEYS = 10
    private const val SEPARATOR = "\u0001"

    private val sp by lazy { Util.appContext.getSharedPreferences("search_history", Context.MODE_PRIVATE) }

    val currentHistoryKeys = MutableLiveData<List<String>>(emptyList())

    private fun key() = "keys_${Util.self().id}"

    fun initialized() {
        val saved = sp.getString(key(), null)
        currentHistoryKeys.value = if (saved.isNullOrEmpty()) emptyList() else saved.split(SEPARATOR)
    }

    fun recordNewKey(content: String) {
        val key = content.trim()
        if (key.isEmpty()) return
        val list = (listOf(key) + currentHistoryKeys.value.orEmpty().filter { it != key }).take(MAX_KEYS)
        save(list)
    }

    fun clear() {
        save(emptyList())
    }

    private fun save(list: List<String>) {
        sp.edit().putString(key(), list.joinToString(SEPARATOR)).apply()
        currentHistoryKeys.value = list
    }
}

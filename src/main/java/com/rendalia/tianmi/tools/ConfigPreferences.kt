/*
 * A lazily created singleton around one private SharedPreferences file, which is opened on first
 * read through Util.appContext; getIntValue returns the stored int or the given default.
 */
package com.rendalia.tianmi.tools

import android.content.Context
import android.content.SharedPreferences

/**
 * Configuration values kept on disk, under the keys of ConstantKey.
 */
class ConfigPreferences private constructor() {

    companion object {
        private const val NAME = "config_preferences"

        private val instance by lazy { ConfigPreferences() }

        fun get(): ConfigPreferences = instance
    }

    private val preferences: SharedPreferences by lazy {
        Util.appContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)
    }

    /**
     * The stored value, or defaultValue when the key was never written.
     */
    fun getIntValue(key: String, defaultValue: Int): Int? {
        // Both branches give a non-null Int, so callers never get null from this method.
        return if (preferences.contains(key)) preferences.getInt(key, defaultValue) else defaultValue
    }
}

/*
 * Carries one alias change at a time through a shared LiveData: notifyAliasUpdated sets it at
 * once, observers reload, and clearAliasUpdatedFlag later resets it to null.
 */
package com.rendalia.tianmi.main.personal.edit

import androidx.lifecycle.MutableLiveData

/**
 * Tells the open profile and chat screens that the user gave someone a new alias (备注名), so they
 * reload; each screen clears the flag once handled.
 */
object UserEditAliasController {

    /** The member whose alias changed, with the alias; null once handled. */
    val editAliasResult = MutableLiveData<Pair<Int, String>?>()

    fun notifyAliasUpdated(memberId: Int, alias: String) {
        // Sets the value directly, so it must be called on the main thread.
        editAliasResult.value = memberId to alias
    }

    fun clearAliasUpdatedFlag() {
        // posted, so that the other open screens still get the alias of this dispatch
        editAliasResult.postValue(null)
    }
}

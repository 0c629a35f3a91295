/*
 * Keeps the new-visitor flag in shared preferences and in the newVisitor LiveData, plus an
 * in-memory record of profiles the user visited. The object's init runs on first use: it loads the
 * stored flag and registers the IM receiver. The receiver sets the flag when the new-visitor
 * command arrives, and clearNewVisitorFlag resets it.
 */
package com.rendalia.tianmi.main.personal.visitorhistory

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.Util

/**
 * "New visitor" red dot shown on the visitor entries (profile, messages, home top view). The
 * server tells about a new visitor by an IM command; the flag is kept per user until the visitor
 * list has been seen (or the user logs out).
 */
object MineVisitorHelper {

    private const val METHOD_NEW_VISITOR = "app:newVisitor"
    private const val SP_NAME = "mine_visitor"
    private const val MAX_RECORDS = 200

    /**
     * Opened on first use.
     */
    private val sp by lazy { Util.appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE) }

    /**
     * Starts false and is replaced in init by the stored value.
     */
    val newVisitor = MutableLiveData(false)

    /**
     * Profiles this user has visited, newest last, with the time of the visit.
     */
    private val visited = LinkedHashMap<Int, Long>()

    private val msgReceiver: (String, String) -> Unit = { method, _ ->
        if (method == METHOD_NEW_VISITOR) {
            // Posted to the UI thread because LiveData.value may only be set on the main thread.
            Util.runOnUIThread { markNewVisitor() }
        }
    }

    init {
        newVisitor.value = sp.getBoolean(flagKey(), false)
        IMMessageHelper.registerMsgReceiver(msgReceiver)
    }

    /**
     * Built from the current user's id on each call, so each account keeps its own stored flag.
     */
    private fun flagKey() = "newVisitor_${Util.self().id}"

    fun markNewVisitor() {
        sp.edit().putBoolean(flagKey(), true).apply()
        // Assigns only on a change, so observers are not notified twice for the same value.
        if (newVisitor.value != true) {
            newVisitor.value = true
        }
    }

    fun clearNewVisitorFlag() {
        sp.edit().remove(flagKey()).apply()
        if (newVisitor.value != false) {
            newVisitor.value = false
        }
    }

    /**
     * Notes that the user opened the profile of [memberId] (the server counts the visit itself
     * when the profile is fetched); own profile and missing ids are not recorded.
     */
    fun record(memberId: Int?) {
        memberId ?: return
        if (memberId <= 0 || memberId == Util.self().id) {
            return
        }
        synchronized(visited) {
            // Removing first moves a repeat visit to the end of the insertion order, which keeps
            // the oldest entry first.
            visited.remove(memberId)
            visited[memberId] = System.currentTimeMillis()
            // Drops the oldest entries: with 200 stored, a new id makes 201 and the first entry is
            // dropped.
            while (visited.size > MAX_RECORDS) {
                visited.remove(visited.keys.first())
            }
        }
    }

    /**
     * Null for members never recorded or already dropped; the map lives only in memory.
     */
    fun lastVisitTime(memberId: Int): Long? = synchronized(visited) { visited[memberId] }
}

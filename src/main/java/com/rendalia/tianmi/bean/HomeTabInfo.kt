/*
 * Holds the look and target of one home tab, and on demand opens the target page from the activity
 * on top.
 */
package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.main.personal.visitorhistory.MineVisitorActivity

/**
 * A tab of the home top view; [jumpAddress] names what a tap opens (e.g. "jumpVisitor").
 */
data class HomeTabInfo(
    val tabIcon: String? = null,
    val tabTitle: String? = null,
    val tabDesc: String? = null,
    val tabBackColor: String? = null, //背景色 #ffffff
    val jumpAddress: String = "",
) {
    /**
     * Opens the page of [jumpAddress] from the top activity; an address without a page of its own
     * does nothing.
     */
    fun startPage() {
        // With no activity on top, the tap is dropped; only "jumpVisitor" maps to a page.
        val context = Activities.get().getTop() ?: return
        when (jumpAddress) {
            "jumpVisitor" -> MineVisitorActivity.start(context)
        }
    }
}

/*
 * Holds home-screen state shared across screens in one process-wide object: the dynamic-message
 * badge count, the current tab index and name, tab-change listeners, a gift-wall refresh signal
 * and the scroll-to-top helper. The badge count is filled by reqNewMessageCount from the server
 * and set back to zero by readDynamicMessage, and screens observe the LiveData fields for changes.
 */
package com.rendalia.tianmi.main.home

import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.google.gson.JsonObject

object IndexController {

    val navigationFastScrollToTopHelper: NavigationFastScrollToTopHelper = NavigationFastScrollToTopHelper()

    val dynamicRemindCount: MutableLiveData<Int> = MutableLiveData()

    /**
     * Only the success callback is overridden, so a failed request leaves the last count in place.
     */
    fun reqNewMessageCount() {
        api2.dynamicMessageCount(object : ApiRespListener<JsonObject>() {
            override fun success(response: JsonObject) {
                val count = response["data"].asInt
                dynamicRemindCount.value = count
            }
        })
    }

    fun readDynamicMessage() {
        dynamicRemindCount.value = 0
    }

    var currentItemName = ""
    val currentItem = MutableLiveData(0)

    /**
     * Lambdas are matched by instance, so adding the same one twice keeps a single entry, and
     * removal only works with the instance that was added.
     */
    val onTabSelectChangedListeners = HashSet<(Int) -> Unit>()
    fun addOnTabSelectChangedListener(listener: (Int) -> Unit) {
        onTabSelectChangedListeners += listener
    }

    fun removeOnTabSelectChangedListener(listener: (Int) -> Unit) {
        onTabSelectChangedListeners -= listener
    }


    val refreshGiftWallEvent = MutableLiveData<Any>()
    fun refreshGiftWallEvent() {
        // Setting a new value and then null makes active observers get a one-shot non-null event;
        // observers that become active later only see the latest value, which is null.
        refreshGiftWallEvent.value = Any()
        refreshGiftWallEvent.value = null
    }


    /**
     * The search button of the home page: the user search opens.
     */
    fun tapUserButton() {
        // Returns without doing anything when no activity is on top.
        val activity = com.rendalia.tianmi.basic.Activities.get().top ?: return
        com.rendalia.tianmi.main.home.search.SearchActivity.start(activity)
    }
}

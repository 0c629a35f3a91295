/*
 * Caches one style object and queues callers until the first load finishes. request runs the task
 * at once if the style is present; otherwise it parks the task and starts at most one load. Both
 * outcomes drain the queue, but only success fills the cache, so after a failure the next request
 * tries again.
 */
package com.rendalia.tianmi.main.hd.guoqing

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.hd.GqImageInfo

/**
 * The event's style (images, colours, texts) from game/dragonBoat/homePage. It is loaded once;
 * requests that need it wait for it, and run with the default style when it cannot be loaded.
 */
object HDStyleHelper {

    var hdStyle: GqImageInfo? = null
        private set

    private var loading = false
    private val pending = mutableListOf<() -> Unit>()

    fun request(task: () -> Unit) {
        if (hdStyle != null) {
            task()
            return
        }
        pending.add(task)
        if (loading) return
        loading = true
        api2.gameDragonBoatHomePageGq(object : ApiRespListener<GqImageInfo>() {
            override fun onSuccess(t: GqImageInfo) {
                hdStyle = t
                runPending()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                runPending()
            }
        })
    }

    private fun runPending() {
        // Reset before the tasks run, so a task that calls request again can start a new load.
        loading = false
        // The list is copied and cleared first, so tasks that call request during the drain are
        // queued for the next round rather than changing the list being iterated.
        val tasks = pending.toList()
        pending.clear()
        tasks.forEach { it() }
    }
}

/*
 * Keeps a lazily created, process-wide list of FragmentActivity instances in insertion order, with
 * the newest at the end. Entries come in only through add, which skips duplicates, and leave
 * through remove, finishAll or finishAllExclude. Most queries match by simple class name and skip
 * finishing activities. add and remove lock on the class object, while the two reversed-list
 * queries lock on this instance.
 */
package com.rendalia.tianmi.basic

import androidx.fragment.app.FragmentActivity
import java.util.LinkedList

class Activities private constructor() {

    companion object {
        @Volatile
        private var instance: Activities? = null

        fun get(): Activities {
            if (instance == null) {
                synchronized(Activities::class.java) {
                    if (instance == null) {
                        instance = Activities()
                    }
                }
            }
            return instance!!
        }
    }

    private val mActivityList: MutableList<FragmentActivity> = LinkedList()

    /**
     * Walks from newest to oldest and skips finishing activities; getRawTop returns the last entry
     * even if it is finishing.
     */
    fun getTop(): FragmentActivity? {
        val iterator = mActivityList.listIterator(mActivityList.size)
        while (iterator.hasPrevious()) {
            val activity = iterator.previous()
            if (!activity.isFinishing) {
                return activity
            }
        }
        return null
    }

    fun getRawTop(): FragmentActivity? {
        return mActivityList.lastOrNull()
    }

    @get:JvmName("top")
    val top: FragmentActivity?
        get() = getTop()

    @get:JvmName("rawTop")
    val rawTop: FragmentActivity?
        get() = getRawTop()

    fun lastTopOf(activityClazz: Class<*>): List<FragmentActivity> {
        return synchronized(this) {
            val res = mutableListOf<FragmentActivity>()
            mActivityList.reversed().onEach {
                // Collects the activities newer than the first finishing or matching entry met
                // from the top, excluding that entry. For example, [A, B, C] with target B gives
                // [C].
                if (it.isFinishing || it.javaClass.simpleName == activityClazz.simpleName) {
                    return res
                }
                res.add(it)
            }
            res
        }
    }

    fun firstTopExclude(activityClazzList: List<Class<*>>): FragmentActivity? {
        return synchronized(this) {
            mActivityList.reversed().onEach {
                // Returns the newest activity whose simple name matches none of the given classes,
                // even if it is finishing. Returns null if every entry matches.
                if (!activityClazzList.any { item ->
                        item.simpleName == it.javaClass.simpleName
                    }) {
                    return it
                }
            }
            null
        }
    }

    fun finish(activityClazz: Class<*>) {
        for (item in mActivityList) {
            if (!item.isFinishing && item.javaClass.simpleName == activityClazz.simpleName) {
                item.finish()
            }
        }
    }

    fun contains(activityClazz: Class<*>): Boolean {
        for (item in mActivityList) {
            if (!item.isFinishing && item.javaClass.simpleName == activityClazz.simpleName) {
                return true
            }
        }
        return false
    }

    fun finishAll() {
        val iterator = mActivityList.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next()
            // Removing before finish() empties the list even of activities that are already
            // finishing.
            iterator.remove()
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }

    fun finishAllExclude(activityClazz: Class<*>) {
        val iterator = mActivityList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // Finishing entries and instances of the excluded class stay in the list.
            if (!item.isFinishing && item.javaClass.simpleName != activityClazz.simpleName) {
                iterator.remove()
                item.finish()
            }
        }
    }

    fun remove(activity: FragmentActivity) {
        synchronized(Activities::class.java) { mActivityList.remove(activity) }
    }

    fun add(activity: FragmentActivity) {
        synchronized(Activities::class.java) {
            if (!mActivityList.contains(activity)) {
                mActivityList.add(activity)
            }
        }
    }

    fun getActivityList(clazz: Class<*>): List<FragmentActivity> {
        val list = ArrayList<FragmentActivity>()
        for (activity in mActivityList) {
            // Unlike the other queries, this compares exact classes and includes finishing
            // activities.
            if (activity.javaClass == clazz) {
                list.add(activity)
            }
        }
        return list
    }
}

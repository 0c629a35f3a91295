/*
 * Holds the view-type number for a hobby category's placeholder row.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.adapter

/**
 * Row types of the hobby categories; a category without hobbies gets its placeholder row.
 */
object ItemType {
    const val NO_HOBBY_DATA = 1001
}

/*
 * Gives the make-friends list its RecyclerView view-type ids by drawing consecutive integers from
 * the shared counter Paging2.itemTypeProvider when the object is first initialized. The counter is
 * a mutable field on Paging2, so the actual numbers depend on how far it has already been
 * advanced. These ids are distinct from one another and from any values drawn from the counter
 * before or after them.
 */
package com.rendalia.tianmi.main.makefriends

import com.rendalia.tianmi.basic.adapters.paging2.Paging2

object ItemType {
    /**
     * Each field is assigned exactly once in init. Inserting or reordering a line there shifts
     * every id assigned after it.
     */
    val slideRetryMoreLoading: Int
    val refreshRandomEmptyTop: Int
    val boySeeTopQuickMatch: Int
    val girlSeeTopQuickMatch: Int
    val boySeeGirl: Int
    val girlSeeBoy: Int
    val boySeeGirlTalked: Int
    val girlSeeBoyTalked: Int
    val boySeeGirlNew: Int
    val boySeeGirlRecommend: Int
    val boySeeGirlFace: Int
    val girlSeeBoyRecommend: Int
    val girlSeeBoyNew: Int
    val boySeeVGirl: Int
    val locationPermission: Int
    val girlQTViewHolder: Int
    val banner: Int

    // Each type takes the current shared provider value and advances it by one.
    init {
        // If the counter stands at 10 here, slideRetryMoreLoading gets 10, refreshRandomEmptyTop
        // gets 11 and banner gets 26, leaving the counter at 27.
        slideRetryMoreLoading = Paging2.itemTypeProvider++
        refreshRandomEmptyTop = Paging2.itemTypeProvider++
        boySeeTopQuickMatch = Paging2.itemTypeProvider++
        girlSeeTopQuickMatch = Paging2.itemTypeProvider++
        boySeeGirl = Paging2.itemTypeProvider++
        girlSeeBoy = Paging2.itemTypeProvider++
        boySeeGirlTalked = Paging2.itemTypeProvider++
        girlSeeBoyTalked = Paging2.itemTypeProvider++
        boySeeGirlNew = Paging2.itemTypeProvider++
        boySeeGirlRecommend = Paging2.itemTypeProvider++
        boySeeGirlFace = Paging2.itemTypeProvider++
        girlSeeBoyRecommend = Paging2.itemTypeProvider++
        girlSeeBoyNew = Paging2.itemTypeProvider++
        boySeeVGirl = Paging2.itemTypeProvider++
        locationPermission = Paging2.itemTypeProvider++
        girlQTViewHolder = Paging2.itemTypeProvider++
        banner = Paging2.itemTypeProvider++
    }
}

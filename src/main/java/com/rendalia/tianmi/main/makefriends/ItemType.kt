package com.rendalia.tianmi.main.makefriends

import com.rendalia.tianmi.basic.adapters.paging2.Paging2

/**
 * Type ids come from the shared Paging2.itemTypeProvider counter, so they never collide with types
 * taken by other holders of that counter, but their values depend on initialization order.
 */
object ItemType {
    val SlideRetryMoreLoading: Int
    val RefreshRandomEmptyTop: Int
    val BoySeeTopQuickMatch: Int
    val GirlSeeTopQuickMatch: Int
    val BoySeeGirl: Int
    val GirlSeeBoy: Int
    val BoySeeGirlTalked: Int
    val GirlSeeBoyTalked: Int
    val BoySeeGirlNew: Int
    val BoySeeGirlRecommend: Int
    val BoySeeGirlFace: Int
    val GirlSeeBoyRecommend: Int
    val GirlSeeBoyNew: Int
    val BoySeeVGirl: Int
    val LocationPermission: Int
    val GirlQTViewHolder: Int
    val Banner: Int

    // Each type takes the current shared provider value and advances it by one.
    init {
        SlideRetryMoreLoading = Paging2.itemTypeProvider++
        RefreshRandomEmptyTop = Paging2.itemTypeProvider++
        BoySeeTopQuickMatch = Paging2.itemTypeProvider++
        GirlSeeTopQuickMatch = Paging2.itemTypeProvider++
        BoySeeGirl = Paging2.itemTypeProvider++
        GirlSeeBoy = Paging2.itemTypeProvider++
        BoySeeGirlTalked = Paging2.itemTypeProvider++
        GirlSeeBoyTalked = Paging2.itemTypeProvider++
        BoySeeGirlNew = Paging2.itemTypeProvider++
        BoySeeGirlRecommend = Paging2.itemTypeProvider++
        BoySeeGirlFace = Paging2.itemTypeProvider++
        GirlSeeBoyRecommend = Paging2.itemTypeProvider++
        GirlSeeBoyNew = Paging2.itemTypeProvider++
        BoySeeVGirl = Paging2.itemTypeProvider++
        LocationPermission = Paging2.itemTypeProvider++
        GirlQTViewHolder = Paging2.itemTypeProvider++
        Banner = Paging2.itemTypeProvider++
    }
}

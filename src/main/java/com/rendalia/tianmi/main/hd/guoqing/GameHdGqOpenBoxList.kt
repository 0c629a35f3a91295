/*
 * A function object that returns a copy with boxStatus 2 for the box whose id matches, and null
 * for every other box.
 */
package com.rendalia.tianmi.main.hd.guoqing

import com.rendalia.tianmi.bean.hd.GqMoonCakeInfo

/**
 * Marks the opened box (boxStatus 2, no longer clickable) in the detail's box list; other boxes
 * are kept.
 */
class GameHdGqOpenBoxList(private val boxId: Int) : (GqMoonCakeInfo) -> GqMoonCakeInfo? {
    override fun invoke(info: GqMoonCakeInfo): GqMoonCakeInfo? {
        // copy builds a new object, so the passed-in info is not modified.
        return if (info.boxId == boxId) info.copy(boxStatus = 2) else null
    }
}

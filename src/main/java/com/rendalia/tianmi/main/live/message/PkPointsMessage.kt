/*
 * Reads PK fields from extra and takes points for the anchor and pkUser ids in
 * LiveController.roomInfo.
 */
package com.rendalia.tianmi.main.live.message

import com.rendalia.tianmi.main.live.LiveController

import org.json.JSONObject

class PkPointsMessage(data: JSONObject) : LiveMessage(data) {

    private val extra = data.optJSONObject("extra")
    val pkId = extra?.optInt("pkId")

    val updateSeatFlag = extra?.optInt("updateSeatFlag")


    private val pointsMap = extra?.optJSONObject("pointsMap")

    /**
     * Read once at construction, keyed by the id's string form; a missing pointsMap or missing
     * entry gives 0.
     */
    val anchorPoint = pointsMap?.optInt(
        ((LiveController.roomInfo.value)?.anchorInfo?.id
            ?: "").toString()
    ) ?: 0

    val pkUserPoint = pointsMap?.optInt(
        ((LiveController.roomInfo.value)?.pkUserInfo?.id
            ?: "").toString()
    ) ?: 0
}

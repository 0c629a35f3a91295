/*
 * Models the server response for a stopped live room, with Gson filling the nested summary from
 * the JSON keys named in each @SerializedName.
 */
package com.rendalia.tianmi.bean.live

import com.rendalia.tianmi.basic.BaseResponseBean
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RoomStopBean : BaseResponseBean<RoomStopBean.RoomStopRespData>() {
    /**
     * The summary of the ended broadcast, where duration arrives as a string rather than a number.
     */
    data class RoomStopRespData(
        /** 时长 */
        @SerializedName("duration")
        val duration: String,
        /** 关注数 */
        @SerializedName("incFollowNum")
        val incFollowNum: Int,
        /** 直播收益 */
        @SerializedName("income")
        val income: Double,
        /** 直播结束状态 */
        @SerializedName("liveEndType")
        val liveEndType: Int,
        /** 推荐数 */
        @SerializedName("propelNumber")
        val propelNumber: Int
    ) : Serializable
}

/*
 * Holds a response whose data is a list of featured videos. Each video carries its member, size,
 * price, nickname, age and chat status, plus a cover bitmap that starts null. Entries compare and
 * hash by memberId alone, so collections treat entries of one member as duplicates.
 */
package com.rendalia.tianmi.bean.t1v1

import android.graphics.Bitmap
import com.rendalia.tianmi.basic.BaseResponseBean
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FeaturedVideoBean:
    BaseResponseBean<List<FeaturedVideoBean.FeaturedVideoDatasBean>>() {
    data class FeaturedVideoDatasBean(
        @SerializedName("memberId")
        val memberId: Int,
        @SerializedName("videoUrl")
        val videoUrl: String,
        @SerializedName("videoWidth")
        val videoWidth: Int,
        @SerializedName("videoHeight")
        val videoHeight: Int,
        @SerializedName("videoPrice")
        val price: Int,
        @SerializedName("nickName")
        val nickname: String,
        @SerializedName("age")
        val age: Int,
        @SerializedName("chatUpStatus")
        var chatUpStatus: Int,
        @SerializedName("peText")
        val peText: String?,
        @Expose
        var videoCover: Bitmap? = null
    ){
        // Two entries are the same video when they belong to the same member.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as FeaturedVideoDatasBean

            if (memberId != other.memberId) return false

            return true
        }

        /**
         * Returns memberId itself to match equals. For example, two entries with memberId 7 but
         * different videoUrl values are equal and both hash to 7.
         */
        override fun hashCode(): Int {
            return memberId
        }
    }
}

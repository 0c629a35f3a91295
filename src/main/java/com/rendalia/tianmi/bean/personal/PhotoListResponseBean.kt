/*
 * Models a response whose data is a list of photos; Photo writes out its own equality, hashing and
 * string form instead of using the data class versions.
 */
package com.rendalia.tianmi.bean.personal

import com.rendalia.tianmi.basic.BaseResponseBean
import com.google.gson.annotations.SerializedName

class PhotoListResponseBean : BaseResponseBean<List<PhotoListResponseBean.Photo>>() {


    data class Photo(

            @SerializedName("headImageUrl")
            val headImageUrl: String  = "",

            @SerializedName("height")
            val height: Int = 400,

            @SerializedName("imageId")
            val imageId: Int = 0,

            @SerializedName("status")
            val status: Int = 0,

            @SerializedName("width")
            val width: Int = 400,

            @SerializedName("type")
            val type: Int = 0,

            ) {
        // Photos are identified by imageId only
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The runtime classes must match exactly, so any other type is never equal.
            if (javaClass != other?.javaClass) return false

            other as Photo

            if (imageId != other.imageId) return false

            return true
        }

        override fun hashCode(): Int {
            // Returning imageId keeps hashing consistent with equals, so a set given two photos
            // with imageId 7 and different URLs keeps only one.
            return imageId
        }

        override fun toString(): String {
            return "Photo(headImageUrl=$headImageUrl, height=$height, imageId=$imageId, status=$status, width=$width, type=$type)"
        }


    }
}

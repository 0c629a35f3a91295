/*
 * Holds a Gson-mapped reply made of an integer flag and an optional message string.
 */
package com.rendalia.tianmi.bean.article

import com.google.gson.annotations.SerializedName

public data class ArticleBuyPreBean(
    @SerializedName("buyFlag")
    val buyFlag: Int,
    @SerializedName("remindMag")
    val remindMag: String?,
)

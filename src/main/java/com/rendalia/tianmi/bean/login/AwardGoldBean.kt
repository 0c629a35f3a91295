/*
 * Holds the registration reward list, read from the JSON key awardList, and its image setting.
 */
package com.rendalia.tianmi.bean.login

import com.rendalia.tianmi.bean.ImageInfoV3
import com.google.gson.annotations.SerializedName

data class AwardGoldBean (
    @SerializedName("awardList")
    val rewardList: MutableList<RewardBean>?,
    val registerAward: ImageInfoV3?
)

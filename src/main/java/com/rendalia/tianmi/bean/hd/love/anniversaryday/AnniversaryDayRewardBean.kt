package com.rendalia.tianmi.bean.hd.love.anniversaryday

import java.io.Serializable

/**
 * A reply of the anniversary day api; no caller reads its members yet.
 */
class AnniversaryDayRewardBean : Serializable

/*
 * Ties the sign-in gift reply to its own nested payload type.
 */
package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Reply of memberBag/signGift: the sign-in gift (小爱心) held in the bag.
 */
class SignGiftBean : BaseResponseBean<SignGiftBean.SignGiftBeanData>() {

    /**
     * The gift's id and the number held.
     */
    data class SignGiftBeanData(
        val giftId: Int = 0,
        val giftCount: Int = 0,
    )
}

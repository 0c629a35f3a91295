/*
 * Passes each gift that has a known sender to observers of floatGiftAnim as a one-shot event. put
 * builds a FloatGiftInfo and, on the UI thread, sets it and then null.
 */
package com.rendalia.tianmi.widgets.floatgift

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.tools.Util

/**
 * Hands the gifts sent in a call or room to the floating gift list (FloatGiftFragment) of the
 * same activity.
 */
class FloatGiftViewModel : ViewModel() {

    private val innerFloatGiftAnim = MutableLiveData<FloatGiftInfo?>()

    val floatGiftAnim: LiveData<FloatGiftInfo?>
        get() = innerFloatGiftAnim

    /**
     * A gift without a known sender is not shown.
     */
    fun put(sender: UserInfo?, gift: GiftListBean, amount: Int) {
        sender ?: return
        val info = FloatGiftInfo(sender, gift, amount)
        Util.runOnUIThread {
            // Active observers get info and then null in turn. An observer that becomes active
            // later sees only the null, so a gift is never replayed, and observers have to skip
            // null.
            innerFloatGiftAnim.value = info
            innerFloatGiftAnim.value = null
        }
    }
}

/*
 * Has no screen of its own. It forwards an earnings index straight to WithdrawActivity as the
 * balance type: 0 for the chat balance and 1 for the gift balance.
 */
package com.rendalia.tianmi.main.wallet.puregirl

import android.content.Context
import com.rendalia.tianmi.main.wallet.WithdrawActivity

/**
 * The details of one earning of a pure girl: index 0 is the chat (gold) balance, 1 the gift
 * balance. WithdrawActivity already shows exactly those balances per type, with their withdraw
 * and exchange actions, so this entry opens it with the index as the balance type.
 */
object GirlEarningsDetailActivity {

    fun to(context: Context, index: Int) {
        WithdrawActivity.start(context, index)
    }
}

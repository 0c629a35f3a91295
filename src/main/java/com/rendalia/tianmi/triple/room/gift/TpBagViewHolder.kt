package com.rendalia.tianmi.triple.room.gift

import com.rendalia.tianmi.widgets.giftbag.bag.BagViewHolder

/**
 * A backpack gift cell of a voice room: the same cell as the chat backpack's.
 */
typealias TpBagViewHolder = BagViewHolder

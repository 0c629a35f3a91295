package com.rendalia.tianmi.bean

import com.rendalia.tianmi.bean.gift.GiftListBean

/**
 * A draw of the lucky wheel or the egg game: the gifts won and the user's own result tips.
 */
data class ZpResultInfo(
    val giftList: List<GiftListBean>? = null,
    val tips: List<PaoDaoInfo>? = null,
)

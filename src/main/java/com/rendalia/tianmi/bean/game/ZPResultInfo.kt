package com.rendalia.tianmi.bean.game

import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.bean.gift.GiftListBean

/**
 * The result the wheel stops on ([giftInfo], the best gift won), with every gift won and the
 * user's own result tips.
 */
class ZPResultInfo(
    val giftInfo: GiftListBean?,
    val giftListInfo: List<GiftListBean>,
    val tips: List<PaoDaoInfo>?
)

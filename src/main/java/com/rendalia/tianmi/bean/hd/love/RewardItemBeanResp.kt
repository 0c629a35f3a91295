package com.rendalia.tianmi.bean.hd.love

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to LoveLevelBoxBean.RewardItemBean so it survives type erasure.
 */
class RewardItemBeanResp : BaseResponseBean<LoveLevelBoxBean.RewardItemBean>()

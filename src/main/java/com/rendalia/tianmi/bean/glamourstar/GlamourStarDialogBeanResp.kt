package com.rendalia.tianmi.bean.glamourstar

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to GlamourStarDialogBean so it survives type erasure.
 */
class GlamourStarDialogBeanResp : BaseResponseBean<GlamourStarDialogBean>()

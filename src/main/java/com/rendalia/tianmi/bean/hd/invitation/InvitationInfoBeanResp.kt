package com.rendalia.tianmi.bean.hd.invitation

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to InvitationInfoBean so it survives type erasure.
 */
class InvitationInfoBeanResp : BaseResponseBean<InvitationInfoBean>()

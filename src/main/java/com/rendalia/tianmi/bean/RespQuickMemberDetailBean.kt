package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to QuickMemberDetailBean so it survives type erasure.
 */
class RespQuickMemberDetailBean : BaseResponseBean<QuickMemberDetailBean>()

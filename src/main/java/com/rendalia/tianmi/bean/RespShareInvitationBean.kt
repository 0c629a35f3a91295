package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to ShareInvitationBean so it survives type erasure.
 */
class RespShareInvitationBean : BaseResponseBean<ShareInvitationBean>()

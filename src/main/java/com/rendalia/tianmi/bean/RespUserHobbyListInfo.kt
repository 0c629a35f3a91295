package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to UserHobbyListInfo so it survives type erasure.
 */
class RespUserHobbyListInfo : BaseResponseBean<UserHobbyListInfo>()

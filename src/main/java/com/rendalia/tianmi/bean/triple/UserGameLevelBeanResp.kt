package com.rendalia.tianmi.bean.triple

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Binds the BaseResponseBean generic parameter to a single UserGameLevelBean payload.
 */
class UserGameLevelBeanResp: BaseResponseBean<UserGameLevelBean>()

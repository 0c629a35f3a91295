package com.rendalia.tianmi.bean.login

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to LoginDataBean so it survives type erasure.
 */
class RespLoginDataBean : BaseResponseBean<LoginDataBean>()

package com.rendalia.tianmi.bean.personal

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to BlackListBean.ContentBean so it survives type erasure.
 */
class RespBlackListContentBean : BaseResponseBean<BlackListBean.ContentBean>()

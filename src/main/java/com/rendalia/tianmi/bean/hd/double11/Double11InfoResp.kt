package com.rendalia.tianmi.bean.hd.double11

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * double11 相关信息
 */
class Double11InfoResp: BaseResponseBean<Double11Info>()

package com.rendalia.tianmi.bean.consumption.pay

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Reply of the WeChat order requests; the payload is the order.
 */
class WxPayBean : BaseResponseBean<WXPayEntry>()

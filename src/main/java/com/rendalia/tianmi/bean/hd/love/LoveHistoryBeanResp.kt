/*
 * Fixes the payload type to a list of LoveHistoryBean, so it survives type erasure.
 */
package com.rendalia.tianmi.bean.hd.love

import com.rendalia.tianmi.basic.BaseResponseBean

class LoveHistoryBeanResp : BaseResponseBean<List<LoveHistoryBean>>()
